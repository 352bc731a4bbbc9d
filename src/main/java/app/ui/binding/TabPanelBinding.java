/*
 * Binds the tab_panel layout, whose root must be a LinearLayout, to a search input, an icon, four
 * LinearLayouts, an XTabLayout and a ViewPager. inflate and inflateWithParent inflate the layout
 * and pass its root to bind. bind looks up sixteen children by id in a fixed order and throws
 * naming the first one missing. When all are found, the constructor copies the needed arguments
 * into final fields.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

public final class TabPanelBinding {
    public final ImageView icon;
    /**
     * root is the inflated root; layout1 to layout4 come from layout_info, layout2_3, layout3 and
     * layout4.
     */
    public final LinearLayout root, layout1, layout2, layout3, layout4;
    public final ViewPager viewPager;
    public final EditText searchInput;
    public final XTabLayout tabLayout;

    /**
     * icon takes icon1, the first image argument; layouts 1 to 4, tabLayout, viewPager and
     * searchInput take their same-named arguments.
     */
    public TabPanelBinding(
            LinearLayout root,
            ConstraintLayout searchBar,
            EditText searchInput,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            ImageView icon4,
            ImageView icon5,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3,
            LinearLayout layout4,

            XTabLayout tabLayout,
            TextView text1,
            TextView text2,
            View bkg,
            ViewPager viewPager
    ) {
        this.root = root;
        this.searchInput = searchInput;
        this.icon = icon1;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabPanelBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static TabPanelBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        // Inflates without attaching so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.tab_panel, parent, false);
        // A true attachTo needs a non-null parent, or addView throws NullPointerException.
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPanelBinding bind(View root) {
        // id tracks the lookup in progress, so after a break it names the view that was missing.
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // title_bar must be a ConstraintLayout, or the cast throws ClassCastException before
            // the missing-view check.
            id = R.id.title_bar;
            ConstraintLayout searchBar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (searchBar == null) {
                break missingId;
            }
            // search_input fills searchInput.
            id = R.id.search_input;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(root, id);
            if (searchInput == null) {
                break missingId;
            }
            // icon_left fills icon; action_image_view, iv_more, iv_via and avatar_image must also
            // be present for bind to succeed.
            id = R.id.icon_left;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon1 == null) {
                break missingId;
            }
            id = R.id.action_image_view;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon2 == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView icon3 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon3 == null) {
                break missingId;
            }
            id = R.id.iv_via;
            ImageView icon4 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon4 == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon5 == null) {
                break missingId;
            }
            // These four ids fill layout1 to layout4 in order.
            id = R.id.layout_info;
            LinearLayout layout_1 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_1 == null) {
                break missingId;
            }
            id = R.id.layout2_3;
            LinearLayout layout_2 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_2 == null) {
                break missingId;
            }
            id = R.id.layout3;
            LinearLayout layout_3 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_3 == null) {
                break missingId;
            }
            id = R.id.layout4;
            LinearLayout layout_4 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_4 == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            // The view under tab_layout must be an XTabLayout from the imported library, or the
            // cast throws ClassCastException.
            XTabLayout tabLayout = (XTabLayout) ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }
            // number_title and title_text are both required.
            id = R.id.number_title;
            TextView text_1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_1 == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView text_2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_2 == null) {
                break missingId;
            }
            id = R.id.bkg;
            // bkg is read as a plain View, so any view type with this id is accepted.
            View v = ViewBindings.findChildViewById(root, id);
            if (v == null) {
                break missingId;
            }
            id = R.id.view_pager_2;
            // The view under view_pager_2 must be an androidx ViewPager or a subclass for this
            // cast to pass.
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens only after all sixteen lookups succeed.
            return new TabPanelBinding(
                    (LinearLayout) root,
                    searchBar,
                    searchInput,
                    icon1,
                    icon2,
                    icon3,
                    icon4,
                    icon5,
                    layout_1,
                    layout_2,
                    layout_3,
                    layout_4,
                    tabLayout,
                    text_1,
                    text_2,
                    v,
                    viewPager
            );
        }
        // Example: if every view through iv_more is found but iv_via is not, id still holds iv_via
        // and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
