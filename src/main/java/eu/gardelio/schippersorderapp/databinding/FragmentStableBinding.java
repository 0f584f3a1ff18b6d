/*
 * Holds the stable screen: a selection layout with a draggable part and a blurred background, two
 * headers built from one layout, and a selection panel. The panel has name and address texts, save
 * and show/hide buttons, a toolbar and a list. The constructor finds the top-level views, then
 * wraps each include's root in a small holder that looks up that include's own views. The holders
 * are plain classes, not bindings, and keep no state beyond their fields.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.stable.StableViewModel;

/**
 * Hand-written stand-in for the binding class the data binding compiler generates for fragment_stable.xml,
 * with the bindings of its included layouts partial_stable_header.xml and partial_stable_selection.xml.
 */
public class FragmentStableBinding extends PlainBinding {
    @NonNull public final View selectionLayout;
    @NonNull public final View draggableLayout;
    @NonNull public final View blurBackground;
    @NonNull public final PartialStableHeaderBinding selectionLayoutCollapsedHeader;
    @NonNull public final PartialStableHeaderBinding selectionLayoutExpandedHeader;
    @NonNull public final PartialStableSelectionBinding included;
    @Nullable protected StableViewModel mViewmodel;

    protected FragmentStableBinding(@NonNull View root) {
        super(null, root, 0);
        selectionLayout = root.findViewById(R.id.selection_layout);
        draggableLayout = root.findViewById(R.id.draggable_layout);
        blurBackground = root.findViewById(R.id.blur_background);
        // Both headers use the same layout, so header_layout is searched under each include's own
        // root; a search of the whole tree would return only the first match.
        selectionLayoutCollapsedHeader = new PartialStableHeaderBinding(root.findViewById(R.id.selection_layout_collapsed_header));
        selectionLayoutExpandedHeader = new PartialStableHeaderBinding(root.findViewById(R.id.selection_layout_expanded_header));
        // The panel's views, recycler_view among them, are looked up within the included panel
        // only.
        included = new PartialStableSelectionBinding(root.findViewById(R.id.included));
    }

    @NonNull
    public static FragmentStableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, which then is the root all
        // lookups start from.
        return new FragmentStableBinding(inflater.inflate(R.layout.fragment_stable, parent, attachToParent));
    }

    public void setViewmodel(@Nullable StableViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public StableViewModel getViewmodel() { return mViewmodel; }

    public static class PartialStableHeaderBinding {
        @NonNull public final View headerLayout;

        /**
         * Package-private; root is the header include's root, and header_layout is found below it.
         */
        PartialStableHeaderBinding(@NonNull View root) {
            headerLayout = root.findViewById(R.id.header_layout);
        }
    }

    public static class PartialStableSelectionBinding {
        @NonNull public final View showHideButton;
        @NonNull public final Button saveButton;
        @NonNull public final TextView stableNameTxv;
        @NonNull public final TextView stableAddressTxv;
        @NonNull public final RecyclerView recyclerView;
        @NonNull public final Toolbar toolbar;

        /**
         * Package-private; each id is searched below the panel's root, so root must contain the
         * whole panel.
         */
        PartialStableSelectionBinding(@NonNull View root) {
            showHideButton = root.findViewById(R.id.show_hide_button);
            saveButton = root.findViewById(R.id.save_button);
            stableNameTxv = root.findViewById(R.id.stable_name_txv);
            stableAddressTxv = root.findViewById(R.id.stable_address_txv);
            recyclerView = root.findViewById(R.id.recycler_view);
            toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
