/*
 * Exposes the locations list of fragment_locations and keeps a LocationsViewModel reference.
 * Setting an adapter and filling the list are left to whoever owns this binding.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.account.locations.LocationsViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_locations.xml. */
public class FragmentLocationsBinding extends PlainBinding {
    @NonNull public final RecyclerView locationsRv;
    @Nullable protected LocationsViewModel mViewmodel;

    protected FragmentLocationsBinding(@NonNull View root) {
        super(null, root, 0);
        locationsRv = root.findViewById(R.id.locations_rv);
    }

    @NonNull
    public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the lookup for locations_rv then searches the whole parent.
        return new FragmentLocationsBinding(inflater.inflate(R.layout.fragment_locations, parent, attachToParent));
    }

    /**
     * Only stores the model; setting it changes no view.
     */
    public void setViewmodel(@Nullable LocationsViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public LocationsViewModel getViewmodel() { return mViewmodel; }
}
