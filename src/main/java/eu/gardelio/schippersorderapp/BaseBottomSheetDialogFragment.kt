/*
 * Base for bottom sheets: each one reports its screen name to Firebase Analytics whenever it
 * resumes, and can pass a Bundle to the screen beneath before it closes.
 */
package eu.gardelio.schippersorderapp

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Base of the bottom sheets opened over a screen; a sheet can close with a result for that screen.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Lazy because requireContext only works once the sheet is attached.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    abstract fun getScreenName(): String

    override fun onResume() {
        super.onResume()
        activity?.let { firebaseAnalytics.setCurrentScreen(it, getScreenName(), null) }
    }

    /**
     * Hands the result to the screen below the sheet and closes the sheet.
     */
    fun dismissWithResult(result: Bundle) {
        (parentFragmentManager.primaryNavigationFragment as? BaseFragment)?.onNavigationResult(result)
        // Runs after the result is delivered, so the screen has it first; when no BaseFragment is
        // primary, the result is dropped but the sheet still closes.
        dismiss()
    }
}
