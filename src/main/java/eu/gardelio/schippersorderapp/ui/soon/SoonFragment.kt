/*
 * Shows a coming-soon screen by inflating its data-binding layout, binding a SoonViewModel built
 * from the base fragment's viewModelFactory, and reporting a fixed analytics screen name, with
 * error animation enabled through the BaseFragment constructor.
 */
package eu.gardelio.schippersorderapp.ui.soon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.databinding.FragmentSoonBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

class SoonFragment :
    BaseFragment(isErrorAnimationEnabled = true) {

    // Views
    private lateinit var viewDataBinding: FragmentSoonBinding

    // Objects
    private val model: SoonViewModel by viewModels { viewModelFactory }

    override fun getScreenName(): String = FirebaseScreenName.COMING_SOON.eventName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentSoonBinding.inflate(inflater, container, false).apply {
            viewmodel = model
        }
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the lifecycle owner once the view exists lets LiveData used in the layout's
        // binding expressions update the views; without it those bindings would not refresh.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
