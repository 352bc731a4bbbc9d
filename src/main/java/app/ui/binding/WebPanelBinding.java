/*
 * Binds the web_panel layout, whose root must be a LinearLayout, to a RelativeLayout and two
 * WebViews. inflate and inflateWithParent inflate it and pass the root to bind, which requires
 * three ids in order and throws naming the first one missing.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class WebPanelBinding {
    public final LinearLayout root;
    public final RelativeLayout rlBack;
    public final WebView webView1, wvVideo;

    /**
     * container becomes rlBack and webView2 becomes wvVideo.
     */
    public WebPanelBinding(
            LinearLayout root,
            RelativeLayout container,
            WebView webView1,
            WebView webView2
    ) {
        this.root = root;
        this.rlBack = container;
        this.webView1 = webView1;
        this.wvVideo = webView2;
    }

    public static WebPanelBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static WebPanelBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        View root = inflater.inflate(R.layout.web_panel, parent, false);
        // A true attachTo needs a non-null parent, or addView throws NullPointerException.
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebPanelBinding bind(View root) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // left_panel_2 must be a RelativeLayout, or the cast throws ClassCastException instead
            // of the missing-view error.
            id = R.id.left_panel_2;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.web_view1;
            WebView web_view_1 = (WebView) ViewBindings.findChildViewById(root, id);
            if (web_view_1 == null) {
                break missingId;
            }
            // web_view1 fills webView1 and web_view2 fills wvVideo.
            id = R.id.web_view2;
            WebView web_view_2 = (WebView) ViewBindings.findChildViewById(root, id);
            if (web_view_2 == null) {
                break missingId;
            }
            return new WebPanelBinding((LinearLayout) root,
                    container,
                    web_view_1,
                    web_view_2);
        }
        // Example: if left_panel_2 is found but web_view1 is not, id still holds web_view1 and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
