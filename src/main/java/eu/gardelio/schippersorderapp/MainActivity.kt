/*
 * A single activity wires the toolbar and the bottom navigation to the nav host, then lets the
 * current screen drive them through applyChrome. It seeds the online flag from ConnectivityHelper
 * in onCreate, and after that a network callback keeps the flag current on the main thread. The
 * companion exposes that flag and the keyboard choice to code that has no activity at hand.
 */
package eu.gardelio.schippersorderapp

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import eu.gardelio.schippersorderapp.util.helpers.ConnectivityHelper

/**
 * Hosts the screens (nav_graph) under the toolbar, above the bottom navigation; passes back
 * presses and connection changes on to the current screen.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var noConnectionView: View
    private lateinit var loadingView: View
    private var errorAnimationEnabled = false
    private val handler = Handler(Looper.getMainLooper())

    val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The navigation component makes the displayed destination the primary navigation fragment;
     * this is null when that destination is not a BaseFragment.
     */
    private val currentScreen: BaseFragment?
        get() = navHost.childFragmentManager.primaryNavigationFragment as? BaseFragment

    /**
     * The callbacks arrive off the main thread, so the flag and the screen's views are changed
     * only through runOnUiThread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = runOnUiThread { setOnline(true) }
        override fun onLost(network: Network) = runOnUiThread { setOnline(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        noConnectionView = findViewById(R.id.no_connection_tv)
        loadingView = findViewById(R.id.loading_pb)
        setSupportActionBar(toolbar)
        bottomNavigation.setupWithNavController(navHost.navController)

        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Seeded before the callback is registered, so isOnline is right before the first callback
        // arrives.
        online = ConnectivityHelper.isNetworkAvailable(this)
        connectivity.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback)
        // True unless a hardware keyboard is out; an undefined state also counts as hidden.
        showKeyboard = resources.configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO
    }

    /**
     * Unregisters the callback from onCreate, so it no longer reaches this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With no current screen the comparison with true fails, so the system handling runs.
        if (currentScreen?.onBackPressed() != true) super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean = navHost.navController.navigateUp() || super.onSupportNavigateUp()

    private fun setOnline(isOnline: Boolean) {
        online = isOnline
        currentScreen?.onConnectionChanged(isOnline)
    }

    /**
     * Shows the chrome that the screen asks for.
     */
    fun applyChrome(screen: BaseFragment) {
        // fullScreen hides the toolbar and the bottom navigation, whatever showToolbar and
        // showBottomNavigation say.
        toolbar.isVisible = screen.showToolbar && !screen.fullScreen
        bottomNavigation.isVisible = screen.showBottomNavigation && !screen.fullScreen
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(screen.showTitle)
            // A titleId of 0 means no title, so the previous screen's title is cleared.
            title = if (screen.titleId != 0) getString(screen.titleId) else ""
            setDisplayHomeAsUpEnabled(screen.isShowingBackArrow)
            setHomeButtonEnabled(screen.isBackButtonEnabled)
            setDisplayShowHomeEnabled(screen.isHierarchyHeaderEnabled)
        }
        bottomNavigation.getOrCreateBadge(R.id.basketFragment).isVisible = screen.tabBasketBadge
        bottomNavigation.getOrCreateBadge(R.id.accountFragment).isVisible = screen.tabMenuBadge
        if (screen.fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Stored for later showNoConnection calls, which fade the message in only when this is
        // set.
        errorAnimationEnabled = screen.isErrorAnimationEnabled
        // Recomputed on each screen change, so a screen that skips the message also hides one left
        // over from the previous screen.
        showNoConnection(!online && !screen.skipNoConnection)
    }

    /**
     * Shows or hides the no-connection message; shown for some seconds when they are given.
     */
    fun showNoConnection(show: Boolean, seconds: Int = 0) {
        // Cancels any pending timed hide first, so an old timer can't hide a message shown since;
        // the handler holds nothing else.
        handler.removeCallbacksAndMessages(null)
        if (show && errorAnimationEnabled && !noConnectionView.isVisible) {
            noConnectionView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in))
        }
        noConnectionView.isVisible = show
        // Example: seconds 3 posts a hide after 3000 ms; multiplying by a Long keeps large values
        // from overflowing Int.
        if (show && seconds > 0) handler.postDelayed({ noConnectionView.isVisible = false }, seconds * 1000L)
    }

    fun showLoading(show: Boolean) {
        loadingView.isVisible = show
    }

    companion object {
        /**
         * Written on the main thread and read through isOnline from any thread.
         */
        @Volatile
        private var online = true
        private var showKeyboard = true

        @JvmStatic
        fun isOnline(): Boolean = online

        /**
         * The soft keyboard opens by itself unless a hardware keyboard is out.
         */
        @JvmStatic
        fun shouldShowKeyboard(): Boolean = showKeyboard
    }
}
