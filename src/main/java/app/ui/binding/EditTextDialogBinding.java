/*
 * Binds the edit_text_dialog layout, a RelativeLayout root holding an input field and three text
 * views, to final fields. inflate creates the layout unattached, optionally adds it to the parent,
 * and then calls bind. bind checks the four children in order and throws an exception naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

public final class EditTextDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText dialogEdittext;

  @NonNull
  public final TextView dialogcancel;

  @NonNull
  public final TextView edittextoff;

  /**
   * dialogOk is required by bind and passed in here, but no field keeps it, so callers cannot
   * reach that view through this binding.
   */
  public EditTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogEdittext, @NonNull TextView dialogOk, @NonNull TextView dialogcancel,
      @NonNull TextView edittextoff) {
    this.rootView = rootView;
    this.dialogEdittext = dialogEdittext;
    this.dialogcancel = dialogcancel;
    this.edittextoff = edittextoff;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog's own root; when attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // A null lookup leaves the block with id set to that child's id. The return statement is the
    // only other way out of the block.
    missingId: {
      id = R.id.dialog_edittext;
      EditText dialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdittext == null) {
        break missingId;
      }

      id = R.id.dialogOk;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialogcancel;
      TextView dialogcancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogcancel == null) {
        break missingId;
      }

      id = R.id.edittextoff;
      TextView edittextoff = ViewBindings.findChildViewById(rootView, id);
      if (edittextoff == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children were found.
      return new EditTextDialogBinding((RelativeLayout) rootView, dialogEdittext, dialogOk,
          dialogcancel, edittextoff);
    }
    // The message carries the resource name; for example, an absent dialogcancel view gives a
    // message ending in id/dialogcancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
