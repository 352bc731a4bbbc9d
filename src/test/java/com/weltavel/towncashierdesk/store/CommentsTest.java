package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.StoreCommentListActivity;
import com.weltavel.towncashierdesk.fragment.AllCommentFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store page's 评论管理: the lists by rating and order kind, and a reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsTest {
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
    public void listsByRatingAndOrderKind() throws Exception {
        StoreCommentListActivity screen = Robolectric.buildActivity(StoreCommentListActivity.class).setup().get();
        AllCommentFragment all = screen.allCommentFragment;
        FeedbackTest.waitFor(() -> all.comments.size() == 2);
        assertEquals("李女士", all.comments.get(0).getUsername());

        screen.applyFilterType(2);
        FeedbackTest.waitFor(() -> all.comments.size() == 1 && "赵先生".equals(all.comments.get(0).getUsername()));
    }

    @Test
    public void aReplyIsSentAndShownOnItsRow() throws Exception {
        StoreCommentListActivity screen = Robolectric.buildActivity(StoreCommentListActivity.class).setup().get();
        AllCommentFragment all = screen.allCommentFragment;
        FeedbackTest.waitFor(() -> all.comments.size() == 2);
        View reply = new View(screen);
        reply.setId(R.id.tv_reply);
        all.onItemChildClick(all.adapter, reply, 1);
        all.replyDialog.input.setText("感谢好评");
        all.replyDialog.sendButton.performClick();
        FeedbackTest.waitFor(() -> "感谢好评".equals(all.comments.get(1).getReply_content()));
        assertEquals("感谢好评", server.find("comments", "1").get("reply_content").getAsString());
    }
}
