/*
 * Finds the back and submit views and the comment field in the fragment_comment layout and keeps a
 * CommentViewModel for whoever sets it. No listeners or values are set here, so the owner reads
 * commentEt and wires both buttons through the public fields.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.comment.CommentViewModel;

/** Binding of fragment_comment.xml, written by hand as the data binding compiler would generate it. */
public class FragmentCommentBinding extends PlainBinding {
    @NonNull public final View backBtn;
    @NonNull public final View submitBtn;
    @NonNull public final EditText commentEt;
    @Nullable protected CommentViewModel mViewModel;

    protected FragmentCommentBinding(@NonNull View root) {
        super(null, root, 0);
        backBtn = root.findViewById(R.id.back_btn);
        submitBtn = root.findViewById(R.id.submit_btn);
        commentEt = root.findViewById(R.id.comment_et);
    }

    @NonNull
    public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view passed on is what LayoutInflater.inflate returns: the layout itself, or parent
        // when attachToParent is true and parent is non-null, in which case the id lookups search
        // the whole parent.
        return new FragmentCommentBinding(inflater.inflate(R.layout.fragment_comment, parent, attachToParent));
    }

    /**
     * Only stores the model for getViewModel; setting it updates no view.
     */
    public void setViewModel(@Nullable CommentViewModel viewModel) { mViewModel = viewModel; }

    @Nullable
    public CommentViewModel getViewModel() { return mViewModel; }
}
