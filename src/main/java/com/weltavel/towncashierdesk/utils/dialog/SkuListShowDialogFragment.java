/*
 * Shows a list of SKUs in a bottom sheet that opens at two-thirds of the screen height. Both
 * buttons only close the sheet. Its list is drawn from the SKUs given to the constructor, leaving
 * out those without a shop price.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SkuDetailAdapter;
import binding.SkuListDialogBinding;

import com.weltavel.towncashierdesk.model.SkuBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zzhoujay.richtext.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class SkuListShowDialogFragment extends BottomSheetDialogFragment {
    /**
     * Read only, through the stream in setupRecyclerView, which is why the unchecked widening from
     * the wildcard list is never written through.
     */
    public final List<SkuBean> skuList;
    public SkuListDialogBinding binding;

    public SkuListShowDialogFragment() {
        // Starts with an empty list, so the sheet shows no rows.
        this(new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public SkuListShowDialogFragment(List<? extends SkuBean> skuList) {
        this.skuList = (List<SkuBean>) skuList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, with the app's bottom-sheet theme.
        setStyle(0, com.weltavel.towncashierdesk.R.style.BottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup container,
                    @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment adds the returned root itself.
        binding = SkuListDialogBinding.inflate(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // The sheet container id comes from the R class imported from the rich-text library,
            // while the app's own resources are named in full.
            View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                // Integer division happens first: a 1920-pixel screen gives 640 * 2 = 1280, and
                // 2000 gives 666 * 2 = 1332.
                int targetHeight = (screenHeight / 3) * 2;
                layoutParams.height = targetHeight;
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                // Using the target height as the peek height and starting expanded makes the sheet
                // open straight at that height.
                behavior.setPeekHeight(targetHeight);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Wires both buttons to dismiss, then fills the list with a filtered copy of skuList, so the
     * original list is left unchanged.
     */
    public final void setupRecyclerView() {
        if (binding != null) {
            binding.confirmButton.setOnClickListener(v -> {
                dismiss();
            });
            binding.dismissButton.setOnClickListener(v -> {
                dismiss();
            });
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Only SKUs with a shop price are listed
            SkuDetailAdapter adapter = new SkuDetailAdapter(com.weltavel.towncashierdesk.R.layout.item_sku_detail,
                    skuList.stream()
                            .filter(sku -> !TextUtils.isEmpty(sku.getShop_price()))
                            .collect(Collectors.toList())
            );
            binding.recyclerView.setAdapter(adapter);
        }
    }
}
