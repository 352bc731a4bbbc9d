/*
 * Maps the cashier_form_2 layout onto 63 typed view fields plus its LinearLayout root. inflate
 * builds the tree, optionally adds it to a parent and hands the root to bind. bind makes 100 child
 * lookups in one fixed order: 20 ConstraintLayouts, 13 EditTexts, 25 ImageViews, 2 LinearLayouts,
 * a NestedScrollView, a TagFlowLayout and 38 TextViews. It calls the constructor only once all of
 * them have succeeded. The constructor keeps 63 of the 100 views, so 37 views must exist in the
 * layout even though nothing can reach them through this class.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

/**
 * Holds references to the views of one inflated layout so callers can reach them without repeated
 * ID lookups. Every field is final and set once in the constructor. bind is the only place that
 * checks the views exist, so an instance built through bind or inflate never holds a null view.
 */
public final class EditSupermarketGoodsBinding {

    /**
     * This is the view handed to bind, cast to LinearLayout. It is not looked up by ID, so the
     * root needs no ID of its own. getRoot returns this same object.
     */
    public final LinearLayout rootView;
    /**
     * Holds R.id.constraint_layout1, the very first of bind's 100 lookups. A layout that lacks it
     * fails before any other view is searched.
     */
    public final ConstraintLayout constraintLayout1;
    public final ConstraintLayout constraintLayout2;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;
    public final ConstraintLayout constraintLayout6;
    public final ConstraintLayout constraintLayout7;
    public final ConstraintLayout constraintLayout8;
    public final ConstraintLayout constraintLayout9;
    public final ConstraintLayout constraintLayout10;
    public final ConstraintLayout constraintLayout11;
    public final ConstraintLayout constraintLayout12;
    public final ConstraintLayout constraintLayout13;
    public final ConstraintLayout constraintLayout14;
    /**
     * Holds R.id.inner_layout, the fifteenth ConstraintLayout lookup. bind never looks up an ID
     * named constraint_layout15, so this field is tied to inner_layout alone.
     */
    public final ConstraintLayout constraintLayout15;
    public final ConstraintLayout constraintLayout16;
    public final ConstraintLayout constraintLayout17;
    /**
     * Holds R.id.title_bar, the eighteenth ConstraintLayout lookup. EditPromoteBinding and
     * EditDeliveryManBinding also look up title_bar, but each bind searches only the tree it is
     * given, so their views never mix.
     */
    public final ConstraintLayout constraintLayout18;
    public final ConstraintLayout constraintLayout19;
    public final ConstraintLayout constraintLayout20;
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    public final EditText editText5;
    /**
     * Holds R.id.edit_text6_2, the seventh EditText lookup. R.id.edit_text6 is looked up just
     * before it and must exist, but no field keeps it, so that view cannot be reached through this
     * class.
     */
    public final EditText editText6;
    /**
     * Holds R.id.edit_text7. From this field through editText11, the ID suffix equals the field
     * number and the lookup number is one higher. For example, editText9 is lookup 10,
     * R.id.edit_text9.
     */
    public final EditText editText7;
    public final EditText editText8;
    public final EditText editText9;
    public final EditText editText10;
    public final EditText editText11;
    /**
     * Holds R.id.et_info_zip, the thirteenth and last EditText lookup. bind never looks up an ID
     * named edit_text12.
     */
    public final EditText editText12;
    public final ImageView imageView1;
    /**
     * Holds R.id.icon_left, the second ImageView lookup. EditPromoteBinding and
     * EditDeliveryManBinding look up the same ID in their own layouts.
     */
    public final ImageView imageView2;
    /**
     * Holds R.id.action_image_view, the third ImageView lookup. EditPromoteBinding and
     * EditDeliveryManBinding also look up this ID.
     */
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    /**
     * Holds R.id.picture_view, ImageView lookup 9. R.id.image_view6, image_view7 and image_view8
     * (lookups 6 to 8) are required by bind, but none of them is kept.
     */
    public final ImageView imageView6;
    /**
     * Holds R.id.image_view7_2, lookup 10. It is not R.id.image_view7, which is lookup 7 and is
     * dropped by the constructor.
     */
    public final ImageView imageView7;
    /**
     * Holds R.id.image_view8_2, lookup 12. R.id.image_view8 (lookup 8) and R.id.image_view11
     * (lookup 11) are checked but not kept.
     */
    public final ImageView imageView8;
    /**
     * Holds R.id.image_view9, lookup 14. Lookup 13, R.id.close_image, falls between this field and
     * imageView8 and is not kept.
     */
    public final ImageView imageView9;
    /**
     * Holds R.id.image_view10, lookup 15. Three unkept ImageViews follow it: image_view16, iv_more
     * and iv_via.
     */
    public final ImageView imageView10;
    /**
     * Holds R.id.image_view11_2, lookup 19. R.id.image_view11 itself is lookup 11 and is not kept.
     */
    public final ImageView imageView11;
    /**
     * Holds R.id.image_view12, lookup 20. The next lookup, R.id.image_view21, is required but not
     * kept.
     */
    public final ImageView imageView12;
    /**
     * Holds R.id.image_view13, lookup 22. Lookup 23, R.id.iv_black_list_add_arrow, follows it and
     * is not kept.
     */
    public final ImageView imageView13;
    /**
     * Holds R.id.image_view14, lookup 24. R.id.image_view25, the last ImageView lookup, is
     * required but reaches no field.
     */
    public final ImageView imageView14;
    /**
     * This is the second LinearLayout that bind looks up, not the first. bind's linearLayout goes
     * to the constructor's linearLayout2, which no field holds. bind's linearLayout2 goes to
     * linearLayout3, which lands here. Reordering the LinearLayout lookups in bind changes which
     * view this field refers to.
     */
    public final LinearLayout llSyyh1;
    /**
     * The lookup casts straight to TagFlowLayout. The view with that ID in the layout must be that
     * class or a subclass, or bind throws ClassCastException rather than the missing-view
     * exception.
     */
    public final TagFlowLayout tagFlowLayout;
    /**
     * Holds R.id.text_view1. It is the first TextView lookup and overall lookup 63 of 100, made
     * after every container, input and image has already been found.
     */
    public final TextView textView1;
    /**
     * Holds R.id.textView2. The TextView IDs mix camelCase and snake_case, so R.id.textView2 and a
     * text_view2 would be distinct resources, and bind looks up only the camelCase one.
     */
    public final TextView textView2;
    /**
     * Holds R.id.text_view3_2, TextView lookup 4. Despite the field's name, this is not
     * R.id.textView3, which is lookup 3 and is not kept.
     */
    public final TextView textView3;
    /**
     * Holds R.id.textView4, lookup 7. Lookups 5 and 6, R.id.textView5 and R.id.textView6, come
     * before it and are not kept.
     */
    public final TextView textView4;
    /**
     * Holds R.id.text_view5_2, lookup 8, not R.id.textView5.
     */
    public final TextView textView5;
    /**
     * Holds R.id.text_view6_2, lookup 10. R.id.text_view9, lookup 9, sits just before it and is
     * not kept.
     */
    public final TextView textView6;
    /**
     * Holds R.id.textView7, lookup 11. It is the last TextView field before lookups 12 to 22, none
     * of which is kept.
     */
    public final TextView textView7;
    /**
     * Holds R.id.text_view8, lookup 23. bind reaches it only after text_view12, text_view13_2 and
     * text_view14 through text_view22 have all been found.
     */
    public final TextView textView8;
    /**
     * Holds R.id.text_view9_2, lookup 24, not R.id.text_view9.
     */
    public final TextView textView9;
    /**
     * Holds R.id.text_view10, lookup 27. Lookups 25 and 26, R.id.text_view25 and text_view26, are
     * not kept.
     */
    public final TextView textView10;
    /**
     * Holds R.id.text_view11_2, lookup 28.
     */
    public final TextView textView11;
    /**
     * Holds R.id.number_title, lookup 31, an ID that EditPromoteBinding and EditDeliveryManBinding
     * also look up in their own layouts. Lookups 29 and 30, R.id.label7_text and text_view30, are
     * not kept.
     */
    public final TextView textView12;
    /**
     * Holds R.id.title_text, lookup 35. Lookups 32 to 34 are R.id.text_view32 to text_view34 and
     * are not kept.
     */
    public final TextView textView13;
    /**
     * Holds R.id.text_view14_2, lookup 36. It is not R.id.text_view14, which is lookup 14 and is
     * not kept.
     */
    public final TextView textView14;
    /**
     * Holds R.id.text_view15_2, lookup 37. The final lookup, R.id.textView38, must still be found
     * after it.
     */
    public final TextView textView15;

