package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.EditInsuranceActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store page's 食安险: a claim's details as filed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoodInsuranceTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/storekv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    @Test
    public void aClaimShowsWhatWasFiled() throws Exception {
        EditInsuranceActivity screen = Robolectric.buildActivity(EditInsuranceActivity.class,
                EditInsuranceActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "202612150001", "1")).setup().get();
        EditText description = screen.findViewById(R.id.addressInput);
        FeedbackTest.waitFor(() -> "顾客反映面条变质".equals(description.getText().toString()));
        assertEquals("张三", ((EditText) screen.findViewById(R.id.phoneInput)).getText().toString());
    }
}
