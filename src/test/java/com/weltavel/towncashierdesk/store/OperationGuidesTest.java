package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.weltavel.towncashierdesk.activity.StoreOperationActivity;
import com.weltavel.towncashierdesk.activity.StoreOperationDetailActivity;
import com.weltavel.towncashierdesk.fragment.JoinPointFragment;
import com.weltavel.towncashierdesk.fragment.StoreOperationFragment;
import com.weltavel.towncashierdesk.fragment.SuccessCaseFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 门店运营: the operation guides by category, and an article's page. */
@RunWith(RobolectricTestRunner.class)
public class OperationGuidesTest {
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
    public void guidesByCategoryAndAnArticlesPage() throws Exception {
        // as the earlier store page (StoreFragment) opens it, with the store's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreOperationActivity.class).putExtra("id", "1");
        StoreOperationActivity screen = Robolectric.buildActivity(StoreOperationActivity.class, intent).setup().get();
        StoreOperationFragment guides = screen.operationFragment;
        SuccessCaseFragment cases = screen.successCaseFragment;
        waitFor(() -> guides.dataList != null && guides.dataList.size() == 1);
        assertEquals("新店如何做好第一周", guides.dataList.get(0).getTitle());
        waitFor(() -> cases.dataList != null && cases.dataList.size() == 1);
        assertEquals("出餐慢怎么办", cases.dataList.get(0).getTitle());

        FeedbackTest.row(guides.recyclerView, 0).performClick();
        StoreOperationDetailActivity page = StorePageTest.next(screen, StoreOperationDetailActivity.class);
        assertEquals("1", page.getIntent().getStringExtra("id"));
        waitFor(() -> "新店如何做好第一周".equals(page.articleTitleView.getText().toString()));
        assertTrue(page.contentView.getText().toString().contains("上架招牌菜"));
    }

    /** The joining guides (category 3) a page of ten at a time: a pull up adds the next, a refresh starts over and ends. */
    @Test
    public void theJoiningGuidesLoadTheirNextPageOnAPullUpAndAFreshOneOnARefresh() throws Exception {
        for (int i = 3; i <= 14; i++) {
            JsonObject article = server.find("guide_articles", "1").deepCopy();
            article.addProperty("id", String.valueOf(i));
            article.addProperty("cate_id", "3");
            server.list("guide_articles").add(article);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreOperationActivity.class).putExtra("id", "1");
        StoreOperationActivity screen = Robolectric.buildActivity(StoreOperationActivity.class, intent).setup().get();
        screen.viewPager.setCurrentItem(2);
        JoinPointFragment joining = screen.joinPointFragment;
        waitFor(() -> joining.dataList != null && joining.dataList.size() == 10);
        // the placeholder layout keeps this list out of the refresh layout, so the pull up is the listener's call
        joining.onLoadMore(joining.refreshLayout);
        waitFor(() -> joining.dataList.size() == 12);
        assertTrue(joining.refreshLayout.autoRefresh());
        waitFor(() -> joining.dataList.size() == 10 && joining.refreshLayout.getState() == RefreshState.None);
    }
}
