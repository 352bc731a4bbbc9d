/*
 * Wraps an inflated recycler_frame layout, giving typed access to its root FrameLayout and its one
 * required RecyclerView. inflate builds the view tree with no parent and hands it to bind, which
 * checks that the list exists before constructing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/** A list filling a frame (layout recycler_frame): one help category's articles. */
public final class RecyclerFrameBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, and nothing is
    // attached here, so the caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.recycler_frame, null, false));
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    // ViewBindings searches the root's descendants for the id, returning null when none matches.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // A missing list is reported by throwing rather than by returning null. The message carries
    // the id's resource name, not its number.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new RecyclerFrameBinding((FrameLayout) rootView, recyclerView);
  }
}
