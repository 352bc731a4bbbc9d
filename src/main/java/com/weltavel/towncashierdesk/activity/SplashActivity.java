/*
 * Splash screen that, below API 31, shows its layout and opens NavLoginActivity after two seconds.
 * From API 31 on, onCreate does neither.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.weltavel.towncashierdesk.R;

public final class SplashActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (Build.VERSION.SDK_INT < 31) {
         this.setContentView(R.layout.activity_splash);
         new Handler().postDelayed(() -> navigateToLogin(SplashActivity.this), 2000L);
      }
   }

   public static final void navigateToLogin(SplashActivity activity) {
      Intent intent = new Intent(activity, NavLoginActivity.class);
      activity.startActivity(intent);
      // Finishing removes the splash from the back stack.
      activity.finish();
   }
}
