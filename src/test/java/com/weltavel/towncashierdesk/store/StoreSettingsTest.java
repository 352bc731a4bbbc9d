/*
 * Drives the store-management settings screen on Robolectric against the ShopServer. Each test
 * signs in during setUp, reaches the screen through open(), which taps the store page's 门店管理 tool
 * and waits for the server's settings, then taps views and checks both the drawn text and what the
 * server recorded. Sub-screens are followed with StorePageTest.next, and server writes are awaited
 * with waitFor because answers arrive asynchronously. tearDown settles answers still pending so
 * they cannot land in a later test. The tests cover the switches, the meal-time editor's range
 * check, a second business-hours slot, the store's info and picture, and saving the store code to
 * the gallery.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StoreInfoActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.activity.WorkTimeSettingActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.EditStoreSettingDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.SaveStoreCodeDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** The store page's 门店管理: the switches and values from the server, and their changes. */
@RunWith(RobolectricTestRunner.class)
public class StoreSettingsTest {
    /**
     * The server that StorePageTest.signedIn returns. Tests read its JSON (data, store(),
     * list(...)) to confirm what the app sent.
     */
    ShopServer server;
    /**
     * The MMKV instance with ID "store" in multi-process mode, where the app keeps values such as
     * workStatus.
     */
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // Signing in first gives every screen a stored login, so each request open() triggers is
        // answered for the signed-in account.
        server = StorePageTest.signedIn();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /** The store page's 门店管理, once its settings have come. */
    static StoreSetActivity open() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "门店管理");
        StoreSetActivity screen = StorePageTest.next(navigator, StoreSetActivity.class);
        // storeSetting is filled by the server's answer. Waiting for it keeps a test from reading
        // the screen before the settings land.
        waitFor(() -> screen.storeSetting != null);
        return screen;
    }

    /** Drawn on a phone, each value and switch beside its word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheSettingsAndClosesTheStore() throws Exception {
        StoreSetActivity screen = open();
        // Each expected string lists the row's drawn texts in order, each followed by |, so a
        // label, a help marker and a value all appear.
        assertEquals("资质更新|待总部审核|", StorePageTest.words(screen.binding.tvStoreStatus));
        assertEquals("基础打包费|帮助|1.0元|", StorePageTest.words(screen.binding.tvBasePackFee));
        assertEquals("门店出餐时间|帮助|15分钟|", StorePageTest.words(screen.binding.tvMealTime));
        // The hours text can land after storeSetting does, so it is awaited before its row is
        // checked.
        waitFor(() -> "08:00--22:00".equals(screen.binding.tvWorkTime.getText().toString()));
        assertEquals("营业时间|08:00--22:00|", StorePageTest.words(screen.binding.tvWorkTime));
        assertEquals("营业状态|", StorePageTest.words(screen.binding.ivDishOpen));
        assertEquals("自提|", StorePageTest.words(screen.binding.ivSelfPickup));
        assertEquals("开具发票|帮助|", StorePageTest.words(screen.binding.ivInvoice));
        // The open state the settings report is also kept in MMKV under workStatus, which other
        // screens read.
        assertEquals("营业中", store.decodeString("workStatus"));

        // One tap of the open switch turns it off. The screen's dish_open_status becomes "0" and
        // the server's is_yingye_status becomes 0.
        screen.binding.ivDishOpen.performClick();
        // The local value is awaited first, so the server check that follows only runs once the
        // answer has come back.
        waitFor(() -> "0".equals(screen.storeSetting.getData().getDish_open_status()));
        assertEquals(0, server.store().get("is_yingye_status").getAsInt());
        screen.binding.ivSelfPickup.performClick();
        // The self-pickup tap is confirmed only on the server, where store_settings.is_self_pickup
        // reads "1".
        waitFor(() -> "1".equals(server.data.getAsJsonObject("store_settings").get("is_self_pickup").getAsString()));
    }

    /** Drawn on a phone, the editor is a dialog over the page: its unit on the field's line, 取消 beside 确定 inside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aMealTimeOutsideItsRangeIsRefused() throws Exception {
        StoreSetActivity screen = open();
        screen.binding.tvMealTime.performClick();
        // Idling the main looper lets the dialog fragment's transaction commit, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The meal-time editor is looked up under the tag AddDishAttrDialog, the tag it is shown
        // with.
        EditStoreSettingDialogFragment editor = (EditStoreSettingDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("AddDishAttrDialog");
        assertEquals("最小值5，最大值60", editor.binding.tvHint.getText().toString());
        assertEquals("15|分钟|", StorePageTest.words(editor.binding.etContent));
        assertEquals("取消|确定|", StorePageTest.words(editor.binding.tvConfirm));
        // confirm is filled with the 确定 view's visible area in screen coordinates.
        Rect confirm = new Rect();
        int dialog = editor.getDialog().getWindow().getDecorView().getHeight();
        // The button must end inside the dialog's window, and the dialog must be shorter than half
        // the screen. On this 640dp-tall phone that is under 320dp.
        assertTrue(editor.binding.tvConfirm.getGlobalVisibleRect(confirm) && confirm.bottom <= dialog
                && dialog < screen.getWindow().getDecorView().getHeight() / 2);
        // 90 exceeds the hinted maximum of 60, so the save is refused with a toast.
        editor.binding.etContent.setText("90");
        editor.binding.tvConfirm.performClick();
        waitFor(() -> "出餐时间应在5到60分钟之间".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the server's meal_time is unchanged at 15, so nothing was sent.
        assertEquals("15", server.data.getAsJsonObject("store_settings").get("meal_time").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void businessHoursGetASecondSlot() throws Exception {
        StoreSetActivity settings = open();
        settings.binding.itemWorkTime.performClick();
        WorkTimeSettingActivity screen = StorePageTest.next(settings, WorkTimeSettingActivity.class);
        // Slot 1's start reading 08:00 shows the saved range has loaded into the second screen.
        waitFor(() -> "08:00".equals(screen.slot1StartText.getText().toString()));
        assertEquals("22:00", screen.slot1EndText.getText().toString());
        // one range, one row; 添加 shows the second
        assertEquals(false, screen.slot2Layout.isShown() || screen.slot3Layout.isShown());

        // One tap of 添加 reveals slot 2 but leaves slot 3 hidden.
        screen.addLayout.performClick();
        assertEquals(true, screen.slot2Layout.isShown() && !screen.slot3Layout.isShown());
        screen.slot2Layout.performClick();
        // The picker is the latest dialog shown. Its wheels are set by item index, and an hour
        // item equals its hour (item 22 reads 22).
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelViewHoursIn)).setCurrentItem(23);
        ((WheelView) picker.findViewById(R.id.wheelViewHoursOut)).setCurrentItem(2);
        picker.findViewById(R.id.textViewConfirm).performClick();
        // A start hour of 23 against an end hour of 2 puts the start after the end, so confirming
        // is refused with this toast.
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The picker reference from the first tap is reused, so reopening slot 2 must show the
        // same dialog for these wheel settings to reach its confirm.
        screen.slot2Layout.performClick();
        ((WheelView) picker.findViewById(R.id.wheelViewHoursIn)).setCurrentItem(22);
        ((WheelView) picker.findViewById(R.id.wheelViewMinuteIn)).setCurrentItem(30);
        ((WheelView) picker.findViewById(R.id.wheelViewHoursOut)).setCurrentItem(23);
        ((WheelView) picker.findViewById(R.id.wheelViewMinuteOut)).setCurrentItem(30);
        picker.findViewById(R.id.textViewConfirm).performClick();
        // Hour item 22 with minute item 30 reads 22:30 in slot 2's start.
        assertEquals("22:30", screen.slot2StartText.getText().toString());

        screen.saveButton.performClick();
        // Saving sends both ranges, so the server's business_hours grows to two entries. The
        // second entry ends at 23:30, from hour item 23 and minute item 30.
        waitFor(() -> server.list("business_hours").size() == 2);
        assertEquals("23:30", server.list("business_hours").get(1).getAsJsonObject().get("etime").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void storeInfoIsSavedWithANameAndPhone() throws Exception {
        StoreSetActivity settings = open();
        settings.binding.itemStoreInfo.performClick();
        StoreInfoActivity screen = StorePageTest.next(settings, StoreInfoActivity.class);
        // The name field filling in shows the store's info has arrived. The phone comes in the
        // same answer.
        waitFor(() -> "小镇餐厅".equals(screen.binding.input1.getText().toString()));
        assertEquals("13800138000", screen.binding.input2.getText().toString());
        // the store's one picture is drawn beside the cell that adds one, and goes by its delete mark
        waitFor(() -> screen.pictureList.size() == 1);
        // Deleting the only picture empties pictureList, and row 0 becomes the add cell.
        FeedbackTest.row(screen.binding.recyclerView, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(0, screen.pictureList.size());
        assertEquals(View.VISIBLE, FeedbackTest.row(screen.binding.recyclerView, 0).findViewById(R.id.iv_add).getVisibility());

        screen.binding.input1.setText("");
        screen.binding.text.performClick();
        // An empty name is caught on the screen before any request, so the toast is checked at
        // once without waiting.
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        screen.binding.input1.setText("小镇餐厅(东门店)");
        screen.binding.text.performClick();
        // The new name is awaited on the server. The unchanged phone and the emptied picture list
        // are then checked on the same record.
        waitFor(() -> "小镇餐厅(东门店)".equals(server.store().get("dish_name").getAsString()));
        assertEquals("13800138000", server.store().get("dish_con_mobile").getAsString());
        assertEquals(0, server.list("store_pictures").size());
    }

    @Test
    public void theStoreCodeIsSavedToTheGallery() throws Exception {
        StoreSetActivity screen = open();
        // storeCode is the address of the code picture, filled from the server. Its ending ties it
        // to store 1.
        waitFor(() -> screen.storeCode != null && screen.storeCode.endsWith("/storecode/1.png"));
        screen.binding.btnStoreCode.performClick();
        // Idling lets the dialog fragment commit before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SaveStoreCodeDialogFragment code = (SaveStoreCodeDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("saveStoreCodeDialogFragment");
        // the user allows the storage the save asks for; the gallery keeps what is written
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver gallery = shadowOf(screen.getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Registering a stream for the first image row the resolver inserts captures the bytes the
        // app writes there.
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        // it offers its own 保存到相册, and no 关闭 that nothing answers
        assertTrue(code.binding.label.isShown() && !code.getDialog().findViewById(R.id.btn_close).isShown());
        code.binding.label.performClick();
        // The save finishes asynchronously, so its success toast is awaited before the resolver's
        // records are read.
        waitFor(() -> "保存图片到相册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded insert is the gallery entry. Its URI and MIME type show the save went
        // through MediaStore as a JPEG.
        ShadowContentResolver.InsertStatement saved = gallery.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // a JPEG picture
        assertEquals((byte) 0xFF, picture.toByteArray()[0]);
        assertEquals((byte) 0xD8, picture.toByteArray()[1]);
    }
}
