/*
 * Covers the delivery-man list and editor against ShopServer: listing the two seeded men,
 * switching one on only after a confirm dialog, opening one in the editor, saving a new one, and
 * refusing a ten-digit phone before any request. setUp signs in and writes the token and user id
 * into the "store" MMKV, which is initialised under the app's files directory; settleAnswers lets
 * pending answers land after each test.
 */
package com.weltavel.towncashierdesk.orders;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.DeliveryManActivity;
import com.weltavel.towncashierdesk.activity.EditDeliveryManActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.FeedbackTest;
import com.weltavel.towncashierdesk.store.NotificationSettingsTest;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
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
import org.robolectric.shadows.ShadowToast;



import app.di.RetrofitClient;
import app.ui.binding.EditDeliveryManBinding;

/** Delivery men: the list, switching one on, adding one, and the editor's rules on the phone. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryMenTest {
    ShopServer server;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        StorePageTest.nativeGraphicsReady();
        server = ShopServer.shared();
        RetrofitClient.client = null;
        // MMKV is initialised with a directory under the app's files dir before any store is
        // opened with mmkvWithID.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/orderskv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The screens send this token with their requests, so it has to come from the server's own
        // sign-in.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void listShowsTheMenAndSwitchingOneOnAsksFirst() throws Exception {
        DeliveryManActivity screen = Robolectric.buildActivity(DeliveryManActivity.class).setup().get();
        // The seed holds two men; the one at index 1 is 李师傅, whose server id is "2".
        waitFor(() -> screen.deliveryList.size() == 2);
        assertEquals("李师傅", screen.deliveryList.get(1).getDm_name());

        // The row is taken from the drawn list, so the name checked is the one the adapter bound.
        View row = FeedbackTest.row(screen.binding.listRecyclerView, 1);
        assertEquals("李师傅", ((TextView) row.findViewById(R.id.name_view)).getText().toString());
        row.findViewById(R.id.iv_manage).performClick();
        // Idling the looper commits the dialog's fragment transaction, so findFragmentByTag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        DefaultHintMessageDialogFragment ask = (DefaultHintMessageDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("deletePermissionDialog");
        // Before the dialog is confirmed his status is still "0" on the server: the switch asks
        // first and sends nothing.
        assertEquals("0", server.find("delivery_men", "2").get("status").getAsString());
        // The confirm callback is called directly with null, as the dialog's confirm button would
        // call it.
        ask.callback.onConfirm(null);
        // The server changes first, then the screen's own list once the answer has landed.
        waitFor(() -> "1".equals(server.find("delivery_men", "2").get("status").getAsString()));
        waitFor(() -> "1".equals(screen.deliveryList.get(1).getStatus()));

        // the row's tap area, under his name, opens him in the editor
        FeedbackTest.row(screen.binding.listRecyclerView, 1).findViewById(R.id.cl_item).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditDeliveryManActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("李师傅", edit.getStringExtra("deliveryName"));
    }

    /** Drawn on a phone: the name, the phone and 启用 stand beside their fields, 保存 is tapped at the bottom. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void addingADeliveryManSavesHimOnTheServer() throws Exception {
        // All four arguments are empty, so the editor opens with a blank form.
        EditDeliveryManActivity screen = Robolectric.buildActivity(EditDeliveryManActivity.class,
                EditDeliveryManActivity.companion.newIntent(RuntimeEnvironment.getApplication(), "", "", "", "")).setup().get();
        EditDeliveryManBinding form = screen.binding;
        besideItsWord(screen, "配送员名称", form.firstInput);
        besideItsWord(screen, "配送员手机号", form.secondInput);
        // The 启用 switch is only checked for its place beside its label; it is not touched.
        besideItsWord(screen, "启用", form.imageTwo);
        form.firstInput.setText("陈师傅");
        form.secondInput.setText("13700003333");
        // 保存 is tapped through the window at its drawn place, so a view covering it would make the
        // tap miss.
        NotificationSettingsTest.tap(screen, form.labelTwo);
        // The seed's two men become three, and the new one is appended last, at index 2.
        waitFor(() -> server.list("delivery_men").size() == 3);
        JsonObject added = server.list("delivery_men").get(2).getAsJsonObject();
        assertEquals("陈师傅", added.get("dm_name").getAsString());
        assertEquals("13700003333", added.get("dm_mobile").getAsString());
        // Status "1" is saved even though the 启用 switch was left as it opened.
        assertEquals("1", added.get("status").getAsString());
        // A confirmation dialog follows the save.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
    }

    @Test
    public void aPhoneOfTenDigitsIsRefusedBeforeAnythingIsSent() throws Exception {
        EditDeliveryManActivity screen = Robolectric.buildActivity(EditDeliveryManActivity.class,
                EditDeliveryManActivity.companion.newIntent(RuntimeEnvironment.getApplication(), "", "", "", "")).setup().get();
        screen.binding.firstInput.setText("陈师傅");
        // Ten digits, one short of an eleven-digit mobile number.
        screen.binding.secondInput.setText("1370000333");
        screen.binding.labelTwo.performClick();
        // Idling lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("配送员手机号格式错误", ShadowToast.getTextOfLatestToast());
        // The server still holds only the two seeded men: nothing was sent.
        assertEquals(2, server.list("delivery_men").size());
    }
}
