package eu.gardelio.schippersorderapp.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentCommentBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * This class manages a text editor in which the user can input a comment to append to the basket.
 * The comment is passed to the [CommentViewModel] when the user presses the submit button.
 */
class CommentFragment: BaseFragment(tabBasketBadge = true, tabMenuBadge = false,
    titleId = R.string.app_checkout_addcomment_title), View.OnClickListener {

    // region Fragment Properties

    /**
     * ViewModel which receives the submitted comment text.
     */
    private val viewModel by viewModels<CommentViewModel> { defaultViewModelProviderFactory }

    /**
     * Set in onCreateView; touching it any earlier throws.
     */
    private lateinit var viewDataBinding: FragmentCommentBinding

    // endregion

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewDataBinding = FragmentCommentBinding.inflate(inflater, container, false)
        viewDataBinding.viewModel = viewModel

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound LiveData updates follow the view lifecycle, so they stop once the view is
        // destroyed.
        viewDataBinding.lifecycleOwner = this@CommentFragment.viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click listeners for the back and submit buttons
        viewDataBinding.backBtn.setOnClickListener(this)
        viewDataBinding.submitBtn.setOnClickListener(this)

        // Every value delivered here navigates back, so a submitted comment closes this screen.
        viewModel.commentLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })
    }

    // endregion

    // region Private Functions

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun submitComment() {

        // A missing field or text becomes an empty string, so setComment always receives a
        // non-null value, possibly empty.
        val comment = viewDataBinding.commentEt?.text?.toString() ?: ""

        viewModel.setComment(comment)
    }

    // endregion

    // region Implementation of OnClickListener

    override fun onClick(view: View?) {

        // Matched by view identity rather than id, so only these two bound buttons react.
        when(view) {

            viewDataBinding.backBtn -> navigateBack()
            viewDataBinding.submitBtn -> submitComment()
        }
    }

    // endregion

    // region Screen tracking

    /**
     * Screen name used for analytics of this page.
     */
    override fun getScreenName(): String = FirebaseScreenName.COMMENT.eventName

    // endregion
}
