/*
 * Binds activity_scan_print_device_code to a FrameLayout root holding a ZXingView and an
 * ImageView. inflate produces the tree and defers to bind. bind checks the scanner first and then
 * the close button, and constructs the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.weltavel.towncashierdesk.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the children of R.layout.activity_scan_print_device_code: the scanner
 * and its close button.
 */
public final class ScanPrintDeviceCodeBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZXingView zxingview;

  @NonNull
  public final ImageView closeButton;

  /**
   * Private, so bind is the only way to create an instance, and both child fields are therefore
   * non-null.
   */
  private ScanPrintDeviceCodeBinding(@NonNull FrameLayout rootView, @NonNull ZXingView zxingview,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.zxingview = zxingview;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanPrintDeviceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanPrintDeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, because attachToParent is always false in this call.
    View root = inflater.inflate(R.layout.activity_scan_print_device_code, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so a failing bind leaves it attached to parent. A
      // null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanPrintDeviceCodeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id holding its id. Because zxingview is checked first, the
    // message names zxingview when both views are missing.
    missingId: {
      id = R.id.zxingview;
      // The explicit cast throws ClassCastException if the view under R.id.zxingview is not a
      // ZXingView.
      ZXingView zxingview = (ZXingView) ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ScanPrintDeviceCodeBinding((FrameLayout) rootView, zxingview, closeButton);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
