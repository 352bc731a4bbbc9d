package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.HelpCenterActivity;
import com.weltavel.towncashierdesk.activity.HelpCenterWebDetailActivity;
import com.weltavel.towncashierdesk.fragment.HelpCenterItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store page's 门店课堂: categories as tabs, a category's articles, an article's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpCenterTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/storekv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    @Test
    public void categoriesBecomeTabsAndAnArticleOpensItsPage() throws Exception {
        HelpCenterActivity screen = Robolectric.buildActivity(HelpCenterActivity.class,
                new HelpCenterActivity.Companion().newIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        FeedbackTest.waitFor(() -> screen.fragments.size() == 2);
        assertEquals("新手入门", screen.tabTitles.get(0));
        assertEquals("经营技巧", screen.tabTitles.get(1));
        HelpCenterItemFragment first = screen.fragments.get(0);
        FeedbackTest.waitFor(() -> first.dataList.size() == 2);
        assertEquals("如何打印小票", first.dataList.get(1).getTitle());

        FeedbackTest.waitFor(() -> first.binding.recyclerView.getChildCount() == 2);
        first.binding.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterWebDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("helpCenterId"));
    }

    @Test
    public void anArticleWithAVideoShowsThePlayer() throws Exception {
        HelpCenterWebDetailActivity page = Robolectric.buildActivity(HelpCenterWebDetailActivity.class,
                new HelpCenterWebDetailActivity.Companion().newIntent(RuntimeEnvironment.getApplication(), "3")).setup().get();
        FeedbackTest.waitFor(() -> shadowOf(page.binding.wvVideo).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page.binding.wvVideo).getLastLoadedUrl().endsWith("vid=v0001"));
        assertEquals(View.VISIBLE, page.binding.wvVideo.getVisibility());
        assertTrue(shadowOf(page.binding.webView1).getLastLoadDataWithBaseURL().data.contains("门头照片"));
    }
}
