package com.weltavel.towncashierdesk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.RetrofitClient;
import app.screenshot.StoreItemEntity;

/** The way the money screens are reached: the app started with a stored login, its store page, a tool tapped. */
final class StoreTools {
    private StoreTools() {
    }

    /** The server with its seed, and the app logged in to it as a later run finds it. */
    static ShopServer signedIn() throws Exception {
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

    /** The start, the navigator it opens, and its store tab once the page has its figures. */
    static NavigatorActivity storePage() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = next(start, NavigatorActivity.class);
        navigator.binding.bar.tab2Container.performClick();
        waitFor(() -> navigator.storeNavFragment.getStoreMessage() != null);
        return navigator;
    }

    /** Taps the store page's tool of that title (top row or the grid below). */
    static void tapTool(NavigatorActivity navigator, String title) {
        for (int list : new int[]{R.id.smartList, R.id.wishList}) {
            RecyclerView tools = navigator.findViewById(list);
            List<?> items = ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (((StoreItemEntity) items.get(i)).getTitle().equals(title)) {
                    tapItem(tools, i);
                    return;
                }
            }
        }
        throw new AssertionError(title);
    }

    /** Taps a list's item; a list the placeholder screen leaves no room for is laid out on its own first. */
    static void tapItem(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen the activity started last, which must be of that class, built with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Up to 20 s: a loaded machine may answer slowly. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
