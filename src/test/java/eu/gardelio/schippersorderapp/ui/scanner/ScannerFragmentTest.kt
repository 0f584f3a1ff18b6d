/*
 * Checks ScannerFragment's camera permission handling and its reaction to scanned barcodes,
 * without a camera. openScanner optionally grants CAMERA, starts the app, installs a session with
 * the first localization and navigates to the scanner. scan draws a Code 128 barcode with ZXing
 * into a synthetic luminance frame and feeds it to a BarcodeAnalyzer. The analyzer's callback
 * invokes the fragment's private handleBarcode by reflection, and scan then polls until either the
 * product card or the no-result view becomes visible. Each test then asserts on the card, its add
 * and dismiss buttons, or the no-result view.
 */
package eu.gardelio.schippersorderapp.ui.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.lifecycle.Lifecycle
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ScannerFragmentTest {
    private val shop = ShopServer().start()
    private lateinit var activity: MainActivity

    @After
    fun stopShop() = shop.stop()

    private fun openScanner(cameraAllowed: Boolean): ScannerFragment {
        // The permission is granted before startApp, so the scanner finds it already held when it
        // opens.
        if (cameraAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = startApp(shop)
        // Set after startApp and before navigating, so the scanner opens with an empty session
        // that carries only the first localization.
        AppSessionManager.session = UserSession.getEmptyUserSession().apply { localization = availableLocalizations[0] }
        activity.navHost.navController.navigate(R.id.scannerFragment)
        idle()
        return activity.currentFragment() as ScannerFragment
    }

    /** A camera frame (luminance plane) showing the code as a barcode, given to the analyzer as the camera gives it. */
    private fun ScannerFragment.scan(code: String): View {
        val width = 480
        val height = 640
        // Every byte starts as -1, that is 0xFF, the brightest luminance, giving a white
        // background.
        val bytes = ByteArray(width * height) { -1 }
        // ZXing encodes the code as a bit matrix of at least 300 × 80 modules, where true marks a
        // dark module.
        val bars = Code128Writer().encode(code, BarcodeFormat.CODE_128, 300, 80)
        // Dark modules become 0 from column 90 and row 200: 90 + 300 = 390 ≤ 480 and 200 + 80 =
        // 280 ≤ 640, so a 300 × 80 code fits the frame.
        for (y in 0 until bars.height) for (x in 0 until bars.width) if (bars[x, y]) bytes[(200 + y) * width + 90 + x] = 0
        val buffer = ByteBuffer.wrap(bytes)
        // The frame reports YUV_420_888 but carries a single plane, the luminance one, with row
        // stride equal to the width and pixel stride 1, so pixel (x, y) sits at y * width + x.
        val frame = object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, width, height)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = height
            override fun getWidth() = width
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
                override fun getRowStride() = width
                override fun getPixelStride() = 1
                override fun getBuffer() = buffer
            })
            // The image info gives a rotation of 0, so the frame is read upright.
            override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, Matrix(), 0)
            override fun getImage() = null
        }
        // What bindCamera hands the analyzer, short of the camera: the barcode goes to handleBarcode
        // with the scale from the frame to the screen.
        val metrics = DisplayMetrics().also { requireView().display.getRealMetrics(it) }
        val handleBarcode = ScannerFragment::class.java.getDeclaredMethod(
            "handleBarcode", FirebaseVisionBarcode::class.java, Float::class.java, Float::class.java).apply { isAccessible = true }
        BarcodeAnalyzer { barcode, imageWidth, imageHeight ->
            handleBarcode.invoke(this, barcode, metrics.widthPixels.toFloat() / imageWidth, metrics.heightPixels.toFloat() / imageHeight)
        }.analyze(frame)
        val view = requireView()
        // A 30 s deadline; the loop ends on either outcome, and on timeout it returns without
        // asserting, leaving the check to the caller.
        val deadline = System.currentTimeMillis() + 30_000
        do {
            Thread.sleep(10)
            idle()
        } while (view.findViewById<View>(R.id.include).visibility != View.VISIBLE &&
            view.findViewById<View>(R.id.barcode_no_result).visibility != View.VISIBLE && System.currentTimeMillis() < deadline)
        return view
    }

    @Test
    fun withTheCameraRefusedTheNoPermissionViewShows() {
        val scanner = openScanner(cameraAllowed = false)
        val request = shadowOf(activity).lastRequestedPermission
        // The denial is delivered to the activity as the system would deliver the result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // resumed once the dialog is gone, the scanner asks no more and keeps the view
        scanner.parentFragmentManager.beginTransaction().setMaxLifecycle(scanner, Lifecycle.State.STARTED).commitNow()
        scanner.parentFragmentManager.beginTransaction().setMaxLifecycle(scanner, Lifecycle.State.RESUMED).commitNow()
        // assertSame proves that no newer permission request replaced the one made on opening.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(View.VISIBLE, scanner.requireView().findViewById<View>(R.id.no_permission_view).visibility)
    }

    @Test
    fun aProductsBarcodeShowsItsCard() {
        val view = openScanner(cameraAllowed = true).scan("100100")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.include).visibility)
        assertEquals("Hay net small mesh", view.findViewById<TextView>(R.id.product_name).text.toString())
    }

    @Test
    fun anUnknownCodeShowsNoResult() {
        val view = openScanner(cameraAllowed = true).scan("999999")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.barcode_no_result).visibility)
        // The card is INVISIBLE, not GONE, when nothing matched.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.include).visibility)
    }

    @Test
    fun addOpensTheProductPage() {
        val view = openScanner(cameraAllowed = true).scan("100100")
        // Add on the scanned card opens the product page with the scanned SKU as productId.
        view.findViewById<View>(R.id.add_btn).performClick()
        idle()
        assertEquals(R.id.pdpFragment, activity.navHost.navController.currentDestination?.id)
        assertEquals("100100", activity.navHost.navController.currentBackStackEntry?.arguments?.getString("productId"))
    }

    @Test
    fun dismissTakesTheCardAway() {
        val view = openScanner(cameraAllowed = true).scan("100100")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.include).visibility)
        // Dismiss hides the card again, back to INVISIBLE.
        view.findViewById<View>(R.id.dismiss_btn).performClick()
        idle()
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.include).visibility)
    }
}