    // Every bound view is passed in, but only some of them are kept as fields.
    public EditSupermarketGoodsBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, ConstraintLayout constraintLayout14, ConstraintLayout constraintLayout15, ConstraintLayout constraintLayout16, ConstraintLayout constraintLayout17, ConstraintLayout constraintLayout18, ConstraintLayout constraintLayout19, ConstraintLayout constraintLayout20, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, EditText editText7, EditText editText8, EditText editText9, EditText editText10, EditText editText11, EditText editText12, EditText editText13, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView imageView18, ImageView imageView19, ImageView imageView20, ImageView imageView21, ImageView imageView22, ImageView imageView23, ImageView imageView24, ImageView imageView25, LinearLayout linearLayout2, LinearLayout linearLayout3, NestedScrollView nestedScrollView, TagFlowLayout tagFlowLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38) {
        // The root comes in as the first argument, ahead of all looked-up views. bind passes the
        // view it was given here, so rootView and getRoot() are the caller's own view.
        this.rootView = linearLayout;
        // The constraintLayout fields match the parameters one to one, 1 through 20.
        // constraintLayoutN is always the Nth ConstraintLayout lookup in bind.
        this.constraintLayout1 = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.constraintLayout13 = constraintLayout13;
        this.constraintLayout14 = constraintLayout14;
        this.constraintLayout15 = constraintLayout15;
        this.constraintLayout16 = constraintLayout16;
        this.constraintLayout17 = constraintLayout17;
        this.constraintLayout18 = constraintLayout18;
        this.constraintLayout19 = constraintLayout19;
        this.constraintLayout20 = constraintLayout20;
        // editText1 to editText5 match the first five EditText lookups by position.
        this.editText1 = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        // From here the field number is one lower than the lookup number. The sixth EditText
        // lookup (editText6 in bind) is required but passed to a parameter no field keeps. So
        // field editText6 holds lookup 7, and field editText12 holds lookup 13.
        this.editText6 = editText7;
        // Parameter editText8 carries bind's R.id.edit_text7. Assigning it to field editText7
        // keeps the field's number in step with its ID rather than with its lookup position.
        this.editText7 = editText8;
        this.editText8 = editText9;
        this.editText9 = editText10;
        this.editText10 = editText11;
        this.editText11 = editText12;
        // editText13 carries R.id.et_info_zip. It is the only EditText whose ID lacks the
        // edit_text prefix.
        this.editText12 = editText13;
        // imageView1 to imageView5 match lookups 1 to 5. After that the fields skip lookups: field
        // 6 is lookup 9, field 8 is lookup 12, field 11 is lookup 19, field 14 is lookup 24.
        // Lookups 6, 7, 8, 11, 13, 16, 17, 18, 21, 23 and 25 must exist for bind to succeed, but
        // no field refers to them.
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        // Field imageView6 takes lookup 9, so three ImageView lookups fall between field 5 and
        // field 6.
        this.imageView6 = imageView9;
        this.imageView7 = imageView10;
        // Field imageView8 takes lookup 12, and lookup 11 is passed over.
        this.imageView8 = imageView12;
        // Parameter imageView14 is bind's R.id.image_view9. Field imageView9 therefore shares a
        // number with its ID even though it is the fourteenth ImageView lookup.
        this.imageView9 = imageView14;
        this.imageView10 = imageView15;
        // Field imageView11 takes lookup 19. Lookups 16 to 18 sit between it and field 10, which
        // is lookup 15.
        this.imageView11 = imageView19;
        // Parameter imageView20 is R.id.image_view12. Field imageView12 keeps the number of its
        // ID, not of its lookup.
        this.imageView12 = imageView20;
        // Parameter imageView22 is R.id.image_view13. Parameter imageView21 (R.id.image_view21)
        // comes just before it and is not stored.
        this.imageView13 = imageView22;
        // The last ImageView field takes lookup 24. Lookup 25 is the final ImageView that bind
        // requires.
        this.imageView14 = imageView24;
        // linearLayout3 is the constructor's name for bind's second LinearLayout, R.id.ll_syyh1.
        // The parameter linearLayout2 carries R.id.linear_layout2 and is not stored.
        this.llSyyh1 = linearLayout3;
        // The only custom-view field. It stores bind's R.id.tag_flow_layout with no further setup.
        this.tagFlowLayout = tagFlowLayout;
        // Only textView1 and textView2 match their lookup numbers. Field to lookup from here on:
        // 3→4, 4→7, 5→8, 6→10, 7→11, 8→23, 9→24, 10→27, 11→28, 12→31, 13→35, 14→36, 15→37. Lookup
        // 38 is required but kept by no field.
        this.textView1 = textView;
        this.textView2 = textView2;
        // Field textView3 holds the fourth TextView lookup. Adding or removing a TextView lookup
        // ahead of this point shifts every later field.
        this.textView3 = textView4;
        // Parameter textView7 is bind's R.id.textView4, so field textView4 matches its ID name.
        // The parameters textView5 and textView6 (R.id.textView5 and R.id.textView6) are not
        // stored.
        this.textView4 = textView7;
        this.textView5 = textView8;
        this.textView6 = textView10;
        this.textView7 = textView11;
        // Field textView8 jumps to lookup 23. The twelve TextView lookups from 12 to 22 are
        // checked in bind but reach no field.
        this.textView8 = textView23;
        this.textView9 = textView24;
        this.textView10 = textView27;
        this.textView11 = textView28;
        // Parameter textView31 is R.id.number_title, the only TextView field in the range 8 to 12
        // whose ID is not a text_view name.
        this.textView12 = textView31;
        // Field textView13 takes lookup 35. Lookups 32 to 34 fall between it and field 12, which
        // is lookup 31.
        this.textView13 = textView35;
        this.textView14 = textView36;
        this.textView15 = textView37;
    }

    /**
     * Looks up every required child of view, in a fixed order, and stops at the first one that is
     * missing. All children must be present for an instance to be returned. The nested ifs mean a
     * missing view makes every later lookup skip. Only the first missing ID is ever reported, and
     * only one exception is thrown per call. view must be the root of the matching layout and must
     * be a LinearLayout. The cast to LinearLayout happens only after all lookups succeed. So a
     * root with a missing child reports the missing view, while a complete tree under the wrong
     * root type throws ClassCastException.
     */
    public static EditSupermarketGoodsBinding bind(View view) {
        // i always holds the ID of the lookup in progress. When a lookup returns null, control
        // falls out of the nesting with i still naming that view, and the exception at the end
        // reports it. Each new lookup must set i to its own ID before calling findChildViewById,
        // or a failure would be blamed on the previous view. The first assignment here mirrors the
        // first lookup for that reason.
        int i = R.id.constraint_layout1;
        // findChildViewById searches the descendants of view, not view itself. An ID carried only
        // by the root is therefore never found here. If several descendants share an ID, the first
        // one the search reaches is the one bound. Each cast is unchecked until it runs. A view
        // with the right ID but the wrong class fails with ClassCastException at this line, not
        // with the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout1);
        // Reached only when R.id.constraint_layout1 was found. Every lookup below repeats this
        // shape, so the nesting grows one level per view and the return sits 100 levels deep.
        if (constraintLayout != null) {
            i = R.id.constraint_layout2;
            // ConstraintLayout lookup 2 of 20, also overall lookup 2 of 100, kept as
            // constraintLayout2. Adding a lookup means adding another nesting level and a matching
            // closing brace at the bottom.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout2);
            if (constraintLayout2 != null) {
                i = R.id.constraint_layout3;
                // Overall lookup 3. If this view is missing, i is R.id.constraint_layout3, and the
                // two layouts already found are dropped as control leaves the nesting.
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout3);
                if (constraintLayout3 != null) {
                    i = R.id.constraint_layout4;
                    // Lookup 4 of 100. Each call scans the tree again from view's children, so a
                    // successful bind walks the hierarchy up to 100 times.
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout4);
                    if (constraintLayout4 != null) {
                        i = R.id.constraint_layout5;
                        // Lookup 5, kept as constraintLayout5. No ConstraintLayout lookup is
                        // dropped by the constructor, so each of the 20 found here reaches a
                        // field.
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout5);
                        if (constraintLayout5 != null) {
                            i = R.id.constraint_layout6;
                            // Lookup 6 of 100. A failure here leaves i as R.id.constraint_layout6,
                            // and getResourceName turns it into a package:id/constraint_layout6
                            // form for the exception text.
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout6);
                            if (constraintLayout6 != null) {
                                i = R.id.constraint_layout7;
                                // Lookup 7, kept as constraintLayout7.
                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout7);
                                if (constraintLayout7 != null) {
                                    i = R.id.constraint_layout8;
                                    // Lookup 8, kept as constraintLayout8. Everything found so far
                                    // exists only in local variables, so an exception on a later
                                    // line leaves no reference to these views.
                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout8);
                                    if (constraintLayout8 != null) {
                                        i = R.id.constraint_layout9;
                                        // Lookup 9, kept as constraintLayout9.
                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout9);
                                        if (constraintLayout9 != null) {
                                            i = R.id.constraint_layout10;
                                            // Lookup 10, halfway through the ConstraintLayouts.
                                            // Ten more follow before the first EditText is
                                            // searched.
                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout10);
                                            if (constraintLayout10 != null) {
                                                i = R.id.constraint_layout11;
                                                // Lookup 11, kept as constraintLayout11.
                                                ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout11);
                                                if (constraintLayout11 != null) {
                                                    i = R.id.constraint_layout12;
                                                    // Lookup 12, kept as constraintLayout12. A layout
                                                    // missing it reports constraint_layout12 even if
                                                    // later views such as edit_text1 are also absent,
                                                    // because only the first gap is reached.
                                                    ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout12);
                                                    if (constraintLayout12 != null) {
                                                        i = R.id.constraint_layout13;
                                                        // Lookup 13, kept as constraintLayout13.
                                                        ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout13);
                                                        if (constraintLayout13 != null) {
                                                            i = R.id.constraint_layout14;
                                                            // Lookup 14, kept as constraintLayout14.
                                                            ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout14);
                                                            if (constraintLayout14 != null) {
                                                                i = R.id.inner_layout;
                                                                // Lookup 15 uses R.id.inner_layout rather than a
                                                                // constraint_layoutN ID. It still lands in field
                                                                // constraintLayout15 because the constructor pairs
                                                                // parameters by position.
                                                                ConstraintLayout constraintLayout15 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.inner_layout);
                                                                if (constraintLayout15 != null) {
                                                                    i = R.id.constraint_layout16;
                                                                    // Lookup 16, kept as constraintLayout16.
                                                                    ConstraintLayout constraintLayout16 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout16);
                                                                    if (constraintLayout16 != null) {
                                                                        i = R.id.constraint_layout17;
                                                                        // Lookup 17, kept as constraintLayout17.
                                                                        ConstraintLayout constraintLayout17 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout17);
                                                                        if (constraintLayout17 != null) {
                                                                            i = R.id.title_bar;
                                                                            // Lookup 18 is R.id.title_bar, stored as
                                                                            // constraintLayout18. EditPromoteBinding and
                                                                            // EditDeliveryManBinding look up title_bar too, each
                                                                            // within its own tree.
                                                                            ConstraintLayout constraintLayout18 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_bar);
                                                                            if (constraintLayout18 != null) {
                                                                                i = R.id.constraint_layout19;
                                                                                // Lookup 19, kept as constraintLayout19.
                                                                                ConstraintLayout constraintLayout19 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout19);
                                                                                if (constraintLayout19 != null) {
                                                                                    i = R.id.constraint_layout20;
                                                                                    // Lookup 20, the last ConstraintLayout. After this,
                                                                                    // every view type except TagFlowLayout has at least
                                                                                    // one lookup the constructor does not store.
                                                                                    ConstraintLayout constraintLayout20 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout20);
                                                                                    if (constraintLayout20 != null) {
                                                                                        i = R.id.edit_text1;
                                                                                        // EditText lookups start here. The sixth of them
                                                                                        // (editText6) is required like the rest, although
                                                                                        // the constructor keeps no field for it.
                                                                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text1);
                                                                                        // R.id.edit_text1 was found, so 21 lookups have now
                                                                                        // succeeded, and field editText1 will hold this
                                                                                        // view.
                                                                                        if (editText != null) {
                                                                                            i = R.id.edit_text2;
                                                                                            // EditText lookup 2, overall 22, kept as editText2.
                                                                                            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text2);
                                                                                            if (editText2 != null) {
                                                                                                i = R.id.edit_text3;
                                                                                                // EditText lookup 3, overall 23, kept as editText3.
                                                                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text3);
                                                                                                if (editText3 != null) {
                                                                                                    i = R.id.edit_text4;
                                                                                                    // EditText lookup 4, overall 24, kept as editText4.
                                                                                                    EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text4);
                                                                                                    if (editText4 != null) {
                                                                                                        i = R.id.edit_text5;
                                                                                                        // EditText lookup 5, overall 25, kept as editText5.
                                                                                                        // It is the last EditText whose field number equals
                                                                                                        // its lookup number.
                                                                                                        EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text5);
                                                                                                        if (editText5 != null) {
                                                                                                            i = R.id.edit_text6;
                                                                                                            // This view must exist for bind to return, even
                                                                                                            // though the constructor does not store it. Removing
                                                                                                            // it from the layout makes bind throw with this ID.
                                                                                                            EditText editText6 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text6);
                                                                                                            if (editText6 != null) {
                                                                                                                i = R.id.edit_text6_2;
                                                                                                                // EditText lookup 7, R.id.edit_text6_2, overall 27,
                                                                                                                // becomes field editText6. Code that reads editText6
                                                                                                                // therefore gets this view and not R.id.edit_text6.
                                                                                                                EditText editText7 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text6_2);
                                                                                                                if (editText7 != null) {
                                                                                                                    i = R.id.edit_text7;
                                                                                                                    // Lookup 8, R.id.edit_text7, overall 28, becomes
                                                                                                                    // field editText7. From here the field number
                                                                                                                    // follows the ID suffix, not the lookup count.
                                                                                                                    EditText editText8 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text7);
                                                                                                                    if (editText8 != null) {
                                                                                                                        i = R.id.edit_text8;
                                                                                                                        // Lookup 9, R.id.edit_text8, overall 29, becomes
                                                                                                                        // field editText8.
                                                                                                                        EditText editText9 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text8);
                                                                                                                        if (editText9 != null) {
                                                                                                                            i = R.id.edit_text9;
                                                                                                                            // Lookup 10, R.id.edit_text9, overall 30, becomes
                                                                                                                            // field editText9.
                                                                                                                            EditText editText10 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text9);
                                                                                                                            if (editText10 != null) {
                                                                                                                                i = R.id.edit_text10;
                                                                                                                                // Lookup 11, R.id.edit_text10, overall 31, becomes
                                                                                                                                // field editText10.
                                                                                                                                EditText editText11 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text10);
                                                                                                                                if (editText11 != null) {
                                                                                                                                    i = R.id.edit_text11;
                                                                                                                                    // Lookup 12, R.id.edit_text11, overall 32, becomes
                                                                                                                                    // field editText11.
                                                                                                                                    EditText editText12 = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text11);
                                                                                                                                    if (editText12 != null) {
                                                                                                                                        i = R.id.et_info_zip;
                                                                                                                                        // Lookup 13, R.id.et_info_zip, overall 33, becomes
                                                                                                                                        // field editText12, the last EditText field. If it
                                                                                                                                        // is missing, the message names et_info_zip, not an
                                                                                                                                        // edit_textN name.
                                                                                                                                        EditText editText13 = (EditText) ViewBindings.findChildViewById(view, R.id.et_info_zip);
                                                                                                                                        if (editText13 != null) {
                                                                                                                                            i = R.id.image_view1;
                                                                                                                                            // ImageView lookups start here. All 25 must be
                                                                                                                                            // found, though the constructor keeps only 14 of
                                                                                                                                            // them.
                                                                                                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view1);
                                                                                                                                            // R.id.image_view1, overall lookup 34, was found. It
                                                                                                                                            // becomes field imageView1.
                                                                                                                                            if (imageView != null) {
                                                                                                                                                i = R.id.icon_left;
                                                                                                                                                // ImageView lookup 2, R.id.icon_left, overall 35,
                                                                                                                                                // becomes imageView2. The same ID appears in
                                                                                                                                                // EditPromoteBinding and EditDeliveryManBinding,
                                                                                                                                                // each bound against its own tree.
                                                                                                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_left);
                                                                                                                                                if (imageView2 != null) {
                                                                                                                                                    i = R.id.action_image_view;
                                                                                                                                                    // Lookup 3, R.id.action_image_view, overall 36,
                                                                                                                                                    // becomes imageView3.
                                                                                                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.action_image_view);
                                                                                                                                                    if (imageView3 != null) {
                                                                                                                                                        i = R.id.image_view4;
                                                                                                                                                        // Lookup 4, R.id.image_view4, overall 37, becomes
                                                                                                                                                        // imageView4.
                                                                                                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view4);
                                                                                                                                                        if (imageView4 != null) {
                                                                                                                                                            i = R.id.image_view5;
                                                                                                                                                            // Lookup 5, R.id.image_view5, overall 38, becomes
                                                                                                                                                            // imageView5. It is the last ImageView whose field
                                                                                                                                                            // number equals its lookup number.
                                                                                                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view5);
                                                                                                                                                            if (imageView5 != null) {
                                                                                                                                                                i = R.id.image_view6;
                                                                                                                                                                // Lookup 6, R.id.image_view6, overall 39. It is
                                                                                                                                                                // required but dropped by the constructor, so field
                                                                                                                                                                // imageView6 is a different view.
                                                                                                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view6);
                                                                                                                                                                if (imageView6 != null) {
                                                                                                                                                                    i = R.id.image_view7;
                                                                                                                                                                    // Lookup 7, R.id.image_view7, overall 40, is
                                                                                                                                                                    // required but dropped. Field imageView7 holds
                                                                                                                                                                    // R.id.image_view7_2 instead.
                                                                                                                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view7);
                                                                                                                                                                    if (imageView7 != null) {
                                                                                                                                                                        i = R.id.image_view8;
                                                                                                                                                                        // Lookup 8, R.id.image_view8, overall 41, is
                                                                                                                                                                        // required but dropped. Field imageView8 holds
                                                                                                                                                                        // R.id.image_view8_2 instead.
                                                                                                                                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view8);
                                                                                                                                                                        if (imageView8 != null) {
                                                                                                                                                                            i = R.id.picture_view;
                                                                                                                                                                            // Lookup 9, R.id.picture_view, overall 42, becomes
                                                                                                                                                                            // field imageView6 after three dropped lookups.
                                                                                                                                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.picture_view);
                                                                                                                                                                            if (imageView9 != null) {
                                                                                                                                                                                i = R.id.image_view7_2;
                                                                                                                                                                                // Lookup 10, R.id.image_view7_2, overall 43, becomes
                                                                                                                                                                                // field imageView7.
                                                                                                                                                                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view7_2);
                                                                                                                                                                                if (imageView10 != null) {
                                                                                                                                                                                    i = R.id.image_view11;
                                                                                                                                                                                    // Lookup 11, R.id.image_view11, overall 44, is
                                                                                                                                                                                    // dropped. Field imageView11 is R.id.image_view11_2,
                                                                                                                                                                                    // found eight lookups later.
                                                                                                                                                                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view11);
                                                                                                                                                                                    if (imageView11 != null) {
                                                                                                                                                                                        i = R.id.image_view8_2;
                                                                                                                                                                                        // Lookup 12, R.id.image_view8_2, overall 45, becomes
                                                                                                                                                                                        // field imageView8.
                                                                                                                                                                                        ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view8_2);
                                                                                                                                                                                        if (imageView12 != null) {
                                                                                                                                                                                            i = R.id.close_image;
                                                                                                                                                                                            // Lookup 13, R.id.close_image, overall 46, is
                                                                                                                                                                                            // required but dropped.
                                                                                                                                                                                            ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(view, R.id.close_image);
                                                                                                                                                                                            if (imageView13 != null) {
                                                                                                                                                                                                i = R.id.image_view9;
                                                                                                                                                                                                // Lookup 14, R.id.image_view9, overall 47, becomes
                                                                                                                                                                                                // field imageView9.
                                                                                                                                                                                                ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view9);
                                                                                                                                                                                                if (imageView14 != null) {
                                                                                                                                                                                                    i = R.id.image_view10;
                                                                                                                                                                                                    // Lookup 15, R.id.image_view10, overall 48, becomes
                                                                                                                                                                                                    // field imageView10.
                                                                                                                                                                                                    ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view10);
                                                                                                                                                                                                    if (imageView15 != null) {
                                                                                                                                                                                                        i = R.id.image_view16;
                                                                                                                                                                                                        // Lookup 16, R.id.image_view16, overall 49, is the
                                                                                                                                                                                                        // first of three dropped ImageViews in a row.
                                                                                                                                                                                                        ImageView imageView16 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view16);
                                                                                                                                                                                                        if (imageView16 != null) {
                                                                                                                                                                                                            i = R.id.iv_more;
                                                                                                                                                                                                            // Lookup 17, R.id.iv_more, overall 50, is dropped.
                                                                                                                                                                                                            // It marks the halfway point of bind's 100 lookups.
                                                                                                                                                                                                            ImageView imageView17 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
                                                                                                                                                                                                            if (imageView17 != null) {
                                                                                                                                                                                                                i = R.id.iv_via;
                                                                                                                                                                                                                // Lookup 18, R.id.iv_via, overall 51, is dropped.
                                                                                                                                                                                                                ImageView imageView18 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_via);
                                                                                                                                                                                                                if (imageView18 != null) {
                                                                                                                                                                                                                    i = R.id.image_view11_2;
                                                                                                                                                                                                                    // Lookup 19, R.id.image_view11_2, overall 52,
                                                                                                                                                                                                                    // becomes field imageView11.
                                                                                                                                                                                                                    ImageView imageView19 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view11_2);
                                                                                                                                                                                                                    if (imageView19 != null) {
                                                                                                                                                                                                                        i = R.id.image_view12;
                                                                                                                                                                                                                        // Lookup 20, R.id.image_view12, overall 53, becomes
                                                                                                                                                                                                                        // field imageView12.
                                                                                                                                                                                                                        ImageView imageView20 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view12);
                                                                                                                                                                                                                        if (imageView20 != null) {
                                                                                                                                                                                                                            i = R.id.image_view21;
                                                                                                                                                                                                                            // Lookup 21, R.id.image_view21, overall 54, is
                                                                                                                                                                                                                            // dropped.
                                                                                                                                                                                                                            ImageView imageView21 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view21);
                                                                                                                                                                                                                            if (imageView21 != null) {
                                                                                                                                                                                                                                i = R.id.image_view13;
                                                                                                                                                                                                                                // Lookup 22, R.id.image_view13, overall 55, becomes
                                                                                                                                                                                                                                // field imageView13.
                                                                                                                                                                                                                                ImageView imageView22 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view13);
                                                                                                                                                                                                                                if (imageView22 != null) {
                                                                                                                                                                                                                                    i = R.id.iv_black_list_add_arrow;
                                                                                                                                                                                                                                    // Lookup 23, R.id.iv_black_list_add_arrow, overall
                                                                                                                                                                                                                                    // 56, is dropped.
                                                                                                                                                                                                                                    ImageView imageView23 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_black_list_add_arrow);
                                                                                                                                                                                                                                    if (imageView23 != null) {
                                                                                                                                                                                                                                        i = R.id.image_view14;
                                                                                                                                                                                                                                        // Lookup 24, R.id.image_view14, overall 57, becomes
                                                                                                                                                                                                                                        // field imageView14.
                                                                                                                                                                                                                                        ImageView imageView24 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view14);
                                                                                                                                                                                                                                        if (imageView24 != null) {
                                                                                                                                                                                                                                            i = R.id.image_view25;
                                                                                                                                                                                                                                            // Lookup 25, R.id.image_view25, overall 58, is
                                                                                                                                                                                                                                            // dropped. After it, 11 of the 25 ImageViews have
                                                                                                                                                                                                                                            // been checked without being kept.
                                                                                                                                                                                                                                            ImageView imageView25 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view25);
                                                                                                                                                                                                                                            if (imageView25 != null) {
                                                                                                                                                                                                                                                i = R.id.linear_layout2;
                                                                                                                                                                                                                                                // This LinearLayout is found first but is not kept.
                                                                                                                                                                                                                                                // It becomes the constructor's linearLayout2, while
                                                                                                                                                                                                                                                // the next lookup becomes llSyyh1.
                                                                                                                                                                                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout2);
                                                                                                                                                                                                                                                // Overall lookup 59 of 100 succeeded. The
                                                                                                                                                                                                                                                // constructor receives this view but keeps no
                                                                                                                                                                                                                                                // reference, so only ll_syyh1 below is reachable
                                                                                                                                                                                                                                                // through the binding.
                                                                                                                                                                                                                                                if (linearLayout != null) {
                                                                                                                                                                                                                                                    i = R.id.ll_syyh1;
                                                                                                                                                                                                                                                    // Overall lookup 60, R.id.ll_syyh1, becomes field
                                                                                                                                                                                                                                                    // llSyyh1. A view with this ID that is not a
                                                                                                                                                                                                                                                    // LinearLayout fails the cast here with
                                                                                                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_syyh1);
                                                                                                                                                                                                                                                    if (linearLayout2 != null) {
                                                                                                                                                                                                                                                        i = R.id.nested_scroll_view_2;
                                                                                                                                                                                                                                                        // The NestedScrollView is required here but reaches
                                                                                                                                                                                                                                                        // no field. It must still be present in the layout
                                                                                                                                                                                                                                                        // for bind to succeed.
                                                                                                                                                                                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nested_scroll_view_2);
                                                                                                                                                                                                                                                        // R.id.nested_scroll_view_2, overall 61, was found.
                                                                                                                                                                                                                                                        // It goes only to the constructor's nestedScrollView
                                                                                                                                                                                                                                                        // parameter.
                                                                                                                                                                                                                                                        if (nestedScrollView != null) {
                                                                                                                                                                                                                                                            i = R.id.tag_flow_layout;
                                                                                                                                                                                                                                                            // The TagFlowLayout is the only custom view type
                                                                                                                                                                                                                                                            // checked. Its presence is required like every other
                                                                                                                                                                                                                                                            // view.
                                                                                                                                                                                                                                                            TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(view, R.id.tag_flow_layout);
                                                                                                                                                                                                                                                            // R.id.tag_flow_layout, overall 62, was found and
                                                                                                                                                                                                                                                            // will be kept as tagFlowLayout. All 62 lookups that
                                                                                                                                                                                                                                                            // are not TextViews have now succeeded.
                                                                                                                                                                                                                                                            if (tagFlowLayout != null) {
                                                                                                                                                                                                                                                                i = R.id.text_view1;
                                                                                                                                                                                                                                                                // TextView lookups start here. There are 38 in all,
                                                                                                                                                                                                                                                                // and 15 of them end up in fields, per the mapping
                                                                                                                                                                                                                                                                // in the constructor.
                                                                                                                                                                                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view1);
                                                                                                                                                                                                                                                                // R.id.text_view1, overall 63, was found and becomes
                                                                                                                                                                                                                                                                // textView1. The 38 TextView lookups make up the
                                                                                                                                                                                                                                                                // last 38 of bind's 100.
                                                                                                                                                                                                                                                                if (textView != null) {
                                                                                                                                                                                                                                                                    i = R.id.textView2;
                                                                                                                                                                                                                                                                    // TextView lookup 2, R.id.textView2, overall 64,
                                                                                                                                                                                                                                                                    // becomes field textView2. Its ID is camelCase,
                                                                                                                                                                                                                                                                    // unlike text_view1 before it.
                                                                                                                                                                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                                                                                                                                                                                                                                    if (textView2 != null) {
                                                                                                                                                                                                                                                                        i = R.id.textView3;
                                                                                                                                                                                                                                                                        // Lookup 3, R.id.textView3, overall 65, is required
                                                                                                                                                                                                                                                                        // but dropped by the constructor. Field textView3 is
                                                                                                                                                                                                                                                                        // a different view.
                                                                                                                                                                                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView3);
                                                                                                                                                                                                                                                                        if (textView3 != null) {
                                                                                                                                                                                                                                                                            i = R.id.text_view3_2;
                                                                                                                                                                                                                                                                            // Lookup 4, R.id.text_view3_2, overall 66, becomes
                                                                                                                                                                                                                                                                            // field textView3.
                                                                                                                                                                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3_2);
                                                                                                                                                                                                                                                                            if (textView4 != null) {
                                                                                                                                                                                                                                                                                i = R.id.textView5;
                                                                                                                                                                                                                                                                                // Lookup 5, R.id.textView5, overall 67, is dropped.
                                                                                                                                                                                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5);
                                                                                                                                                                                                                                                                                if (textView5 != null) {
                                                                                                                                                                                                                                                                                    i = R.id.textView6;
                                                                                                                                                                                                                                                                                    // Lookup 6, R.id.textView6, overall 68, is dropped.
                                                                                                                                                                                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView6);
                                                                                                                                                                                                                                                                                    if (textView6 != null) {
                                                                                                                                                                                                                                                                                        i = R.id.textView4;
                                                                                                                                                                                                                                                                                        // Lookup 7, R.id.textView4, overall 69, becomes
                                                                                                                                                                                                                                                                                        // field textView4. It is searched after textView5
                                                                                                                                                                                                                                                                                        // and textView6, so a missing textView4 is reported
                                                                                                                                                                                                                                                                                        // only once those two are present.
                                                                                                                                                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4);
                                                                                                                                                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                                                                                                                                                            i = R.id.text_view5_2;
                                                                                                                                                                                                                                                                                            // Lookup 8, R.id.text_view5_2, overall 70, becomes
                                                                                                                                                                                                                                                                                            // field textView5.
                                                                                                                                                                                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view5_2);
                                                                                                                                                                                                                                                                                            if (textView8 != null) {
                                                                                                                                                                                                                                                                                                i = R.id.text_view9;
                                                                                                                                                                                                                                                                                                // Lookup 9, R.id.text_view9, overall 71, is dropped.
                                                                                                                                                                                                                                                                                                // Field textView9 is R.id.text_view9_2 instead.
                                                                                                                                                                                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view9);
                                                                                                                                                                                                                                                                                                if (textView9 != null) {
                                                                                                                                                                                                                                                                                                    i = R.id.text_view6_2;
                                                                                                                                                                                                                                                                                                    // Lookup 10, R.id.text_view6_2, overall 72, becomes
                                                                                                                                                                                                                                                                                                    // field textView6.
                                                                                                                                                                                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view6_2);
                                                                                                                                                                                                                                                                                                    if (textView10 != null) {
                                                                                                                                                                                                                                                                                                        i = R.id.textView7;
                                                                                                                                                                                                                                                                                                        // Lookup 11, R.id.textView7, overall 73, becomes
                                                                                                                                                                                                                                                                                                        // field textView7.
                                                                                                                                                                                                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7);
                                                                                                                                                                                                                                                                                                        if (textView11 != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.text_view12;
                                                                                                                                                                                                                                                                                                            // Lookup 12, R.id.text_view12, overall 74, opens a
                                                                                                                                                                                                                                                                                                            // run of eleven dropped TextViews that ends at
                                                                                                                                                                                                                                                                                                            // text_view22.
                                                                                                                                                                                                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view12);
                                                                                                                                                                                                                                                                                                            if (textView12 != null) {
                                                                                                                                                                                                                                                                                                                i = R.id.text_view13_2;
                                                                                                                                                                                                                                                                                                                // Lookup 13, R.id.text_view13_2, overall 75, is
                                                                                                                                                                                                                                                                                                                // dropped.
                                                                                                                                                                                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view13_2);
                                                                                                                                                                                                                                                                                                                if (textView13 != null) {
                                                                                                                                                                                                                                                                                                                    i = R.id.text_view14;
                                                                                                                                                                                                                                                                                                                    // Lookup 14, R.id.text_view14, overall 76, is
                                                                                                                                                                                                                                                                                                                    // dropped. Field textView14 holds R.id.text_view14_2
                                                                                                                                                                                                                                                                                                                    // instead.
                                                                                                                                                                                                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view14);
                                                                                                                                                                                                                                                                                                                    if (textView14 != null) {
                                                                                                                                                                                                                                                                                                                        i = R.id.text_view15;
                                                                                                                                                                                                                                                                                                                        // Lookup 15, R.id.text_view15, overall 77, is
                                                                                                                                                                                                                                                                                                                        // dropped. Field textView15 holds R.id.text_view15_2
                                                                                                                                                                                                                                                                                                                        // instead.
                                                                                                                                                                                                                                                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view15);
                                                                                                                                                                                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                                                                                                                                                                                            i = R.id.text_view16;
                                                                                                                                                                                                                                                                                                                            // Lookup 16, R.id.text_view16, overall 78, is
                                                                                                                                                                                                                                                                                                                            // dropped.
                                                                                                                                                                                                                                                                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view16);
                                                                                                                                                                                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                                                                                                                                                                                i = R.id.text_view17;
                                                                                                                                                                                                                                                                                                                                // Lookup 17, R.id.text_view17, overall 79, is
                                                                                                                                                                                                                                                                                                                                // dropped.
                                                                                                                                                                                                                                                                                                                                TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view17);
                                                                                                                                                                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                                                                                                                                                                    i = R.id.text_view18;
                                                                                                                                                                                                                                                                                                                                    // Lookup 18, R.id.text_view18, overall 80, is
                                                                                                                                                                                                                                                                                                                                    // dropped.
                                                                                                                                                                                                                                                                                                                                    TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view18);
                                                                                                                                                                                                                                                                                                                                    if (textView18 != null) {
                                                                                                                                                                                                                                                                                                                                        i = R.id.text_view19;
                                                                                                                                                                                                                                                                                                                                        // Lookup 19, R.id.text_view19, overall 81, is
                                                                                                                                                                                                                                                                                                                                        // dropped.
                                                                                                                                                                                                                                                                                                                                        TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view19);
                                                                                                                                                                                                                                                                                                                                        if (textView19 != null) {
                                                                                                                                                                                                                                                                                                                                            i = R.id.text_view20;
                                                                                                                                                                                                                                                                                                                                            // Lookup 20, R.id.text_view20, overall 82, is
                                                                                                                                                                                                                                                                                                                                            // dropped.
                                                                                                                                                                                                                                                                                                                                            TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view20);
                                                                                                                                                                                                                                                                                                                                            if (textView20 != null) {
                                                                                                                                                                                                                                                                                                                                                i = R.id.text_view21;
                                                                                                                                                                                                                                                                                                                                                // Lookup 21, R.id.text_view21, overall 83, is
                                                                                                                                                                                                                                                                                                                                                // dropped.
                                                                                                                                                                                                                                                                                                                                                TextView textView21 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view21);
                                                                                                                                                                                                                                                                                                                                                if (textView21 != null) {
                                                                                                                                                                                                                                                                                                                                                    i = R.id.text_view22;
                                                                                                                                                                                                                                                                                                                                                    // Lookup 22, R.id.text_view22, overall 84, is the
                                                                                                                                                                                                                                                                                                                                                    // last of the eleven dropped in a row.
                                                                                                                                                                                                                                                                                                                                                    TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view22);
                                                                                                                                                                                                                                                                                                                                                    if (textView22 != null) {
                                                                                                                                                                                                                                                                                                                                                        i = R.id.text_view8;
                                                                                                                                                                                                                                                                                                                                                        // Lookup 23, R.id.text_view8, overall 85, becomes
                                                                                                                                                                                                                                                                                                                                                        // field textView8.
                                                                                                                                                                                                                                                                                                                                                        TextView textView23 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view8);
                                                                                                                                                                                                                                                                                                                                                        if (textView23 != null) {
                                                                                                                                                                                                                                                                                                                                                            i = R.id.text_view9_2;
                                                                                                                                                                                                                                                                                                                                                            // Lookup 24, R.id.text_view9_2, overall 86, becomes
                                                                                                                                                                                                                                                                                                                                                            // field textView9.
                                                                                                                                                                                                                                                                                                                                                            TextView textView24 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view9_2);
                                                                                                                                                                                                                                                                                                                                                            if (textView24 != null) {
                                                                                                                                                                                                                                                                                                                                                                i = R.id.text_view25;
                                                                                                                                                                                                                                                                                                                                                                // Lookup 25, R.id.text_view25, overall 87, is
                                                                                                                                                                                                                                                                                                                                                                // dropped.
                                                                                                                                                                                                                                                                                                                                                                TextView textView25 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view25);
                                                                                                                                                                                                                                                                                                                                                                if (textView25 != null) {
                                                                                                                                                                                                                                                                                                                                                                    i = R.id.text_view26;
                                                                                                                                                                                                                                                                                                                                                                    // Lookup 26, R.id.text_view26, overall 88, is
                                                                                                                                                                                                                                                                                                                                                                    // dropped.
                                                                                                                                                                                                                                                                                                                                                                    TextView textView26 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view26);
                                                                                                                                                                                                                                                                                                                                                                    if (textView26 != null) {
                                                                                                                                                                                                                                                                                                                                                                        i = R.id.text_view10;
                                                                                                                                                                                                                                                                                                                                                                        // Lookup 27, R.id.text_view10, overall 89, becomes
                                                                                                                                                                                                                                                                                                                                                                        // field textView10.
                                                                                                                                                                                                                                                                                                                                                                        TextView textView27 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view10);
                                                                                                                                                                                                                                                                                                                                                                        if (textView27 != null) {
                                                                                                                                                                                                                                                                                                                                                                            i = R.id.text_view11_2;
                                                                                                                                                                                                                                                                                                                                                                            // Lookup 28, R.id.text_view11_2, overall 90, becomes
                                                                                                                                                                                                                                                                                                                                                                            // field textView11.
                                                                                                                                                                                                                                                                                                                                                                            TextView textView28 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view11_2);
                                                                                                                                                                                                                                                                                                                                                                            if (textView28 != null) {
                                                                                                                                                                                                                                                                                                                                                                                i = R.id.label7_text;
                                                                                                                                                                                                                                                                                                                                                                                // Lookup 29, R.id.label7_text, overall 91, is
                                                                                                                                                                                                                                                                                                                                                                                // dropped.
                                                                                                                                                                                                                                                                                                                                                                                TextView textView29 = (TextView) ViewBindings.findChildViewById(view, R.id.label7_text);
                                                                                                                                                                                                                                                                                                                                                                                if (textView29 != null) {
                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.text_view30;
                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 30, R.id.text_view30, overall 92, is
                                                                                                                                                                                                                                                                                                                                                                                    // dropped.
                                                                                                                                                                                                                                                                                                                                                                                    TextView textView30 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view30);
                                                                                                                                                                                                                                                                                                                                                                                    if (textView30 != null) {
                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.number_title;
                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 31, R.id.number_title, overall 93, becomes
                                                                                                                                                                                                                                                                                                                                                                                        // field textView12. EditPromoteBinding and
                                                                                                                                                                                                                                                                                                                                                                                        // EditDeliveryManBinding look up this ID in their
                                                                                                                                                                                                                                                                                                                                                                                        // own trees.
                                                                                                                                                                                                                                                                                                                                                                                        TextView textView31 = (TextView) ViewBindings.findChildViewById(view, R.id.number_title);
                                                                                                                                                                                                                                                                                                                                                                                        if (textView31 != null) {
                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.text_view32;
                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 32, R.id.text_view32, overall 94, is
                                                                                                                                                                                                                                                                                                                                                                                            // dropped.
                                                                                                                                                                                                                                                                                                                                                                                            TextView textView32 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view32);
                                                                                                                                                                                                                                                                                                                                                                                            if (textView32 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.text_view33;
                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 33, R.id.text_view33, overall 95, is
                                                                                                                                                                                                                                                                                                                                                                                                // dropped.
                                                                                                                                                                                                                                                                                                                                                                                                TextView textView33 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view33);
                                                                                                                                                                                                                                                                                                                                                                                                if (textView33 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.text_view34;
                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 34, R.id.text_view34, overall 96, is
                                                                                                                                                                                                                                                                                                                                                                                                    // dropped.
                                                                                                                                                                                                                                                                                                                                                                                                    TextView textView34 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view34);
                                                                                                                                                                                                                                                                                                                                                                                                    if (textView34 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        i = R.id.title_text;
                                                                                                                                                                                                                                                                                                                                                                                                        // Lookup 35, R.id.title_text, overall 97, becomes
                                                                                                                                                                                                                                                                                                                                                                                                        // field textView13. The other bindings in this
                                                                                                                                                                                                                                                                                                                                                                                                        // package look up title_text too.
                                                                                                                                                                                                                                                                                                                                                                                                        TextView textView35 = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                                                                                                                                                                                                                                                                                                                                                                                                        if (textView35 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            i = R.id.text_view14_2;
                                                                                                                                                                                                                                                                                                                                                                                                            // Lookup 36, R.id.text_view14_2, overall 98, becomes
                                                                                                                                                                                                                                                                                                                                                                                                            // field textView14.
                                                                                                                                                                                                                                                                                                                                                                                                            TextView textView36 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view14_2);
                                                                                                                                                                                                                                                                                                                                                                                                            if (textView36 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                i = R.id.text_view15_2;
                                                                                                                                                                                                                                                                                                                                                                                                                // Lookup 37, R.id.text_view15_2, overall 99, becomes
                                                                                                                                                                                                                                                                                                                                                                                                                // field textView15.
                                                                                                                                                                                                                                                                                                                                                                                                                TextView textView37 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view15_2);
                                                                                                                                                                                                                                                                                                                                                                                                                if (textView37 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    i = R.id.textView38;
                                                                                                                                                                                                                                                                                                                                                                                                                    // Lookup 38, R.id.textView38, overall 100, is the
                                                                                                                                                                                                                                                                                                                                                                                                                    // last. If it alone is missing, the 99 views already
                                                                                                                                                                                                                                                                                                                                                                                                                    // found are thrown away and the message names
                                                                                                                                                                                                                                                                                                                                                                                                                    // textView38.
                                                                                                                                                                                                                                                                                                                                                                                                                    TextView textView38 = (TextView) ViewBindings.findChildViewById(view, R.id.textView38);
                                                                                                                                                                                                                                                                                                                                                                                                                    // This is the last check. Reaching the return means
                                                                                                                                                                                                                                                                                                                                                                                                                    // every lookup above found its view, so no argument
                                                                                                                                                                                                                                                                                                                                                                                                                    // passed below is null.
                                                                                                                                                                                                                                                                                                                                                                                                                    if (textView38 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        // The arguments must follow the constructor's
                                                                                                                                                                                                                                                                                                                                                                                                                        // parameter order exactly. Every view parameter is a
                                                                                                                                                                                                                                                                                                                                                                                                                        // plain typed reference, so swapping two of the same
                                                                                                                                                                                                                                                                                                                                                                                                                        // type compiles without error and silently binds the
                                                                                                                                                                                                                                                                                                                                                                                                                        // wrong view to a field.
                                                                                                                                                                                                                                                                                                                                                                                                                        return new EditSupermarketGoodsBinding((LinearLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, constraintLayout13, constraintLayout14, constraintLayout15, constraintLayout16, constraintLayout17, constraintLayout18, constraintLayout19, constraintLayout20, editText, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11, editText12, editText13, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19, imageView20, imageView21, imageView22, imageView23, imageView24, imageView25, linearLayout, linearLayout2, nestedScrollView, tagFlowLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27, textView28, textView29, textView30, textView31, textView32, textView33, textView34, textView35, textView36, textView37, textView38);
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
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null, and i then names that view's
        // ID. getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable name rather than the raw integer.
        String resourceName = view.getResources().getResourceName(i);
        // A missing view is always reported as a NullPointerException carrying the resource name.
        // No partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The layout is inflated with no parent. With a null root, the LayoutInflater ignores the
     * layout_* attributes on the layout's root element, and the returned root has no parent until
     * the caller adds it somewhere.
     */
    public static EditSupermarketGoodsBinding inflate(LayoutInflater layoutInflater) {
        // The false flag matters here: with a null parent, true would reach viewGroup.addView and
        // throw.
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false. If attachToParent is true,
     * viewGroup.addView dereferences it, and a null parent throws NullPointerException after the
     * layout has already been inflated.
     */
    public static EditSupermarketGoodsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams for the root from the
        // parent's type. attachToRoot stays false here because with true, inflate would return
        // viewGroup instead of the layout root. bind would then search and cast the parent rather
        // than the inflated tree. Attaching is done separately below for that reason.
        View inflate = layoutInflater.inflate(R.layout.cashier_form_2, viewGroup, false);
        // Attaching happens before bind. If bind then throws for a missing view, the inflated tree
        // stays added to viewGroup.
        if (attachToParent) {
            // addView appends the root as the last child of viewGroup, keeping the LayoutParams
            // the inflater built from viewGroup.
            viewGroup.addView(inflate);
        }
        // bind receives the inflated layout root in both branches, never viewGroup. Every ID check
        // in bind applies equally to both inflate overloads.
        return bind(inflate);
    }

    /**
     * Returns the LinearLayout given to bind. For inflate with attachToParent true, this is the
     * child that was added to viewGroup, not viewGroup itself.
     */
    public LinearLayout getRoot() {
        // rootView is final, so every call returns the same object for the life of the binding.
        return this.rootView;
    }
}
