/*
 * Drives the promotion screens under Robolectric against the shared in-process shop server. It
 * checks that menu rows start the right screens and that edited promotion values reach the
 * server's data. setUp settles leftover answers, clears the static Retrofit client, resets the
 * server and opens an MMKV store holding a fresh sign-in token and user id. tearDown settles
 * again. The rows and binding helpers let tests read list sizes and private view bindings.
 */
package com.weltavel.towncashierdesk.promotions;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControlActivity;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.EnoughMoneyDiscountActivity;
import com.weltavel.towncashierdesk.activity.OrderGiftActivity;
import com.weltavel.towncashierdesk.activity.OrderPromoteControlActivity;
import com.weltavel.towncashierdesk.activity.OrderReduceActivity;
import com.weltavel.towncashierdesk.activity.PointTicketListActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.StorePageTest;

import app.di.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.ui.binding.ConstraintFormBinding;

/** The activities menu, coupons, first-order reduction, order gifts and return coupons against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionsTest {
    /**
     * One shared instance across tests; setUp resets its data, so values the tests change do not
     * carry over.
     */
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // answers an earlier test left on their way land now, before this test opens its own store
        StorePageTest.settle();
        server = ShopServer.shared();
        RetrofitClient.client = null;
        server.reset();
        // MMKV must be initialized before mmkvWithID opens an instance, so this runs before the
        // store is opened below.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/promokv");
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The token comes from a real sign-in on the server, so requests the screens make under
        // this account are accepted by it.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /**
     * Returns -1 while no adapter is set, so a list not yet bound is told apart from an empty one
     * (0); any other adapter type than BaseQuickAdapter throws ClassCastException.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @SuppressWarnings("unchecked")
    static <T> T binding(Activity screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(screen);
    }

    @Test
    public void menuOpensEachKindAndHidesTheVerificationRow() {
        // Written before the activity is built, because visibility is checked right after setup:
        // "0" hides layoutFive here and "1" shows it below.
        store.encode("openVerificationActivity", "0");
        ActiveControlActivity menu = Robolectric.buildActivity(ActiveControlActivity.class).setup().get();
        assertEquals(View.GONE, menu.binding.layoutFive.getVisibility());
        menu.binding.layoutThree.performClick();
        // getNextStartedActivity takes started intents in order, so each click is checked against
        // its own intent.
        assertEquals(OrderGiftActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.binding.layoutOne.performClick();
        assertEquals(OrderReduceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.binding.layoutTwo.performClick();
        assertEquals(OrderPromoteControlActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.binding.layoutFour.performClick();
        assertEquals(PointTicketListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // This menu is read through findViewById, not a binding field. Its layoutThree opens
        // EnoughMoneyDiscountActivity rather than OrderGiftActivity.
        ActiveControllerActivity storeMenu = Robolectric.buildActivity(ActiveControllerActivity.class).setup().get();
        assertEquals(View.GONE, storeMenu.findViewById(R.id.layoutFive).getVisibility());
        storeMenu.findViewById(R.id.layoutThree).performClick();
        assertEquals(EnoughMoneyDiscountActivity.class.getName(), shadowOf(storeMenu).getNextStartedActivity().getComponent().getClassName());
        storeMenu.findViewById(R.id.layoutTwo).performClick();
        assertEquals(OrderPromoteControlActivity.class.getName(), shadowOf(storeMenu).getNextStartedActivity().getComponent().getClassName());

        store.encode("openVerificationActivity", "1");
        ActiveControlActivity allowed = Robolectric.buildActivity(ActiveControlActivity.class).setup().get();
        assertEquals(View.VISIBLE, allowed.binding.layoutFive.getVisibility());
    }

    @Test
    public void firstOrderReductionLoadsChecksAndSaves() throws Exception {
        OrderReduceActivity screen = Robolectric.buildActivity(OrderReduceActivity.class).setup().get();
        ConstraintFormBinding form = binding(screen);
        // The screen loads asynchronously: the amount 3 from the server's first_order shows once
        // the answer lands.
        waitFor(() -> "3".equals(form.editText.getText().toString()));
        ReductionAndReturnCouponsTest.besideItsWord(screen, "立减金额", form.editText);

        // An amount with three decimal places is not saved: after the main looper has run, the
        // server still holds 3.
        form.editText.setText("1.234");
        form.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", server.data.getAsJsonObject("first_order").get("account").getAsString());

        // Two decimals are accepted. The save is asynchronous, so the test waits for the server to
        // hold 5.50.
        form.editText.setText("5.50");
        form.textView.performClick();
        waitFor(() -> "5.50".equals(server.data.getAsJsonObject("first_order").get("account").getAsString()));
    }

    @Test
    public void orderGiftShowsItsRulesAndSavesAChange() throws Exception {
        OrderGiftActivity screen = Robolectric.buildActivity(OrderGiftActivity.class).setup().get();
        // The first rule from the server's full_gift data (100, 可乐) shows only after its answer
        // lands.
        waitFor(() -> "100".equals(screen.binding.etMoneyOne.getText().toString()));
        assertEquals("可乐", screen.binding.etGiftOne.getText().toString());

        screen.binding.etGiftOne.setText("雪碧");
        screen.binding.tvSubmit.performClick();
        // The change must reach the gift of the first entry in full_gift's rule array.
        waitFor(() -> "雪碧".equals(((JsonObject) server.data.getAsJsonObject("full_gift").getAsJsonArray("rule").get(0)).get("gift").getAsString()));
    }
}
