/*
 * Bottom-sheet picker for a working period, built from four wheels: start hour, start minute, end
 * hour and end minute. setupWheels selects the wheels from the "hour:minute" strings given to the
 * constructor. An hour at the end of the hour list, treated as 24, swaps its minute wheel to a
 * single "00" entry, and the hour listeners swap it back. Confirm builds the start and end
 * strings, passes them to the DialogCallback in a map keyed startTime and endTime, then dismisses.
 * onStart opens the sheet fully expanded and not swipe-hideable; the chainable setters must be
 * called before the dialog is created.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zzhoujay.richtext.R;

import callback.DialogCallback;
import app.ui.binding.QuadWheelBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import kotlin.text.StringsKt;

public final class WorkTimeDialogFragment extends BottomSheetDialogFragment {
    /**
     * Expected as "hour:minute" text matching entries of the hour and minute lists. It is kept
     * across recreation by onSaveInstanceState but is not updated when the user confirms.
     */
    public String startTime;
    public String endTime;
    public QuadWheelBinding binding;
    public boolean canceledOnTouchOutside;
    /**
     * Receives the picked times on confirm; if no callback is set, confirm only dismisses.
     */
    public DialogCallback callback;
    public int themeResId = com.weltavel.towncashierdesk.R.style.CommonDialogTheme;

    /**
     * The no-argument form leaves both times null, and Kotlin's split rejects a null receiver. The
     * times must therefore come from the other constructor or from restored state before
     * setupWheels runs.
     */
    public WorkTimeDialogFragment() {
        this(null, null);
    }

    public WorkTimeDialogFragment(String startTime, String endTime) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.canceledOnTouchOutside = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a dialog that the system rebuilds gets back what it was made with
        if (savedInstanceState != null) {
            startTime = savedInstanceState.getString("startTime");
            endTime = savedInstanceState.getString("endTime");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("startTime", startTime);
        outState.putString("endTime", endTime);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.binding = QuadWheelBinding.inflate(requireActivity().getLayoutInflater());
        // setupWheels runs before the root is attached, so the adapters and selections are already
        // in place when the sheet is first shown.
        BottomSheetDialog builder = new BottomSheetDialog(requireContext(), themeResId);
        setupWheels();
        QuadWheelBinding binding = this.binding;
        if (binding != null) {
            ViewGroup root = binding.getRoot();
            if (root != null) {
                ViewParent parent = root.getParent();
                ViewGroup pview = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (pview != null) {
                    pview.removeAllViews();
                }
                builder.setContentView(root);
                builder.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            }
        }
        return builder;
    }

    public final void setupWheels() {
        // A one-item minute list used whenever an hour wheel sits on 24, so a time such as 24:30
        // cannot be picked.
        List<String> minutes = CollectionsKt.mutableListOf(new String[]{"00"});
        ArrayList<String> list = KeyboardUtils.getHourList();
        ArrayList<String> data2 = KeyboardUtils.getMinuteList();
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(list);
        ArrayWheelAdapter adapter2 = new ArrayWheelAdapter<String>(data2);
        // The start and end wheels get separate adapter objects over the same two lists, while
        // adapter5 is shared by both minute wheels.
        ArrayWheelAdapter adapter3 = new ArrayWheelAdapter<String>(list);
        ArrayWheelAdapter adapter4 = new ArrayWheelAdapter<String>(data2);
        ArrayWheelAdapter adapter5 = new ArrayWheelAdapter<String>(minutes);
        QuadWheelBinding binding = this.binding;
        if (binding != null) {
            binding.wheelStartHour.setAdapter(adapter);
            binding.wheelStartMinute.setAdapter(adapter2);
            binding.wheelEndHour.setAdapter(adapter3);
            binding.wheelEndMinute.setAdapter(adapter4);
            // Kotlin split with limit 0 splits on every colon; for example, "09:30" gives "09" and
            // "30", which are then looked up by text in the hour and minute lists. Unless the hour
            // is the last entry, a string without a colon fails at get(1).
            List startTimes = StringsKt.split(this.startTime, new String[]{":"}, false, 0);
            List endTimes = StringsKt.split(this.endTime, new String[]{":"}, false, 0);
            binding.wheelStartHour.setCurrentItem(list.indexOf(startTimes.get(0)));
            binding.wheelEndHour.setCurrentItem(list.indexOf(endTimes.get(0)));
            // Hour "24" only allows minute "00"
            if (list.indexOf(startTimes.get(0)) == list.size() - 1) {
                binding.wheelStartMinute.setAdapter(adapter5);
            } else {
                binding.wheelStartMinute.setCurrentItem(data2.indexOf(startTimes.get(1)));
            }
            if (list.indexOf(endTimes.get(0)) == list.size() - 1) {
                binding.wheelEndMinute.setAdapter(adapter5);
            } else {
                binding.wheelEndMinute.setCurrentItem(data2.indexOf(endTimes.get(1)));
            }
            // Non-cyclic wheels stop at their ends, so the last hour entry does not wrap round to
            // the first.
            binding.wheelStartHour.setCyclic(false);
            binding.wheelStartMinute.setCyclic(false);
            binding.wheelEndHour.setCyclic(false);
            binding.wheelEndMinute.setCyclic(false);
            // The lambdas capture the adapters built above, so every hour change swaps between the
            // same adapter instances.
            binding.wheelStartHour.setOnItemSelectedListener(i -> onStartHourChanged(binding, adapter5, adapter2, i));
            binding.wheelEndHour.setOnItemSelectedListener(i -> onEndHourChanged(binding, adapter5, adapter4, i));
            binding.btnCancel.setOnClickListener(v -> onCancelClicked(this, v));
            binding.btnConfirm.setOnClickListener(v -> onConfirmClicked(this, list, data2, v));
        }
    }

    public static final void onStartHourChanged(QuadWheelBinding binding, ArrayWheelAdapter adapter5, ArrayWheelAdapter adapter2, int pos) {
        // Position 24 is taken as the hour-24 entry, the same one setupWheels finds as the last
        // index. Moving off it restores the full minute list only while the wheel still shows the
        // one-item list, so an ordinary hour change keeps the minute adapter and its position.
        if (pos == 24) {
            binding.wheelStartMinute.setAdapter(adapter5);
        } else if (binding.wheelStartMinute.getItemsCount() == 1) {
            binding.wheelStartMinute.setAdapter(adapter2);
        }
    }

    /**
     * Same rule as onStartHourChanged, applied to the end wheels.
     */
    public static final void onEndHourChanged(QuadWheelBinding binding, ArrayWheelAdapter adapter5, ArrayWheelAdapter adapter4, int pos) {
        if (pos == 24) {
            binding.wheelEndMinute.setAdapter(adapter5);
        } else if (binding.wheelEndMinute.getItemsCount() == 1) {
            binding.wheelEndMinute.setAdapter(adapter4);
        }
    }

    public static final void onCancelClicked(WorkTimeDialogFragment fragment, View v) {
        fragment.dismiss();
    }

    public static final void onConfirmClicked(WorkTimeDialogFragment workTimeDialogFragment, ArrayList<String> list, ArrayList<String> data2, View it) {
        WorkTimeDialogFragment dialog = workTimeDialogFragment;
        QuadWheelBinding startBinding = dialog.binding;
        // At hour 24 the minute wheel holds adapter5, whose index does not map into data2, so the
        // text is fixed to "24:00". Otherwise the two current positions index the hour and minute
        // lists; for example, positions 9 and 2 give list.get(9) + ":" + data2.get(2).
        String start = (startBinding != null && startBinding.wheelStartHour.getCurrentItem() == 24) ? "24:00" : list.get(dialog.binding.wheelStartHour.getCurrentItem()) + ":" + data2.get(dialog.binding.wheelStartMinute.getCurrentItem());
        String end;
        QuadWheelBinding endBinding = dialog.binding;
        if (endBinding != null && endBinding.wheelEndHour.getCurrentItem() == 24) {
            end = "24:00";
        } else {
            end = list.get(dialog.binding.wheelEndHour.getCurrentItem()) + ":" + data2.get(dialog.binding.wheelEndMinute.getCurrentItem());
        }
        // The keys match those used in onSaveInstanceState, and the receiver reads the two strings
        // from this untyped map.
        Map param = new HashMap();
        param.put("startTime", start);
        param.put("endTime", end);
        DialogCallback dialogCallback = dialog.callback;
        if (dialogCallback != null) {
            dialogCallback.onConfirm(param);
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dialog.dismiss();
    }

    public final WorkTimeDialogFragment setCanceledOnTouchOutside(boolean value) {
        this.canceledOnTouchOutside = value;
        return this;
    }

    public final WorkTimeDialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog2 = getDialog();
        // design_bottom_sheet is the container view in which Material's BottomSheetDialog wraps
        // the content; by onStart the dialog's views exist, so the lookup can find it.
        View findViewById = dialog2 != null ? dialog2.findViewById(R.id.design_bottom_sheet) : null;
        View it = findViewById;
        if (it != null) {
            View view = it;
            BottomSheetBehavior from = BottomSheetBehavior.from(view);
            // Turning off hideable stops a downward swipe from closing the sheet, and skipping the
            // collapsed state while setting STATE_EXPANDED shows the whole picker at once instead
            // of a partial peek.
            from.setHideable(false);
            from.setSkipCollapsed(true);
            from.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
