/*
 * Checks every InfoFragment page type reached through NavigationHelper.navigateToInfoPage: the
 * text in its first child and where its buttons lead, depending on a stored basket and the
 * notification setting. It also checks the update page that startup opens when the server requires
 * a newer app version. startApp launches MainActivity against a ShopServer. The open, click and
 * destination helpers wrap navigation, a view click and the current destination, and they idle the
 * main looper so results are visible. The first test runs its steps in sequence, so the inserted
 * basket row and the disabled notifications remain in effect for every later step.
 */
package eu.gardelio.schippersorderapp.ui.info

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class InfoFragmentTest {
    private val shop = ShopServer().start()

    @After
    fun stopShop() = shop.stop()

    /**
     * Maps each page type to the string resource its first child TextView must show; a page type
     * missing here is not covered by the first test.
     */
    private val texts = mapOf(
        InfoPageTypeEnum.ERROR to R.string.app_info_error_text,
        InfoPageTypeEnum.KEEP_SHOPPING_CART to R.string.app_info_keep_cart_text,
        InfoPageTypeEnum.LOGIN_AGAIN to R.string.app_info_login_again_text,
        InfoPageTypeEnum.NO_PUSH to R.string.app_info_no_push_text,
        InfoPageTypeEnum.OFFLINE to R.string.app_info_offline_text,
        InfoPageTypeEnum.THANKYOU to R.string.app_info_thank_you_text,
        InfoPageTypeEnum.WHICH_SHOPPING_CART to R.string.app_info_which_cart_text,
        InfoPageTypeEnum.OFFLINE_THANKYOU to R.string.app_info_offline_thank_you_text,
        InfoPageTypeEnum.LOGOUT to R.string.app_info_logout_text,
        InfoPageTypeEnum.UPDATE to R.string.app_info_update_text)

    private fun MainActivity.open(type: InfoPageTypeEnum): View {
        NavigationHelper.navigateToInfoPage(navHost.navController, type)
        idle()
        // The cast fails the test when navigation did not land on InfoFragment.
        return (currentFragment() as InfoFragment).requireView()
    }

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun MainActivity.destination() = navHost.navController.currentDestination?.id

    @Test
    fun eachPageShowsItsLayoutAndItsButtonsWork() {
        val activity = startApp(shop)
        for ((type, text) in texts) {
            val page = activity.open(type) as ViewGroup
            // The type name is the assertion message, so a failure names the page that showed the
            // wrong text.
            assertEquals(type.name, activity.getString(text), (page.getChildAt(0) as TextView).text.toString())
            // Each page is popped before the next opens, so every iteration starts from the same
            // destination.
            activity.navHost.navController.popBackStack()
            idle()
        }
        // back, from the payment error, offline and no-push pages
        for (type in listOf(InfoPageTypeEnum.ERROR, InfoPageTypeEnum.OFFLINE, InfoPageTypeEnum.NO_PUSH)) {
            // On these three pages the primary button leads to the loading screen.
            activity.open(type).click(R.id.button)
            assertEquals(R.id.loadingFragment, activity.destination())
        }
        // no push: with a basket kept on the device and notifications on, back
        DatabaseProvider.getDatabase(activity).openHelper.writableDatabase.execSQL("INSERT INTO basketItems (json) VALUES ('{}')")
        activity.open(InfoPageTypeEnum.NO_PUSH).click(R.id.second_button)
        assertEquals(R.id.loadingFragment, activity.destination())
        // no push: with notifications off it opens their settings
        shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        activity.open(InfoPageTypeEnum.NO_PUSH).click(R.id.second_button)
        // Robolectric's nextStartedActivity returns the intent the second button started, and the
        // app still moves on to the loading screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(R.id.loadingFragment, activity.destination())
        // the basket choice can't be left with back
        activity.open(InfoPageTypeEnum.WHICH_SHOPPING_CART)
        // Back is swallowed here: the destination stays infoFragment.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.infoFragment, activity.destination())
        // update: close the app
        activity.open(InfoPageTypeEnum.UPDATE).click(R.id.button)
        // isFinishing becomes true once the activity has been asked to finish.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRequiredUpdateOpensTheUpdatePageInsteadOfTheLoadingScreen() {
        @Suppress("UNCHECKED_CAST")
        (shop.data["app"] as MutableMap<String, Any?>)["minimumVersion"] = "1.10"
        val activity = startApp(shop)
        assertEquals(R.id.infoFragment, activity.destination())
        val page = (activity.currentFragment() as InfoFragment).requireView() as ViewGroup
        assertEquals(activity.getString(R.string.app_info_update_text), (page.getChildAt(0) as TextView).text.toString())
        // Popping the update page leaves no destination at all, which shows that the loading
        // screen was never put beneath it.
        activity.navHost.navController.popBackStack()
        assertNull(activity.destination())
    }
}
