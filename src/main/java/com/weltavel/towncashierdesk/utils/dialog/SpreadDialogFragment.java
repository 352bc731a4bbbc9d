/*
 * Shows a non-cancelable poster dialog with a store name and a QR image. It captures the rendered
 * content area as a bitmap, which is then either saved to the photo album or sent through the
 * WeChat SDK. onCreateDialog inflates the binding and calls bindContent, which wires three click
 * targets. Each click passes an action code to dispatchShare, which runs onShareTargetSelected to
 * read the content layout's drawing cache and route it to saveBitmapToAlbum or sendImageToWeChat;
 * the click handler then dismisses. Every step reads the shared binding field, so nothing happens
 * until onCreateDialog has filled it.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import click.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import app.screenshot.AppConstants;

import app.ui.binding.IconGridBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 生成海报
 * <p>
 * Generate a poster
 */
public final class SpreadDialogFragment extends DialogFragment {

    /**
     * Both values are set only by the constructor and are not written to saved state, so a
     * fragment rebuilt through the no-arg constructor has both as null.
     */
    public final String storeName;
    public final String qrCode;
    /**
     * Read once by the AlertDialog.Builder in onCreateDialog, so a change only takes effect before
     * the dialog is created.
     */
    public int themeResId = R.style.DialogTransparentStyle;
    /**
     * Read only in onCreateDialog; setCancelOnOutside must be called before the dialog is shown.
     */
    public boolean cancelOnOutside;
    /**
     * Null until onCreateDialog inflates it; each method checks it and does nothing when it is
     * null.
     */
    public IconGridBinding binding;

    /**
     * Leaves storeName and qrCode null: the name text is not set and Glide is handed a null
     * source.
     */
    public SpreadDialogFragment() {
        this(null, null);
    }

