/*
 * Exercises the group-buy voucher screens against the ShopServer. The tests cover writing off a
 * typed or scanned code, refusing an unknown code, and listing and partly refunding a voucher
 * order. They also cover showing its income dialog again after the activity is recreated, and the
 * voucher list's sale switch, review filter, paging and edit form. Every test signs in during
 * setUp and settles pending answers in tearDown. Screens are either built directly with
 * Robolectric or reached through the app's own taps, with next() following the activity each tap
 * starts. Assertions read the drawn views and the server's JSON records, found by table and id
 * through voucherOrder and server.find.
 */
package com.weltavel.towncashierdesk.verification;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.StorePageTest.tapTool;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.NotificationSettingsTest.tap;
import static com.weltavel.towncashierdesk.store.StorePageTest.next;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.storePage;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.EditVerificationActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.ScanQrCodeActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.VerificationConfirmLogActivity;
import com.weltavel.towncashierdesk.activity.VerificationDrawbackActivity;
import com.weltavel.towncashierdesk.activity.VerificationInfoActivity;
import com.weltavel.towncashierdesk.activity.VerificationKnowRichTextActivity;
import com.weltavel.towncashierdesk.activity.VerificationRichTextActivity;
import com.weltavel.towncashierdesk.activity.VerificationListActivity;
import com.weltavel.towncashierdesk.activity.VerificationOrderActivity;
import com.weltavel.towncashierdesk.activity.VerificationOrderConfirmActivity;
import com.weltavel.towncashierdesk.fragment.NavOrderVerificationItemFragment;
import com.weltavel.towncashierdesk.model.VerificationListModel;
import com.weltavel.towncashierdesk.fragment.VerificationOrderItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Group-buy vouchers against the shop server stand-in, reached from the app's start the way the app goes
 * there: the list, the form's checks, writing off and refunds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationTest {
    ShopServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Signing in stores a login, so every screen's requests are answered for the seeded
        // account.
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        settle();
    }

    /** The start, and the navigator a stored login opens. */
    static NavigatorActivity navigator() throws InterruptedException {
        // With a stored login, StartActivity starts the navigator, and next() builds that started
        // screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return next(start, NavigatorActivity.class);
    }

    /**
     * Looks up the server's voucher_orders record by id. Tests call it inside waitFor to see the
     * app's writes once they land.
     */
    JsonObject voucherOrder(String id) {
        return server.find("voucher_orders", id);
    }

    /** Drawn on a phone: the order's count steps between its minus and plus, and 确认核销 writes it off. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void typedCodeIsWrittenOffAndShowsInTheRecords() throws Exception {
        VerificationConfirmLogActivity log = Robolectric.buildActivity(VerificationConfirmLogActivity.class).setup().get();
        log.binding.titleText.performClick();
        // Confirming with an empty field is refused on the screen, before any request.
        assertEquals("核销码不能为空", ShadowToast.getTextOfLatestToast());
        log.binding.editText.setText("834561207");
        log.binding.titleText.performClick();
        // The typed code travels in the started intent, which is then built into the order screen
        // by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationOrderActivity.class.getName(), next.getComponent().getClassName());

        VerificationOrderActivity order = Robolectric.buildActivity(VerificationOrderActivity.class, next).setup().get();
        // The count loads from the server and starts at 3, the bought quantity.
        waitFor(() -> "3".equals(order.binding.tvCount.getText().toString()));
        // the package's meal stands on one line: its name, its count and its price
        View meal = row(row(order.binding.rvDishes, 0).findViewById(R.id.rv_meal_info), 0);
        assertEquals("牛肉面|(2份)|￥18.00|", StorePageTest.words(meal.findViewById(R.id.tv_symptom_name)));
        tap(order, order.binding.ivAdd);
        // The count is already at its maximum of 3, so plus is refused with a toast.
        assertEquals("核销数量大于购买数量", ShadowToast.getTextOfLatestToast());
        tap(order, order.binding.ivMinus);
        // Minus steps the count down to 2.
        assertEquals("2", order.binding.tvCount.getText().toString());
        assertEquals("确认核销", order.binding.tvConfirm.getText().toString());
        tap(order, order.binding.tvConfirm);
        // Confirming writes off 2. use_num is awaited on the server, then the start of the result
        // screen is awaited.
        waitFor(() -> "2".equals(voucherOrder("1").get("use_num").getAsString()));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent done = shadowOf(app).getNextStartedActivity();
        VerificationOrderConfirmActivity confirm = Robolectric.buildActivity(VerificationOrderConfirmActivity.class, done).setup().get();
        // 3 bought minus 2 written off leaves 1, as the result screen says.
        assertEquals("还有1份待使用", confirm.binding.tvStatus.getText().toString());

        VerificationConfirmLogActivity records = Robolectric.buildActivity(VerificationConfirmLogActivity.class).setup().get();
        // A fresh records screen lists the single write-off with its order number and count 2.
        waitFor(() -> records.logList.size() == 1);
        assertEquals("G202612150001", records.logList.get(0).getOrder_sn());
        assertEquals("2", records.logList.get(0).getNum());
    }

    /** The code scanned is of the seed's cash voucher, whose picture (the first the order screen shows) the stand-in serves. */
    @Test
    public void scannedCodeFromTheStorePageOpensItsOrder() throws Exception {
        // Setting order 1's voucher_id to 2 ties the scanned code to the second voucher, whose
        // name the order screen shows below.
        voucherOrder("1").addProperty("voucher_id", 2);
        NavigatorActivity navigator = storePage();
        tapTool(navigator, "扫码核销");
        ScanQrCodeActivity scan = next(navigator, ScanQrCodeActivity.class);
        // The code is drawn into a 240x240 bitmap pixel by pixel, black for set modules, so
        // decodeQRCode can read it without a camera.
        BitMatrix matrix = new QRCodeWriter().encode("834561207", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        scan.binding.zxingview.decodeQRCode(bitmap);
        // A successful decode finishes the scan screen and starts the order screen with the code.
        assertTrue(scan.isFinishing());
        VerificationOrderActivity order = next(scan, VerificationOrderActivity.class);
        assertEquals("834561207", order.verificationCode);
        waitFor(() -> "3".equals(order.binding.tvCount.getText().toString()));
        // The name and the use count are joined with | so both are compared in one assertion.
        assertEquals("50元代金券|x3", order.binding.tvName.getText() + "|" + order.binding.tvUseNum.getText());
    }

    @Test
    public void unknownCodeClosesTheOrderScreen() throws Exception {
        Intent intent = VerificationOrderActivity.companion.newIntent(app, "000000000");
        VerificationOrderActivity order = Robolectric.buildActivity(VerificationOrderActivity.class, intent).setup().get();
        // An unknown code makes the order screen toast and close itself once the server answers.
        waitFor(order::isFinishing);
        assertEquals("核销码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void voucherOrderIsListedAndPartlyRefunded() throws Exception {
        // the orders page shows the group-buy tab once the store's settings allow it
        NavigatorActivity host = navigator();
        // The third tab appears only after the settings answer, so the count is awaited before
        // index 2 is selected.
        waitFor(() -> host.orderFragment.binding.tabLayout.getTabCount() == 3);
        host.orderFragment.binding.tabLayout.getTabAt(2).select();
        // groupBuyTab is null until the child fragments attach, so both the tab and its one order
        // are awaited.
        waitFor(() -> groupBuyTab(host) != null && groupBuyTab(host).getOrderList().size() == 1);
        VerificationOrderItemFragment tab = groupBuyTab(host);
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        // A row's view holder exists only after layout, so it is awaited before its views are
        // measured.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // the order's amount stands on the line of its word 实际收入, and 退款 within the window
        View row = list.findViewHolderForAdapterPosition(0).itemView, word = row.findViewById(R.id.label_text_2);
        View amount = row.findViewById(R.id.amount_text_2), refundButton = row.findViewById(R.id.verify_hint);
        int[] wordAt = new int[2], amountAt = new int[2], refundAt = new int[2];
        word.getLocationInWindow(wordAt);
        amount.getLocationInWindow(amountAt);
        refundButton.getLocationInWindow(refundAt);
        assertEquals("实际收入", ((android.widget.TextView) word).getText().toString());
        // Same line means the vertical offset is under half the word's height. The word must also
        // end before the amount begins.
        assertTrue(Math.abs(wordAt[1] - amountAt[1]) < word.getHeight() / 2 && wordAt[0] + word.getWidth() <= amountAt[0]);
        // The refund button must lie fully within the window's width.
        assertTrue(refundAt[0] >= 0 && refundAt[0] + refundButton.getWidth() <= host.getWindow().getDecorView().getWidth());
        // the row's order number is copied
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_sn_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("G202612150001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The row's verify_hint is the refund entry and starts the refund screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.verify_hint).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationDrawbackActivity.class.getName(), next.getComponent().getClassName());

        VerificationDrawbackActivity refund = Robolectric.buildActivity(VerificationDrawbackActivity.class, next).setup().get();
        // The refund count starts at the full 3, so raising it through layout is refused.
        assertEquals("3", refund.binding.fourthText.getText().toString());
        tap(refund, refund.binding.layout);
        assertEquals("退款数量大于购买数量", ShadowToast.getTextOfLatestToast());
        // secondLayout lowers the count to 2, and secondText shows the amount for two.
        tap(refund, refund.binding.secondLayout);
        assertEquals("79.8", refund.binding.secondText.getText().toString());
        refund.binding.firstText.performClick();
        // firstText asks for confirmation in hintDialog. Its dialog is awaited before tvConfirm is
        // tapped.
        waitFor(() -> refund.hintDialog != null && refund.hintDialog.getDialog() != null);
        refund.hintDialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        // Refunding 2 of 3 records refund_num 2 and sets the order's order_status to 1.
        waitFor(() -> "2".equals(voucherOrder("1").get("refund_num").getAsString()));
        assertEquals("1", voucherOrder("1").get("order_status").getAsString());
    }

    /** A screen that the system rebuilds shows the voucher order's income breakdown again. */
    @Test
    public void theOrdersIncomeIsShownAgainOnARebuiltScreen() throws Exception {
        // The controller is kept so the activity can be recreated. It starts from the intent
        // StartActivity issued.
        org.robolectric.android.controller.ActivityController<NavigatorActivity> controller = Robolectric.buildActivity(NavigatorActivity.class,
                shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity()).setup();
        NavigatorActivity host = controller.get();
        waitFor(() -> host.orderFragment.binding.tabLayout.getTabCount() == 3);
        host.orderFragment.binding.tabLayout.getTabAt(2).select();
        waitFor(() -> groupBuyTab(host) != null && groupBuyTab(host).getOrderList().size() == 1);
        RecyclerView list = groupBuyTab(host).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // expand_icon opens the income dialog in the tab's child fragment manager.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expand_icon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // drawn captures the dialog's texts so the rebuilt dialog can be compared with them.
        String shown = com.weltavel.towncashierdesk.orders.OrdersPageTest.drawn((androidx.fragment.app.DialogFragment) groupBuyTab(host).getChildFragmentManager().findFragmentByTag("orderMoneyInfoDialogFragment"));
        // recreate destroys and rebuilds the activity. The restored dialog is then found through
        // the new activity and must draw the same texts.
        controller.recreate();
        waitFor(() -> com.weltavel.towncashierdesk.account.NavigatorTest.dialog(controller.get(), "orderMoneyInfoDialogFragment") != null);
        assertEquals(shown, com.weltavel.towncashierdesk.orders.OrdersPageTest.drawn(com.weltavel.towncashierdesk.account.NavigatorTest.dialog(controller.get(), "orderMoneyInfoDialogFragment")));
    }

    /** The group-buy page's first tab (codes left to use), once the orders page has made it. */
    static VerificationOrderItemFragment groupBuyTab(NavigatorActivity host) {
        // Walks the orders page's children to the group-buy page, then that page's children to the
        // tab whose order status is "0".
        for (androidx.fragment.app.Fragment page : host.orderFragment.getChildFragmentManager().getFragments()) {
            if (!(page instanceof NavOrderVerificationItemFragment)) continue;
            for (androidx.fragment.app.Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof VerificationOrderItemFragment && "0".equals(((VerificationOrderItemFragment) tab).getOrderStatus())) {
                    return (VerificationOrderItemFragment) tab;
                }
            }
        }
        // Null while either fragment is not yet attached, so callers await a non-null result.
        return null;
    }

    /**
     * Drawn on a phone: the empty form's 上架 stands beside its switch, drawn off as a new voucher starts and on once
     * tapped; its pictures' add cell opens the picture sources.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void voucherIsTakenOffSaleFromTheList() throws Exception {
        NavigatorActivity navigator = storePage();
        // The voucher list is reached through the 活动管理 tool, then layoutFive on the promotions
        // screen.
        tapTool(navigator, "活动管理");
        ActiveControllerActivity promotions = next(navigator, ActiveControllerActivity.class);
        promotions.findViewById(R.id.layoutFive).performClick();
        VerificationListActivity screen = next(promotions, VerificationListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The seed holds two vouchers.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View saleIcon = row(list, 0).findViewById(R.id.ivStatus);
        saleIcon.performClick();
        // The status icon on row 0 takes voucher 1 off sale, so grounding becomes 0 on the server.
        waitFor(() -> server.find("vouchers", "1").get("grounding").getAsInt() == 0);

        // the list's add button opens the empty form, which refuses a voucher without a name
        screen.findViewById(R.id.empty_text).performClick();
        EditVerificationActivity form = next(screen, EditVerificationActivity.class);
        // picture_view is found from the close icon's root view, and tapping it shows the
        // picture-source dialog.
        tap(form, form.binding.closeIcon.getRootView().findViewById(R.id.picture_view));
        assertTrue(form.getSupportFragmentManager().findFragmentByTag("pictureSelectDialog") != null);
        tap(form, form.binding.closeIcon);
        assertEquals(R.mipmap.ic_close_delete, shadowOf(form.binding.closeIcon.getDrawable()).getCreatedFromResId());
        // A second tap turns the switch back off, drawn with the gray icon.
        tap(form, form.binding.closeIcon);
        assertEquals(R.mipmap.ic_switch_off_gray, shadowOf(form.binding.closeIcon.getDrawable()).getCreatedFromResId());
        besideItsWord(form, "上架", form.binding.closeIcon);
        tap(form, form.binding.tvSubmit);
        assertEquals("请完善套餐名称", ShadowToast.getTextOfLatestToast());
        // The refused submit adds nothing, so the server still holds 2 vouchers.
        assertEquals(2, server.list("vouchers").size());
    }

    /** Drawn on a phone: the state filter shows the state it keeps. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vouchersAreListedByTheirReviewState() throws Exception {
        VerificationListActivity screen = Robolectric.buildActivity(VerificationListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // the list asks for its first page on creation and again on resume: both answers land before the filter's
        settle();
        tap(screen, screen.findViewById(R.id.ct_search));
        // ct_search opens a popup whose content holds the states in dataList.
        RecyclerView states = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dataList);
        // the chosen state's tick stands at the end of its word's line
        View all = row(states, 0);
        // The tick is shown, and its top above the word's bottom puts it on the word's line.
        assertTrue(all.findViewById(R.id.ivCheck).isShown() && all.findViewById(R.id.ivCheck).getTop() < all.findViewById(R.id.text_view_3).getBottom());
        // the second state is "waiting for review"
        row(states, 1).performClick();
        // Choosing that state narrows the list to the one voucher waiting for review.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("50元代金券", ((VerificationListModel.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getName());
        // The filter's title then shows the chosen state.
        assertEquals("待审核", ((android.widget.TextView) screen.findViewById(R.id.ct_search).findViewById(R.id.article_title_text)).getText().toString());
    }

    /** Drawn on a phone: a pull up that the server refuses (the session ended) ends, and the next one still loads page 2. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRefusedPullUpEndsAndTheNextLoadsTheSamePage() throws Exception {
        // Ten copies of voucher 1 with ids 3 to 12 make 12 vouchers. The first page shows 10,
        // which leaves 2 for page 2.
        for (int i = 3; i <= 12; i++) {
            JsonObject voucher = server.find("vouchers", "1").deepCopy();
            voucher.addProperty("id", i);
            voucher.addProperty("sort", i);
            server.list("vouchers").add(voucher);
        }
        VerificationListActivity screen = Robolectric.buildActivity(VerificationListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Settling lets both first-page answers land before the session is ended.
        settle();
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = screen.findViewById(R.id.refresh_layout);
        com.tencent.mmkv.MMKV store = com.tencent.mmkv.MMKV.mmkvWithID("store", com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE);
        // Signing out the stored token makes the server refuse the next request.
        server.signOut(store.decodeString("userToken"));
        // Scrolling to the last loaded row and letting a second pass puts the list at its end, so
        // the drag below is a pull-up.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dragging from near the bottom to near the top starts loading the next page.
        ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        // The refused load must still return the layout to None rather than leave it loading.
        waitFor(() -> pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        settle();
        // A fresh token for the same account is stored so the next pull is accepted.
        store.encode("userToken", server.signIn(server.account()));
        ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        // 12 rows show that page 2 was requested again after the refusal, not skipped.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void voucherIsEditedFromTheListAndWaitsForReviewAgain() throws Exception {
        EditVerificationActivity form = firstVoucherEdited();
        // The form loads the saved strike-through price, 39.90.
        assertEquals("39.90", form.binding.etVerificationPrice.getText().toString());

        form.binding.etVerificationPrice.setText("52.00");
        form.binding.tvSubmit.performClick();
        // 52.00 is not below the strike-through price, so the submit is refused with a toast.
        assertEquals("划线价不能小于等于套餐价", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.binding.etVerificationPrice.setText("45.00");
        form.binding.tvSubmit.performClick();
        // The accepted price is awaited on the server before the rest of the saved record is read.
        waitFor(() -> "45.00".equals(server.find("vouchers", "1").get("price").getAsString()));
        JsonObject saved = server.find("vouchers", "1");
        // An edit sends the voucher back to review, process_status 0. Its first picture id 101 and
        // end_time are kept.
        assertEquals(0, saved.get("process_status").getAsInt());
        assertEquals("101", saved.getAsJsonArray("img_url").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("2027-12-31", saved.get("end_time").getAsString());
    }

    /**
     * Drawn on a phone: the form's name, price and activity start stand beside their words, its rows open the detail's
     * and the notice's editors and the packages editor, whose rows add an item and delete a package from their own buttons.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void voucherPackagesGetAnItemAndLoseAPackageFromTheirRows() throws Exception {
        EditVerificationActivity form = firstVoucherEdited();
        besideItsWord(form, "套餐名称", form.binding.etVerificationName);
        String[] words = {"套餐价格", "活动开始时间"};
        android.view.View[] fields = {form.binding.etVerificationPrice, form.binding.totalText};
        for (int i = 0; i < fields.length; i++) {
            // The price and start-time fields sit lower in the form, so each is scrolled on screen
            // before it is compared with its word.
            fields[i].requestRectangleOnScreen(new android.graphics.Rect(0, 0, fields[i].getWidth(), fields[i].getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            besideItsWord(form, words[i], fields[i]);
        }
        tap(form, form.binding.detailLayout);
        // The detail row starts the rich-text editor, and the footer row starts the notice editor.
        assertEquals(VerificationRichTextActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        tap(form, form.binding.footerLayout);
        assertEquals(VerificationKnowRichTextActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        tap(form, form.binding.dishesLayout);
        VerificationInfoActivity packages = next(form, VerificationInfoActivity.class);
        RecyclerView rows = packages.binding.list;
        assertEquals("主食", ((android.widget.TextView) row(rows, 0).findViewById(R.id.typeNameInput)).getText().toString());

        row(rows, 0).findViewById(R.id.addButton).performClick();
        // addButton adds an item to package 0's child list, making 2.
        assertEquals(2, ((RecyclerView) row(rows, 0).findViewById(R.id.childList)).getAdapter().getItemCount());
        tap(packages, packages.binding.panel);
        row(rows, 1).findViewById(R.id.deleteButton).performClick();
        // Row 1's deleteButton removes that package, leaving 1.
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(packages, packages.binding.text2);
        // Saving now is refused with 请完善套餐信息, since the item just added is still unfilled.
        assertEquals("请完善套餐信息", ShadowToast.getTextOfLatestToast());
    }

    /** The voucher list's first row opened in its form, its saved fields loaded. */
    private static EditVerificationActivity firstVoucherEdited() throws Exception {
        VerificationListActivity screen = Robolectric.buildActivity(VerificationListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for the two seeded vouchers, opens row 0's form through tvAction, and returns once
        // its name has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.tvAction).performClick();
        EditVerificationActivity form = next(screen, EditVerificationActivity.class);
        waitFor(() -> "双人牛肉面套餐".equals(form.binding.etVerificationName.getText().toString()));
        return form;
    }
}
