/*
 * Shows a web page chosen by a WebViewEnum from the fragment arguments, with an optional header
 * text. Arguments are read in onCreate and the binding is inflated in onCreateView. onViewCreated
 * then configures the WebView with the view model's client and loads the enum's page, so
 * setupWebView depends on the binding already existing. The same enum also picks the analytics
 * screen name returned by getScreenName.
 */
package eu.gardelio.schippersorderapp.ui.webView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.databinding.FragmentGlobalWebviewBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.enums.WebViewEnum

class WebViewFragment : BaseFragment(true, false), ClickHandler {

    /**
     * Null until onCreate reads the arguments, and still null when the "webViewArgs" entry is
     * missing or is not a WebViewEnum.
     */
    private var webViewEnum: WebViewEnum? = null
    private var headerText: String? = null
    private lateinit var viewDataBinding: FragmentGlobalWebviewBinding
    private val model: WebViewViewModel by viewModelOf { WebViewViewModel(this) }

    /**
     * Both easter-egg values and a missing enum all report the INFO_OTHER screen name.
     */
    override fun getScreenName(): String =
        when (webViewEnum) {
            WebViewEnum.REGION_WEBSITE -> FirebaseScreenName.ACCOUNT_WEBSITE.eventName
            WebViewEnum.FAQ -> FirebaseScreenName.ACCOUNT_FAQ.eventName
            WebViewEnum.ORDERANDPAY -> FirebaseScreenName.ACCOUNT_ORDERING_AND_PAYING.eventName
            WebViewEnum.CONDITIONS -> FirebaseScreenName.ACCOUNT_CONDITIONS_DETAIL.eventName
            WebViewEnum.COOKIES -> FirebaseScreenName.ACCOUNT_COOKIES.eventName
            WebViewEnum.PRIVACY -> FirebaseScreenName.ACCOUNT_PRIVACY.eventName
            WebViewEnum.EASTEREGG_MIENWIEF, WebViewEnum.EASTEREGG_TREKKER -> FirebaseScreenName.INFO_OTHER.eventName
            null -> FirebaseScreenName.INFO_OTHER.eventName
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentGlobalWebviewBinding.inflate(inflater, container, false).apply {
            viewmodel = model
        }

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // view lifecycle is active.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or wrongly typed argument into null instead of throwing.
        webViewEnum = arguments?.getSerializable("webViewArgs") as? WebViewEnum
        headerText = arguments?.getSerializable("headerArgs") as? String
    }

    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webViewEnum: WebViewEnum?) {
        viewDataBinding.webView.apply {
            webViewClient = model.webViewClient
            // JavaScript and DOM storage are switched on before loadUrl, so the page loads with
            // both available.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The page address comes from the enum's getWebsite().
            loadUrl(webViewEnum?.getWebsite())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView(webViewEnum)
        // The header is set only when a "headerArgs" string was supplied.
        headerText?.let { setHeaderText(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View) {
    }

}