    /**
     * storeName decides whether the name is bound. qrCode is handed to Glide as the load source.
     */
    public SpreadDialogFragment(String qrCode, String storeName) {
        super();
        this.qrCode = qrCode;
        this.storeName = storeName;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent, so the root normally starts
        // detached.
        binding = IconGridBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        IconGridBinding b = binding;
        if (b != null) {
            ViewGroup root = b.getRoot();
            if (root != null) {
                // A view that already has a parent cannot be given to setView (Android throws
                // IllegalStateException), so any parent is emptied first.
                ViewParent parent = root.getParent();
                ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (p != null) {
                    p.removeAllViews();
                }
                builder.setView(root);
            }
        }
        // Runs before create() because it needs only the binding's views, not the dialog.
        bindContent();
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // On Android's Dialog, passing true here also makes the dialog cancelable again. With
        // cancelOnOutside true, outside taps therefore still close it despite the line above.
        dialog.setCanceledOnTouchOutside(cancelOnOutside);
        // Consume the back key so it does not close the dialog
        dialog.setOnKeyListener((DialogInterface di, int keyCode, KeyEvent kv) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    public final void bindContent() {
        IconGridBinding b = binding;
        if (b != null) {
            // The QR image is always loaded. A null or empty storeName leaves the name unset.
            if (!TextUtils.isEmpty(storeName)) {
                b.textView.setText(storeName);
            }
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
            // dropped when the fragment is destroyed.
            Glide.with(this).load(qrCode).into(b.iconThree);
            ViewClickHelper helper = ViewClickHelper.INSTANCE;
            // Action codes are 0 to save to the album, 1 for the WeChat timeline and 2 for a
            // WeChat chat. The share work runs synchronously before dismiss is called.
            final class DownloadClick extends Lambda implements Function1 {
                /**
                 * Each click class is a Kotlin Lambda of arity 1, so ViewClickHelper.setOnClick
                 * can take it as a Function1; invoke casts its argument to View and returns Unit.
                 */
                DownloadClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((View) p1);
                    return Unit.INSTANCE;
                }

                public void onClick(View view) {
                    dispatchShare(SpreadDialogFragment.this, 0);
                    // Runs after the capture and the save or send have returned. The save path
                    // also posts its own dismiss.
                    SpreadDialogFragment.this.dismiss();
                }
            }
            // linearLayout is the save-to-album target (code 0).
            LinearLayout f = b.linearLayout;
            helper.setOnClick(f, new DownloadClick());

            final class FriendCircleClick extends Lambda implements Function1 {
                FriendCircleClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((View) p1);
                    return Unit.INSTANCE;
                }

                public void onClick(View view) {
                    dispatchShare(SpreadDialogFragment.this, 1);
                    SpreadDialogFragment.this.dismiss();
                }
            }
            // iconTwo sends to the timeline (code 1).
            ImageView c2 = b.iconTwo;
            helper.setOnClick(c2, new FriendCircleClick());

            final class FriendClick extends Lambda implements Function1 {
                FriendClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((View) p1);
                    return Unit.INSTANCE;
                }

                public void onClick(View view) {
                    dispatchShare(SpreadDialogFragment.this, 2);
                    SpreadDialogFragment.this.dismiss();
                }
            }
            // iconOne sends to a chat (code 2).
            ImageView c3 = b.iconOne;
            helper.setOnClick(c3, new FriendClick());
        }
    }

    /**
     * Static wrapper that only forwards the action code to the instance method.
     */
    public static final void dispatchShare(SpreadDialogFragment parent, int type) {
        parent.onShareTargetSelected(type);
    }

    /**
     * Enables the drawing cache, measures the content layout, then reads the cache as the bitmap
     * to act on.
     */
    public final void onShareTargetSelected(int type) {
        IconGridBinding b = binding;
        if (b != null) {
            ViewGroup layout = b.contentLayout;
            if (layout != null) {
                layout.setDrawingCacheEnabled(true);
            }
        }
        IconGridBinding b2 = binding;
        if (b2 != null) {
            ViewGroup layout = b2.contentLayout;
            if (layout != null) {
                // UNSPECIFIED on both axes lets the layout report its unconstrained size. No
                // layout pass follows, so the cache still uses the current bounds.
                layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }
        }
        IconGridBinding b3 = binding;
        Bitmap bm = null;
        if (b3 != null) {
            ViewGroup layout = b3.contentLayout;
            if (layout != null) {
                // getDrawingCache can return null, for example for a zero-size view. In that case
                // no action runs, but the click handler still dismisses.
                bm = layout.getDrawingCache();
            }
        }
        Bitmap bm2 = bm;
        if (bm2 != null) {
            // Code 0 saves and returns, 1 and 2 send to WeChat, and any other code does nothing.
            if (type == 0) {
                saveBitmapToAlbum(bm2);
                return;
            }
            if (type == 1) {
                sendImageToWeChat(1, bm2);
            } else if (type == 2) {
                sendImageToWeChat(2, bm2);
            }
        }
    }

    /**
     * Picks the storage path by SDK level. API 29 and above insert a JPEG at quality 100 into DCIM
     * through MediaStore. Older versions write a PNG into a TownDesk folder on external storage
     * and broadcast a media scan.
     */
    public final void saveBitmapToAlbum(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File folder = new File(requireContext().getExternalFilesDir(null), "TownDesk");
                ContentValues values = new ContentValues();
                // The name is "QR_Code" plus the current milliseconds, e.g. QR_Code123456.jpg at
                // 123456 ms, so repeated saves get distinct names.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "QR_Code" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                // insert may return null; then nothing is written and no toast appears.
                Uri uri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream os = requireContext().getContentResolver().openOutputStream(uri)) {
                        if (os != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            // Closing before the success toast makes sure the bytes are written
                            // before success is reported. Try-with-resources closes the stream
                            // again on exit.
                            os.close();
                            Toast.makeText(requireContext(), "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                            IconGridBinding b = binding;
                            if (b != null) {
                                ViewGroup v = b.contentLayout;
                                if (v != null) {
                                    // Posted to the content view's queue, so dismiss runs after
                                    // the current click handling returns.
                                    v.post(() -> dismissAfterSaveApi29(SpreadDialogFragment.this));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Deletes the row that insert created, so a failed write leaves no empty
                        // gallery entry. The rethrow reaches the outer catch, which shows the
                        // failure toast.
                        requireContext().getContentResolver().delete(uri, null, null);
                        throw e;
                    }
                }
            } else {
                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "TownDesk");
                if (!folder.exists()) {
                    // The mkdir result is ignored. If the folder still does not exist,
                    // FileOutputStream throws and the IOException branch reports failure.
                    folder.mkdir();
                }
                File file = new File(folder, "QR_Code" + System.currentTimeMillis() + ".png");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality 90 is ignored. A false return skips the
                    // success toast and the dismiss.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                        fos.flush();
                        fos.close();
                        Uri uri = Uri.fromFile(file);
                        // Asks the media scanner to index the new file so it appears in the
                        // gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        requireActivity().sendBroadcast(intent);
                        Toast.makeText(requireContext(), "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                        IconGridBinding b = binding;
                        if (b != null) {
                            ViewGroup v = b.contentLayout;
                            if (v != null) {
                                v.post(() -> dismissAfterSaveLegacy(SpreadDialogFragment.this));
                            }
                        }
                    }
                } catch (IOException e) {
                    // Only IOException is handled here; other exceptions fall through to the outer
                    // catch.
                    e.printStackTrace();
                    Toast.makeText(requireContext(), "保存图片到相册失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getContext is used instead of requireContext because the fragment may already be
            // detached. requireContext would throw again inside the handler.
            if (getContext() != null) {
                Toast.makeText(getContext(), "保存图片到相册失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only dismisses; it differs from dismissAfterSaveLegacy just in which save branch posts it.
     */
    public static final void dismissAfterSaveApi29(SpreadDialogFragment parent) {
        parent.dismiss();
    }

    public static final void dismissAfterSaveLegacy(SpreadDialogFragment parent) {
        parent.dismiss();
    }

    /**
     * Builds an image message whose thumbnail is the bitmap scaled to exactly 150x150, ignoring
     * aspect ratio (e.g. 600x900 becomes 150x150). The thumbnail is made before the source is
     * recycled because createScaledBitmap reads it.
     */
    public final void sendImageToWeChat(int type, Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap bmp = bitmap;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bitmap.recycle();
        // Passing true makes compressToJpeg recycle the thumbnail once its bytes are taken.
        msg.thumbData = compressToJpeg(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "img" followed by the current milliseconds, e.g. "img123456".
        req.transaction = buildMessageId("img");
        req.message = msg;
        // Code 1 targets the timeline; every other code, including 2, targets a chat session.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // Sent through the shared API instance held in AppConstants.wxApi.
        AppConstants.wxApi.sendReq(req);
    }

    /**
     * Appends the current milliseconds to the prefix. A null prefix yields only the digits, e.g.
     * "123456" instead of "null123456".
     */
    public final String buildMessageId(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : (prefix + System.currentTimeMillis());
    }

    /**
     * Compresses to JPEG at quality 100 in memory. When asked, it recycles the source after
     * compressing and before the bytes are copied out. A failed close is only printed.
     */
    public final byte[] compressToJpeg(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        if (recycle) {
            bmp.recycle();
        }
        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fluent setter; it has effect only before onCreateDialog runs.
     */
    public final SpreadDialogFragment setCancelOnOutside(boolean value) {
        this.cancelOnOutside = value;
        return this;
    }
}
