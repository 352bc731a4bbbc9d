/*
 * Opens 门店课堂 from the store page, and opens an article page directly, against the fake server's
 * data. The first test checks that categories become tabs, each with its own article list, and
 * that tapping an article opens its page with its id. The second checks that an article with a
 * video loads the player alongside its text.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.weltavel.towncashierdesk.activity.HelpCenterActivity;
import com.weltavel.towncashierdesk.activity.HelpCenterWebDetailActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.fragment.HelpCenterItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store page's 门店课堂: categories as tabs, a category's articles, an article's page. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    @Test
    public void categoriesBecomeTabsAndAnArticleOpensItsPage() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "门店课堂");
        HelpCenterActivity screen = StorePageTest.next(navigator, HelpCenterActivity.class);
        // Categories arrive asynchronously, and each becomes a fragment in fragments with its
        // title in tabTitles at the same index.
        waitFor(() -> screen.fragments.size() == 2);
        assertEquals("新手入门", screen.tabTitles.get(0));
        assertEquals("经营技巧", screen.tabTitles.get(1));
        HelpCenterItemFragment first = screen.fragments.get(0);
        // The first category's articles load separately, after its fragment exists.
        waitFor(() -> first.dataList.size() == 2);
        assertEquals("如何打印小票", first.dataList.get(1).getTitle());

        FeedbackTest.row(first.binding.recyclerView, 1).performClick();
        HelpCenterWebDetailActivity page = StorePageTest.next(screen, HelpCenterWebDetailActivity.class);
        // The article's id travels to the page as the helpCenterId extra. Here it is "2", the
        // second row tapped.
        assertEquals("2", page.getIntent().getStringExtra("helpCenterId"));
        // The article body goes into webView1 through loadDataWithBaseURL, so the test checks that
        // call's data. An article without a video leaves wvVideo hidden.
        waitFor(() -> shadowOf(page.binding.webView1).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page.binding.webView1).getLastLoadDataWithBaseURL().data.contains("连接打印机"));
        assertEquals(View.GONE, page.binding.wvVideo.getVisibility());
    }

    @Test
    public void anArticleWithAVideoShowsThePlayer() throws Exception {
        // Article "3" is opened directly through newIntent. Its video is loaded into wvVideo by
        // URL while its text still goes into webView1.
        HelpCenterWebDetailActivity page = Robolectric.buildActivity(HelpCenterWebDetailActivity.class,
                new HelpCenterWebDetailActivity.Companion().newIntent(RuntimeEnvironment.getApplication(), "3")).setup().get();
        waitFor(() -> shadowOf(page.binding.wvVideo).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page.binding.wvVideo).getLastLoadedUrl().endsWith("vid=v0001"));
        assertEquals(View.VISIBLE, page.binding.wvVideo.getVisibility());
        assertTrue(shadowOf(page.binding.webView1).getLastLoadDataWithBaseURL().data.contains("门头照片"));
    }
}
