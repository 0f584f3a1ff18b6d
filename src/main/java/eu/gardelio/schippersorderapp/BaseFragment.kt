/*
 * Screens pass their chrome flags through the constructor, and onViewCreated hands the screen to
 * MainActivity.applyChrome, so the flags take effect each time the view is built. Screens share
 * the activity-wide MainViewModel, build their own view models through viewModelOf, and report
 * their name to Firebase Analytics on resume. They call into MainActivity for the title, the
 * spinner and the no-connection message, and each such call does nothing when the host is not a
 * MainActivity.
 */
package eu.gardelio.schippersorderapp

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Base of every screen. The constructor says what the activity's chrome shows for it: the badges
 * of the basket and menu tabs, the toolbar (title, back arrow), the bottom navigation, the
 * no-connection message; the screen names itself for analytics.
 */
abstract class BaseFragment(
    val tabBasketBadge: Boolean = false,
    val tabMenuBadge: Boolean = false,
    @StringRes val titleId: Int = 0,
    val showBottomNavigation: Boolean = true,
    val showToolbar: Boolean = true,
    val showTitle: Boolean = true,
    val isBackButtonEnabled: Boolean = false,
    val isShowingBackArrow: Boolean = false,
    val isHierarchyHeaderEnabled: Boolean = false,
    val isErrorAnimationEnabled: Boolean = false,
    val skipNoConnection: Boolean = false,
    val fullScreen: Boolean = false
) : Fragment() {

    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    /**
     * Scoped to the activity, so every screen gets the same instance.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Makes the screens' view models, plain ones and those that take the Application.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)

    /**
     * The screen's own view model, made by creator when it is first used.
     */
    inline fun <reified VM : ViewModel> viewModelOf(crossinline creator: () -> VM): Lazy<VM> =
        viewModels {
            // The factory ignores modelClass and always returns creator's result; viewModels keeps
            // the model in the fragment's store, so creator runs only the first time the model is
            // asked for in that store.
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
            }
        }

    abstract fun getScreenName(): String

    private val mainActivity get() = activity as? MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options menu is offered only when the toolbar is shown.
        setHasOptionsMenu(showToolbar)
        // Applied on every view creation, so coming back to a screen puts its own chrome back.
        mainActivity?.applyChrome(this)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { firebaseAnalytics.setCurrentScreen(it, getScreenName(), null) }
    }

    /**
     * Back was pressed on this screen: true when the screen handled it.
     */
    open fun onBackPressed(): Boolean = false

    /**
     * The connection came or went; the activity shows its message unless the screen skips it.
     */
    open fun onConnectionChanged(online: Boolean) {
        // For screens with skipNoConnection, this default never shows or hides the message.
        if (!skipNoConnection) mainActivity?.showNoConnection(!online)
    }

    /**
     * A sheet opened from this screen closed with a result.
     */
    open fun onNavigationResult(bundle: Bundle?) {}

    fun setToolbarTitle(@StringRes titleId: Int) = setHeaderText(getString(titleId))

    fun setHeaderText(text: String) {
        mainActivity?.supportActionBar?.title = text
    }

    fun showNoConnectionMessage(seconds: Int) {
        // Ignores skipNoConnection; with seconds 0 or less, the message stays until something
        // hides it.
        mainActivity?.showNoConnection(true, seconds)
    }

    fun startLoadingAnimation() {
        mainActivity?.showLoading(true)
    }

    fun stopLoadingAnimation() {
        mainActivity?.showLoading(false)
    }
}
