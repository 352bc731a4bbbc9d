package com.weltavel.towncashierdesk.older;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.LoginActivity;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.fragment.MyFragment;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import app.di.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The earlier log-in and navigation screens, started by the intents a host sends them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    ShopServer server;
    MMKV user;
    MMKV store;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ShopServer.shared();
        RetrofitClient.client = null;
        user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("concel", true);
    }

    /** The intent among those the screen started (the permission screens aside) that opens the given screen, or null. */
    public static Intent opened(android.app.Activity screen, Class<?> target) {
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(NavigationActivity host, Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError(type.getSimpleName() + " is not among the pages");
    }

    @Test
    public void earlierLoginWithTheSmsCodeOpensTheNavigation() throws Exception {
        user.encode("concel", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请同意隐私协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_agreement_chose).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString());
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = opened(login, NavigationActivity.class)) != null);
        assertEquals("1", next[0].getStringExtra("id"));
        assertTrue(server.accountOf(user.decodeString("access_token")) != null);
    }

    @Test
    public void navigationShowsTheStoreLinksToItsActivitiesAndLogsOut() throws Exception {
        String token = server.signIn(server.account());
        user.encode("id", "1");
        user.encode("access_token", token);
        store.encode("userToken", token);
        store.encode("userId", "1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("token", token);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();

        StoreFragment storePage = page(navigation, StoreFragment.class);
        waitFor(() -> "小镇餐厅".equals(storePage.dishNameTv.getText().toString()));
        storePage.layoutActivity.performClick();
        assertEquals(ActiveControllerActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());

        MyFragment myPage = page(navigation, MyFragment.class);
        waitFor(() -> "小镇餐厅".equals(myPage.nameText.getText().toString()));
        myPage.logoutButton.performClick();
        waitFor(() -> "".equals(store.decodeString("userToken")));
        assertEquals(NavLoginActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, server.accountOf(token));
    }

    @Test
    public void navigationTabsSwitchPages() throws Exception {
        String token = server.signIn(server.account());
        user.encode("id", "1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("token", token);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = navigation.findViewById(R.id.svp);
        assertEquals(0, pager.getCurrentItem());

        navigation.findViewById(R.id.nav_store_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        navigation.findViewById(R.id.nav_self_tab).performClick();
        assertEquals(2, pager.getCurrentItem());
        while (shadowOf(navigation).getNextStartedService() != null) ;
        navigation.findViewById(R.id.nav_order_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        Intent music = shadowOf(navigation).getNextStartedService();
        assertEquals(com.weltavel.towncashierdesk.service.MusicService.class.getName(), music.getComponent().getClassName());
        assertEquals(2, music.getIntExtra("type", 0));
    }

    @Test
    public void dinnerLoginWithPasswordAndSmsCodeOpensTheNavigation() throws Exception {
        com.weltavel.towncashierdesk.activity.LoginDinnerActivity login =
                Robolectric.buildActivity(com.weltavel.towncashierdesk.activity.LoginDinnerActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("shop1234");
        login.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先同意隐私协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) login.findViewById(R.id.cb_conceal)).setChecked(true);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString());
        login.findViewById(R.id.tv_submit).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = opened(login, NavigationActivity.class)) != null);
        assertEquals("1", next[0].getStringExtra("id"));
        assertTrue(server.accountOf(user.decodeString("access_token")) != null);
    }
}
