package com.weltavel.towncashierdesk.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.EditVerificationActivity;
import com.weltavel.towncashierdesk.activity.ScanQrCodeActivity;
import com.weltavel.towncashierdesk.activity.VerificationConfirmLogActivity;
import com.weltavel.towncashierdesk.activity.VerificationDrawbackActivity;
import com.weltavel.towncashierdesk.activity.VerificationListActivity;
import com.weltavel.towncashierdesk.activity.VerificationOrderActivity;
import com.weltavel.towncashierdesk.activity.VerificationOrderConfirmActivity;
import com.weltavel.towncashierdesk.fragment.VerificationOrderItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Group-buy vouchers against the shop server stand-in: the list, the form's checks, writing off and refunds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class VerificationTest {
    ShopServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app.getFilesDir().getAbsolutePath() + "/storekv");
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

    JsonObject voucherOrder(String id) {
        return server.find("voucher_orders", id);
    }

    @Test
    public void typedCodeIsWrittenOffAndShowsInTheRecords() throws Exception {
        VerificationConfirmLogActivity log = Robolectric.buildActivity(VerificationConfirmLogActivity.class).setup().get();
        log.binding.titleText.performClick();
        assertEquals("核销码不能为空", ShadowToast.getTextOfLatestToast());
        log.binding.editText.setText("834561207");
        log.binding.titleText.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationOrderActivity.class.getName(), next.getComponent().getClassName());

        VerificationOrderActivity order = Robolectric.buildActivity(VerificationOrderActivity.class, next).setup().get();
        waitFor(() -> "3".equals(order.binding.tvCount.getText().toString()));
        order.binding.ivAdd.performClick();
        assertEquals("核销数量大于购买数量", ShadowToast.getTextOfLatestToast());
        order.binding.ivMinus.performClick();
        assertEquals("2", order.binding.tvCount.getText().toString());
        order.binding.tvConfirm.performClick();
        waitFor(() -> "2".equals(voucherOrder("1").get("use_num").getAsString()));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent done = shadowOf(app).getNextStartedActivity();
        VerificationOrderConfirmActivity confirm = Robolectric.buildActivity(VerificationOrderConfirmActivity.class, done).setup().get();
        assertEquals("还有1份待使用", confirm.binding.tvStatus.getText().toString());

        VerificationConfirmLogActivity records = Robolectric.buildActivity(VerificationConfirmLogActivity.class).setup().get();
        waitFor(() -> records.logList.size() == 1);
        assertEquals("G202612150001", records.logList.get(0).getOrder_sn());
        assertEquals("2", records.logList.get(0).getNum());
    }

    @Test
    public void scannedCodeOpensItsOrder() throws Exception {
        ScanQrCodeActivity scan = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        BitMatrix matrix = new QRCodeWriter().encode("834561207", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        scan.binding.zxingview.decodeQRCode(bitmap);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("834561207", next.getStringExtra("verificationCode"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void unknownCodeClosesTheOrderScreen() throws Exception {
        Intent intent = VerificationOrderActivity.companion.newIntent(app, "000000000");
        VerificationOrderActivity order = Robolectric.buildActivity(VerificationOrderActivity.class, intent).setup().get();
        waitFor(order::isFinishing);
        assertEquals("核销码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voucherOrderIsListedAndPartlyRefunded() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VerificationOrderItemFragment tab = VerificationOrderItemFragment.Companion.newInstance("0");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.getOrderList().size() == 1);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.verify_hint).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationDrawbackActivity.class.getName(), next.getComponent().getClassName());

        VerificationDrawbackActivity refund = Robolectric.buildActivity(VerificationDrawbackActivity.class, next).setup().get();
        assertEquals("3", refund.binding.fourthText.getText().toString());
        refund.binding.layout.performClick();
        assertEquals("退款数量大于购买数量", ShadowToast.getTextOfLatestToast());
        refund.binding.secondLayout.performClick();
        assertEquals("79.8", refund.binding.secondText.getText().toString());
        refund.binding.firstText.performClick();
        waitFor(() -> refund.hintDialog != null && refund.hintDialog.getDialog() != null);
        refund.hintDialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "2".equals(voucherOrder("1").get("refund_num").getAsString()));
        assertEquals("1", voucherOrder("1").get("order_status").getAsString());
    }

    @Test
    public void voucherIsTakenOffSaleFromTheList() throws Exception {
        VerificationListActivity screen = Robolectric.buildActivity(VerificationListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        View saleIcon = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivStatus);
        saleIcon.performClick();
        waitFor(() -> server.find("vouchers", "1").get("grounding").getAsInt() == 0);
    }

    @Test
    public void voucherFormRefusesAMissingName() throws Exception {
        EditVerificationActivity form = Robolectric.buildActivity(EditVerificationActivity.class,
                EditVerificationActivity.intentFactory.createIntent(app, null)).setup().get();
        form.binding.tvSubmit.performClick();
        assertEquals("请完善套餐名称", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.list("vouchers").size());
    }
}
