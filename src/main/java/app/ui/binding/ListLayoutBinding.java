/*
 * Binds the activity_dish_more_attr layout, whose root must be a LinearLayout, and exposes five of
 * its children as public fields. Both inflate overloads end in bind, and bind can also be called
 * on a root the caller already holds. Bind casts the root and hands it to the private constructor,
 * which looks each child up once, so the fields do not change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** Binding of activity_dish_more_attr: back, save, add-attribute, the empty panel and the attribute list of DishMoreAttrActivity. */
public final class ListLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each findViewById searches the root and its descendants. Nothing checks the result, so a child
   * whose id is absent leaves its field null and no exception is thrown.
   */
  private ListLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.imageView = rootView.findViewById(R.id.more_attr_image_view);
    this.subtitleText = rootView.findViewById(R.id.more_attr_subtitle_text);
    this.titleText = rootView.findViewById(R.id.more_attr_title_text);
    this.relativeLayout = rootView.findViewById(R.id.more_attr_relative_layout);
    this.recyclerView = rootView.findViewById(R.id.more_attr_recycler_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is this layout's root, which bind then casts.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dish_more_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    return new ListLayoutBinding((LinearLayout) rootView);
  }
}
