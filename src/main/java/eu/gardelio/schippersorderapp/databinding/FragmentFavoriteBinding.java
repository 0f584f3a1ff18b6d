/*
 * Holds the no-internet layout and the list of the fragment_favorite layout together with a
 * FavoriteViewModel reference. inflate always inflates unattached and then adds the view itself,
 * so the binding is built on the layout's own root.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.favorite.FavoriteViewModel;

/**
 * Binding of fragment_favorite.xml, written by hand as the data binding compiler would
 * generate it.
 */
public class FragmentFavoriteBinding extends PlainBinding {
  @NonNull public final View noInternetLayout;
  @NonNull public final RecyclerView recycler;
  @Nullable protected FavoriteViewModel mViewmodel;

  protected FragmentFavoriteBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    noInternetLayout = root.findViewById(R.id.no_internet_layout);
    recycler = root.findViewById(R.id.recycler);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_favorite, root, false);
    // Requires a non-null root when attachToRoot is true, since addView is called without a null
    // check. With false, root only supplies layout parameters during inflation.
    if (attachToRoot) root.addView(view);
    return new FragmentFavoriteBinding(null, view);
  }

  public void setViewmodel(@Nullable FavoriteViewModel viewmodel) {
    // Only stores the model for getViewmodel; no view is updated from it.
    mViewmodel = viewmodel;
  }

  @Nullable
  public FavoriteViewModel getViewmodel() {
    return mViewmodel;
  }
}
