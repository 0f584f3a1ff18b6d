/*
 * Runs the startup screen: it shows the session's current localization, lets the user pick another
 * one from a bottom sheet list, and then routes the user onward. Each onResume hides the sheet and
 * observes mainViewModel.updateRequired. A true value opens the update info page; any other value
 * runs checkStartup. That method navigates, starts loadData, shows the choice sheet, or polls
 * again every 2000 ms on the shared handler. LoadingViewModel's loadingFinished LiveData
 * separately drives navigation or shows the choice. Each navigate helper acts only while the nav
 * controller still sits on loadingFragment, so a second trigger after leaving does nothing.
 */
package eu.gardelio.schippersorderapp.ui.loading

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.data.model.domain.Localization
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.databinding.FragmentLoadingBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger

class LoadingFragment : BaseFragment(showBottomNavigation = false), View.OnClickListener {

    /**
     * Created lazily by the viewModels delegate with a factory that needs a context, so first
     * access must come after attach; onCreateView is the first place it is read.
     */
    private val model: LoadingViewModel by viewModels { LoadingViewModelFactory(requireContext()) }
    
    /**
     * Stays null until onViewCreated, so every use goes through ?. and is a no-op before then.
     */
    private var bottomSheetBehavior : BottomSheetBehavior<View>? = null

    private lateinit var viewDataBinding : FragmentLoadingBinding

    private lateinit var preferences : SharedPreferences

    /**
     * The checkStartup poll posts here, and both observeAppState and onDestroy clear it.
     */
    private val handler = Handler()

    /**
     * Read from the session on every access, so it reflects a choice just saved from the sheet.
     */
    private val localization: Localization? get() = AppSessionManager.session.localization
    
    override fun getScreenName(): String = FirebaseScreenName.LOADING.eventName

    /**
     * Consumes the back press only to collapse an expanded sheet. Returning false lets
     * BaseFragment's caller handle back as usual.
     */
    override fun onBackPressed(): Boolean {
        return if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        viewDataBinding = FragmentLoadingBinding.inflate(inflater, container, false).apply {
            // Hands the model to the layout's viewmodel variable so binding expressions can read
            // it.
            this.viewmodel = this@LoadingFragment.model
        }
        return viewDataBinding.root
       
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        viewDataBinding.lifecycleOwner = this.viewLifecycleOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before initLanguagePreference and before any save path writes a
        // localization.
        preferences = PreferenceManager.getDefaultSharedPreferences(context)

        initLanguagePreference()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BottomSheetBehavior.from throws IllegalArgumentException if this view's layout params
        // carry no BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(viewDataBinding.layoutBottomSheetClsId)

        viewDataBinding.included.imgDropDownClsId.setOnClickListener(this)
        viewDataBinding.included.txtNextClsId.setOnClickListener(this)
        viewDataBinding.logoClsId.setOnClickListener(this)

            // showLocalization fills the texts first. observeModel is registered last, once the
            // sheet and list it may touch are set up.
            showLocalization()
            setupToolbar()
            setupBottomSheet()
            initLocalizationList(availableLocalizations)
            setCountryFlag()
            observeModel()

    }

    
    private fun setupToolbar() {
        // The toolbar's navigation icon collapses the sheet rather than leaving the screen.
        viewDataBinding.included.toolbarClsId.setNavigationOnClickListener { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }
    }

    
    private fun setupBottomSheet() {
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

    }

    private fun initLocalizationList(localizations: List<Localization>) {
        val context = context
        if (context != null) {
            // The list is built only while a context is available. Tapping a row saves that
            // localization, refreshes the header and collapses the sheet.
            val localizationAdapter = LocalizationAdapter(localizations, context)
            localizationAdapter.setOnLocalizationClickListener(object : LocalizationClickListener {
                override fun onLocalizationClick(localization: Localization) {
                    saveLocalization(localization)
                }
            })
            viewDataBinding.included.rvLanguagesChoiceClsId.layoutManager = LinearLayoutManager(viewDataBinding.included.rvLanguagesChoiceClsId.context)
            viewDataBinding.included.rvLanguagesChoiceClsId.adapter = localizationAdapter
        }
    }

    
    @SuppressLint("DefaultLocale")
    private fun setCountryFlag() {
        val localization = AppSessionManager.session.localization
        // The key is lower-cased, so "FR" and "fr" both swap in the French logo. Any other or
        // missing key keeps the layout's default image.
        val country = localization?.countryKey?.toLowerCase()

        if (country == "fr") {
            viewDataBinding.logoClsId.setImageResource(R.mipmap.img_logo_white_fr)
        }

    }

