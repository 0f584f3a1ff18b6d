/*
 * Shows a bottom-sheet menu with two text actions, both routed through the single onClick, which
 * picks the action by view id. Emptying the cart closes the sheet through dismissWithResult with a
 * bundle whose "argDeleteBasket" flag is true. Cancel navigates up without building any result.
 * The dialog is a BottomSheetDialog built with the theme that getTheme returns.
 */
package eu.gardelio.schippersorderapp.ui.basket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.gardelio.schippersorderapp.BaseBottomSheetDialogFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

class BasketBottomSheetDialogFragment: BaseBottomSheetDialogFragment(),
    View.OnClickListener {

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bottom_basket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emptyCart = view.findViewById<TextView>(R.id.empty_cart_tv)
        emptyCart.setOnClickListener(this)

        val cancel = view.findViewById<TextView>(R.id.cancel_tv)
        cancel.setOnClickListener(this)
    }

    // endregion

    // region Private Functions
    
    private fun requestDeleteBasket() {

        // The bundle holds only this boolean flag under "argDeleteBasket".
        val args = Bundle()
        args.putBoolean("argDeleteBasket", true)

        dismissWithResult(args)
    }

    // endregion

    // region Public Functions

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.empty_cart_tv -> requestDeleteBasket()
            // Cancel leaves the sheet without a result bundle, so no delete flag is sent.
            R.id.cancel_tv -> findNavController().navigateUp()
        }
    }

    /**
     * `theme` resolves through the getTheme override above, so the dialog uses
     * BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    // endregion

    // region Screen tracking

    override fun getScreenName(): String = FirebaseScreenName.BASKET_MENU.eventName

    // endregion

}
