package eu.gardelio.schippersorderapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.ShopServer
import java.io.File

/**
 * The README's start command: the shop's stand-in and MainActivity under Robolectric; prints the
 * texts that the first screen shows and draws it into target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val shop = ShopServer().start()
        val activity = startApp(shop)
        val root = activity.window.decorView
        println("First screen: " + activity.navHost.navController.currentDestination?.displayName)
        texts(root).forEach { println("  $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Drawn into target/first-screen.png")
        } catch (e: Throwable) {
            println("No picture: $e")
        }
        shop.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
