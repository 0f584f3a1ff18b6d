/*
 * Runs a full-screen back-camera preview that reads barcodes and shows the matching product in a
 * card. On each resume the camera permission is checked. When it is granted, showCameraPreview
 * posts startCamera, and bindCamera then binds a preview and an image-analysis use case to the
 * fragment's lifecycle. Each barcode result, unless the scanner is paused, is scaled from image to
 * display coordinates in handleBarcode. If it falls inside the on-screen viewfinder, its raw value
 * goes to the view model. The view model's product, error and loading LiveData then drive the
 * card, the no-result message and the progress bar, and the card callbacks navigate to the product
 * screen or remove or dismiss the product.
 */
package eu.gardelio.schippersorderapp.ui.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.crashlytics.android.Crashlytics
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode

import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductLink
import eu.gardelio.schippersorderapp.databinding.FragmentScannerBinding
import eu.gardelio.schippersorderapp.other.enums.AnalyticEvent
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.viewholders.ProductCard
import eu.gardelio.schippersorderapp.util.extensions.hideKeyboard

import timber.log.Timber

import java.util.HashMap
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Serves as its own click listener for the close, basket and flash buttons, and onClick dispatches
 * them by view id.
 */
class ScannerFragment : BaseFragment(false, false, fullScreen = true), View.OnClickListener {
    /**
     * Card callbacks are null until setupClickListeners runs in onViewCreated. They are handed to
     * ProductCard.bind in showProduct.
     */
    private var onProductAddClick: ((Product, View) -> Unit)? = null
    private var onProductRemoveClick: ((Product) -> Unit)? = null
    private var onProductDetailClick: ((ProductLink) -> Unit)? = null
    private var onProductDismissClick: ((Product) -> Unit)? = null

    /**
     * Both values are filled in bindCamera from the display's real metrics. centerY is half the
     * height in pixels.
     */
    private var displayWidth = 0
    private var centerY = 0
    private lateinit var binding: FragmentScannerBinding
    private var productCard: ProductCard? = null
    private var camera: Camera? = null
    /**
     * True for 250 ms after a barcode result has been handled, and analyzer results that arrive
     * meanwhile are ignored.
     */
    private var paused = false
    /**
     * Keeps the permission dialog to one request per fragment instance.
     */
    private var permissionRequested = false

    private val viewModel: ScannerViewModel by viewModels()

    /**
     * One thread runs the analyzer, so frames are processed one at a time away from the main
     * thread. It is shut down in onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Viewfinder bounds in screen coordinates, rebuilt in bindCamera and again at the start of
     * every handleBarcode call.
     */
    private var intersectingRect = Rect(0, 0, 0, 0)

