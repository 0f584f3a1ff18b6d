/*
 * The binding for the address screen: it finds the two buttons and the spinner once. setViewModel
 * fills the spinner with the view model's address names in list order, so a spinner position is
 * also an index into getAddresses().
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address;
import eu.gardelio.schippersorderapp.ui.address.AddressViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Binding of fragment_address.xml, written by hand as the data binding compiler would generate it.
 * The spinner lists the names of the view model's addresses.
 */
public class FragmentAddressBinding extends PlainBinding {
    @NonNull public final View addButton;
    @NonNull public final View cancelButton;
    @NonNull public final View spinnerVw;
    @NonNull public final Spinner addressSpinner;
    @Nullable protected AddressViewModel mViewModel;

    protected FragmentAddressBinding(@NonNull View root) {
        // 0 observed fields: nothing here watches live data, so the spinner changes only when
        // setViewModel is called again.
        super(null, root, 0);
        addButton = root.findViewById(R.id.add_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        spinnerVw = root.findViewById(R.id.spinner_vw);
        addressSpinner = root.findViewById(R.id.address_spinner);
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentAddressBinding(inflater.inflate(R.layout.fragment_address, parent, attachToParent));
    }

    public void setViewModel(@Nullable AddressViewModel viewModel) {
        mViewModel = viewModel;
        List<String> names = new ArrayList<>();
        // A null view model leaves the list empty, which clears the spinner.
        if (viewModel != null) {
            // The addresses are read once here; later changes to the view model's list don't reach
            // the spinner.
            for (Address address : viewModel.getAddresses()) names.add(address.getAddressName());
        }
        // Each call sets a new adapter, so the spinner's selection starts again from the first
        // name.
        addressSpinner.setAdapter(new ArrayAdapter<>(getRoot().getContext(), android.R.layout.simple_spinner_item, names));
    }

    @Nullable
    public AddressViewModel getViewModel() { return mViewModel; }
}
