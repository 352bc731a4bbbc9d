/*
 * Checks two natively drawn pictures on the store pages: the banner that opens an activity's
 * rules, and the store code that is read back from its QR image. Each test starts from
 * StorePageTest.signedIn, which seeds the shared server and logs the app in. The tearDown step
 * waits for HTTP answers and looper work still pending, so they do not reach the next test. The
 * static code helper reads whatever bitmap an ImageView shows with ZXing, and StorePageTest reuses
 * it.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.account.NavigatorTest;
import com.weltavel.towncashierdesk.activity.JoinStoreActiveActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.SaveStoreCodeDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The store page's pictures, drawn: the platform activity's banner and the store code of 门店管理. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class StoreBannerAndCodeTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        // signedIn also primes native graphics on the test's own thread before Glide decodes any
        // picture.
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /** The text of the QR code that the view shows, or null while it shows none. */
    public static String code(ImageView view) {
        // A missing or non-bitmap drawable gives null, so waitFor callers can poll until the
        // picture arrives.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // ARGB pixels are copied with a row stride equal to the width, as RGBLuminanceSource
        // expects; a 300x300 bitmap gives 90000 ints.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException none) {
            return null;
        }
    }

    @Test
    public void theBannersActivityOpensWithItsId() throws Exception {
        // The server's activity is seeded before the page opens, so the first request already gets
        // it.
        JsonObject offer = server.data.getAsJsonObject("store_activity");
        offer.addProperty("activity_id", "1");
        offer.addProperty("img", server.baseUrl() + "pictures/1.jpg");
        NavigatorActivity navigator = StorePageTest.storePage();
        ImageView banner = navigator.findViewById(R.id.chateauview);
        // the activity is asked for once the owner has answered the update the start offers
        assertEquals(View.GONE, banner.getVisibility());
        // The banner stays hidden until the update dialog is answered, so its exit button is
        // tapped first.
        waitFor(() -> NavigatorTest.dialog(navigator, "updateDialog") != null);
        NavigatorTest.dialog(navigator, "updateDialog").getDialog().findViewById(R.id.updateExitButton).performClick();
        // the banner shows the activity's picture
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getDrawable() instanceof BitmapDrawable);
        banner.performClick();

        // next asserts that the banner started JoinStoreActiveActivity and builds it from the
        // banner's intent.
        JoinStoreActiveActivity activity = StorePageTest.next(navigator, JoinStoreActiveActivity.class);
        waitFor(() -> activity.rules.size() == 1);
        View rule = FeedbackTest.row(activity.binding.itemList, 0);
        // words appends '|' after each text on the row's line, which gives the trailing bar.
        assertEquals("有效期|2026-12-01~2026-12-31|", StorePageTest.words(rule.findViewById(R.id.tv_time)));
    }

    @Test
    public void theStoreCodeShowsTheStoresCode() throws Exception {
        StoreSetActivity screen = StoreSettingsTest.open();
        // Tapping before the store code has loaded would have no code to show.
        waitFor(() -> screen.storeCode != null);
        screen.binding.btnStoreCode.performClick();
        // Idling runs the pending fragment transaction, so findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        SaveStoreCodeDialogFragment dialog = (SaveStoreCodeDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("saveStoreCodeDialogFragment");
        waitFor(() -> code(dialog.binding.icon) != null);
        assertEquals("1 小镇餐厅", code(dialog.binding.icon));
    }
}
