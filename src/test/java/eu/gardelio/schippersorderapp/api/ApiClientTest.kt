package eu.gardelio.schippersorderapp.api

import android.preference.PreferenceManager
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val shop = ShopServer().start()

    @After
    fun stopShop() = shop.stop()

    @Test
    fun logsInAndSendsTheTokenAfterwards() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_host", shop.url).commit()
        AppSessionManager.session = UserSession.getEmptyUserSession().apply { localization = availableLocalizations[0] }
        val users = ApiClientProvider.getApiClient(context).userService

        assertThrows(HttpException::class.java) { runBlocking { users.login(RequestLogin("anna@example.com", "wrong")) } }
        assertEquals("C1001", users.login(RequestLogin("anna@example.com", "stables3")).customerNo)
        assertEquals(3, users.stables().elements.size)
    }
}
