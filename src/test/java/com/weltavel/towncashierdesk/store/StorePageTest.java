package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.FoodInsuranceListActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.SpreadDialogFragment;

import app.di.RetrofitClient;
import app.screenshot.StoreItemEntity;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The store page of the navigator, its figures from the server and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        server = signedIn();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /** The server with its seed, and the app logged in to it as a later run finds it. */
    public static ShopServer signedIn() throws Exception {
        nativeGraphicsReady();
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShopServer server = ShopServer.shared();
        RetrofitClient.client = null;
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("concel", true);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
        return server;
    }

    /**
     * Robolectric's native graphics look their JNI classes up on the first call that needs them (a picture decoded from a
     * file descriptor). Made on an image loader's thread, as Glide decodes from its disk cache, that look-up fails now and
     * then and aborts the test JVM (JniConstants: Class not found); made here first, on the test's own thread, it holds.
     */
    public static void nativeGraphicsReady() throws Exception {
        java.io.File empty = java.io.File.createTempFile("empty", null);
        try (java.io.FileInputStream in = new java.io.FileInputStream(empty)) {
            android.graphics.BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        empty.delete();
    }

    /** The start, the navigator it opens, and its store tab once the page has its figures. */
    public static NavigatorActivity storePage() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = next(start, NavigatorActivity.class);
        navigator.binding.bar.tab2Container.performClick();
        assertEquals(1, navigator.binding.pager.getCurrentItem());
        waitFor(() -> navigator.storeNavFragment.getStoreMessage() != null);
        // the page asks for its overview more than once as it opens (on resume and when shown): let the later answers land
        settle();
        return navigator;
    }

    /**
     * Lets the answers still on their way land: waits until no call of the app's HTTP clients (Retrofit's, OkGo's) is
     * under way and the main looper has nothing left to run, half a second in a row (20 s at most).
     */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 20 && i < 800; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    static int calls() {
        int calls = OkGo.client().dispatcher().runningCallsCount() + OkGo.client().dispatcher().queuedCallsCount();
        for (Retrofit client : new Retrofit[]{RetrofitClient.client, RetrofitClient.downloadClient}) {
            if (client != null) calls += ((OkHttpClient) client.callFactory()).dispatcher().runningCallsCount();
        }
        return calls;
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        settle();
    }

    /** The store page's tool of that title (top row or the list below), tapped. */
    public static void tapTool(NavigatorActivity navigator, String title) {
        for (int list : new int[]{R.id.smartList, R.id.wishList}) {
            RecyclerView tools = navigator.findViewById(list);
            List<?> items = ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (((StoreItemEntity) items.get(i)).getTitle().equals(title)) {
                    // the page scrolls below the screen's edge: the list is laid out whole to be tapped
                    tools.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                    tools.layout(0, 0, 720, 1280);
                    tools.findViewHolderForAdapterPosition(i).itemView.performClick();
                    return;
                }
            }
        }
        throw new AssertionError(title);
    }

    /** The screen the activity started last, which must be of that class, built with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The gallery (PictureSelector) takes a tap within 0.6 s of the last one that opened it for a double tap, and keeps
     * that time from a test before while Robolectric's clock starts again: it is set back, so the next tap opens it.
     */
    public static void letTheGalleryOpen() throws Exception {
        java.lang.reflect.Field lastOpened = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpened.setAccessible(true);
        lastOpened.setLong(null, android.os.SystemClock.elapsedRealtime() - 600);
    }

    /** Up to 20 s: a loaded machine may answer slowly. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** The words drawn on the control's line of its row: the shown texts among it and its siblings that share its height. */
    public static String words(View control) {
        ViewGroup row = (ViewGroup) control.getParent();
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View word = row.getChildAt(i);
            if (word instanceof TextView && word.isShown() && word.getTop() < control.getBottom() && control.getTop() < word.getBottom()) {
                words.append(((TextView) word).getText()).append('|');
            }
        }
        return words.toString();
    }

    /** The word drawn right over the control: the shown text before it in its column, ending less than a line above it. */
    public static String wordOver(View control) {
        ViewGroup column = (ViewGroup) control.getParent();
        TextView word = (TextView) column.getChildAt(column.indexOfChild(control) - 1);
        assertTrue(word.isShown() && word.getBottom() <= control.getTop() && control.getTop() - word.getBottom() < word.getHeight());
        return word.getText().toString();
    }

    @Test
    public void pageShowsTodaysFiguresAndTheOpenState() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        server.data.add("orders", new JsonArray());
        for (String amount : new String[]{"20.00", "10.50"}) {
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(server.nextId("orders")));
            order.addProperty("order_amount", amount);
            order.addProperty("pay_status", "1");
            order.addProperty("add_time", now);
            server.list("orders").add(order);
        }
        NavigatorActivity host = storePage();
        assertEquals("小镇餐厅", text(host, R.id.yeartext));
        assertEquals("营业中", text(host, R.id.yearmonthtime));
        assertEquals("30.50", text(host, R.id.ztxj_text_view));
        assertEquals("2", text(host, R.id.zxye_text));
        assertEquals("15.25", text(host, R.id.zong_text_view));
        assertEquals("今日营业额|今日订单数|客单价", wordOver(host.findViewById(R.id.ztxj_text_view)) + "|"
                + wordOver(host.findViewById(R.id.zxye_text)) + "|" + wordOver(host.findViewById(R.id.zong_text_view)));
        assertEquals("营业中", store.decodeString("workStatus"));

        server.store().addProperty("is_yingye_status", 0);
        host.storeNavFragment.onRefresh((RefreshLayout) host.findViewById(R.id.refreshLayout));
        waitFor(() -> "休息中".equals(text(host, R.id.yearmonthtime)));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        NavigatorActivity host = storePage();
        tapTool(host, "门店管理");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreSetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("renewStatus"));
        tapTool(host, "食安险");
        assertEquals(FoodInsuranceListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // every tool of both rows opens its own screen
        for (int list : new int[]{R.id.smartList, R.id.wishList}) {
            RecyclerView tools = host.findViewById(list);
            for (Object item : ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getData()) {
                StoreItemEntity tool = (StoreItemEntity) item;
                tapTool(host, tool.getTitle());
                assertEquals(tool.getTitle(), tool.getTargetCls().getName(),
                        shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void aDisabledTownStopsTheShortcuts() throws Exception {
        server.data.getAsJsonObject("homePage").addProperty("town_is_disable", "1");
        NavigatorActivity host = storePage();
        tapTool(host, "门店管理");
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertEquals("1", store.decodeString("townIsDisable"));
    }

    @Test
    public void theToolsFollowTheStoresServices() throws Exception {
        // delivery men but no scan verification, a shop that is not a restaurant, the town closed
        JsonObject settings = server.data.getAsJsonObject("homePage");
        settings.getAsJsonObject("group_show").addProperty("write_off_show", "0");
        settings.addProperty("is_store_delivery", "1");
        settings.addProperty("business_type", "2");
        settings.addProperty("is_notice", "1");
        NavigatorActivity host = storePage();
        RecyclerView tools = host.findViewById(R.id.wishList);
        StringBuilder titles = new StringBuilder();
        for (Object tool : ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getData()) {
            titles.append(((StoreItemEntity) tool).getTitle()).append(' ');
        }
        assertEquals("账户明细 银行卡提现 提现配置 评论管理 门店课堂 配送员管理 ", titles.toString());
        assertEquals("小镇已打烊，小镇营业时间: 08:00--22:00", text(host, R.id.hint_text_4));
        assertEquals(2, store.decodeInt("businessType", 0));

        // the two comments without a reply show on 评论管理
        tools.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 720, 1280);
        TextView unread = tools.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_unread_count);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
        // a badge on the tool's art, not a line under its title
        assertTrue(unread.getTop() < tools.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_large_logo).getBottom());
    }

    /** The page's 门店二维码 offers the store's code to save or share: the picture it keeps holds the store's name over its code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theStoresCodeIsOfferedAsAPictureOfItsNameAndCode() throws Exception {
        NavigatorActivity host = storePage();
        NotificationSettingsTest.tap(host, host.findViewById(R.id.ztxj_text_title));
        SpreadDialogFragment spread = (SpreadDialogFragment) host.storeNavFragment.getParentFragmentManager().findFragmentByTag("spreadDialog");
        View picture = spread.binding.contentLayout;
        assertEquals("小镇餐厅", ((TextView) picture.findViewById(R.id.name_txt)).getText().toString());
        assertTrue(picture.isShown() && picture.findViewById(R.id.icon4).getHeight() > 0);
        waitFor(() -> StoreBannerAndCodeTest.code(spread.binding.iconThree) != null);
        assertEquals("1 小镇餐厅", StoreBannerAndCodeTest.code(spread.binding.iconThree));
    }
}
