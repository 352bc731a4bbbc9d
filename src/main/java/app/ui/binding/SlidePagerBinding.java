/*
 * Binds the slide_pager layout, whose root must be a LinearLayout, to two ConstraintLayouts, an
 * image, a SlideViewPager, two TextViews and four plain Views. inflate and inflateWithParent
 * inflate the layout and pass its root to bind, which checks thirteen ids in order. The first id
 * with no view is named in a NullPointerException; otherwise the constructor copies chosen
 * arguments into fields by position.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

public final class SlidePagerBinding {
    public final ImageView image;
    public final LinearLayout root;
    public final SlideViewPager pager;
    /**
     * layout1 comes from id layout1 and layout2 from id layout2.
     */
    public final ConstraintLayout layout1, layout2;
    public final TextView text1, text2;
    public final View view1, view2, view3, view4;

    /**
     * layout2 takes tabs, the third ConstraintLayout argument, not searchBar; image takes
     * imageSearch, and text1 and text2 take the first two text arguments.
     */
    public SlidePagerBinding(
            LinearLayout root,
            ConstraintLayout msgBoard,
            ConstraintLayout searchBar,
            ConstraintLayout tabs,
            ImageView imageSearch,
            ImageView image2,
            SlideViewPager pager,
            TextView text1,
            TextView text2,
            TextView text3,
            View view1,
            View view2,
            View v3,
            View v4
    ) {
        this.root = root;
        this.layout1 = msgBoard;
        this.layout2 = tabs;
        this.image = imageSearch;
        this.pager = pager;
        this.text1 = text1;
        this.text2 = text2;

        this.view1 = view1;
        this.view2 = view2;
        this.view3 = v3;
        this.view4 = v4;
    }

    public static SlidePagerBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static SlidePagerBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        // Inflates without attaching so bind receives the layout's own root; a true attachTo then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.slide_pager, parent, false);
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SlidePagerBinding bind(View root) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // Trace: id layout1 goes to the layout1 field, title_bar to the searchBar argument,
            // and layout2 to the layout2 field.
            id = R.id.layout1;
            ConstraintLayout msgBoard = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (msgBoard == null) {
                break missingId;
            }
            id = R.id.title_bar;
            ConstraintLayout searchBar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.layout2;
            ConstraintLayout tabs = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (tabs == null) {
                break missingId;
            }
            // icon_left ends in the image field; action_image_view must also exist for bind to
            // succeed.
            id = R.id.icon_left;
            ImageView imageSearch = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageSearch == null) {
                break missingId;
            }
            id = R.id.action_image_view;
            ImageView image_2 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image_2 == null) {
                break missingId;
            }
            id = R.id.pager;
            // The view under pager must be a SlideViewPager or a subclass, or the cast throws
            // ClassCastException.
            SlideViewPager slidePager = (SlideViewPager) ViewBindings.findChildViewById(root, id);
            if (slidePager == null) {
                break missingId;
            }
            // text1_2 fills text1 and text2_4 fills text2; title_text is also required.
            id = R.id.text1_2;
            TextView text_1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_1 == null) {
                break missingId;
            }
            id = R.id.text2_4;
            TextView text_2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_2 == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView text_3 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_3 == null) {
                break missingId;
            }
            id = R.id.view1;
            // These four are read as plain View, so no cast applies and any view type with these
            // ids is accepted.
            View v1 = ViewBindings.findChildViewById(root, id);
            if (v1 == null) {
                break missingId;
            }
            id = R.id.view2;
            View v2 = ViewBindings.findChildViewById(root, id);
            if (v2 == null) {
                break missingId;
            }
            id = R.id.view3;
            View v3 = ViewBindings.findChildViewById(root, id);
            if (v3 == null) {
                break missingId;
            }
            id = R.id.view4;
            View v4 = ViewBindings.findChildViewById(root, id);
            if (v4 == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens only after all thirteen lookups succeed.
            return new SlidePagerBinding((LinearLayout) root,
                    msgBoard,
                    searchBar,
                    tabs,
                    imageSearch,
                    image_2,
                    slidePager,
                    text_1,
                    text_2,
                    text_3,
                    v1,
                    v2,
                    v3,
                    v4);
        }
        // Example: if view1 and view2 are found but view3 is not, id still holds view3 and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