    override fun getScreenName(): String = FirebaseScreenName.SCANNER.eventName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is already set here, because onCreateView runs before onActivityCreated.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is put on the binding so the layout's expressions can read it.
        binding = FragmentScannerBinding.inflate(inflater, container, false).apply {
            viewModel = this@ScannerFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupClickListeners()
        // The card stays hidden until the product observer shows it.
        binding.include.card.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Permission is checked on every resume, so a grant made outside the app is picked up when
        // the user returns. It is asked for once; after a refusal the no-permission view stays.
        if (hasCameraPermission()) showCameraPreview()
        else if (!permissionRequested) {
            permissionRequested = true
            // Request code 10 is matched in onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 10)
        }
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 10) {
            // Permission is checked again rather than read from grantResults. A refusal switches
            // to the no-permission view.
            if (hasCameraPermission()) showCameraPreview()
            else showNoPermission()
        }
    }

    private fun setupClickListeners() {
        // Opens the product screen with the stepper amount and sku and with add_to_basket set to
        // true.
        onProductAddClick = { product, view ->
            val bundle = Bundle()
            bundle.putInt("amount", product.stepperAmount)
            bundle.putString("productId", product.sku)
            bundle.putBoolean("add_to_basket", true)
            findNavController().navigate(R.id.action_global_productFragment, bundle)
        }

        onProductRemoveClick = fun(product: Product) {
            viewModel.removeProduct(product)
        }

        // Opens the same screen for the linked sku with add_to_basket set to false and no amount.
        onProductDetailClick = fun(productLink: ProductLink) {
            viewModel.logZilvertje()

            val bundle = Bundle()
            bundle.putString("productId", productLink.sku)
            bundle.putBoolean("add_to_basket", false)
            findNavController().navigate(R.id.action_global_productFragment, bundle)
        }

        // The product observer ignores null, so clearing the LiveData does not hide the card and
        // this callback hides it itself.
        onProductDismissClick = fun(product: Product) {
            viewModel.log(product.name, AnalyticEvent.PRODUCT_DISMISSED)
            viewModel.removeProduct()
            viewModel.product.value = null
            binding.include.card.visibility = View.INVISIBLE
        }

        binding.closeScannerImg.setOnClickListener(this)
        binding.basketButton.setOnClickListener(this)
        binding.flashImg.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Only non-null products reach showProduct.
        viewModel.product.observe(viewLifecycleOwner, object : Observer<Product> {
            override fun onChanged(product: Product?) {
                when {
                    product != null -> {
                        println("show product")
                        showProduct(product)
                    }
                }
            }
        })
        viewModel.error.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(error: Boolean?) {
                // Only true shows the no-result message instead of the card; false or null leaves them unchanged.
                if (error == true) {
                    binding.run {
                        barcodeNoResult.visibility = View.VISIBLE
                        include.card.visibility = View.INVISIBLE
                    }
                }
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean?) {
                // A null loading value counts as not loading.
                binding.include.noImage.isIndeterminate = loading ?: false
            }
        })
    }

    /**
     * Returns false when the fragment has no context.
     */
    private fun hasCameraPermission(): Boolean {
        context?.also {
            return ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }

        return false
    }

    private fun setBasketAmount(amount: Int) {
        binding.basketButton.setAmount(amount)
    }

    private fun startCamera() {
        // The listener runs on the main executor, so bindCamera may touch views and read
        // previewView.display.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                bindCamera(cameraProvider)
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Hides the camera overlay and resets the flash icon while permission is missing.
     */
    private fun showNoPermission() {
        binding.noPermissionView.visibility = View.VISIBLE
        binding.cameraOverlay.visibility = View.INVISIBLE
        binding.noPermissionTv.visibility = View.VISIBLE
        binding.noPermissionOverlay.visibility = View.VISIBLE
        binding.flashImg.setImageResource(R.drawable.flash_off)
    }

    private fun showCameraPreview() {
        binding.noPermissionView.visibility = View.GONE
        binding.noPermissionTv.visibility = View.GONE
        binding.noPermissionOverlay.visibility = View.GONE
        binding.cameraOverlay.visibility = View.VISIBLE
        // Posting defers startCamera until previewView has been laid out and attached, since
        // bindCamera reads its display.
        binding.previewView.post(object : Runnable {
            override fun run() {
                startCamera()
            }
        })
        binding.flashImg.setImageResource(R.drawable.flash_on)
    }

    /**
     * Takes a sku-to-amount map. Nothing changes when there is no current product or its sku is
     * absent from the map; a null entry counts as 0.
     */
    private fun updateStepperAmount(map: HashMap<String, Int>) {
        val product = viewModel.product.value ?: return
        val sku = product.sku

        if (map.containsKey(sku)) {
            val amount = map.get(sku) ?: 0
            productCard?.stepper?.showStepperAmount(amount)
            product.stepperAmount = amount
        }
    }

    /**
     * Hides the keyboard and the no-result text. Each call wraps the same card view in a new
     * ProductCard, and productCard keeps the latest one for updateStepperAmount.
     */
    private fun showProduct(product: Product) {
        hideKeyboard()
        binding.barcodeNoResult.visibility = View.GONE
        binding.include.card.visibility = View.VISIBLE
        productCard = ProductCard(binding.include.card)
            .apply { bind(product) }
            .apply {
                bind(
                    product = product,
                    onAddClick = onProductAddClick,
                    onRemoveClick = onProductRemoveClick,
                    onProductDetailClick = onProductDetailClick,
                    onProductDismissClick = onProductDismissClick
                )
            }
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Rotation and real metrics set the target aspect ratio and the scale from image pixels to
        // screen pixels.
        val rotation = binding.previewView.display.rotation
        val metrics = DisplayMetrics().also {
            binding.previewView.display.getRealMetrics(it)
        }
        val screenAspectRatio = aspectRatioCategory(metrics.widthPixels, metrics.heightPixels)

        displayWidth = metrics.widthPixels
        centerY = metrics.heightPixels / 2

        println("displayWidth = $displayWidth")
        println("centerY = $centerY")
        println("screenAspectRatio = $screenAspectRatio")

        val centerRect = Rect(10, centerY - 10, displayWidth - 10, centerY + 10)

        val location = IntArray(2)
        binding.viewfinder.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // The viewfinder is measured on screen here so a rect exists before any barcode is
        // handled.
        intersectingRect = Rect(
            x,
            y,
            x + binding.viewfinder.measuredWidth,
            y + binding.viewfinder.measuredHeight
        )

        val preview = Preview.Builder()
            .setTargetName("Preview")
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
            .also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }

        // With keep-only-latest, frames that arrive while the analyzer is busy are dropped except
        // the newest.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetName("Analysis")
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(
                    executor,
                    BarcodeAnalyzer { barcode, imageWidth, imageHeight ->
                        if (!paused) {
                            handleBarcode(
                                barcode,
                                metrics.widthPixels.toFloat() / imageWidth,
                                metrics.heightPixels.toFloat() / imageHeight
                            )
                            // The pause starts after every handled result, whether or not the code
                            // lay inside the viewfinder.
                            pauseScanner()
                        }
                    }
                )
            }

        // Clearing earlier bindings first lets a rebind on a later resume replace the old use
        // cases.
        cameraProvider.unbindAll()

        // If binding throws, the exception is logged and camera keeps its previous value, which is
        // null the first time. In that case toggleFlash does nothing.
        try {
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalysis
            )

            val hasFlash: Boolean? = camera?.cameraInfo?.hasFlashUnit()
            Crashlytics.log("flash unit present: $hasFlash")

            val sensorRotation = camera?.cameraInfo?.sensorRotationDegrees
            Crashlytics.log("sensor rotation: $sensorRotation°")
        } catch (e: Exception) {
            Timber.e(e)
            Crashlytics.logException(e)
        }
    }

    /**
     * The guard keeps a second pause from posting another reset. After 250 ms, results are
     * accepted again and the overlay is shown.
     */
    private fun pauseScanner() {
        if (!paused) {
            println("-- pause scanner")
            paused = true
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    paused = false
                    binding.cameraOverlay.visibility = View.VISIBLE
                }
            }, 250)
        }
    }

    /**
     * Maps the barcode box into display pixels and, if it meets the viewfinder, sends the raw
     * value to the view model.
     */
    private fun handleBarcode(
        barcode: FirebaseVisionBarcode,
        widthScaleFactor: Float,
        heightScaleFactor: Float
    ) {
        val location = IntArray(2)
        binding.viewfinder.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // Rebuilt on every call because Rect.intersect below shrinks it to the overlap when the
        // two rects meet.
        intersectingRect = Rect(
            x,
            y,
            x + binding.viewfinder.measuredWidth,
            y + binding.viewfinder.measuredHeight
        )
        println("intersectingRect $intersectingRect")

        barcode.boundingBox?.also { box ->
            val newRect = Rect(
                (box.left * widthScaleFactor).toInt(),
                (box.top * heightScaleFactor).toInt(),
                (box.right * widthScaleFactor).toInt(),
                (box.bottom * heightScaleFactor).toInt()
            )
            println("newRect $newRect")

            // Any overlap with the viewfinder counts as a hit, even a partial one.
            if (intersectingRect.intersect(newRect) || intersectingRect.contains(newRect)) {

                // A barcode without a raw value is skipped.
                barcode.rawValue?.also { sku ->
                    println("contains rect for $sku")
                    viewModel.handleBarcode(sku)
                }
            }
        }
    }

    /**
     * Picks the nearer of 4:3 and 16:9 for long side over short side. For 1080x2160 the ratio is
     * 2.0, which is 0.667 from 4:3 and 0.222 from 16:9, so 16:9 wins. A tie goes to 4:3.
     */
    private fun aspectRatioCategory(width: Int, height: Int): Int {
        val ratio = max(width, height).toDouble().div(min(width, height))
        val r43 = abs(ratio - RATIO_4_3_VALUE)
        val r169 = abs(ratio - RATIO_16_9_VALUE)
        return if (r43 <= r169) {
            // preview size has 4:3 aspect ratio
            AspectRatio.RATIO_4_3
        } else {
            // preview size has 16:9 aspect ratio
            AspectRatio.RATIO_16_9
        }
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id does nothing.
        when (view?.id) {
            R.id.close_scanner_img -> navigateBack()
            R.id.basketButton -> navigateToBasket()
            R.id.flash_img -> toggleFlash()
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun navigateToBasket() {
        findNavController().navigate(R.id.action_global_basketFragment)
    }

    private fun toggleFlash() {
        camera?.also {
            // Without a flash unit the torch is left alone.
            if (it.cameraInfo?.hasFlashUnit() != true) return

            // Any torch state other than ON, including no value yet, turns the torch on.
            if (camera?.cameraInfo?.torchState?.value != TorchState.ON) {
                camera?.cameraControl?.enableTorch(true)
                // The icon is flash_off while the torch is on and flash_on while it is off.
                binding.flashImg.setImageResource(R.drawable.flash_off)
            } else {
                camera?.cameraControl?.enableTorch(false)
                binding.flashImg.setImageResource(R.drawable.flash_on)
            }
        }
    }

    companion object {
        /**
         * Reference values for aspectRatioCategory, each long side over short side.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
