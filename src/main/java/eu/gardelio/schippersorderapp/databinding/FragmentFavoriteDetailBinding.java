/*
 * Holds the single list of the fragment_favorite_detail layout and a FavoriteDetailViewModel
 * reference. inflate always inflates unattached and adds the view by hand, so the binding is built
 * on the layout's own root.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.favorite.favoritedetail.FavoriteDetailViewModel;

/**
 * Binding of fragment_favorite_detail.xml, written by hand as the data binding compiler would
 * generate it.
 */
public class FragmentFavoriteDetailBinding extends PlainBinding {
  @NonNull public final RecyclerView recycler;
  @Nullable protected FavoriteDetailViewModel mViewmodel;

  protected FragmentFavoriteDetailBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    recycler = root.findViewById(R.id.recycler);
  }

  @NonNull
  public static FragmentFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_favorite_detail, root, false);
    // A true attachToRoot needs a non-null root, because addView is called with no null check.
    // With false, root only supplies layout parameters.
    if (attachToRoot) root.addView(view);
    return new FragmentFavoriteDetailBinding(null, view);
  }

  public void setViewmodel(@Nullable FavoriteDetailViewModel viewmodel) {
    // Only stores the model; setting it changes no view.
    mViewmodel = viewmodel;
  }

  @Nullable
  public FavoriteDetailViewModel getViewmodel() {
    return mViewmodel;
  }
}
