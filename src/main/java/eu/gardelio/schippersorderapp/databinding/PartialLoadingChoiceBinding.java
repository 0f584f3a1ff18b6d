/*
 * Holds the loading-choice panel: a toolbar, a dropdown icon, a country flag, the recCountryTxv
 * and languageTxv texts, a next text and a language list. It has no factory, and callers read the
 * fields directly.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for partial_loading_choice.xml. */
public class PartialLoadingChoiceBinding extends PlainBinding {
    @NonNull public final ImageView imgDropDownClsId;
    @NonNull public final TextView txtNextClsId;
    @NonNull public final Toolbar toolbarClsId;
    @NonNull public final RecyclerView rvLanguagesChoiceClsId;
    @NonNull public final ImageView imgCountryFlagClsId;
    @NonNull public final TextView recCountryTxv;
    @NonNull public final TextView languageTxv;

    /**
     * Package-private, so it is built from within this package; root must be the panel's root, as
     * every id is searched below it.
     */
    PartialLoadingChoiceBinding(@NonNull View root) {
        super(null, root, 0);
        imgDropDownClsId = root.findViewById(R.id.img_drop_down_cls_id);
        txtNextClsId = root.findViewById(R.id.txt_next_cls_id);
        toolbarClsId = root.findViewById(R.id.toolbar_cls_id);
        rvLanguagesChoiceClsId = root.findViewById(R.id.rv_languages_choice_cls_id);
        imgCountryFlagClsId = root.findViewById(R.id.img_country_flag_cls_id);
        recCountryTxv = root.findViewById(R.id.rec_country_txv);
        languageTxv = root.findViewById(R.id.language_txv);
    }
}