    override fun onClick(view: View?) {
        if (view === viewDataBinding.included.imgDropDownClsId) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (view === viewDataBinding.included.txtNextClsId) {
            // Uses the session's current localization; when that is null nothing is saved, but
            // navigation still happens.
            localization?.let {
                AppSessionManager.saveLocalization(preferences, it)
            }
            navigateToCountryChoice()
        }
    }

    
    private fun showLocalization() {

        // With no localization, the country and language texts fall back to string resources and
        // the flag image is left unchanged.
        val localization = AppSessionManager.session.localization
        if (localization != null) {

            viewDataBinding.included.imgCountryFlagClsId.setImageResource(localization.flagImage)
            viewDataBinding.included.recCountryTxv.text = localization.countryName
            viewDataBinding.included.languageTxv.text = localization.languageName
        } else {
            viewDataBinding.included.recCountryTxv.text = getString(R.string.app_loading_country_name)
            viewDataBinding.included.languageTxv.text = getString(R.string.app_loading_language_name)
        }

    }

    private fun saveLocalization(localization: Localization) {
        // Saved first so that showLocalization, which reads the session afresh, can show the new
        // choice.
        AppSessionManager.saveLocalization(preferences, localization)
        showLocalization()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    
    private fun observeModel() {
        // isLoaded true leads to the shopping-cart choice or to main, depending on the model.
        // False or null shows the language choice sheet.
        model.loadingFinished().observe(viewLifecycleOwner, Observer { isLoaded ->
            if (isLoaded == true) {
                if (model.shouldChooseShoppingCart()) {
                    navigateToShoppingCartPage()
                } else {
                    navigateToMain()
                }
            } else {
                showCountryLangChoice()
            }
        })
    }

    
    private fun observeAppState() {
        // True opens the update page; false or null continues with the startup checks. The
        // observer and poll of an earlier resume end first, so one of each runs.
        mainViewModel.updateRequired.removeObservers(viewLifecycleOwner)
        handler.removeCallbacksAndMessages(null)
        mainViewModel.updateRequired.observe(viewLifecycleOwner, Observer { updateRequired ->
            if (updateRequired == true) {
                navigateToUpdate()
            } else {
                checkStartup()
            }
        })
    }

    
    private fun showCountryLangChoice() {
        // Reverses onResume's hidden, hideable state. The sheet now stays collapsed and cannot be
        // swiped away, and the prompt text appears.
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        viewDataBinding.countryLangChoiceTxv.visibility = View.VISIBLE
    }

    
    private fun checkStartup() {

        // The flag comes from the launching intent's extra. It is false when the extra or the
        // activity is absent.
        val bottomDelayManager = activity?.intent?.getBooleanExtra("bottomDelayManager", false) ?: false
        // Trace: with a localization saved and data loaded, it navigates. With a localization
        // saved but data not loaded, it calls loadData and does not poll; further navigation
        // depends on the loadingFinished observer. With nothing saved and the flag false, it posts
        // itself again after 2000 ms and repeats until one of the other cases holds.
        if (isLocalizationSaved && model.isDataLoaded()) {
            if (model.shouldChooseShoppingCart()) {
                navigateToShoppingCartPage()
            } else {
                navigateToMain()
            }
        } else if (isLocalizationSaved) {
            startDataLoad()
        } else if (bottomDelayManager) {
            showCountryLangChoice()
        } else {
            handler.postDelayed({ checkStartup() }, 2000)
        }

    }

    
    private fun startDataLoad() {
        model.loadData()
    }

    
    private fun navigateToMain() {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        // The destination check keeps a repeated trigger from navigating from a screen that is no
        // longer loadingFragment. The app-open event is logged only when navigation happens.
        if (currentDestination != null && currentDestination.id == R.id.loadingFragment) {
            navController.navigate(LoadingDirections.actionLoadingToMain())
            FirebaseLogger.logAppOpen(firebaseAnalytics)
        }
    }

    
    private fun navigateToCountryChoice() {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.loadingFragment) {
            navController.navigate(LoadingDirections.actionLoadingToCountryChoice())
        }
    }

    
    private fun navigateToShoppingCartPage() {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.loadingFragment) {
            NavigationHelper.navigateToInfoPage(navController, InfoPageTypeEnum.WHICH_SHOPPING_CART)
        }
    }

    
    private fun navigateToUpdate() {

        val navController = findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.loadingFragment) {
            // Unlike the shopping-cart route, this passes loadingFragment and true as extra
            // arguments to NavigationHelper.
            NavigationHelper.navigateToInfoPage(navController, InfoPageTypeEnum.UPDATE, R.id.loadingFragment, true)
        }
    }

    private val isLocalizationSaved: Boolean
        get() = AppSessionManager.isLocalizationSaved(requireContext())

    private fun initLanguagePreference() {
        // A missing key yields the empty default, and then no language is applied.
        val savedLanguageKey = preferences.getString("localizationLanguage", "") ?: ""
        if (savedLanguageKey.isNotEmpty()) {
            AppSessionManager.applyLanguage(savedLanguageKey, preferences)
        }
    }

    override fun onResume() {
        super.onResume()
        // The sheet is hidden on every resume. It reappears only through showCountryLangChoice or
        // the drop-down click.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        observeAppState()

    }

    override fun onDestroy() {
        // The poll in checkStartup ends with the screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    
}
