/*
 * Shows the outcome of a verification submission, using two string extras set by
 * Companion.newIntent. A status of "0" shows the success icon and a text that includes the
 * remaining count. Any other value, including a missing extra, shows the failed icon with fixed
 * text. No request is made, and the back area only closes the screen.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.VerificationOrderConfirmBinding;

import statusbar.StatusBarUtils;

public final class VerificationOrderConfirmActivity
        extends KtMvpBaseActivity
{
    /**
     * Used by VerificationOrderActivity.handleVerifyResult to build the intent for this screen.
     */
    public static final Companion companion = new Companion();
    public VerificationOrderConfirmBinding binding;

    @Override
    public View createContentView()
    {
        this.binding = VerificationOrderConfirmBinding.inflate(getLayoutInflater());
        LinearLayout layout = this.binding.getRoot();
        return layout;
    }

    @Override
    public void preInit()
    {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.verification_blue));
        this.binding.titleBar.setBackgroundColor(getResources().getColor(R.color.verification_blue));
        this.binding.tvTitle.setText("核销确认");
        this.binding.tvTitle.setTextColor(getResources().getColor(R.color.app_text_gray));
        this.binding.ivBack.setImageResource(R.mipmap.ic_back_white);
    }

    @Override
    public void requestActiveInfo(boolean paramBoolean) {}

    @Override
    public void initViews()
    {
        String verificationStatus = this.getIntent().getStringExtra("verificationStatus");
        String verificationNumber = this.getIntent().getStringExtra("verificationNumber");
        // Calling equals on the literal means a missing (null) status goes to the else branch
        // instead of throwing.
        if ("0".equals(verificationStatus))
        {
            this.binding.ivStatus.setImageResource(R.mipmap.ic_status_success);
            // A missing count extra is joined into the text as "null".
            this.binding.tvStatus.setText("还有" + verificationNumber + "份待使用");
        }
        else
        {
            this.binding.ivStatus.setImageResource(R.mipmap.ic_status_failed);
            this.binding.tvStatus.setText("已核销成功");
        }
        this.binding.layoutBack.setOnClickListener(view -> finish());
    }

    public static final class Companion
    {
        public final Intent newIntent(Context context, String verificationStatus, String verificationNumber)
        {
            Intent intent = new Intent(context, VerificationOrderConfirmActivity.class);
            // These keys must match those read in initViews, and both values travel as strings,
            // including the numeric count.
            intent.putExtra("verificationStatus", verificationStatus);
            intent.putExtra("verificationNumber", verificationNumber);
            return intent;
        }

        public Companion() {}
    }
}
