/*
 * Shows a store QR code image loaded from url and saves it to the device gallery when the label is
 * tapped. The tap requests storage permissions through RxPermissions. PermissionResultCallback
 * then calls captureQrBitmap, which renders the icon view to a bitmap and hands it to saveBitmap.
 * On Android 10 and later, saveBitmap writes a JPEG through MediaStore into DCIM. On older
 * versions it writes a file to external storage and broadcasts a media scan. It then toasts the
 * outcome and, after a successful write, dismisses the non-cancelable dialog.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import click.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions3.RxPermissions;

import app.ui.binding.IconTextBinding;
import com.weltavel.towncashierdesk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.Unit;

import toast.ToastUtils;

public final class SaveStoreCodeDialogFragment extends DialogFragment {
    public IconTextBinding binding;
    public boolean cancelableOnTouchOutside;

    /**
     * The image address given to the constructor. It is not written to saved state, so a fragment
     * rebuilt through the no-arg constructor has a null url.
     */
    public final String url;
    /**
     * Holds the most recent capture, taken from the icon's drawing cache.
     */
    public Bitmap qrBitmap;

    public SaveStoreCodeDialogFragment() {
        this(null);
    }

    public SaveStoreCodeDialogFragment(String url_) {
        super();
        url = url_;
        theme = com.weltavel.towncashierdesk.R.style.AlertDialog_AppCompat_Light;
    }

    public int theme;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = IconTextBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), theme);

        if (binding != null) {
            ViewGroup rootView = binding.getRoot();
            if (rootView != null) {
                ViewParent viewParent = rootView.getParent();
                ViewGroup parent = null;
                if (viewParent instanceof ViewGroup) {
                    parent = (ViewGroup) viewParent;
                }
                if (parent != null) {
                    parent.removeAllViews();
                }
                builder.setView(rootView);
            }
        }

        // Needs binding, so it must run after the inflate above.
        setupViews();

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Swallow the back key so the dialog can only be closed through its buttons
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        return dialog;
    }

    public final void setupViews() {
        IconTextBinding it = binding;
        if (it != null) {
            // the shared layout's code, 保存 and 关闭 are the earlier store settings' QrCodeDialog's, not this dialog's
            it.root.findViewById(R.id.content_layout).setVisibility(View.GONE);
            it.root.findViewById(R.id.btn_save).setVisibility(View.GONE);
            it.root.findViewById(R.id.btn_close).setVisibility(View.GONE);
            // The bitmap saved later is read from this view, so it holds whatever Glide has drawn
            // into it by then.
            Glide.with(requireActivity()).load(url).into(it.icon);
            ViewClickHelper clickHelper = ViewClickHelper.instance;
            clickHelper.setClickListener(it.label, (v) -> {
                // RxPermissions emits true only if every requested permission is granted, and that
                // Boolean goes to PermissionResultCallback. requireNonNull throws if the fragment
                // is detached.
                RxPermissions permissions = new RxPermissions(Objects.requireNonNull(getActivity()));
                permissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new PermissionResultCallback(this));
                return Unit.INSTANCE;
            });
        }
    }

    public final void captureQrBitmap() {
        IconTextBinding it = binding;

        if (it != null) {
            ImageView iconView = it.icon;
            if (iconView != null) {
                // Enabling the cache lets getDrawingCache below build and return a bitmap of the
                // view.
                iconView.setDrawingCacheEnabled(true);
            }
        }

        it = binding;
        if (it != null) {
            ImageView iconView = it.icon;
            if (iconView != null) {
                // Measures with UNSPECIFIED in both directions, so the view reports its own
                // preferred size.
                iconView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
        }

        it = binding;
        qrBitmap = (it != null && it.icon != null) ? it.icon.getDrawingCache() : null;

        // A null capture skips the save with no message.
        if (qrBitmap != null) {
            saveBitmap(qrBitmap);
        }
    }

    public final void saveBitmap(Bitmap bitmap) {
        try {
            // Android 10 and later: insert a MediaStore row first, then stream the JPEG into it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File fileExternalFilesDir = new File(getActivity() != null ? getActivity().getExternalFilesDir(null) : null, "TownDesk");
                ContentValues values = new ContentValues();
                // The timestamp keeps each name distinct. For example, a millisecond value of
                // 12345 gives QR_Code12345.jpg.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "QR_Code" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // With DCIM as RELATIVE_PATH, the image lands in the DCIM folder of shared
                // storage.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                Uri uri = null;
                Context context = getContext();
                if (context != null) {
                    uri = Objects.requireNonNull(context.getContentResolver()).insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                // If there was no context or insert returned null, this throws
                // NullPointerException, and the outer catch reports a failed save.
                Objects.requireNonNull(uri);

                if (uri != null) {
                    Context c = getContext();
                    try (OutputStream outputStream = c != null ? c.getContentResolver().openOutputStream(uri) : null) {

                        if (outputStream != null) {
                            // Quality is 100 here and 90 on the older path.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.close();

                            Toast.makeText(getContext(), "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                            IconTextBinding binding1 = binding;
                            TextView label = null;
                            if (binding1 != null) {
                                label = binding1.label;
                                if (label != null) {
                                    // dismiss() is queued through the label rather than called
                                    // inline, so it runs after this method returns. Without a
                                    // label, the dialog stays open.
                                    label.post(() -> {
                                        dismiss();
                                    });
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Deletes the MediaStore row that was already inserted, then rethrows so
                        // that the outer catch shows the failure toast.
                        if (c != null) {
                            c.getContentResolver().delete(uri, null, null);
                        }
                        throw e;
                    }
                }

            } else {
                // Before Android 10, the file is written directly to a TownDesk folder at the root
                // of external storage, using the write permission requested earlier.
                File dir = new File(Environment.getExternalStorageDirectory(), "TownDesk");
                if (!dir.exists()) {
                    // If the folder cannot be created, opening the file below throws IOException
                    // and the failure toast is shown.
                    dir.mkdir();
                }

                File file = new File(dir, "QR_Code" + System.currentTimeMillis() + ".jpg");

                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // If compress returns false, nothing is announced and the dialog stays open.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                        fos.flush();
                        fos.close();
                        Uri uri = Uri.fromFile(file);
                        // Let the media scanner add the new file to the gallery
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                        Activity myActivity = getActivity();
                        if (myActivity != null) {
                            myActivity.sendBroadcast(intent);
                        }

                        ToastUtils.show(getActivity(), "保存图片到相册成功");
                        IconTextBinding binding1 = binding;
                        TextView label = null;
                        if (binding1 != null) {
                            label = binding1.label;
                            if (label != null) {
                                label.post(() -> {
                                    dismiss();
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show(getActivity(), "保存图片到相册失败");
                }
            }
        } catch (Exception e) {
            // Catches any exception from either path, including the rethrow after a MediaStore row
            // is deleted.
            e.printStackTrace();
            ToastUtils.show(getActivity(), "保存图片到相册失败");
        }
    }

    /**
     * Read in onCreateDialog, so it must be called before the dialog is created.
     */
    public final SaveStoreCodeDialogFragment setCancelableOnTouchOutside(boolean cancel) {
        this.cancelableOnTouchOutside = cancel;
        return this;
    }
}
