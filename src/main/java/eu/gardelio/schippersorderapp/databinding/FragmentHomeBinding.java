/*
 * Collects the search bar, the filter and product lists, the progress group and the
 * pull-to-refresh container of fragment_home, and sends the clicks of five views to one
 * ClickHandler. The constructor gathers those five views once into clickableViews. setClickHandler
 * hands the whole array with the handler to PlainBinding.setOnClick. The HomeViewModel is only
 * stored.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.other.views.SearchBar;
import eu.gardelio.schippersorderapp.ui.home.HomeViewModel;

/**
 * Binding of fragment_home.xml, written by hand as the data binding compiler would generate it.
 * The click handler gets the clicks of the views whose onClick the layout binds to it.
 */
public class FragmentHomeBinding extends PlainBinding {
  @NonNull public final ImageView barcodeImgIv;
  @NonNull public final RecyclerView filterRecycler;
  @NonNull public final RecyclerView productList;
  @NonNull public final Group progressGroup;
  @NonNull public final SearchBar searchBar;
  @NonNull public final ImageView searchIcon;
  @NonNull public final TextView searchText;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @Nullable protected HomeViewModel mViewModel;
  @Nullable protected ClickHandler mClickHandler;
  private final View[] clickableViews;

  protected FragmentHomeBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    barcodeImgIv = root.findViewById(R.id.barcode_img_iv);
    filterRecycler = root.findViewById(R.id.filter_recycler);
    productList = root.findViewById(R.id.product_list);
    progressGroup = root.findViewById(R.id.progress_group);
    searchBar = root.findViewById(R.id.search_bar);
    searchIcon = root.findViewById(R.id.search_icon);
    searchText = root.findViewById(R.id.search_text);
    // The layout's root view is itself the SwipeRefreshLayout; a layout with any other root type
    // would make this cast throw ClassCastException during construction.
    swipeRefresh = (SwipeRefreshLayout) root;
    // Four of the five clickable views have no field and are reached only through this array;
    // barcodeImgIv is both a field and its second entry.
    clickableViews = new View[] { root.findViewById(R.id.reorder_tv), barcodeImgIv,
        root.findViewById(R.id.search_bar_cv), root.findViewById(R.id.search_bar_linear_layout),
        root.findViewById(R.id.filter_action) };
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_home, root, false);
    // A true attachToRoot needs a non-null root, since addView is called with no null check.
    if (attachToRoot) root.addView(view);
    return new FragmentHomeBinding(null, view);
  }

  public void setViewModel(@Nullable HomeViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public void setClickHandler(@Nullable ClickHandler clickHandler) {
    mClickHandler = clickHandler;
    // The array is built once in the constructor, so each call passes the same five views with the
    // new handler.
    PlainBinding.setOnClick(clickHandler, clickableViews);
  }

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }
}
