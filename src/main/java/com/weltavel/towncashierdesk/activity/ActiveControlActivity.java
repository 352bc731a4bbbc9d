/*
 * Activity-management menu built on a view binding, where each row opens a different promotion
 * screen. The verification row, layoutFive, is shown only when the stored openVerificationActivity
 * flag is "1". createContentView must store the binding before preInit and initViews run, since
 * both throw if it is missing. All clicks go through one onClick keyed on view id.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ConstraintListBinding;

import com.weltavel.towncashierdesk.R;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;

public final class ActiveControlActivity extends KtMvpBaseActivity implements View.OnClickListener {
    /**
     * Set once by createContentView; every later access checks it and throws if it is still null.
     */
    public ConstraintListBinding binding;

    @Override
    public View createContentView() {
        // Inflated with the activity's layout inflater; its root LinearLayout becomes the content
        // view.
        ConstraintListBinding inflatedBinding = ConstraintListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        LinearLayout root = inflatedBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.start_color));
        // Read from the "store" MMKV instance. A missing value, or anything other than "1", hides
        // the row with GONE, so it takes no layout space.
        String str = MMKV.mmkvWithID("store", 2).decodeString("openVerificationActivity");
        ConstraintListBinding constraintListBinding = null;
        if (Intrinsics.areEqual("1", str)) {
            ConstraintListBinding constraintListBinding2 = this.binding;
            if (constraintListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                constraintListBinding = constraintListBinding2;
            }
            constraintListBinding.layoutFive.setVisibility(View.VISIBLE);
        } else {
            ConstraintListBinding constraintListBinding3 = this.binding;
            if (constraintListBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                constraintListBinding = constraintListBinding3;
            }
            constraintListBinding.layoutFive.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestActiveInfo(boolean z) {
    }

    @Override
    public void initViews() {
        // Registers this activity as the click listener for six views: the five rows and
        // imageView.
        ConstraintListBinding constraintListBinding = this.binding;
        ConstraintListBinding constraintListBinding2 = null;
        if (constraintListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            constraintListBinding = null;
        }
        constraintListBinding.layoutFour.setOnClickListener(this);
        ConstraintListBinding constraintListBinding3 = this.binding;
        if (constraintListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            constraintListBinding3 = null;
        }
        constraintListBinding3.layoutThree.setOnClickListener(this);
        ConstraintListBinding constraintListBinding4 = this.binding;
        if (constraintListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            constraintListBinding4 = null;
        }
        constraintListBinding4.imageView.setOnClickListener(this);
        ConstraintListBinding constraintListBinding5 = this.binding;
        if (constraintListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            constraintListBinding5 = null;
        }
        constraintListBinding5.layoutOne.setOnClickListener(this);
        ConstraintListBinding constraintListBinding6 = this.binding;
        if (constraintListBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            constraintListBinding6 = null;
        }
        constraintListBinding6.layoutTwo.setOnClickListener(this);
        ConstraintListBinding constraintListBinding7 = this.binding;
        if (constraintListBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            constraintListBinding2 = constraintListBinding7;
        }
        constraintListBinding2.layoutFive.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // Each row maps to one screen, started through that screen's own intent factory.
        // close_button finishes this activity instead, and any other id is ignored.
        switch (view.getId()) {
            case R.id.layoutThree:
                startActivity(OrderGiftActivity.companion.createIntent(this));
                break;
            case R.id.layoutFour:
                // setIntent only replaces what this activity's getIntent returns; the screen
                // actually started is the point-ticket list.
                setIntent(new Intent(this, PointTicketActivity.class));
                startActivity(PointTicketListActivity.Companion.createIntent(this));
                break;
            case R.id.layoutTwo:
                startActivity(OrderPromoteControlActivity.Launcher.createIntent(this));
                break;
            case R.id.layoutOne:
                startActivity(OrderReduceActivity.Launcher.createIntent(this));
                break;
            // Tappable only while layoutFive is visible, which preInit ties to the verification
            // flag.
            case R.id.layoutFive:
                startActivity(VerificationListActivity.Companion.createIntent(this));
                break;
            case R.id.close_button:
                finish();
                break;
            default:
                break;
        }
    }
}
