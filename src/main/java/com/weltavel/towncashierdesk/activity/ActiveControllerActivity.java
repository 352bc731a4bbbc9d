/*
 * Activity-management menu that looks up its rows with findViewById and passes the stored userId
 * to each promotion screen it opens. initData fills the view fields and userId. initViews
 * dereferences those fields, so it depends on initData having run first. onClick then routes by
 * view id.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.tencent.mmkv.MMKV;

import statusbar.StatusBarUtils;

public  class ActiveControllerActivity extends MvpBaseActivity implements View.OnClickListener {
    public ConstraintLayout reduceLayout;

    public ConstraintLayout promoteLayout;

    public ConstraintLayout discountLayout;

    public ConstraintLayout pointTicketLayout;

    public ConstraintLayout verificationLayout;

    /**
     * Read from the "store" MMKV instance opened in multi-process mode; it defaults to "", so the
     * extra sent on click is never null.
     */
    public String userId;

    public ImageView closeButton;

    public TextView titleText;

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.red_d6));
        MMKV storeMmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        reduceLayout = findViewById(R.id.layoutOne);
        promoteLayout = findViewById(R.id.layoutTwo);
        discountLayout = findViewById(R.id.layoutThree);
        pointTicketLayout = findViewById(R.id.layoutFour);
        verificationLayout = findViewById(R.id.layoutFive);
        closeButton = findViewById(R.id.close_button);
        titleText = findViewById(R.id.textView38);
        userId = storeMmkv.decodeString("userId", "");
        String checkIsOpenVerification = storeMmkv.decodeString("openVerificationActivity");
        // The verification row is visible only when openVerificationActivity is "1"; "1".equals
        // also handles a null value.
        if ("1".equals(checkIsOpenVerification)) {
            verificationLayout.setVisibility(View.VISIBLE);
        } else {
            verificationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        titleText.setText("活动管理");
        reduceLayout.setOnClickListener(this);
        promoteLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        pointTicketLayout.setOnClickListener(this);
        verificationLayout.setOnClickListener(this);
    }

    @Override
    public int createContentView() {
        return R.layout.active_controller_layout;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Four rows start their screen with userId under the "id" extra. layoutFive uses
        // VerificationListActivity's own intent factory and sends no id, and unlisted ids do
        // nothing.
        switch (v.getId()) {
            case R.id.close_button:
                finish();
                break;
            case R.id.layoutOne:
                intent = new Intent(this, FirstOrderReduceActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
            case R.id.layoutTwo:
                intent = new Intent(this, OrderPromoteControlActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
            case R.id.layoutThree:
                intent = new Intent(this, EnoughMoneyDiscountActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
            case R.id.layoutFour:
                intent = new Intent(this, PointTicketActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
            case R.id.layoutFive:
                startActivity(VerificationListActivity.Companion.createIntent(this));
                break;
        }
    }

    @Override
    public void setData(boolean z) {
    }

}
