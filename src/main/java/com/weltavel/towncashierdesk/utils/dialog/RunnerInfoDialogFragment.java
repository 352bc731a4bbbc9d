/*
 * Shows a full-width, non-cancelable dialog with a delivery runner's progress on one order. It
 * holds a status label, the runner's name and, for a completed order, a message and rounded photo
 * thumbnails. The order is passed to the constructor, written as Gson JSON in onSaveInstanceState
 * and read back in onCreate, so a rebuilt fragment still has it. onCreateDialog inflates the
 * binding, and bindOrder then fills it from runnerOrder and wires the clicks. Tapping a photo
 * opens PhotoListActivity at that photo. Tapping the call icon or the runner name reports
 * onSecondaryClick to the DialogCallback.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import click.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weltavel.towncashierdesk.activity.PhotoListActivity;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.gson.Gson;

import app.ui.binding.RunnerInfoDialogBinding;

import java.util.ArrayList;

import kotlin.Unit;

public final class RunnerInfoDialogFragment extends DialogFragment {
    public DialogCallback callback;
    public boolean cancelableOnTouchOutside;
    public RunnerInfoDialogBinding binding;
    /**
     * Must be non-null when bindOrder runs, either passed to the constructor or restored from
     * saved state.
     */
    public OrderListModel.DataBean.ListDataBean.ROrder runnerOrder;
    public RunnerInfoDialogFragment() {
        // This no-arg form is what the framework uses when it re-creates the fragment. runnerOrder
        // is then filled from saved state in onCreate.
        this(null);
    }

    public RunnerInfoDialogFragment(OrderListModel.DataBean.ListDataBean.ROrder order) {
        super();
        runnerOrder = order;
        // theme has no initializer, so this assignment is its only value unless it is changed
        // before onCreateDialog.
        theme = com.weltavel.towncashierdesk.R.style.AlertDialog_AppCompat_Light;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a dialog that the system rebuilds gets back what it was made with
        if (savedInstanceState != null) {
            runnerOrder = new Gson().fromJson(savedInstanceState.getString("runnerOrder"), OrderListModel.DataBean.ListDataBean.ROrder.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key and the JSON format must match the read in onCreate.
        outState.putString("runnerOrder", new Gson().toJson(runnerOrder));
    }

    public int theme;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = RunnerInfoDialogBinding.inflate(requireActivity().getLayoutInflater());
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

        // Runs after binding is set and before create(), so the views are filled before the dialog
        // is first shown.
        bindOrder();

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

    public final void bindOrder() {
        RunnerInfoDialogBinding it = binding;
        if (it != null) {
            // Status codes arrive as strings. A null or unrecognised status leaves this label
            // empty and all three sections as they were inflated.
            String status = "";
            if (runnerOrder.order_status != null) {
                // The cases mostly hide sections; only "4" can make any section visible.
                // runnerLayout is hidden only for "0", "1" and "6". "5" and "6" share one label
                // and differ only in whether the runner section stays.
                switch (runnerOrder.order_status) {
                    case "0":
                        status = "待小镇接单";
                        it.runnerLayout.setVisibility(View.GONE);
                        it.messageLayout.setVisibility(View.GONE);
                        it.imageLayout.setVisibility(View.GONE);
                        break;
                    case "1":
                        status = "待骑手接单";
                        it.runnerLayout.setVisibility(View.GONE);
                        it.messageLayout.setVisibility(View.GONE);
                        it.imageLayout.setVisibility(View.GONE);
                        break;
                    case "2":
                        status = "待取货";
                        it.messageLayout.setVisibility(View.GONE);
                        it.imageLayout.setVisibility(View.GONE);
                        break;
                    case "3":
                        status = "配送中";
                        it.messageLayout.setVisibility(View.GONE);
                        it.imageLayout.setVisibility(View.GONE);
                        break;
                    case "4":
                        status = "已完成";
                        // For a completed order, each section shows only if it has content. For
                        // example, a message with an empty photo list shows messageLayout and
                        // hides imageLayout.
                        if (!TextUtils.isEmpty(runnerOrder.message_content)) {
                            it.messageLayout.setVisibility(View.VISIBLE);
                        } else {
                            it.messageLayout.setVisibility(View.GONE);
                        }
                        if (runnerOrder.message_img.size() != 0) {
                            it.imageLayout.setVisibility(View.VISIBLE);
                        } else {
                            it.imageLayout.setVisibility(View.GONE);
                        }
                        break;
                    case "5":
                        status = "已取消";
                        it.messageLayout.setVisibility(View.GONE);
                        it.imageLayout.setVisibility(View.GONE);
                        break;
                    case "6":
                        status = "已取消";
                        it.runnerLayout.setVisibility(View.GONE);
                        it.messageLayout.setVisibility(View.GONE);
                        it.imageLayout.setVisibility(View.GONE);
                        break;
                }
            }
            // Set even when no case matched, which replaces any text the layout held.
            it.tvStatus.setText(status);

            it.tvRunnerName.setText(runnerOrder.run_name);
            it.tvMessage.setText(runnerOrder.message_content);
            // message_img must be a non-null list whose items are String URLs, since each item is
            // cast to String.
            if (runnerOrder.message_img.size() != 0) {
                // The corner radius is 8 dp, converted to pixels for the current screen.
                RequestOptions glideOption = RequestOptions.bitmapTransform(
                        new RoundedCorners(KeyboardUtils.dpToPx(requireActivity(), 8f))
                );
                int index = 0;
                // Only the first three photos are shown
                for (Object item : runnerOrder.message_img) {
                    ImageView iView = null;
                    String url = (String) item;
                    switch (index) {
                        case 0:
                            iView = it.ivPhoto1;
                            break;
                        case 1:
                            iView = it.ivPhoto2;
                            break;
                        case 2:
                            iView = it.ivPhoto3;
                            break;
                        default:
                            iView = null;
                            break;
                    }
                    if (iView != null) {
                        Glide.with(requireActivity()).load(url).apply(glideOption).into(iView);
                        // Copied to an effectively final local so that the click lambda keeps this
                        // photo's position.
                        int finalIndex = index;
                        iView.setOnClickListener(v -> {
                            Intent intent = new Intent(requireContext(), PhotoListActivity.class);
                            // The viewer gets the whole list, not just the thumbnails. With five
                            // photos, tapping ivPhoto2 sends all five URLs and position 1.
                            intent.putStringArrayListExtra("imageUrls", new ArrayList<>(runnerOrder.message_img));
                            intent.putExtra("position", finalIndex);
                            startActivity(intent);
                        });
                    }
                    // Counted for every item, so items past the third fall to the default case and
                    // get no view.
                    index += 1;
                }
            }

            ViewClickHelper clickHelper = ViewClickHelper.instance;
            // ViewClickHelper takes a Kotlin-style function, hence the Unit.INSTANCE return. The
            // call icon and the runner name both send the same onSecondaryClick with no payload,
            // and the callback decides what happens.
            clickHelper.setClickListener(it.ivCallRunner, (v) -> {
                if (callback != null) {
                    callback.onSecondaryClick(null);
                }
                return Unit.INSTANCE;
            });

            clickHelper.setClickListener(it.tvRunnerName, (v) -> {
                if (callback != null) {
                    callback.onSecondaryClick(null);
                }
                return Unit.INSTANCE;
            });

            // Confirm dismisses without reporting anything to the callback.
            clickHelper.setClickListener(it.tvConfirm, (v) -> {
                dismiss();
                return Unit.INSTANCE;
            });

        }
    }

    /**
     * Read in onCreateDialog, so it only takes effect if called before the dialog is created.
     */
    public final RunnerInfoDialogFragment setCancelableOnTouchOutside(boolean cancel) {
        this.cancelableOnTouchOutside = cancel;
        return this;
    }

    /**
     * A plain field that is not saved with the order. After the system rebuilds the fragment it is
     * null, and taps on the runner do nothing.
     */
    public final DialogFragment setCallback(DialogCallback callback_) {
        callback = callback_;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after onCreateDialog has built the dialog. The window gets full width,
        // content height and a transparent background, so only the layout's own background shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
