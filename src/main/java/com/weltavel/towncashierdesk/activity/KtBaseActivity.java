/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package com.weltavel.towncashierdesk.activity;

import androidx.fragment.app.FragmentActivity;

public final class KtBaseActivity extends FragmentActivity {
}
