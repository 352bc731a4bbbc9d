/*
 * Binds the payment_panel layout, whose root is a LinearLayout, to typed fields. inflate inflates
 * it and calls bind, which looks up twenty-four child views in a fixed order: two
 * ConstraintLayouts, an EditText, eight ImageViews, a LinearLayout and twelve TextViews. bind
 * passes them by position to the constructor, which stores twenty of them under field names that
 * differ from both the resource IDs and its own parameter names. The ID behind a field is
 * therefore found only by following the argument position. Any missing view stops the chain, and
 * bind throws with that view's resource name.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class PaymentPanelBinding {
    /**
     * Parameters land in fields by position and under other names: wlan becomes uploadHint, sign
     * sendCode, billHotel storeName, billSign status, card downloadUrl, billGroup subMchId.
     * Field copyPlatformName therefore holds the third image found in bind, because secondImage takes the
     * second.
     */
    public PaymentPanelBinding(LinearLayout root, ConstraintLayout paymentPanelHotel, ConstraintLayout paymentPanelRight, EditText input, ImageView back, ImageView secondImage, ImageView copyPlatformName, ImageView copyStoreName, ImageView copySubMchId, ImageView example, ImageView picture, ImageView uploadIcon, LinearLayout rejectedLayout, TextView wlan, TextView sign, TextView billHotel, TextView billSign, TextView card, TextView billGroup, TextView submit, TextView labelNoGroup, TextView dCardText, TextView sManageText, TextView cAddressText, TextView btnSure) {
        // paymentPanelRight, secondImage, labelNoGroup and btnSure are never stored. title_bar,
        // action_image_view, label_no_group and title_text must therefore exist for bind to
        // succeed, but they cannot be reached through the binding.
        this.rootView = root;
        // layout receives the view passed as paymentPanelHotel, which is the first
        // ConstraintLayout looked up in bind.
        this.layout = paymentPanelHotel;
        // input is the EditText from R.id.et_group_id.
        this.input = input;
        // back comes from R.id.icon_left, the first image looked up.
        this.back = back;
        this.copyPlatformName = copyPlatformName;
        // copyStoreName through picture take images four to seven, from R.id.image3 through
        // R.id.image6, so each ID number is one behind the position. For example, copySubMchId is
        // the fifth image and comes from R.id.image4.
        this.copyStoreName = copyStoreName;
        this.copySubMchId = copySubMchId;
        this.example = example;
        this.picture = picture;
        // uploadIcon is the eighth image, from R.id.logo_image.
        this.uploadIcon = uploadIcon;
        // rejectedLayout is the only LinearLayout looked up, from R.id.lay1.
        this.rejectedLayout = rejectedLayout;
        // By ID, label_wlan feeds uploadHint, label_setting feeds sendCode, label_start feeds
        // storeName, label_sign feeds status, label_pay feeds downloadUrl and label_sus feeds
        // subMchId.
        this.uploadHint = wlan;
        this.sendCode = sign;
        this.storeName = billHotel;
        this.status = billSign;
        this.downloadUrl = card;
        this.subMchId = billGroup;
        // submit is the seventh TextView, from R.id.label_text_3; the eighth, label_no_group, is
        // skipped.
        this.submit = submit;
        // The last three stored TextViews come from R.id.label_d_card, R.id.label_s_manage and
        // R.id.tv_right, in that order. downloadDoc, platformName and authPhone therefore follow
        // bind's ninth to eleventh TextView lookups.
        this.downloadDoc = dCardText;
        this.platformName = sManageText;
        this.authPhone = cAddressText;
    }

    @NonNull
    public static PaymentPanelBinding bind(@NonNull View rootView) {
        // Two ConstraintLayouts are required: payment_panel_left, which is kept as layout, and
        // title_bar, which is only checked. i starts at the first ID and is reassigned before
        // every lookup, so the throw names the first view that was not found.
        int i = R.id.payment_panel_left;
        ConstraintLayout hotel = ViewBindings.findChildViewById(rootView, i);
        if (hotel != null) {
            i = R.id.title_bar;
            ConstraintLayout right = ViewBindings.findChildViewById(rootView, i);
            if (right != null) {
                // et_group_id must resolve to an EditText. A view of another type there fails with
                // ClassCastException at this assignment instead of the missing-view exception.
                i = R.id.et_group_id;
                EditText editText1 = ViewBindings.findChildViewById(rootView, i);
                if (editText1 != null) {
                    // The eight ImageView lookups run icon_left, action_image_view, image2 to
                    // image6, then logo_image. The first two IDs are also required by
                    // CancelMerchantListBinding and TypeControllerBinding.
                    i = R.id.icon_left;
                    ImageView imageView1 = ViewBindings.findChildViewById(rootView, i);
                    if (imageView1 != null) {
                        i = R.id.action_image_view;
                        ImageView imageView2 = ViewBindings.findChildViewById(rootView, i);
                        if (imageView2 != null) {
                            i = R.id.image2;
                            ImageView imageView3 = ViewBindings.findChildViewById(rootView, i);
                            if (imageView3 != null) {
                                i = R.id.image3;
                                ImageView imageView4 = ViewBindings.findChildViewById(rootView, i);
                                if (imageView4 != null) {
                                    i = R.id.image4;
                                    ImageView imageView5 = ViewBindings.findChildViewById(rootView, i);
                                    if (imageView5 != null) {
                                        i = R.id.image5;
                                        ImageView imageView6 = ViewBindings.findChildViewById(rootView, i);
                                        if (imageView6 != null) {
                                            i = R.id.image6;
                                            ImageView imageView7 = ViewBindings.findChildViewById(rootView, i);
                                            if (imageView7 != null) {
                                                i = R.id.logo_image;
                                                ImageView imageView8 = ViewBindings.findChildViewById(rootView, i);
                                                if (imageView8 != null) {
                                                    // lay1 is the only child LinearLayout the binding
                                                    // requires.
                                                    i = R.id.lay1;
                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, i);
                                                    if (linearLayout != null) {
                                                        // The twelve TextView lookups follow. Their order
                                                        // decides which constructor parameter, and so which
                                                        // field, each one lands in.
                                                        i = R.id.label_wlan;
                                                        TextView textView = ViewBindings.findChildViewById(rootView, i);
                                                        if (textView != null) {
                                                            i = R.id.label_setting;
                                                            TextView textView1 = ViewBindings.findChildViewById(rootView, i);
                                                            if (textView1 != null) {
                                                                i = R.id.label_start;
                                                                TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                                                                if (textView2 != null) {
                                                                    i = R.id.label_sign;
                                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView3 != null) {
                                                                        i = R.id.label_pay;
                                                                        TextView textView4 = ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.label_sus;
                                                                            TextView textView5 = ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.label_text_3;
                                                                                TextView textView6 = ViewBindings.findChildViewById(rootView, i);
                                                                                if (textView6 != null) {
                                                                                    i = R.id.label_no_group;
                                                                                    TextView textView7 = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (textView7 != null) {
                                                                                        i = R.id.label_d_card;
                                                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textView8 != null) {
                                                                                            i = R.id.label_s_manage;
                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView9 != null) {
                                                                                                // tv_right is the eleventh TextView and ends up in
                                                                                                // authPhone.
                                                                                                i = R.id.tv_right;
                                                                                                TextView textView10 = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (textView10 != null) {
                                                                                                    // title_text is checked last and is not stored. If
                                                                                                    // it is missing, all twenty-three earlier lookups
                                                                                                    // have already run and the message names title_text.
                                                                                                    i = R.id.title_text;
                                                                                                    TextView textView11 = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView11 != null) {
                                                                                                        // Arguments are matched by position, so the eight
                                                                                                        // image lookups fill back, secondImage, copyPlatformName
                                                                                                        // through uploadIcon in that order. The cast requires
                                                                                                        // rootView itself to be a LinearLayout; any other
                                                                                                        // type throws ClassCastException even after every
                                                                                                        // child was found.
                                                                                                        return new PaymentPanelBinding((LinearLayout) rootView, hotel, right, editText1, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, linearLayout, textView, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if image4 is absent, i was last set
        // to R.id.image4 and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static PaymentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentPanelBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false, so it only supplies layout parameters. Attaching happens by
        // addView below, which needs a non-null parent when attachToParent is true. The root is
        // bound afterwards, so a missing child throws before the caller gets anything back, even
        // though the view may already have been added to parent.
        View root = inflater.inflate(R.layout.payment_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView back;

    /**
     * copyPlatformName holds the view from R.id.image2.
     */
    @NonNull
    public final ImageView copyPlatformName;

    @NonNull
    public final ImageView copyStoreName;

    @NonNull
    public final ImageView copySubMchId;

    @NonNull
    public final ImageView example;

    @NonNull
    public final ImageView picture;

    @NonNull
    public final ImageView uploadIcon;

    @NonNull
    public final LinearLayout rejectedLayout;

    /**
     * authPhone holds the view from R.id.tv_right.
     */
    @NonNull
    public final TextView authPhone;

    @NonNull
    public final TextView downloadDoc;

    @NonNull
    public final TextView downloadUrl;

    @NonNull
    public final TextView platformName;

    @NonNull
    public final TextView sendCode;

    /**
     * status is filled from R.id.label_sign, which arrives through the parameter billSign.
     */
    @NonNull
    public final TextView status;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final TextView subMchId;

    @NonNull
    public final TextView submit;

    /**
     * uploadHint is filled from R.id.label_wlan, the first TextView found.
     */
    @NonNull
    public final TextView uploadHint;
}
