/*
 * Hosts a two-page pager, with the bank withdrawal page first and the withdrawal settings page
 * second, under a tab header that is styled by hand. Each tab change restyles two pairs of header
 * views and two labels, then moves the pager. The withdrawal fragment can jump to the settings
 * page through its listener, which sets isSecondTabSelected. When the settings fragment reports
 * completion, the withdrawal page is refreshed, and if that flag is set the pager returns to the
 * first page. Companion.newIntent supplies the three extras under the keys that initViews reads.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.adapter.FragmentArrayPagerAdapter;
import app.ui.binding.SlidePagerBinding;
import statusbar.StatusBarUtils;

import com.weltavel.towncashierdesk.fragment.BankWithdrawMoneyFragment;
import com.weltavel.towncashierdesk.fragment.WithdrawSettingFragment;

import java.util.Objects;

public final class BankWithdrawMoneyActivity extends KtMvpBaseActivity {
   public static final BankWithdrawMoneyActivity.Companion Companion = new BankWithdrawMoneyActivity.Companion();
   public SlidePagerBinding binding;
   /**
    * Set to true only when settings are opened from the withdrawal fragment, and set to false by a
    * direct click on the second tab; it decides whether finishing settings switches back to the
    * first page.
    */
   public boolean isSecondTabSelected;

   /**
    * The refresh always happens, and the header restyle is the same one onFirstTabClick applies.
    */
   public static final void onWithdrawSettingDone(BankWithdrawMoneyFragment bankWithdrawMoneyFragment, BankWithdrawMoneyActivity activity) {
      bankWithdrawMoneyFragment.refreshWithdrawInfo();
      if (activity.isSecondTabSelected) {
         activity.binding.pager.setCurrentItem(0);
         activity.binding.view1.setVisibility(View.VISIBLE);
         activity.binding.view2.setVisibility(View.GONE);
         activity.binding.text1.setTextSize(16.0F);
         // Typeface style 1 is bold and 0 is normal, so the selected label is 16sp bold and the
         // other is 14sp normal.
         activity.binding.text1.setTypeface(null, 1);
         activity.binding.view3.setVisibility(View.GONE);
         activity.binding.view4.setVisibility(View.VISIBLE);
         activity.binding.text2.setTextSize(14.0F);
         activity.binding.text2.setTypeface(null, 0);
      }
   }

   /**
    * Page 1 is the settings fragment, matching its index in the adapter's array.
    */
   public static final void onOpenWithdrawSetting(BankWithdrawMoneyActivity activity) {
      activity.isSecondTabSelected = true;
      activity.binding.pager.setCurrentItem(1);
      activity.binding.view3.setVisibility(View.VISIBLE);
      activity.binding.view4.setVisibility(View.GONE);
      activity.binding.text2.setTextSize(16.0F);
      activity.binding.text2.setTypeface(null, 1);
      activity.binding.view1.setVisibility(View.GONE);
      activity.binding.view2.setVisibility(View.VISIBLE);
      activity.binding.text1.setTextSize(14.0F);
      activity.binding.text1.setTypeface(null, 0);
   }

   public static final void onFirstTabClick(BankWithdrawMoneyActivity activity, View it) {
      activity.binding.view1.setVisibility(View.VISIBLE);
      activity.binding.view2.setVisibility(View.GONE);
      activity.binding.text1.setTextSize(16.0F);
      activity.binding.text1.setTypeface(null, 1);
      activity.binding.view3.setVisibility(View.GONE);
      activity.binding.view4.setVisibility(View.VISIBLE);
      activity.binding.text2.setTextSize(14.0F);
      activity.binding.text2.setTypeface(null, 0);
      activity.binding.pager.setCurrentItem(0);
   }

   public static final void onSecondTabClick(BankWithdrawMoneyActivity activity, View it) {
      activity.binding.view3.setVisibility(View.VISIBLE);
      activity.binding.view4.setVisibility(View.GONE);
      activity.binding.text2.setTextSize(16.0F);
      activity.binding.text2.setTypeface(null, 1);
      activity.binding.view1.setVisibility(View.GONE);
      activity.binding.view2.setVisibility(View.VISIBLE);
      activity.binding.text1.setTextSize(14.0F);
      activity.binding.text1.setTypeface(null, 0);
      activity.binding.pager.setCurrentItem(1);
      // Clearing the flag means that finishing settings after a direct tab click leaves the pager
      // on the settings page.
      activity.isSecondTabSelected = false;
   }

   public static final void onBackClick(BankWithdrawMoneyActivity activity, View it) {
      activity.finish();
   }

   @Override
   public View createContentView() {
      SlidePagerBinding inflated = SlidePagerBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      LinearLayout root = inflated.getRoot();
      return root;
   }

   @Override
   public void preInit() {
      StatusBarUtils.setColor(this, this.getResources().getColor(R.color.primary));
   }

   @Override
   public void initViews() {
      String withdrawType = this.getIntent().getStringExtra("withdrawType");
      String withdrawcType = this.getIntent().getStringExtra("withdrawCtype");
      String showWechatStatus = this.getIntent().getStringExtra("showWechatStatus");
      // requireNonNull throws if any of the three extras is missing, so this screen must be
      // started with an intent from newIntent or one carrying the same keys.
      BankWithdrawMoneyFragment bankWithdrawMoneyFragment = BankWithdrawMoneyFragment.Companion.newInstance(
              Objects.requireNonNull(withdrawType),
              Objects.requireNonNull(withdrawcType),
              Objects.requireNonNull(showWechatStatus));
      WithdrawSettingFragment setting = WithdrawSettingFragment.companion.newInstance();
      // The array order fixes the page indexes: 0 is withdrawal and 1 is settings.
      FragmentArrayPagerAdapter adapter = new FragmentArrayPagerAdapter(this.getSupportFragmentManager(), new Fragment[]{bankWithdrawMoneyFragment, setting});
      this.binding.pager.setAdapter(adapter);
      this.binding.pager.setIsScanScroll(false);
      // A limit above the page count keeps both fragments alive, so each one's listener target
      // stays in place while the other page is shown.
      this.binding.pager.setOffscreenPageLimit(3);

      BankWithdrawMoneyActivity activity = this;
      // Both listeners are wired after the adapter is set and capture the fragment instances that
      // were created here.
      setting.setSettingListener(() -> onWithdrawSettingDone(bankWithdrawMoneyFragment, activity));
      bankWithdrawMoneyFragment.setSettingListener(() -> onOpenWithdrawSetting(activity));
      this.binding.layout1.setOnClickListener(view -> onFirstTabClick(activity, view));
      this.binding.layout2.setOnClickListener(view -> onSecondTabClick(activity, view));
      this.binding.image.setOnClickListener(view -> onBackClick(activity, view));
   }

   @Override
   public void requestActiveInfo(boolean canStartSocket) {
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The extra keys must match the ones initViews reads, including the "withdrawCtype"
       * spelling.
       */
      public final Intent newIntent(Context context, String withdrawType, String withdrawcType, String showWechatStatus) {
         Intent intent = new Intent(context, BankWithdrawMoneyActivity.class);
         intent.putExtra("withdrawType", withdrawType);
         intent.putExtra("withdrawCtype", withdrawcType);
         intent.putExtra("showWechatStatus", showWechatStatus);
         return intent;
      }
   }
}
