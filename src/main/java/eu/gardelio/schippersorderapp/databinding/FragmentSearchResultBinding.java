/*
 * Holds the search result list, a container shown for an empty result and a no-internet layout,
 * all found by id under the inflated root. It wires no clicks, and the view model is stored for
 * callers without updating any view.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.searchResult.SearchResultViewModel;

/**
 * Binding of fragment_search_result.xml, written by hand as the data binding compiler would
 * generate it.
 */
public class FragmentSearchResultBinding extends PlainBinding {
  @NonNull public final View noInternetLayout;
  @NonNull public final View noSearchResultsContainer;
  @NonNull public final RecyclerView recyclerView;
  @Nullable protected SearchResultViewModel mViewmodel;

  protected FragmentSearchResultBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    noInternetLayout = root.findViewById(R.id.no_internet_layout);
    noSearchResultsContainer = root.findViewById(R.id.no_search_results_container);
    recyclerView = root.findViewById(R.id.recycler_view);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated detached and then added by hand, so the binding's root is always the inflated view;
    // attachToRoot true needs a non-null root.
    View view = inflater.inflate(R.layout.fragment_search_result, root, false);
    if (attachToRoot) root.addView(view);
    return new FragmentSearchResultBinding(null, view);
  }

  /**
   * Only stored; nothing here observes the model.
   */
  public void setViewmodel(@Nullable SearchResultViewModel viewmodel) {
    mViewmodel = viewmodel;
  }

  @Nullable
  public SearchResultViewModel getViewmodel() {
    return mViewmodel;
  }
}
