/*
 * Exposes the bottom sheet, the logo and the country and language text of fragment_loading. It
 * also wraps the included choice layout in its own PartialLoadingChoiceBinding, so the views of
 * that part are reached through included. The LoadingViewModel is only stored.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.loading.LoadingViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_loading.xml. */
public class FragmentLoadingBinding extends PlainBinding {
    @NonNull public final View layoutBottomSheetClsId;
    @NonNull public final ImageView logoClsId;
    @NonNull public final TextView countryLangChoiceTxv;
    @NonNull public final PartialLoadingChoiceBinding included;
    @Nullable protected LoadingViewModel mViewmodel;

    protected FragmentLoadingBinding(@NonNull View root) {
        super(null, root, 0);
        layoutBottomSheetClsId = root.findViewById(R.id.layout_bottom_sheet_cls_id);
        logoClsId = root.findViewById(R.id.logo_cls_id);
        countryLangChoiceTxv = root.findViewById(R.id.country_lang_choice_txv);
        // The nested binding is built from the view with id included inside this root, so it
        // covers only that subtree.
        included = new PartialLoadingChoiceBinding(root.findViewById(R.id.included));
    }

    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // every lookup, including the one for included, then searches the whole parent.
        return new FragmentLoadingBinding(inflater.inflate(R.layout.fragment_loading, parent, attachToParent));
    }

    /**
     * Only stores the model for getViewmodel; no view is updated from it.
     */
    public void setViewmodel(@Nullable LoadingViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public LoadingViewModel getViewmodel() { return mViewmodel; }
}
