/*
 * Holds the search screen's views: the query field, the result list, a no-internet layout, and the
 * back, scanner, show-all and clear controls. inflate creates the tree and the constructor finds
 * each view by id. setClickHandler then routes the clicks of the four controls to one handler. The
 * view model is kept only for callers.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.ui.search.SearchViewModel;

/**
 * Binding of fragment_search.xml, written by hand as the data binding compiler would generate it.
 * The click handler gets the clicks of the back, scanner, show-all and clear buttons.
 */
public class FragmentSearchBinding extends PlainBinding {
  @NonNull public final ImageView backIv;
  @NonNull public final ImageView closeIv;
  @NonNull public final View noInternetLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView scannerIv;
  @NonNull public final EditText searchEt;
  @NonNull public final TextView showAllTv;
  @Nullable protected SearchViewModel mViewmodel;
  @Nullable protected ClickHandler mClickHandler;

  protected FragmentSearchBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    backIv = root.findViewById(R.id.back_iv);
    closeIv = root.findViewById(R.id.close_iv);
    noInternetLayout = root.findViewById(R.id.no_internet_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    scannerIv = root.findViewById(R.id.scanner_iv);
    searchEt = root.findViewById(R.id.search_et);
    showAllTv = root.findViewById(R.id.show_all_tv);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached so that view, not root, becomes the binding's root; with attachToRoot
    // true, root must be non-null for addView.
    View view = inflater.inflate(R.layout.fragment_search, root, false);
    if (attachToRoot) root.addView(view);
    return new FragmentSearchBinding(null, view);
  }

  public void setViewmodel(@Nullable SearchViewModel viewmodel) {
    mViewmodel = viewmodel;
  }

  @Nullable
  public SearchViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The handler is stored and set on the four views at once, and its onClick receives the clicked
   * view. A later call replaces all four listeners, and a null handler clears them.
   */
  public void setClickHandler(@Nullable ClickHandler clickHandler) {
    mClickHandler = clickHandler;
    PlainBinding.setOnClick(clickHandler, backIv, scannerIv, showAllTv, closeIv);
  }

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }
}
