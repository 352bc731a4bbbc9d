/*
 * Bottom-sheet picker that shows a list of strings in a wheel and returns the chosen entry.
 * onCreateDialog inflates the layout and builds the BottomSheetDialog. It then calls setupViews to
 * set the title, the cancel and confirm taps and the wheel adapter, and finally installs the root
 * as content. On confirm, the callback receives a map holding the chosen name and its index as
 * text. onStart then keeps the sheet fully expanded and stops it from being dragged.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import adapter.ListAdapter;

import app.ui.binding.WheelPickerDialogBinding;

import callback.DialogCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import click.ViewClickHelper;

public final class ProvinceCityDialogFragment extends BottomSheetDialogFragment {

    /**
     * Backs both the wheel adapter and the confirm lookup; the no-argument constructor leaves it
     * empty, with an empty title.
     */
    public List<String> provinceList;
    public String title;
    public WheelPickerDialogBinding binding;
    public ListAdapter<String> wheelAdapter;

    public int theme = R.style.CommonDialogTheme;
    public boolean canceledOnTouchOutside = true;
    public DialogCallback callback;

    public ProvinceCityDialogFragment() {
        this(new ArrayList<>(), "");
    }

    public ProvinceCityDialogFragment(@NotNull List<String> provinceList,
                                      @NotNull String title) {
        this.provinceList = provinceList;
        this.title = title;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = WheelPickerDialogBinding.inflate(requireActivity().getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), theme);
        // Runs after binding is assigned, because setupViews does nothing while binding is null.
        setupViews();
        if (binding != null) {
            ViewGroup root = binding.getRoot();
            if (root != null) {
                // 先从旧父布局中移除，避免重复添加
                ViewParent parent = root.getParent();
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    // This empties the whole former parent, not just the root being moved.
                    parentGroup.removeAllViews();
                }
                dialog.setContentView(root);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }
        return dialog;
    }

    public final List<String> getProvinceList() {
        return provinceList;
    }

    public final void setupViews() {
        if (binding != null) {
            // thirdLabel shows the title, firstLabel cancels and secondLabel confirms.
            binding.thirdLabel.setText(title);
            ViewClickHelper.INSTANCE.onClick(binding.firstLabel, view -> {
                DialogCallback currentCallback = callback;
                if (currentCallback != null) {
                    currentCallback.onCancel(null);
                }
                dismiss();
                return Unit.INSTANCE;
            });
            ViewClickHelper.INSTANCE.onClick(binding.secondLabel, view -> {
                Map<String, String> resultMap = new HashMap<>();
                // Needs a non-empty list, since the wheel's current index goes straight into get;
                // for example, with [A, B, C] on item 1 the map becomes name=B, position=1.
                resultMap.put("name", getProvinceList().get(binding.wheelView.getCurrentItem()));
                // The index is sent as text because the map is Map<String, String>.
                resultMap.put("position", String.valueOf(binding.wheelView.getCurrentItem()));
                DialogCallback currentCallback = callback;
                if (currentCallback != null) {
                    currentCallback.onConfirm(resultMap);
                }
                dismiss();
                return Unit.INSTANCE;
            });

            wheelAdapter = new ListAdapter<>(provinceList);
            // Non-cyclic, so the wheel stops at the first and last entries instead of wrapping
            // around.
            binding.wheelView.setCyclic(false);
            binding.wheelView.setTextSize(16);
            binding.wheelView.setLineSpacingMultiplier(2);
            // requireContext() already succeeded in onCreateDialog before this call, so
            // getContext() is not null here.
            binding.wheelView.setDividerColor(getContext().getResources().getColor(R.color.drawback_button_active));
            binding.wheelView.setAdapter(wheelAdapter);
        }
    }

    @NotNull
    public final ProvinceCityDialogFragment setCanceledOnTouchOutside(boolean fCanceledOnTouchOutside) {
        canceledOnTouchOutside = fCanceledOnTouchOutside;
        return this;
    }

    @NotNull
    public final ProvinceCityDialogFragment setCallback(@NotNull DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onStart() {
        View view;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Looks up the sheet's container view by id, which exists once super.onStart has shown
            // the dialog.
            view = dialog.findViewById(com.zzhoujay.richtext.R.id.design_bottom_sheet);
        } else {
            view = null;
        }
        View bottomSheet = view;
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // Not draggable, so the sheet cannot be swiped down; the state below makes it open
            // fully expanded.
            behavior.setDraggable(false);
            behavior.setHideable(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
