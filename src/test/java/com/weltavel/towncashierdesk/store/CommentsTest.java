/*
 * Opens StoreCommentListActivity from the store page's 评论管理 tool while signed in to ShopServer,
 * and waits on each tab fragment's list as it loads from the server's "comments" data. The tab
 * indices are 0 for all, 1 for good, 2 for kind and 3 for worse. A reply typed into a fragment's
 * replyDialog is checked twice: on the list item and on the server's comment record. One test adds
 * comments and breaks the comment endpoint; it restores the endpoints through
 * StoreEndpoints.install in a finally block. tearDown settles the answers still in flight.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StoreCommentListActivity;
import com.weltavel.towncashierdesk.fragment.AllCommentFragment;
import com.weltavel.towncashierdesk.fragment.GoodCommentFragment;
import com.weltavel.towncashierdesk.fragment.KindCommentFragment;
import com.weltavel.towncashierdesk.fragment.WorseCommentFragment;
import com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.server.StoreEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store page's 评论管理: the lists by rating and order kind, and a reply. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Returned by StorePageTest.signedIn; it holds the comments the screens load, and the tests
     * add to or read them.
     */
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

    /**
     * Opens the store page, taps the tool named 评论管理 and returns the StoreCommentListActivity this
     * started.
     */
    static StoreCommentListActivity comments() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "评论管理");
        return StorePageTest.next(navigator, StoreCommentListActivity.class);
    }

    @Test
    public void listsByRatingAndOrderKind() throws Exception {
        StoreCommentListActivity screen = comments();
        AllCommentFragment all = screen.allCommentFragment;
        // waitFor polls until the async load has filled the list; the initial data gives two
        // comments in the all tab.
        waitFor(() -> all.comments.size() == 2);
        assertEquals("李女士", all.comments.get(0).getUsername());

        // Tab 3 is the worse (bad) comments tab; its list stays null until that tab first loads.
        screen.tabLayout.getTabAt(3).select();
        WorseCommentFragment worse = screen.worseCommentFragment;
        waitFor(() -> worse.commentList != null && worse.commentList.size() == 1);
        assertEquals("李女士", worse.commentList.get(0).getUsername());

        // the title's switch turns every tab to the group-buy orders' comments
        screen.titleText2.performClick();
        // The latest popup is the kind menu; its o_m_all item sets the title to 团购订单 and reloads
        // both lists, after which all holds only 赵先生's comment and worse is empty.
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        kinds.getContentView().findViewById(R.id.o_m_all).performClick();
        assertEquals("团购订单", screen.titleText2.getText().toString());
        waitFor(() -> all.comments.size() == 1 && "赵先生".equals(all.comments.get(0).getUsername()));
        waitFor(() -> worse.commentList.isEmpty());
    }

    @Test
    public void aReplyIsSentAndShownOnItsRowInEachTab() throws Exception {
        StoreCommentListActivity screen = comments();
        AllCommentFragment all = screen.allCommentFragment;
        waitFor(() -> all.comments.size() == 2);
        // Row 1 of the all tab is the server's comment "1", the one the reply below lands on.
        View row = FeedbackTest.row(all.recyclerView, 1);
        assertEquals("分数|来源：微信|", StorePageTest.words(row.findViewById(R.id.item_ys)));

        // an empty reply only closes the dialog
        row.findViewById(R.id.tv_reply).performClick();
        all.replyDialog.sendButton.performClick();
        assertFalse(all.replyDialog.isShowing());

        row.findViewById(R.id.tv_reply).performClick();
        all.replyDialog.input.setText("感谢好评");
        all.replyDialog.sendButton.performClick();
        // The reply is checked on list item 1 first, then on the server's record with id "1".
        waitFor(() -> "感谢好评".equals(all.comments.get(1).getReply_content()));
        assertEquals("感谢好评", server.find("comments", "1").get("reply_content").getAsString());

        // the bad comments' tab answers through its own row button
        screen.tabLayout.getTabAt(3).select();
        WorseCommentFragment worse = screen.worseCommentFragment;
        waitFor(() -> worse.commentList != null && worse.commentList.size() == 1);
        // The worse tab's only row is the server's comment "2".
        FeedbackTest.row(worse.recyclerView, 0).findViewById(R.id.tv_reply).performClick();
        worse.replyDialog.input.setText("抱歉，已加派骑手");
        worse.replyDialog.sendButton.performClick();
        waitFor(() -> "抱歉，已加派骑手".equals(worse.commentList.get(0).getReply_content()));
        assertEquals("抱歉，已加派骑手", server.find("comments", "2").get("reply_content").getAsString());
    }

    /** A pull up that the server refuses, then one that fails, ends each time, and the next one still loads page 2. */
    @Test
    public void aRefusedOrFailedPullUpEndsAndTheNextLoadsThePageItMissed() throws Exception {
        // Adds nine copies of comment "1" with ids 4 to 12. Two comments plus nine gives 11 in
        // this kind, and the first load stops at 10.
        for (int i = 4; i <= 12; i++) {
            JsonObject added = server.find("comments", "1").deepCopy();
            added.addProperty("id", String.valueOf(i));
            server.list("comments").add(added);
        }
        AllCommentFragment all = comments().allCommentFragment;
        waitFor(() -> all.comments.size() == 10);
        // Scrolled to the last row, so the drag below is a pull up that asks for page 2.
        all.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // Signing the stored token out makes the server refuse the first pull up.
        server.signOut(store.decodeString("userToken"));
        ReductionAndReturnCouponsTest.drag(all.refreshLayout, all.refreshLayout.getHeight() - 10, 10);
        // The pull up has ended once the refresh layout is back to None.
        waitFor(() -> all.refreshLayout.getState() == RefreshState.None);
        StorePageTest.settle();
        // A new token is stored, then the comment endpoint is made to throw, so the second pull up
        // fails on the request itself.
        store.encode("userToken", server.signIn(server.account()));
        server.register("/dish/commentList", true, call -> { throw new IllegalStateException("down"); });
        try {
            ReductionAndReturnCouponsTest.drag(all.refreshLayout, all.refreshLayout.getHeight() - 10, 10);
            waitFor(() -> all.refreshLayout.getState() == RefreshState.None);
            StorePageTest.settle();
        } finally {
            // Restores the normal endpoints even if the wait fails, so the third pull up and later
            // tests see them.
            StoreEndpoints.install(server);
        }
        ReductionAndReturnCouponsTest.drag(all.refreshLayout, all.refreshLayout.getHeight() - 10, 10);
        // The third pull up still loads page 2, adding the eleventh comment.
        waitFor(() -> all.comments.size() == 11);
    }

    @Test
    public void theGoodAndAverageTabsAnswerThroughTheirRowButtons() throws Exception {
        // A copy of comment "3" with id "4" and type "1" makes the kind tab's only entry; the good
        // tab's only entry is comment "1".
        JsonObject average = server.find("comments", "3").deepCopy();
        average.addProperty("id", "4");
        average.addProperty("type", "1");
        server.list("comments").add(average);
        StoreCommentListActivity screen = comments();

        screen.tabLayout.getTabAt(1).select();
        GoodCommentFragment good = screen.goodCommentFragment;
        waitFor(() -> good.dataList != null && good.dataList.size() == 1);
        FeedbackTest.row(good.recyclerView, 0).findViewById(R.id.tv_reply).performClick();
        good.replyDialog.input.setText("谢谢惠顾");
        good.replyDialog.sendButton.performClick();
        waitFor(() -> "谢谢惠顾".equals(good.dataList.get(0).getReply_content()));
        assertEquals("谢谢惠顾", server.find("comments", "1").get("reply_content").getAsString());

        screen.tabLayout.getTabAt(2).select();
        KindCommentFragment kind = screen.kindCommentFragment;
        waitFor(() -> kind.comments != null && kind.comments.size() == 1);
        FeedbackTest.row(kind.recyclerView, 0).findViewById(R.id.tv_reply).performClick();
        kind.replyDialog.input.setText("会改进的");
        kind.replyDialog.sendButton.performClick();
        waitFor(() -> "会改进的".equals(kind.comments.get(0).getReply_content()));
        assertEquals("会改进的", server.find("comments", "4").get("reply_content").getAsString());
    }
}
