/*
 * Binds the store_info layout, whose root must be a LinearLayout, to two inputs, four images, a
 * RecyclerView and one TextView. inflate and inflateWithParent inflate the layout and pass the
 * root to bind, which looks up fifteen child views by id in a fixed order. The first id that
 * yields no view stops the search and is named in a NullPointerException. Argument positions in
 * the constructor differ from field names, so the mapping below matters when a field is changed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
    /**
     * image1 comes from icon_left, image2 from image2_2, image3 from image3_2 and image4 from
     * image4_2.
     */
    public final ImageView image1, image2, image3, image4;
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView text;
    public final EditText input1, input2;

    /**
     * Fields take shifted positions: image1 takes icon1 but image2 to image4 take icon3 to icon5,
     * and text takes the argument between text2 and text3.
     */
    public SearchListBinding(
            LinearLayout root,
            ConstraintLayout tabs,
            ConstraintLayout listLayout,
            EditText searchInput1,
            EditText searchInput2,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            ImageView icon4,
            ImageView icon5,
            RecyclerView recyclerView,
            TextView text1,
            TextView text2,
            TextView text,
            TextView text3,
            TextView text4
    ) {
        this.root = root;
        this.input1 = searchInput1;
        this.input2 = searchInput2;
        this.image1 = icon1;
        this.image2 = icon3;
        this.image3 = icon4;
        this.image4 = icon5;

        this.recyclerView = recyclerView;

        this.text = text;
    }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static SearchListBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        // Inflates the store_info layout without attaching so bind receives its own root.
        View root = inflater.inflate(R.layout.store_info, parent, false);
        // A true attachTo needs a non-null parent, or addView throws NullPointerException.
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View root) {
        // id tracks the lookup in progress so the throw at the end can name the view that was
        // missing.
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // title_bar and list_layout are required and must be ConstraintLayouts, or the casts
            // throw ClassCastException.
            id = R.id.title_bar;
            ConstraintLayout tabs = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.list_layout;
            ConstraintLayout listLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (listLayout == null) {
                break missingId;
            }
            // input1 and input2 fill the input1 and input2 fields.
            id = R.id.input1;
            EditText searchInput1 = (EditText) ViewBindings.findChildViewById(root, id);
            if (searchInput1 == null) {
                break missingId;
            }
            id = R.id.input2;
            EditText searchInput2 = (EditText) ViewBindings.findChildViewById(root, id);
            if (searchInput2 == null) {
                break missingId;
            }
            id = R.id.icon_left;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon1 == null) {
                break missingId;
            }
            // action_image_view must be present for bind to succeed, as must every other id in
            // this block.
            id = R.id.action_image_view;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon2 == null) {
                break missingId;
            }
            id = R.id.image2_2;
            ImageView icon3 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon3 == null) {
                break missingId;
            }
            id = R.id.image3_2;
            ImageView icon4 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon4 == null) {
                break missingId;
            }
            id = R.id.image4_2;
            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon5 == null) {
                break missingId;
            }
            // The view under recycler_view must be a RecyclerView or one of its subclasses for
            // this cast.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.text1_4;
            TextView text_1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_1 == null) {
                break missingId;
            }
            id = R.id.text2_3;
            TextView text_2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_2 == null) {
                break missingId;
            }
            // Traced through the constructor, the view with id text_2 is the third text argument
            // and so lands in the text field, not text1_4 or text2_3.
            id = R.id.text_2;
            TextView text_3 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_3 == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView text_4 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_4 == null) {
                break missingId;
            }
            id = R.id.text4_2;
            TextView text_5 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_5 == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens only here, after all fifteen lookups succeed.
            return new SearchListBinding((LinearLayout) root,
                    tabs,
                    listLayout,
                    searchInput1,
                    searchInput2,
                    icon1,
                    icon2,
                    icon3,
                    icon4,
                    icon5,
                    recyclerView,
                    text_1,
                    text_2,
                    text_3,
                    text_4,
                    text_5);
        }
        // Example: if every view through image3_2 is found but image4_2 is not, id still holds
        // image4_2 and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
