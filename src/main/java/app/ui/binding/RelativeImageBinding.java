/*
 * Inflates or binds a layout whose root is a RelativeLayout and exposes its single ImageView as
 * image. Both inflate overloads delegate to bind. bind finds the image under R.id.image_2 and
 * throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView image;

  public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
    this.root = rootView;
    this.image = image;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The root is added
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.relative_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeImageBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the exception can name it; with a single lookup, it is
    // always image_2 when the throw is reached.
    int id;
    missingId: {
      id = R.id.image_2;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new RelativeImageBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
