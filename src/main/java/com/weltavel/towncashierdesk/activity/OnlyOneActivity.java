/*
 * Shows the activity_only_one layout as a plain Activity, with no view lookups, listeners or data
 * loading of its own.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.weltavel.towncashierdesk.R;

public class OnlyOneActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_one);

    }
}
