/*
 * Exercises the main screen that StartActivity opens when a login is already stored, along with
 * the screens reached from it: the four-page pager and its bottom bar, message lists and badge,
 * the self tab's rows and logout, the update dialog and its download, the activity image, relogin
 * on a stale token, and the sub-merchant cancellation flow. Every test starts from
 * StorePageTest.signedIn, so the server data it edits belongs to one signed-in account. Screens
 * are reached by building the activity from the intent the previous one started, and asynchronous
 * answers are awaited with waitFor or settle. The static helpers started, dialog and find are
 * shared for reading started screens and locating dialogs nested in child fragments.
 */
package com.weltavel.towncashierdesk.account;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.AboutAppActivity;
import com.weltavel.towncashierdesk.activity.CancelMerchantActivity;
import com.weltavel.towncashierdesk.activity.CancelMerchantListActivity;
import com.weltavel.towncashierdesk.activity.ConcealActivity;
import com.weltavel.towncashierdesk.activity.JoinStoreActiveActivity;
import com.weltavel.towncashierdesk.activity.SystemPermissionActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.activity.UpdatePasswordActivity;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.UpdateNotificationDetailActivity;
import com.weltavel.towncashierdesk.fragment.MessageItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.CountdownTimer;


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

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/** The main screen a stored login opens: its pages, bottom bar, messages, self tab and back key. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // The shared server with a login already stored; that stored login is what makes the start
        // open the navigator instead of the login screen.
        server = StorePageTest.signedIn();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Goes through StartActivity as the app does, then settles so the navigator's first requests
     * have answered before the test looks at it.
     */
    NavigatorActivity navigator() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = StorePageTest.next(start, NavigatorActivity.class);
        settle();
        return navigator;
    }

    /** The main screen's answers still on their way land in this test, not in the next one; a countdown started stops. */
    @After
    public void tearDown() throws InterruptedException {
        // Settling before cancelling keeps a late answer from restarting a countdown after it was
        // stopped.
        settle();
        CountdownTimer.cancel();
    }

    @Test
    public void fourPagesSwitchedFromTheBottomBar() throws Exception {
        NavigatorActivity navigator = navigator();
        assertEquals(4, navigator.binding.pager.getAdapter().getCount());
        // Each bar tab n selects pager index n - 1: tab3 gives 2, tab4 gives 3, tab2 gives 1.
        navigator.binding.bar.tab3Container.performClick();
        assertEquals(2, navigator.binding.pager.getCurrentItem());
        navigator.binding.bar.tab4Container.performClick();
        assertEquals(3, navigator.binding.pager.getCurrentItem());
        navigator.binding.bar.tab2Container.performClick();
        assertEquals(1, navigator.binding.pager.getCurrentItem());
    }

    /** The badge counts the unread notices of both tabs (two feature updates, one goods change), whichever tab answers last. */
    @Test
    public void unreadMessagesShowOnTheBar() throws Exception {
        server.find("messages", "11").addProperty("status", "0");
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab3Container.performClick();
        // The badge is read only after the messages page has loaded and settled, so the answers
        // for both tabs have arrived.
        settle();
        assertEquals("3", navigator.binding.bar.unreadMessageCount.getText().toString());
    }

    @Test
    public void aMessageOfTheListOpensItsDetail() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab3Container.performClick();
        // Index 0 of the messages page's fragments is the feature-updates list.
        MessageItemFragment updates = (MessageItemFragment) navigator.messageFragment.fragments.get(0);
        RecyclerView list = updates.binding.recyclerView;
        // Ten rows is the first page; waiting for the count keeps the click from landing on an
        // empty adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Calls the item handler directly for row 0; its record is message "12", passed to the
        // detail as its messageId extra.
        updates.onItemClick(updates.getAdapter(), null, 0);
        Intent detail = shadowOf(navigator).getNextStartedActivity();
        assertEquals(UpdateNotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("messageId"));
    }

    @Test
    public void selfTabShowsTheStoreAndLogsOut() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab4Container.performClick();
        // The self page has loaded once couponCountText shows the store's name.
        waitFor(() -> "小镇餐厅".equals(navigator.selfFragment.binding.couponCountText.getText().toString()));
        navigator.selfFragment.binding.nameText.performClick();
        // Logout clears userToken to an empty string rather than removing it, so the check
        // compares with "".
        waitFor(() -> "".equals(store.decodeString("userToken")));
        assertEquals(NavLoginActivity.class.getName(), shadowOf(navigator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backSendsTheAppHome() throws Exception {
        NavigatorActivity navigator = navigator();
        // Back on the main screen starts a home intent, sending the app to the background without
        // closing the navigator.
        navigator.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(navigator).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** The screens the activity has started so far, by class name, oldest first. */
    static List<String> started(android.app.Activity activity) {
        List<String> names = new ArrayList<>();
        // The loop drains the shadow's queue, so one call also discards every start made so far;
        // tests rely on that to clear earlier starts.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // Intents without a component, such as the home intent, are skipped; each name goes to
            // the front, reversing the order the shadow hands them back in.
            if (next.getComponent() != null) names.add(0, next.getComponent().getClassName());
        }
        return names;
    }

    /** The dialog shown under the tag by the navigator or by any of its pages. */
    public static DialogFragment dialog(NavigatorActivity navigator, String tag) {
        return find(navigator.getSupportFragmentManager(), tag);
    }

    /**
     * Depth-first over the manager and the child managers of its fragments; the first dialog found
     * under the tag wins, and null means none is showing.
     */
    static DialogFragment find(androidx.fragment.app.FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) instanceof DialogFragment) return (DialogFragment) manager.findFragmentByTag(tag);
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            // Only added fragments are searched, since a fragment that isn't attached has no child
            // manager to ask.
            DialogFragment found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), tag) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void versionCheckOffersTheNewVersionWhichDownloads() throws Exception {
        NavigatorActivity navigator = navigator();
        // The update dialog appears once the version check answers with a version newer than the
        // app's.
        waitFor(() -> dialog(navigator, "updateDialog") != null);
        DialogFragment update = dialog(navigator, "updateDialog");
        // each version stands after its word
        assertEquals("最新版本|V1.0.0|", StorePageTest.words(update.getDialog().findViewById(R.id.updateVersionText)));
        assertTrue(StorePageTest.words(update.getDialog().findViewById(R.id.deviceVersionText)).startsWith("当前版本|V"));
        update.getDialog().findViewById(R.id.downloadButton).performClick();
        com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment dialog = (com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment) update;
        // The download is done when the file on disk has exactly the size the server's app_version
        // gives.
        waitFor(() -> new File(dialog.downFilePath).length() == server.data.getAsJsonObject("app_version").get("size").getAsLong());
        // The install button shows only after the download has finished.
        waitFor(() -> update.getDialog().findViewById(R.id.installButton).getVisibility() == android.view.View.VISIBLE);
    }

    /** A download that can't be saved (here its file is a folder) offers the retry. */
    @Test
    public void anUpdateThatCannotBeSavedOffersTheRetry() throws Exception {
        NavigatorActivity navigator = navigator();
        waitFor(() -> dialog(navigator, "updateDialog") != null);
        com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment update = (com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment) dialog(navigator, "updateDialog");
        // Points the save path at the files directory itself, so writing the download there fails.
        update.downFilePath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        update.getDialog().findViewById(R.id.downloadButton).performClick();
        waitFor(() -> update.getDialog().findViewById(R.id.updateRetryText).getVisibility() == android.view.View.VISIBLE);
    }

    /** An update saved over an older, bigger download of the same file keeps only its own bytes. */
    @Test
    public void anUpdateSavedOverAnOlderBiggerOneKeepsOnlyItsOwnBytes() throws Exception {
        // An 8192-byte file already sits where the update is saved.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
        java.nio.file.Files.write(saved.toPath(), new byte[8192]);
        // A 4096-byte body is downloaded onto that path with a callback that ignores every call,
        // built as a dynamic proxy so no class has to be written.
        app.screenshot.FileDownloader.INSTANCE.download(okhttp3.ResponseBody.create(null, new byte[4096]), saved.getPath(), 0,
                (com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment.DownloadCallback) java.lang.reflect.Proxy.newProxyInstance(
                        getClass().getClassLoader(), new Class<?>[]{com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment.DownloadCallback.class},
                        (proxy, method, args) -> null));
        // 4096 rather than 8192 shows the old file was truncated and not overwritten only in part.
        assertEquals(4096, saved.length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void activityImageOpensThePlatformActivityWhichTheStoreSignsUpFor() throws Exception {
        // Giving store_activity an id and an image is what brings up the activity-image dialog.
        JsonObject offer = server.data.getAsJsonObject("store_activity");
        offer.addProperty("activity_id", "1");
        offer.addProperty("alert_img", "activity/1.png");
        // With version_code "0" the server reports no newer version, as the About test's "already
        // latest" toast shows, so no update offer comes into this test.
        server.data.getAsJsonObject("app_version").addProperty("version_code", "0");
        NavigatorActivity navigator = navigator();
        waitFor(() -> dialog(navigator, "activeImageDialog") != null);
        dialog(navigator, "activeImageDialog").getDialog().findViewById(R.id.activeImage).performClick();
        Intent next = shadowOf(navigator).getNextStartedActivity();
        assertEquals(JoinStoreActiveActivity.class.getName(), next.getComponent().getClassName());

        JoinStoreActiveActivity activity = Robolectric.buildActivity(JoinStoreActiveActivity.class, next).setup().get();
        waitFor(() -> activity.binding.labelOne.getText().toString().startsWith("2026-12-01"));
        // The date label's first sibling in its row is its word "活动时间", so the value stands after
        // its word.
        assertEquals("活动时间", ((android.widget.TextView) ((android.view.ViewGroup) activity.binding.labelOne.getParent()).getChildAt(0)).getText().toString());
        assertEquals("报名", activity.binding.tvSubmit.getText().toString());
        activity.binding.tvSubmit.performClick();
        // Signing up sets the server's platform activity 1 to status "1"; the sign-up button then
        // hides.
        waitFor(() -> "1".equals(server.find("platform_activities", "1").get("status").getAsString()));
        waitFor(() -> activity.binding.tvSubmit.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void aLoginTheServerNoLongerKnowsGoesToTheLoginScreenOnce() throws Exception {
        // the first-order reduction screen (the activities menu opens it) loads its setting with the stored token
        store.encode("userToken", "stale-token");
        com.weltavel.towncashierdesk.activity.FirstOrderReduceActivity screen =
                Robolectric.buildActivity(com.weltavel.towncashierdesk.activity.FirstOrderReduceActivity.class).setup().get();
        settle();
        // singletonList checks that exactly one relogin screen was started, even if more than one
        // request was refused.
        assertEquals(java.util.Collections.singletonList(ToLoginActivity.class.getName()), started(screen));

        ToLoginActivity relogin = Robolectric.buildActivity(ToLoginActivity.class).setup().get();
        // Creating the relogin screen already cleared the stored token.
        assertEquals("", store.decodeString("userToken"));
        relogin.navigateToLogin();
        assertEquals(NavLoginActivity.class.getName(), shadowOf(relogin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesPageOnAndRefreshBackToTheFirstPage() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab3Container.performClick();
        MessageItemFragment updates = (MessageItemFragment) navigator.messageFragment.fragments.get(0);
        waitFor(() -> updates.getAdapter() != null && updates.getAdapter().getData().size() == 10);
        // Calls the load-more handler directly; the next page adds two rows, for 12.
        updates.onLoadMore(updates.binding.refreshLayout);
        waitFor(() -> updates.getAdapter().getData().size() == 12);
        // Refresh discards the extra page and loads only the first ten rows again.
        updates.onRefresh(updates.binding.refreshLayout);
        waitFor(() -> updates.getAdapter().getData().size() == 10);
    }

    @Test
    public void selfTabRowsOpenTheirScreens() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab4Container.performClick();
        waitFor(() -> "小镇餐厅".equals(navigator.selfFragment.binding.couponCountText.getText().toString()));
        // Discards the starts made while the page loaded, so only the four row clicks are
        // compared.
        started(navigator);
        // The rows in click order open: menuLayout the password change, supportLayout About,
        // favoriteLayout permissions, addressLayout the sub-merchant list.
        navigator.selfFragment.binding.menuLayout.performClick();
        navigator.selfFragment.binding.supportLayout.performClick();
        navigator.selfFragment.binding.favoriteLayout.performClick();
        navigator.selfFragment.binding.addressLayout.performClick();
        assertEquals(java.util.Arrays.asList(UpdatePasswordActivity.class.getName(), AboutAppActivity.class.getName(),
                SystemPermissionActivity.class.getName(), CancelMerchantListActivity.class.getName()), started(navigator));
    }

    @Test
    public void aboutTellsTheAppIsUpToDateAndShowsThePrivacyText() throws Exception {
        server.data.getAsJsonObject("app_version").addProperty("version_code", "0");
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class,
                AboutAppActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        about.aboutAppBinding.checkVersionLayout.performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        about.aboutAppBinding.privacyLayout.performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        // The privacy screen receives its address as the ruleUrl extra and has to load exactly
        // that address into its WebView.
        ConcealActivity text = Robolectric.buildActivity(ConcealActivity.class, privacy).setup().get();
        assertEquals(privacy.getStringExtra("ruleUrl"),
                shadowOf((android.webkit.WebView) text.findViewById(R.id.concealWebView)).getLastLoadedUrl());
    }

    @Test
    public void systemPermissionsShowWhichAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // a device has shared storage; Robolectric's environment starts without one
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // One permission is granted and one denied, so both states show: the first row reads
        // "已开启", the second "去设置".
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        SystemPermissionActivity screen = Robolectric.buildActivity(SystemPermissionActivity.class,
                SystemPermissionActivity.Companion.createIntent(app)).setup().get();
        assertEquals("已开启", screen.binding.textOne.getText().toString());
        assertEquals("去设置", screen.binding.textTwo.getText().toString());
    }

    /** The self tab's sub-merchant list, opened from its row and loaded. */
    private static CancelMerchantListActivity subMerchants(NavigatorActivity navigator) throws Exception {
        // Clicking the row starts the list; building it from that intent opens it the way the app
        // does.
        navigator.selfFragment.binding.addressLayout.performClick();
        CancelMerchantListActivity list = Robolectric.buildActivity(CancelMerchantListActivity.class,
                shadowOf(navigator).getNextStartedActivity()).setup().get();
        // The seeded data holds one sub-merchant, so a size of one means the list has loaded.
        waitFor(() -> list.merchantList.size() == 1);
        return list;
    }

    private static String status(CancelMerchantListActivity list) {
        // Reads the status badge of the list's first row.
        return ((TextView) com.weltavel.towncashierdesk.store.FeedbackTest.row(list.binding.recyclerList, 0).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aSubMerchantIsCancelledFromTheSelfTab() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab4Container.performClick();
        waitFor(() -> "小镇餐厅".equals(navigator.selfFragment.binding.couponCountText.getText().toString()));
        // Discards the self page's earlier starts so subMerchants takes the list's intent and no
        // other.
        started(navigator);
        CancelMerchantListActivity list = subMerchants(navigator);
        // the row's badge tells its state in words
        assertEquals("使用中", status(list));
        // Calls the item handler for row 0 directly, with no view.
        list.onItemClick(list.adapter, null, 0);
        CancelMerchantActivity cancel = Robolectric.buildActivity(CancelMerchantActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // the form's views (payment_panel): label_sus the sub-merchant number, label_setting "send code",
        // payment_panel_left the picture's box, et_group_id the code, label_text_3 "submit"
        waitFor(() -> "1600000001".equals(((TextView) cancel.findViewById(R.id.label_sus)).getText().toString()));
        assertEquals("获取验证码", ((TextView) cancel.findViewById(R.id.label_setting)).getText().toString());
        // each field stands after its word
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(cancel, "门店名称", cancel.findViewById(R.id.label_start));
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(cancel, "平台名称", cancel.findViewById(R.id.label_s_manage));
        assertEquals("小镇外卖", ((TextView) cancel.findViewById(R.id.label_s_manage)).getText().toString());
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(cancel, "验证码", cancel.findViewById(R.id.et_group_id));
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(cancel, "申请函图片", cancel.findViewById(R.id.payment_panel_left));

        // Sending the code makes the server put it in its wallet record, which the form reads back
        // below.
        cancel.findViewById(R.id.label_setting).performClick();
        JsonObject wallet = server.data.getAsJsonObject("wallet");
        waitFor(() -> wallet.has("code"));

        // the application letter's picture, picked from the gallery through its box: the selector hands its result to the listener
        assertTrue(cancel.findViewById(R.id.payment_panel_left).getHeight() > 0);
        StorePageTest.letTheGalleryOpen();
        cancel.findViewById(R.id.payment_panel_left).performClick();
        // Clicking the box starts the picture selector's screen; the test then plays the
        // selector's part itself.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        File letter = new File(cancel.getCacheDir(), "letter.jpg");
        // A four-byte file, so the server's stored picture size can be checked as 4 below.
        java.nio.file.Files.write(letter.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(letter.getAbsolutePath());
        // Hands the picked file to the listener the screen registered with the selector, just as a
        // real pick would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(java.util.Arrays.asList(picked)));

        ((android.widget.EditText) cancel.findViewById(R.id.et_group_id)).setText(wallet.get("code").getAsString());
        cancel.findViewById(R.id.label_text_3).performClick();
        // Submitting first shows a confirmation dialog; only its confirm button sends the
        // cancellation.
        waitFor(() -> cancel.getSupportFragmentManager().findFragmentByTag("DefaultHintMessageDialog") != null);
        ((DialogFragment) cancel.getSupportFragmentManager().findFragmentByTag("DefaultHintMessageDialog"))
                .getDialog().findViewById(R.id.tvConfirm).performClick();
        // The screen finishes once the server has accepted the cancellation.
        waitFor(cancel::isFinishing);
        JsonObject merchant = server.list("sub_merchants").get(0).getAsJsonObject();
        assertEquals("REVIEWING", merchant.get("cancel_state").getAsString());
        // The server keeps the uploaded picture under the id the sub-merchant records, with the
        // four bytes written above.
        assertEquals(4, server.find("pictures", merchant.get("application_cancel_pic").getAsString()).get("size").getAsInt());

        // opened again, the list's row tells the cancellation is under review
        CancelMerchantListActivity again = subMerchants(navigator);
        assertEquals("注销审核中", status(again));

        // 下载注销申请书 (label_d_card) saves the server's template into Downloads
        again.onItemClick(again.adapter, null, 0);
        CancelMerchantActivity review = Robolectric.buildActivity(CancelMerchantActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // label_sign reads "审核中" once the reopened form has loaded the sub-merchant under review.
        waitFor(() -> "审核中".equals(((TextView) review.findViewById(R.id.label_sign)).getText().toString()));
        // Saving into Downloads needs both storage permissions granted first.
        shadowOf(review.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        // Whatever the app writes to Downloads item 1 is captured in saved, so the bytes can be
        // compared.
        shadowOf(review.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved);
        review.findViewById(R.id.label_d_card).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存至"));
        // The file saved has to be byte for byte the server's cancellation template resource.
        try (java.io.InputStream template = ShopServer.class.getResourceAsStream("/shop-server/cancel-application.doc")) {
            org.junit.Assert.assertArrayEquals(template.readAllBytes(), saved.toByteArray());
        }
    }
}
