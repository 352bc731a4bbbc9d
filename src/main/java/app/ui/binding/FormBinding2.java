/*
 * Holds typed references to views inside an already inflated form whose root is a LinearLayout.
 * Unlike the other bindings in this package, it has no inflate method, so callers inflate the
 * layout themselves and pass the root to bind. bind checks seventeen child IDs one after another,
 * each nested inside the previous success. It either returns a binding that holds nine of them or
 * throws, naming the first ID not found.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FormBinding2 {
    /**
     * Containers two to five, btnLeft1, noLeft1, btnLeft2 and noLeft2 are accepted but dropped, so
     * bind requires them yet they cannot be reached from the binding; exposing one needs a new
     * field assigned here. Parameters are positional, so bind must pass the nine TextViews in the
     * order value_left1, value_left2, btn_left1, no_left1, case_drawback, btn_left2, no_left2,
     * tips_drink, tips_food.
     */
    public FormBinding2(LinearLayout root, ConstraintLayout container1, ConstraintLayout container2, ConstraintLayout container3, ConstraintLayout container4, ConstraintLayout container5, EditText text, ImageView imageView1, ImageView imageView2, TextView valueLeft1, TextView valueLeft2, TextView btnLeft1, TextView noLeft1, TextView caseDrawback, TextView btnLeft2, TextView noLeft2, TextView tipsDrink, TextView tipsFood) {
        this.rootView = root;
        this.container1 = container1;
        this.text = text;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.valueLeft1 = valueLeft1;
        this.valueLeft2 = valueLeft2;
        this.caseDrawback = caseDrawback;
        this.tipsDrink = tipsDrink;
        this.tipsFood = tipsFood;
    }

    @NonNull
    public static FormBinding2 bind(@NonNull View rootView) {
        // i is reassigned before every lookup so that, when any lookup fails, it still holds the
        // failing ID for the message at the end. For example, a missing iv_video leaves i at
        // R.id.iv_video, because the lookups after it never run.
        int i = R.id.container1;
        ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, i);
        if (container1 != null) {
            i = R.id.container2;
            ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, i);
            if (container2 != null) {
                i = R.id.container3;
                ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, i);
                if (container3 != null) {
                    i = R.id.container4;
                    ConstraintLayout container4 = ViewBindings.findChildViewById(rootView, i);
                    if (container4 != null) {
                        i = R.id.container5;
                        ConstraintLayout container5 = ViewBindings.findChildViewById(rootView, i);
                        if (container5 != null) {
                            // The view under R.id.text must be an EditText. findChildViewById is
                            // generic, so a different view type there surfaces as
                            // ClassCastException at this assignment rather than as a missing view.
                            i = R.id.text;
                            EditText text = ViewBindings.findChildViewById(rootView, i);
                            if (text != null) {
                                i = R.id.iv_node;
                                ImageView imageView1 = ViewBindings.findChildViewById(rootView, i);
                                if (imageView1 != null) {
                                    i = R.id.iv_video;
                                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, i);
                                    if (imageView2 != null) {
                                        i = R.id.value_left1;
                                        TextView textView = ViewBindings.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = R.id.value_left2;
                                            TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                                            if (textView2 != null) {
                                                i = R.id.btn_left1;
                                                TextView textView3 = ViewBindings.findChildViewById(rootView, i);
                                                if (textView3 != null) {
                                                    i = R.id.no_left1;
                                                    TextView textView4 = ViewBindings.findChildViewById(rootView, i);
                                                    if (textView4 != null) {
                                                        i = R.id.case_drawback;
                                                        TextView textView5 = ViewBindings.findChildViewById(rootView, i);
                                                        if (textView5 != null) {
                                                            i = R.id.btn_left2;
                                                            TextView textView6 = ViewBindings.findChildViewById(rootView, i);
                                                            if (textView6 != null) {
                                                                i = R.id.no_left2;
                                                                TextView textView7 = ViewBindings.findChildViewById(rootView, i);
                                                                if (textView7 != null) {
                                                                    i = R.id.tips_drink;
                                                                    TextView textView8 = ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView8 != null) {
                                                                        i = R.id.tips_food;
                                                                        TextView textView9 = ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView9 != null) {
                                                                            // Reached only after all seventeen lookups succeed;
                                                                            // the cast additionally requires the root itself to
                                                                            // be a LinearLayout.
                                                                            return new FormBinding2((LinearLayout) rootView, container1, container2, container3, container4, container5, text, imageView1, imageView2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved ID into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the ID is not in rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.case_drawback, the fifth TextView looked up.
     */
    @NonNull
    public final TextView caseDrawback;

    /**
     * Only the first of the five ConstraintLayouts is kept.
     */
    @NonNull
    public final ConstraintLayout container1;

    /**
     * Comes from R.id.iv_node; imageView2 below comes from R.id.iv_video.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final EditText text;

    /**
     * tipsDrink and tipsFood come from the last two lookups, tips_drink and then tips_food.
     */
    @NonNull
    public final TextView tipsDrink;

    @NonNull
    public final TextView tipsFood;

    /**
     * valueLeft1 and valueLeft2 come from value_left1 and value_left2, the first two TextViews
     * checked.
     */
    @NonNull
    public final TextView valueLeft1;

    @NonNull
    public final TextView valueLeft2;
}
