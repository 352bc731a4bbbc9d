/*
 * Opens FeedBackActivity from the self tab of the navigator while signed in, picks a type, types
 * text and submits it. It then checks the record added to ShopServer's "feedbacks" list and the
 * confirmation dialog that closes the form. A second test builds the form directly and checks that
 * a submit with missing input is refused and sends nothing. row is also used by CommentsTest to
 * reach a list's row views.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.FeedBackActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The feedback form of the self tab against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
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

    /** The list's row at that position, once the list has been laid out (as the next frame would). */
    public static View row(RecyclerView list, int position) {
        // Scrolls and then measures and lays the list out at 720 by 1280, so the holder for that
        // position is bound; without the layout findViewHolderForAdapterPosition would find none.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedbackIsSentWithItsTypes() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = StorePageTest.next(start, NavigatorActivity.class);
        navigator.binding.bar.tab4Container.performClick();
        // The self fragment's binding exists only once its view is created, so the click waits for
        // it.
        waitFor(() -> navigator.selfFragment.getView() != null);
        // couponLayout is the row that opens the feedback form.
        navigator.selfFragment.binding.couponLayout.performClick();
        FeedBackActivity screen = StorePageTest.next(navigator, FeedBackActivity.class);

        screen.findViewById(R.id.tv_feedback_other_issue).performClick();
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("打印机不出单");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.list("feedbacks").size() == 1);
        JsonObject sent = server.list("feedbacks").get(0).getAsJsonObject();
        // The tv_feedback_other_issue type is sent as 来单不响/其他问题, and g_img is "[]" because no
        // picture was added.
        assertEquals("来单不响/其他问题", sent.get("type").getAsString());
        assertEquals("打印机不出单", sent.get("content").getAsString());
        assertEquals("[]", sent.get("g_img").getAsString());

        // the confirmation's only way out closes the form
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        DialogFragment done = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog");
        assertEquals("提交反馈成功", ((TextView) done.getDialog().findViewById(R.id.tv_content)).getText().toString());
        done.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyTextOrNoTypeIsRefused() {
        // Built on its own, the form never reaches the server, so the feedbacks list stays empty.
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择类型或输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("建议");
        // Even with text typed and tv_feedback_order_no_response tapped, the submit is refused
        // with the same message.
        screen.findViewById(R.id.tv_feedback_order_no_response).performClick();
        // Resetting the toasts first means the assertion below sees a new toast, not the first
        // one.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择类型或输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("feedbacks").size());
    }
}
