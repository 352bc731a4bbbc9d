package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.FeedBackActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The feedback form of the self tab against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/storekv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void feedbackIsSentWithItsTypes() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.findViewById(R.id.tv_feedback_other_issue).performClick();
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("打印机不出单");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.list("feedbacks").size() == 1);
        JsonObject sent = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("来单不响/其他问题", sent.get("type").getAsString());
        assertEquals("打印机不出单", sent.get("content").getAsString());
        assertEquals("[]", sent.get("g_img").getAsString());
    }

    @Test
    public void emptyTextOrNoTypeIsRefused() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择类型或输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("建议");
        screen.findViewById(R.id.tv_feedback_order_no_response).performClick();
        ShadowToast.reset();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择类型或输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("feedbacks").size());
    }
}
