/*
 * Shows a screen whose binding gets the view model and this fragment as click handler, so clicks
 * wired in the layout reach onClick and then the model's onButtonClick. The binding is inflated in
 * onCreateView and only gets its lifecycle owner later, in onActivityCreated. The model's data
 * LiveData is observed for the view's lifetime, and each new value is passed back into the model's
 * onDataChanged.
 */
package eu.gardelio.schippersorderapp.ui.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.databinding.FragmentTestBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.util.PriceFormatter
import timber.log.Timber

class TestFragment : BaseFragment(false, false), ClickHandler {

    private lateinit var viewDataBinding: FragmentTestBinding
    /**
     * Created lazily through viewModelOf, with this fragment passed to the TestViewModel
     * constructor.
     */
    private val model: TestViewModel by viewModelOf { TestViewModel(this) }

    override fun getScreenName(): String {
        return "TEST"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentTestBinding.inflate(inflater, container, false).apply {
            viewmodel = model
            clickHandler = this@TestFragment
        }

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("test fragment - ${PriceFormatter.PriceCalculator.format(2.005)}")
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // rebuilt view does not add a second observer.
        model.data.observe(viewLifecycleOwner, Observer {
            model.onDataChanged(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        model.onButtonClick()
    }

}
