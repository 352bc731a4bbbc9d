/*
 * Wraps the main_pager layout, a LinearLayout root holding a BaseBottomBar and a SlideViewPager,
 * and exposes both as fields. inflate inflates the layout and passes its root to bind. bind finds
 * the bar and then the pager, and throws if either is missing.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.utils.custom_view.BaseBottomBar;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

public final class MainPagerBinding {
    public MainPagerBinding(LinearLayout root, BaseBottomBar bar, SlideViewPager pager) {
        this.rootView = root;
        this.bar = bar;
        this.pager = pager;
    }

    @NonNull
    public static MainPagerBinding bind(@NonNull View rootView) {
        // i tracks the current ID, so the exception below reports whichever of the two views was
        // missing. bar is checked first.
        int i = R.id.b_bar;
        BaseBottomBar bar = ViewBindings.findChildViewById(rootView, i);
        if (bar != null) {
            i = R.id.pager;
            SlideViewPager pager = ViewBindings.findChildViewById(rootView, i);
            if (pager != null) {
                // Both custom views are stored. The cast needs the root to be a LinearLayout, or
                // ClassCastException is thrown.
                return new MainPagerBinding((LinearLayout) rootView, bar, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout parameters without adding
        // the view. The manual addView below then attaches it, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.main_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BaseBottomBar bar;

    @NonNull
    public final SlideViewPager pager;
}
