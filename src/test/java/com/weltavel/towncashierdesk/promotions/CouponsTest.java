/*
 * Robolectric tests for the coupon and return-coupon screens, each checked against the signed-in
 * ShopServer that setUp keeps. They open the coupon list and its add/edit form with date pickers,
 * the return-coupon lists and forms with date and coupon pickers, the three coupon-state fragments
 * hosted in a bare FragmentActivity, and the goods pickers a coupon uses. A screen reached by a
 * tap is built from the intent the previous screen's shadow recorded, so the tap must come before
 * open. Several tests also check paging: a first page of 10 rows, page 2 on a pull up, and a pull
 * up that the server refuses because the session ended. The static helpers inRow, confirmPicker,
 * yearWheel and open are shared by the tests, and the two picker helpers are public.
 */
package com.weltavel.towncashierdesk.promotions;

import static com.weltavel.towncashierdesk.promotions.ActivitiesFromStartTest.next;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveGoodsListActivity;
import com.weltavel.towncashierdesk.activity.AddGoodsListActivity;
import com.weltavel.towncashierdesk.activity.EditPointTicketActivity;
import com.weltavel.towncashierdesk.activity.EditPromoteActivity;
import com.weltavel.towncashierdesk.activity.OrderPromoteControlActivity;
import com.weltavel.towncashierdesk.activity.PointTicketActivity;
import com.weltavel.towncashierdesk.activity.PointTicketEditActivity;
import com.weltavel.towncashierdesk.activity.PointTicketListActivity;
import com.weltavel.towncashierdesk.activity.PromoteEditActivity;
import com.weltavel.towncashierdesk.activity.TicketStatisticActivity;
import com.weltavel.towncashierdesk.fragment.MvpBaseFragment;
import com.weltavel.towncashierdesk.fragment.PointTicketItemFragment;
import com.weltavel.towncashierdesk.fragment.PromoteEndFragment;
import com.weltavel.towncashierdesk.fragment.PromoteNoStartFragment;
import com.weltavel.towncashierdesk.fragment.PromoteStartingFragment;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.NotificationSettingsTest;
import com.weltavel.towncashierdesk.store.StorePageTest;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/**
 * Coupons and return coupons through the rows' own buttons, their forms with the date and coupon pickers,
 * and the goods lists a coupon covers, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * The server from StorePageTest.signedIn; tests seed it through find, list and nextId and read
     * saved coupons back from it.
     */
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, so every screen a test opens talks to this server.
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /** The view of the given id in row position of the list, once the list is laid out. */
    static View inRow(RecyclerView list, int position, int id) {
        // The row comes from FeedbackTest.row; findViewById gives null when the row has no view
        // with that id.
        return row(list, position).findViewById(id);
    }

    /** Confirms the picker dialog shown last (its "确定"). */
    public static void confirmPicker() {
        // Uses whichever dialog showed last and clicks its view tagged "submit", taking the
        // wheels' current values; with no such view this throws a NullPointerException.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        // Runs the posted work so the form's fields show the picked value before the caller's next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first wheel (the year) of the picker dialog shown last. */
    public static com.contrarywind.view.WheelView yearWheel(View view) {
        // A depth-first search that returns the first WheelView in child order, the view itself
        // included; it returns null when the tree has none.
        if (view instanceof com.contrarywind.view.WheelView) return (com.contrarywind.view.WheelView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                com.contrarywind.view.WheelView wheel = yearWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (wheel != null) return wheel;
            }
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen has already run its onResume work.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The coupon list, drawn: its rows show their state, edit and delete from their own buttons, and the state filter keeps one state. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void couponRowsEditAndDeleteFromTheirOwnButtons() throws Exception {
        OrderPromoteControlActivity screen = Robolectric.buildActivity(OrderPromoteControlActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Three coupons are seeded, one on each of the list's rows.
        waitFor(() -> ActivitiesFromStartTest.rows(screen, R.id.recycler_view) == 3);
        // the list asks for its first page twice as it opens (create, then resume): let the second answer land
        StorePageTest.settle();
        // Row 0 is the running coupon, whose price shows its full-reduction rule.
        assertEquals("进行中", ((android.widget.TextView) inRow(list, 0, R.id.tv_status)).getText().toString());
        assertEquals("满50减|5元|", StorePageTest.words(inRow(list, 0, R.id.tv_price)));

        inRow(list, 0, R.id.tv_detail).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditPromoteActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form gets the coupon as a JSON string extra, which holds its name.
        assertTrue(edit.getStringExtra("activePromoteData").contains("满50减5"));

        // Row 2's tv_rules asks for a confirmation that the fragment tagged confirmDialogFragment
        // shows; the idle lets that dialog appear.
        inRow(list, 2, R.id.tv_rules).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirmDialogFragment");
        confirm.getDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> ActivitiesFromStartTest.rows(screen, R.id.recycler_view) == 2);
        // Row 2 held coupon 3, which the confirmed delete removes from the server and the list.
        assertEquals(null, server.find("promotions", "3"));

        // the state filter's list: 未开始 keeps the coupon that starts later, and the filter shows it
        NotificationSettingsTest.tap(screen, screen.findViewById(R.id.ct_search));
        // The filter's states open in the latest popup window; position 2 of that list is 未开始.
        RecyclerView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_type);
        assertEquals("未开始", ((android.widget.TextView) inRow(states, 2, R.id.tv_point_ticket_type)).getText().toString());
        row(states, 2).performClick();
        waitFor(() -> ActivitiesFromStartTest.rows(screen, R.id.recycler_view) == 1);
        // Only the coupon that starts later stays, and the filter's label shows the chosen state.
        assertEquals("新春代金券", ((android.widget.TextView) inRow(list, 0, R.id.tv_coupon_name)).getText().toString());
        assertEquals("未开始", ((android.widget.TextView) screen.findViewById(R.id.ct_search).findViewById(R.id.tv_keyword)).getText().toString());
    }

    /** Drawn on a phone, each of the form's fields stands in the row of its word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aFullReductionCouponIsAddedWithItsDatesFromThePickerAndAnEndBeforeTheStartIsRefused() throws Exception {
        OrderPromoteControlActivity list = Robolectric.buildActivity(OrderPromoteControlActivity.class).setup().get();
        app.ui.binding.OrderPromoteControlBinding page = PromotionsTest.binding(list);
        ReductionAndReturnCouponsTest.besideItsWord(list, "返回", page.ivRignt1);
        page.tvLink.performClick();
        EditPromoteActivity form = open(EditPromoteActivity.class, shadowOf(list).getNextStartedActivity());
        // The coupon type is picked with this tap; the saved coupon's q_type is checked as "2" at
        // the end.
        NotificationSettingsTest.tap(form, form.findViewById(R.id.discount_text));
        ReductionAndReturnCouponsTest.besideItsWord(form, "促销名称", form.findViewById(R.id.name_input));
        ReductionAndReturnCouponsTest.besideItsWord(form, "开始时间", form.findViewById(R.id.label_text));
        ReductionAndReturnCouponsTest.besideItsWord(form, "最低消费", form.findViewById(R.id.address_input));
        ReductionAndReturnCouponsTest.besideItsWord(form, "满减额度", form.findViewById(R.id.phone_input));
        ReductionAndReturnCouponsTest.besideItsWord(form, "返回", form.findViewById(R.id.arrow_image));
        ((EditText) form.findViewById(R.id.address_input)).setText("80");
        ((EditText) form.findViewById(R.id.phone_input)).setText("12");
        ((EditText) form.findViewById(R.id.name_input)).setText("满减");
        ((EditText) form.findViewById(R.id.price_input)).setText("4");
        // The two-character name "满减" is refused as too short before the dates are checked.
        form.findViewById(R.id.submit_text).performClick();
        assertEquals("促销名称过短", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_input)).setText("满80减12");
        form.findViewById(R.id.submit_text).performClick();
        // With a longer name, the missing dates are the next refusal.
        assertEquals("请选择开始结束日期", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.label_text).performClick();
        // The start date is confirmed at the value the picker opens with.
        confirmPicker();
        form.findViewById(R.id.time_text).performClick();
        com.contrarywind.view.WheelView year = yearWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Moving the end's year back by one puts the end a year before the start.
        year.setCurrentItem(year.getCurrentItem() - 1);
        confirmPicker();
        form.findViewById(R.id.submit_text).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // the picker opens at the end chosen before: a year on is today again
        form.findViewById(R.id.time_text).performClick();
        year = yearWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        year.setCurrentItem(year.getCurrentItem() + 1);
        confirmPicker();
        // The first 10 characters of the start label are its date, which the saved q_begin_time
        // must begin with.
        String today = ((android.widget.TextView) form.findViewById(R.id.label_text)).getText().toString().substring(0, 10);
        form.findViewById(R.id.submit_text).performClick();
        // Three coupons are seeded, so the new one gets id 4.
        waitFor(() -> server.find("promotions", "4") != null);
        JsonObject coupon = server.find("promotions", "4");
        assertEquals("2", coupon.get("q_type").getAsString());
        assertEquals("满80减12", coupon.get("q_name").getAsString());
        assertEquals(today, coupon.get("q_begin_time").getAsString().substring(0, 10));
        // The amount typed into phone_input is saved as the reduction amount.
        assertEquals("12", coupon.get("q_diyong_jiner").getAsString());
    }

    @Test
    public void aCouponIsStoppedFromItsFormsToggle() throws Exception {
        OrderPromoteControlActivity screen = Robolectric.buildActivity(OrderPromoteControlActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> ActivitiesFromStartTest.rows(screen, R.id.recycler_view) == 3);
        inRow(list, 0, R.id.tv_detail).performClick();
        // The form for row 0, the running coupon 1.
        EditPromoteActivity form = open(EditPromoteActivity.class, shadowOf(screen).getNextStartedActivity());

        // photo_image toggles the coupon's open state; submitting then stores q_isopen "0".
        form.findViewById(R.id.photo_image).performClick();
        form.findViewById(R.id.submit_text).performClick();
        waitFor(() -> "0".equals(server.find("promotions", "1").get("q_isopen").getAsString()));
    }

    /** Opens 添加 on the return-coupon list and fills the new form's name and order count. */
    private PointTicketEditActivity newReturnCouponForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointTicketActivity.class);
        intent.putExtra("id", "1");
        PointTicketActivity list = open(PointTicketActivity.class, intent);
        // 添加 starts a blank PointTicketEditActivity, which is then built from that intent.
        list.findViewById(R.id.addButton).performClick();
        PointTicketEditActivity form = open(PointTicketEditActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.nameEdit)).setText("下单满2次返券");
        ((EditText) form.findViewById(R.id.orderCountEdit)).setText("2");
        // The dates and the coupon stay unset, for the callers to fill or leave empty.
        return form;
    }

    /** Takes the coupon in the form's coupon picker. */
    private void pickTheCoupon(PointTicketEditActivity form) throws Exception {
        // The click is repeated inside the wait's condition, each time reading the latest dialog,
        // until a dialog is showing with a submit view.
        waitFor(() -> {
            form.findViewById(R.id.couponLayout).performClick();
            android.app.Dialog picker = ShadowDialog.getLatestDialog();
            return picker.isShowing() && picker.getWindow().getDecorView().findViewWithTag("submit") != null;
        });
        // Confirms the wheel at its current item, the first coupon.
        confirmPicker();
    }

    @Test
    public void aReturnCouponIsAddedWithItsDatesAndCouponFromThePickers() throws Exception {
        PointTicketEditActivity form = newReturnCouponForm();
        form.findViewById(R.id.startTimeText).performClick();
        // Both date pickers are confirmed at their opening values.
        confirmPicker();
        form.findViewById(R.id.endTimeText).performClick();
        confirmPicker();
        form.findViewById(R.id.saveButton).performClick();
        // With dates set, the missing coupon is the refusal.
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());

        // the coupons come with the form's first answer; until then the picker refuses to open
        pickTheCoupon(form);
        // the coupon row shows the coupon picked
        assertEquals("满50减5", ((android.widget.TextView) form.findViewById(R.id.couponLayout).findViewById(R.id.couponText)).getText().toString());
        form.findViewById(R.id.saveButton).performClick();
        // One return coupon is seeded, so the new one gets id 2.
        waitFor(() -> server.find("return_coupons", "2") != null);
        JsonObject coupon = server.find("return_coupons", "2");
        assertEquals("下单满2次返券", coupon.get("activity_name").getAsString());
        // coupon_id "1" is the coupon the picker offered first.
        assertEquals("1", coupon.get("coupon_id").getAsString());
        assertEquals("2", coupon.get("order_count").getAsString());
    }

    @Test
    public void aReturnCouponWithoutItsDatesIsNotSent() throws Exception {
        PointTicketEditActivity form = newReturnCouponForm();
        pickTheCoupon(form);
        form.findViewById(R.id.saveButton).performClick();
        // The dates are checked before anything is sent.
        assertEquals("请输入开始或结束时间", ShadowToast.getTextOfLatestToast());
        // Lets any answers still pending land, so a request sent anyway would already show in the
        // server before the check.
        StorePageTest.settle();
        assertEquals(null, server.find("return_coupons", "2"));
    }

    @Test
    public void aPullDownReloadsTheReturnCouponListsFirstPage() throws Exception {
        PointTicketListActivity list = Robolectric.buildActivity(PointTicketListActivity.class).setup().get();
        app.ui.binding.PointTicketListBinding page = PromotionsTest.binding(list);
        waitFor(() -> PromotionsTest.rows(page.commentRecyclerView) == 1);
        // Lets the opening load finish before the server changes, so it cannot end after the
        // refresh and hide the added row.
        StorePageTest.settle();
        JsonObject added = server.find("return_coupons", "1").deepCopy();
        // nextId gives the copy an id that is not taken yet.
        added.addProperty("id", String.valueOf(server.nextId("return_coupons")));
        server.list("return_coupons").add(added);
        // A refresh started in code reloads page 1, now with 2 return coupons.
        page.articleSmartRefreshLayout.autoRefresh();
        waitFor(() -> PromotionsTest.rows(page.commentRecyclerView) == 2);
    }

    @Test
    public void returnCouponRowsOpenTheFormFromTheEditButtonAndTheStatisticsFromTheOther() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointTicketActivity.class);
        intent.putExtra("id", "1");
        PointTicketActivity tickets = open(PointTicketActivity.class, intent);
        waitFor(() -> ActivitiesFromStartTest.rows(tickets, R.id.recyclerView) == 1);
        // On PointTicketActivity the edit button opens PointTicketEditActivity.
        inRow(tickets.findViewById(R.id.recyclerView), 0, R.id.editButton).performClick();
        assertEquals(PointTicketEditActivity.class.getName(), next(tickets));

        PointTicketListActivity list = Robolectric.buildActivity(PointTicketListActivity.class).setup().get();
        app.ui.binding.PointTicketListBinding page = PromotionsTest.binding(list);
        waitFor(() -> PromotionsTest.rows(page.commentRecyclerView) == 1);
        ReductionAndReturnCouponsTest.besideItsWord(list, "全部", page.articleTabImageView);
        // 编辑 and 统计 stand side by side in the row's foot
        assertEquals(inRow(page.commentRecyclerView, 0, R.id.editButton).getTop(), inRow(page.commentRecyclerView, 0, R.id.stop_button).getTop());
        inRow(page.commentRecyclerView, 0, R.id.editButton).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // On PointTicketListActivity the same button opens a different form,
        // EditPointTicketActivity.
        assertEquals(EditPointTicketActivity.class.getName(), edit.getComponent().getClassName());
        inRow(page.commentRecyclerView, 0, R.id.stop_button).performClick();
        TicketStatisticActivity statistics = StorePageTest.next(list, TicketStatisticActivity.class);
        // The statistics screen fills dataList from its own request; two customers are seeded, and
        // the first is 王小姐.
        waitFor(() -> statistics.dataList.size() == 2);
        assertEquals("王小姐", statistics.dataList.get(0).getNickname());
    }

    /** Each state's list of the coupons fragments: its row opens the editor and deletes from the row's buttons. */
    @Test
    public void theStateListsEditAndDeleteFromTheRowsButtons() throws Exception {
        // Running, not started and ended, in the same order as deleted below.
        Supplier<?>[] pages = {PromoteStartingFragment::new, PromoteNoStartFragment::new, PromoteEndFragment::new};
        // The coupon each list shows and deletes: 1 runs, 2 has not started and 3 has ended.
        String[] deleted = {"1", "2", "3"};
        for (int i = 0; i < pages.length; i++) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MvpBaseFragment page = (MvpBaseFragment) pages[i].get();
            // commitNow attaches the fragment at once, so getView is not null on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            waitFor(() -> PromotionsTest.rows(list) == 1);

            inRow(list, 0, R.id.tv_detail).performClick();
            assertEquals(PromoteEditActivity.class.getName(), next(host));
            // No confirmation is clicked here, yet the waits below require the coupon to be gone
            // from the server and the list.
            inRow(list, 0, R.id.tv_rules).performClick();
            // Copied into a local so the lambda below can capture it.
            String id = deleted[i];
            waitFor(() -> server.find("promotions", id) == null);
            waitFor(() -> PromotionsTest.rows(list) == 0);
        }
    }

    /** A pull on each state's list reloads its first page and the pull ends. */
    @Test
    public void aPullOnTheStateListsReloadsTheirFirstPage() throws Exception {
        Supplier<?>[] pages = {PromoteStartingFragment::new, PromoteNoStartFragment::new, PromoteEndFragment::new};
        for (Supplier<?> made : pages) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MvpBaseFragment page = (MvpBaseFragment) made.get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            waitFor(() -> PromotionsTest.rows(list) == 1);
            com.scwang.smartrefresh.layout.SmartRefreshLayout pull = page.getView().findViewById(R.id.refresh_layout);
            // autoRefresh returns true only when it starts a refresh.
            assertTrue(pull.autoRefresh());
            // State None means the refresh has ended; the single row is still there afterwards.
            waitFor(() -> pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
            assertEquals(1, PromotionsTest.rows(list));
        }
    }

    /** The running coupons' list: a pull up that the server refuses (the session ended) ends, and the next one still loads page 2. */
    @Test
    public void theRunningCouponsListLoadsPage2AfterARefusedPullUp() throws Exception {
        // Ten copies of running coupon 1 give 11 running coupons, so page 1 shows 10 and page 2
        // holds 1.
        for (int i = 11; i <= 20; i++) {
            JsonObject added = server.find("promotions", "1").deepCopy();
            added.addProperty("id", String.valueOf(i));
            server.list("promotions").add(added);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromoteStartingFragment page = new PromoteStartingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> PromotionsTest.rows(page.recyclerView) == 10);
        // Scrolls to the last loaded row so the drag can pull up for more.
        page.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.mmkv.MMKV store = com.tencent.mmkv.MMKV.mmkvWithID("store", com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE);
        // Ends the session behind the stored token, so the next request is refused.
        server.signOut(store.decodeString("userToken"));
        // Dragging from near the bottom to near the top is a pull up, which asks for page 2.
        ReductionAndReturnCouponsTest.drag(page.refreshLayout, page.refreshLayout.getHeight() - 10, 10);
        // The pull up has to end even though its answer was a refusal.
        waitFor(() -> page.refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        // Signs in again and stores the new token, so the second pull up goes through.
        store.encode("userToken", server.signIn(server.account()));
        ReductionAndReturnCouponsTest.drag(page.refreshLayout, page.refreshLayout.getHeight() - 10, 10);
        // The second pull up brings page 2's single coupon: 10 plus 1 is 11.
        waitFor(() -> PromotionsTest.rows(page.recyclerView) == 11);
    }

    /** The return coupons' state list: the refresh its resume starts reloads the first page and ends; a pull up brings the next page, once refused too. */
    @Test
    public void theReturnCouponStateListRefreshesItsFirstPageAndLoadsTheNext() throws Exception {
        // Ten copies plus the seeded return coupon make 11, one more than the 10-row first page.
        for (int i = 2; i <= 11; i++) {
            JsonObject added = server.find("return_coupons", "1").deepCopy();
            added.addProperty("id", String.valueOf(i));
            server.list("return_coupons").add(added);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PointTicketItemFragment page = new PointTicketItemFragment();
        Bundle arguments = new Bundle();
        arguments.putString("storeId", "1");
        // The storeId and status arguments choose which return coupons the fragment lists.
        arguments.putString("status", "3");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        // Lets the refresh that resume starts finish, so the row count and the state below are
        // final.
        StorePageTest.settle();
        assertEquals(10, PromotionsTest.rows(list));
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, page.refreshLayout.getState());
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull up that the server refuses (the session ended) ends, and the next one still loads page 2.
        com.tencent.mmkv.MMKV store = com.tencent.mmkv.MMKV.mmkvWithID("store", com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE);
        server.signOut(store.decodeString("userToken"));
        ReductionAndReturnCouponsTest.drag(page.refreshLayout, page.refreshLayout.getHeight() - 10, 10);
        waitFor(() -> page.refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        // Lets the refused answer's remaining work finish before signing back in.
        StorePageTest.settle();
        store.encode("userToken", server.signIn(server.account()));
        ReductionAndReturnCouponsTest.drag(page.refreshLayout, page.refreshLayout.getHeight() - 10, 10);
        // Page 2 holds the eleventh return coupon.
        waitFor(() -> PromotionsTest.rows(list) == 11);
    }

    /** The not-started list's row opens its coupon form (PromoteEditActivity), drawn with its coupon, goods and switch, which saves a change. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void aStateListsRowOpensTheCouponFormWhichSavesItsNoteAndSwitch() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromoteNoStartFragment page = new PromoteNoStartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The not-started list shows only coupon 2.
        waitFor(() -> PromotionsTest.rows(list) == 1);
        assertEquals("新春代金券", ((android.widget.TextView) inRow(list, 0, R.id.tv_coupon_name)).getText().toString());
        inRow(list, 0, R.id.tv_detail).performClick();
        PromoteEditActivity form = StorePageTest.next(host, PromoteEditActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View window = form.getWindow().getDecorView();
        // Draws the whole window once into a bitmap, so drawing runs at the configured screen size
        // before the fields are checked.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("100", form.issueCountEdit.getText().toString());
        ReductionAndReturnCouponsTest.besideItsWord(form, "发放数量", form.issueCountEdit);
        assertEquals("牛肉面", ((android.widget.TextView) form.goodsTagLayout.getChildAt(0).findViewById(R.id.goods_name_text)).getText().toString());
        assertTrue(form.openSwitch.isChecked());

        form.descriptionEdit.setText("仅限堂食");
        // Turns the open switch off, which the save stores as q_isopen "0".
        form.openToggleView.performClick();
        form.submitButton.performClick();
        // has("q_shuoming") becomes true once the save lands, since the note is new on coupon 2.
        waitFor(() -> server.find("promotions", "2").has("q_shuoming"));
        JsonObject coupon = server.find("promotions", "2");
        assertEquals("仅限堂食", coupon.get("q_shuoming").getAsString());
        assertEquals("0", coupon.get("q_isopen").getAsString());
        // The coupon's goods, starting with 牛肉面, keep their id through the save.
        assertEquals("1", coupon.get("goods_id").getAsString());
        waitFor(() -> form.resultDialog.isShowing());
        // Confirming the result dialog finishes the form.
        form.resultDialog.findViewById(R.id.button_confirm).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void theCouponsGoodsAreChosenFromTheGoodsListAndComeBackToTheForm() throws Exception {
        OrderPromoteControlActivity list = Robolectric.buildActivity(OrderPromoteControlActivity.class).setup().get();
        app.ui.binding.OrderPromoteControlBinding page = PromotionsTest.binding(list);
        page.tvLink.performClick();
        EditPromoteActivity form = open(EditPromoteActivity.class, shadowOf(list).getNextStartedActivity());
        form.findViewById(R.id.edit_goods_text).performClick();
        // The pick intent is kept to hand the goods list's result back to the form.
        Intent pick = shadowOf(form).getNextStartedActivity();
        ActiveGoodsListActivity goods = open(ActiveGoodsListActivity.class, pick);
        waitFor(() -> PromotionsTest.rows(goods.binding.recyclerView) == 3);
        goods.binding.confirmButton.performClick();
        // Confirming with nothing chosen is refused and does not finish the list.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 2 are 牛肉面 and 柠檬茶, and row 1 stays unchosen.
        row(goods.binding.recyclerView, 0).performClick();
        row(goods.binding.recyclerView, 2).performClick();
        goods.binding.confirmButton.performClick();
        assertTrue(goods.isFinishing());
        // Robolectric does not deliver the result by itself, so it is passed to the form here.
        shadowOf(form).receiveResult(pick, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        app.ui.binding.EditPromoteBinding fields = PromotionsTest.binding(form);
        // The chosen names come back bracketed and joined with 、 in list order.
        assertEquals("[牛肉面]、[柠檬茶]", fields.titleText.getText().toString());
    }

    /** Drawn on a phone: the apply-type row picks partial goods, whose search row's 选择商品 opens the goods list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theCouponsGoodsRowPicksPartialGoodsAndShowsTheirSearchRow() throws Exception {
        OrderPromoteControlActivity list = Robolectric.buildActivity(OrderPromoteControlActivity.class).setup().get();
        app.ui.binding.OrderPromoteControlBinding page = PromotionsTest.binding(list);
        NotificationSettingsTest.tap(list, page.tvLink);
        EditPromoteActivity form = open(EditPromoteActivity.class, shadowOf(list).getNextStartedActivity());
        app.ui.binding.EditPromoteBinding fields = PromotionsTest.binding(form);
        // This row opens a bottom picker fragment rather than a new screen, which is why no start
        // is recorded.
        NotificationSettingsTest.tap(form, fields.separatorTop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment picker = (com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment)
                form.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog");
        // Item 1 of the picker's wheel is 部分商品.
        picker.binding.wheelView.setCurrentItem(1);
        picker.binding.tvOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("部分商品", fields.subtitleText.getText().toString());
        // Once partial goods are picked, the search row starts the goods list.
        NotificationSettingsTest.tap(form, fields.searchLayout);
        assertEquals(ActiveGoodsListActivity.class.getName(), next(form));
    }

    /** A stopped return coupon saved again as it is stays stopped. */
    @Test
    public void aStoppedReturnCouponSavedAgainStaysStopped() throws Exception {
        // The seeded return coupon is made stopped before the list loads it.
        server.find("return_coupons", "1").addProperty("status", "0");
        PointTicketListActivity list = Robolectric.buildActivity(PointTicketListActivity.class).setup().get();
        app.ui.binding.PointTicketListBinding page = PromotionsTest.binding(list);
        waitFor(() -> PromotionsTest.rows(page.commentRecyclerView) == 1);
        inRow(page.commentRecyclerView, 0, R.id.editButton).performClick();
        EditPointTicketActivity form = open(EditPointTicketActivity.class, shadowOf(list).getNextStartedActivity());
        form.findViewById(R.id.btn_submit).performClick();
        // The confirmation dialog appears after the save, and by then the status has to still be
        // "0".
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        assertEquals("0", server.find("return_coupons", "1").get("status").getAsString());
    }

    /** A good chosen on the form before, removed by its tag, does not go back to the form. */
    @Test
    public void anEarlierChoiceRemovedByItsTagIsNotReturned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGoodsListActivity.class);
        // The earlier choice, 炒饭 with id 2, is passed in as JSON in the goodsMessage extra.
        intent.putExtra("goodsMessage", "[{\"id\":\"2\",\"g_name\":\"炒饭\"}]");
        AddGoodsListActivity goods = open(AddGoodsListActivity.class, intent);
        waitFor(() -> goods.listAll.size() == 3);
        ((android.view.ViewGroup) goods.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        // Row 2 of the goods list is 柠檬茶.
        row(goods.findViewById(R.id.rv_goods_list), 2).performClick();
        goods.findViewById(R.id.tv_add).performClick();
        String chosen = shadowOf(goods).getResultIntent().getStringExtra("goodsMessage");
        // The returned JSON is passed as the failure message so a failing check shows it.
        assertTrue(chosen, chosen.contains("柠檬茶") && !chosen.contains("炒饭"));
    }

    @Test
    public void theAddGoodsListKeepsTheEarlierChoiceFirstAndReturnsTheNewOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGoodsListActivity.class);
        intent.putExtra("goodsMessage", "[{\"id\":\"2\",\"g_name\":\"炒饭\"}]");
        AddGoodsListActivity goods = open(AddGoodsListActivity.class, intent);
        waitFor(() -> goods.listAll.size() == 3);
        // The earlier choice is listed first among the three goods.
        assertEquals("炒饭", goods.listAll.get(0).getG_name());

        RecyclerView list = goods.findViewById(R.id.rv_goods_list);
        row(list, 2).performClick();
        goods.findViewById(R.id.tv_add).performClick();
        // The list answers with result code 1001.
        assertEquals(1001, shadowOf(goods).getResultCode());
        String chosen = shadowOf(goods).getResultIntent().getStringExtra("goodsMessage");
        // The earlier choice and the new 柠檬茶 both come back, and the unchosen 牛肉面 does not.
        assertTrue(chosen, chosen.contains("炒饭") && chosen.contains("柠檬茶") && !chosen.contains("牛肉面"));
    }
}
