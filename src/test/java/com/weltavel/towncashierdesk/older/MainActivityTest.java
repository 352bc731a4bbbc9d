package com.weltavel.towncashierdesk.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.MainActivity;
import com.weltavel.towncashierdesk.activity.SettingActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The earlier web screen: it loads the stored page and the page's bridge calls reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // the server's address is set before the screens' URLs (utils.Constant) are first read
        ShopServer.shared();
    }

    @Test
    public void loadsTheStoredPageAndItsBridgeOpensTheSettings() {
        MMKV user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        user.encode("url", "http://localhost/shop/index");
        user.encode("id", "1");
        user.encode("access_token", "token-1");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).create().get();
        WebView page = screen.findViewById(R.id.webview);
        assertEquals("http://localhost/shop/index", shadowOf(page).getLastLoadedUrl());

        ((JsBridge) shadowOf(page).getJavascriptInterface("Demo")).setting();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
