/*
 * Resolves the views of dialog_runner_info once, in the constructor, and keeps them in public
 * fields. The only entry point is inflate, which builds the layout without a parent and wraps it.
 * There is no bind for an existing view, and no lookup is checked, so a missing id leaves its
 * field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

/** The runner dialog's views: state, runner with call icon, the runner's message and photos. */
public final class RunnerInfoDialogBinding {
    public final LinearLayout root;
    public final TextView tvStatus;
    /**
     * The three container fields are typed as plain View, so any view under those ids is accepted.
     * The other fields cast to their declared type and throw ClassCastException on a mismatch.
     */
    public final View runnerLayout;
    public final TextView tvRunnerName;
    public final ImageView ivCallRunner;
    public final View messageLayout;
    public final TextView tvMessage;
    public final View imageLayout;
    public final ImageView ivPhoto1;
    public final ImageView ivPhoto2;
    public final ImageView ivPhoto3;
    public final TextView tvConfirm;

    private RunnerInfoDialogBinding(LinearLayout root) {
        this.root = root;
        this.tvStatus = root.findViewById(R.id.tv_status);
        this.runnerLayout = root.findViewById(R.id.runner_layout);
        this.tvRunnerName = root.findViewById(R.id.tv_runner_name);
        this.ivCallRunner = root.findViewById(R.id.iv_call_runner);
        this.messageLayout = root.findViewById(R.id.message_layout);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.imageLayout = root.findViewById(R.id.image_layout);
        this.ivPhoto1 = root.findViewById(R.id.iv_photo1);
        this.ivPhoto2 = root.findViewById(R.id.iv_photo2);
        this.ivPhoto3 = root.findViewById(R.id.iv_photo3);
        this.tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    public static RunnerInfoDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no LayoutParams until the
        // caller attaches it. A root that is not a LinearLayout fails the cast.
        return new RunnerInfoDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_runner_info, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
