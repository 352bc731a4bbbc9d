package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/**
 * Binding of the start screen's layout, which holds a single image and no looked-up child. The
 * root must be a RelativeLayout.
 */
public final class ImageOnlyBinding {
  @NonNull
  private final RelativeLayout rootView;

  public ImageOnlyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root itself. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new ImageOnlyBinding((RelativeLayout) rootView);
  }
}
