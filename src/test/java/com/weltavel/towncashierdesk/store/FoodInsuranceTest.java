/*
 * Drives the 食安险 screens under Robolectric against the ShopServer that StorePageTest.signedIn
 * returns, asserting both what each screen shows and what reaches the server's data. firstClaim is
 * the shared route: store page, tool tile, the list screen, its explain tab, its records tab, the
 * first row, and then the claim screen. Two tests start from firstClaim, and the others build
 * EditInsuranceActivity straight from its Companion intent. Tests change server records before a
 * screen opens, because the screens load on opening, and then poll with waitFor because answers
 * arrive later.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.EditInsuranceActivity;
import com.weltavel.towncashierdesk.activity.FoodInsuranceListActivity;
import com.weltavel.towncashierdesk.activity.InsureSignNameActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.fragment.FoodInsuranceExplainFragment;
import com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest;
import com.weltavel.towncashierdesk.server.ShopServer;

import app.adapter.FragmentArrayPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The store page's 食安险: the records, a claim's details, filing it again, and the hand signature. */
@RunWith(RobolectricTestRunner.class)
public class FoodInsuranceTest {
    /**
     * Set fresh in setUp. Tests edit its data before opening a screen and read it afterwards to
     * see what the screen sent.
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

    /** The records' tab of the 食安险 tool, and the claim its first row's 查看进度 opens. */
    static EditInsuranceActivity firstClaim() throws Exception {
        // The path has to be walked in order, because each step's screen only exists once the
        // previous tap has started it.
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "食安险");
        FoodInsuranceListActivity insurance = StorePageTest.next(navigator, FoodInsuranceListActivity.class);
        FoodInsuranceExplainFragment explain = (FoodInsuranceExplainFragment)
                ((FragmentArrayPagerAdapter) insurance.binding.pager.getAdapter()).getItem(0);
        // binding is tested first because it stays null until the fragment's view exists, so the
        // second clause would throw before then.
        waitFor(() -> explain.binding != null && shadowOf(explain.binding.firstWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(explain.binding.firstWebView).getLastLoadDataWithBaseURL().data.contains("食安险理赔"));
        // Selecting tab 1 is what brings the records page into being, so its view is awaited next
        // rather than read at once.
        insurance.binding.tabs.getTabAt(1).select();
        Fragment records = ((FragmentArrayPagerAdapter) insurance.binding.pager.getAdapter()).getItem(1);
        waitFor(() -> records.getView() != null);
        RecyclerView rows = records.getView().findViewById(R.id.recycler_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);  // the empty view counts as an item too
        int[] field = new int[2], search = new int[2];  // 搜索 stands beside its field
        records.getView().findViewById(R.id.search_edittext).getLocationInWindow(field);
        records.getView().findViewById(R.id.search_hint_text).getLocationInWindow(search);
        // The fields' tops must differ by under 16 px and the field must start to the left. For
        // example, tops of 200 and 208 give 8, which passes, and an x of 24 against 300 keeps the
        // order.
        assertTrue(Math.abs(field[1] - search[1]) < 16 && field[0] < search[0]);
        View row = FeedbackTest.row(rows, 0);
        assertEquals("订单号：202612150001", ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("状态：已驳回", ((TextView) row.findViewById(R.id.tv_insurance_status)).getText().toString());
        // 查看进度 is the link that opens this row's claim, and StorePageTest.next hands back the
        // EditInsuranceActivity it started.
        row.findViewById(R.id.tv_check_status).performClick();
        return StorePageTest.next(insurance, EditInsuranceActivity.class);
    }

    /** Drawn on a phone: the records' pull up brings the next page under the first, a pull down or a return the first page again, each pull ending. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRecordsPullUpForTheNextPageAndDownForTheFirst() throws Exception {
        for (int i = 2; i <= 11; i++) {
            // deepCopy is needed because addProperty on the shared object would renumber claim 1
            // itself, and the list would hold one object eleven times.
            JsonObject claim = server.find("claims", "1").deepCopy();
            claim.addProperty("id", i);
            server.list("claims").add(claim);
        }
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "食安险");
        FoodInsuranceListActivity insurance = StorePageTest.next(navigator, FoodInsuranceListActivity.class);
        insurance.binding.tabs.getTabAt(1).select();
        Fragment records = ((FragmentArrayPagerAdapter) insurance.binding.pager.getAdapter()).getItem(1);
        waitFor(() -> records.getView() != null);
        RecyclerView rows = records.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Lets the first page's answers finish before dragging, so a late answer cannot reset the
        // row count the pull is judged by.
        StorePageTest.settle();
        SmartRefreshLayout pull = records.getView().findViewById(R.id.refresh_layout);
        // The list must sit at its last row, with a second idled for the scroll, or the upward
        // drag would just scroll the list instead of asking for more.
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The finger goes from 10 px above the bottom up to y = 10, which is a pull up on the
        // refresh layout.
        ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        // The wait also requires RefreshState.None, so the load-more must have ended and not
        // merely added the row.
        waitFor(() -> rows.getAdapter().getItemCount() == 11 && pull.getState() == RefreshState.None);
        // Leaving the records and coming back reloads the first page, not the second once more.
        records.getParentFragmentManager().beginTransaction().setMaxLifecycle(records, Lifecycle.State.STARTED).commitNow();
        // Capping the fragment at STARTED and then lifting it to RESUMED pauses and resumes it.
        // commitNow applies each step at once, so the resume has happened before the wait below.
        records.getParentFragmentManager().beginTransaction().setMaxLifecycle(records, Lifecycle.State.RESUMED).commitNow();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // A second pull up again reaches eleven rows, which shows the paging restarted with the
        // reload.
        ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        waitFor(() -> rows.getAdapter().getItemCount() == 11 && pull.getState() == RefreshState.None);

        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From the top, the drag goes downward from y = 10 to 10 px above the bottom, which is a
        // refresh. It must fall back to the first ten rows and end.
        ReductionAndReturnCouponsTest.drag(pull, 10, pull.getHeight() - 10);
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && pull.getState() == RefreshState.None);
    }

    @Test
    public void aClaimShowsWhatWasFiled() throws Exception {
        EditInsuranceActivity claim = firstClaim();
        waitFor(() -> "顾客反映面条变质".equals(text(claim, R.id.addressInput)));
        assertEquals("张三", text(claim, R.id.phoneInput));
        assertEquals("中国银行", text(claim, R.id.nameInput));
        // words reads the row's texts in order, each followed by "|": the label, then the value,
        // then an empty third text.
        assertEquals("理赔状态|已驳回|", StorePageTest.words(claim.findViewById(R.id.value_label_2)));
        // A rejected claim's button offers 重新提交 rather than 提交.
        assertEquals("重新提交", text(claim, R.id.tv_right));
        // its progress, the latest step first: the insurer's refusal with its reason
        View refused = FeedbackTest.row(claim.findViewById(R.id.chip_view), 0);
        assertEquals("2026-12-16 10:00:00 保司审核拒绝", ((TextView) refused.findViewById(R.id.tv_insurance_status_time_text)).getText().toString());
        // The same progress row carries the refusal's reason under its step.
        assertEquals("图片不清晰", ((TextView) refused.findViewById(R.id.tv_reason)).getText().toString());
    }

    @Test
    public void aClaimInReviewCannotBeChanged() throws Exception {
        // claim_status 0 is set before the screen opens, because the screen reads it while
        // loading.
        server.find("claims", "1").addProperty("claim_status", 0);
        EditInsuranceActivity claim = Robolectric.buildActivity(EditInsuranceActivity.class,
                EditInsuranceActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "", "1")).setup().get();
        waitFor(() -> "待审核".equals(text(claim, R.id.value_label_2)));
        // A pending claim hides its submit button and disables its text fields.
        assertEquals(View.GONE, claim.findViewById(R.id.tv_right).getVisibility());
        assertFalse(claim.findViewById(R.id.addressInput).isEnabled());
        assertFalse(claim.findViewById(R.id.phoneInput).isEnabled());
    }

    /** A new claim: the store's signature, the checks, then the evidence picked through its add cell (drawn) and the claim filed with it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aNewClaimTakesTheStoresSignatureAndChecksItsFields() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG is encoded as a data URL and stored on the server as the store's signature.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject sign = new JsonObject();
        sign.addProperty("insure_sign_name", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        server.data.add("insurance_sign", sign);
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("signBase64", "");
        // as an order's 修改保单 opens it: the order's number and no claim yet
        EditInsuranceActivity claim = Robolectric.buildActivity(EditInsuranceActivity.class,
                EditInsuranceActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "202611200008", "")).setup().get();
        // logo_image shows once the signature picture has loaded. The checks below would race the
        // load without this wait.
        waitFor(() -> claim.findViewById(R.id.logo_image).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, claim.findViewById(R.id.note_label).getVisibility());
        assertEquals(sign.get("insure_sign_name").getAsString(), store.decodeString("signBase64"));

        claim.findViewById(R.id.tv_right).performClick();
        // The checks run in this order: the description first, then the evidence photos. Each tap
        // stops at the first missing field.
        assertEquals("事件描述不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) claim.findViewById(R.id.addressInput)).setText("餐品有异物");
        // Lets delayed main-thread work from the edit run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        claim.findViewById(R.id.tv_right).performClick();
        assertEquals("图片证据照片不能为空", ShadowToast.getTextOfLatestToast());
        // Still one claim, so neither refused tap sent anything.
        assertEquals(1, server.list("claims").size());

        // Permissions are granted before the add cell is tapped, so the tap goes to the gallery
        // rather than to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView evidence = claim.findViewById(R.id.grid_view);
        // each word beside what it names: the evidence and the refund pictures under theirs
        assertEquals("食品问题图片", StorePageTest.wordOver(evidence));
        assertEquals("退款图片", StorePageTest.wordOver(claim.findViewById(R.id.list_view_2)));
        StorePageTest.letTheGalleryOpen();
        // NotificationSettingsTest.tap first asserts the cell is wholly inside the window, then
        // sends a down and an up at its centre. On this phone-sized screen, that proves the cell
        // can be reached.
        NotificationSettingsTest.tap(claim, evidence.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(claim).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(claim.getCacheDir(), "evidence.jpg");
        // Writes a small real file so the picked path points at something that exists.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // The pick is delivered through the selector config's result listener, where the gallery
        // would deliver it. The fresh ArrayList is the mutable list it takes.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        ((EditText) claim.findViewById(R.id.note_input)).setText("13800138000");
        ((EditText) claim.findViewById(R.id.phoneInput)).setText("张三");
        ((EditText) claim.findViewById(R.id.nameInput)).setText("中国银行");
        ((EditText) claim.findViewById(R.id.title_input)).setText("6217000000000001");
        assertEquals("开户银行|中国银行|", StorePageTest.words(claim.findViewById(R.id.nameInput)));
        assertEquals("银行账号|6217000000000001|", StorePageTest.words(claim.findViewById(R.id.title_input)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        claim.findViewById(R.id.tv_right).performClick();
        waitFor(() -> server.list("claims").size() == 2);
        // The filed claim is appended as the second entry and carries exactly the one picked
        // picture.
        assertEquals(1, server.list("claims").get(1).getAsJsonObject().getAsJsonArray("food_img_ids").size());
    }

    @Test
    public void aRejectedClaimIsSignedByHandAndFiledAgain() throws Exception {
        EditInsuranceActivity claim = firstClaim();
        waitFor(() -> "顾客反映面条变质".equals(text(claim, R.id.addressInput)));
        ((EditText) claim.findViewById(R.id.addressInput)).setText("面条变质，顾客已退款");
        // The description is now filled, so the tap stops at the missing signature instead.
        claim.findViewById(R.id.tv_right).performClick();
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());

        // note_label starts the signing pad for a result, and the pad is built from that same
        // intent.
        claim.findViewById(R.id.note_label).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(claim).getNextStartedActivityForResult();
        InsureSignNameActivity pad = Robolectric.buildActivity(InsureSignNameActivity.class, asked.intent).setup().get();
        pad.findViewById(R.id.hint_label).performClick();
        // Confirming an empty pad is refused.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        View line = pad.findViewById(R.id.line_path);
        long now = SystemClock.uptimeMillis();
        // A stroke from (10, 10) to (60, 40) over 40 ms: down, move, up, all sharing one down time
        // so they form one gesture.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 60, 40, 0));
        pad.findViewById(R.id.hint_label).performClick();
        // The idle lets the confirm dialog be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sure = (DialogFragment) pad.getSupportFragmentManager().findFragmentByTag("orderDrawBackDialog");
        sure.getDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(pad::isFinishing);
        String signature = server.data.getAsJsonObject("insurance_sign").get("insure_sign_name").getAsString();
        assertTrue(signature.startsWith("data:image/png;base64,"));
        // The pad finishes with result code 1001, and the test hands that same code back to the
        // claim screen below.
        assertEquals(1001, shadowOf(pad).getResultCode());

        Intent signed = shadowOf(pad).getResultIntent();
        // Activities built on their own are not linked, so the pad's result has to be passed back
        // to the claim screen by hand.
        shadowOf(claim).receiveResult(asked.intent, 1001, signed);
        waitFor(() -> claim.findViewById(R.id.logo_image).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        claim.findViewById(R.id.tv_right).performClick();
        JsonObject filed = server.find("claims", "1");
        // Refiling updates claim 1 in place. The wait ends when its status is back to "0".
        waitFor(() -> "0".equals(filed.get("claim_status").getAsString()));
        assertEquals("面条变质，顾客已退款", filed.get("claim_desc").getAsString());
        // The evidence already on the claim is sent again unchanged.
        assertEquals("[\"1\"]", filed.get("food_img_ids").toString());
        // The newest log entry comes first, and refiling adds one of type 3.
        assertEquals(3, filed.getAsJsonArray("claim_order_log").get(0).getAsJsonObject().get("type").getAsInt());
    }
}
