package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.RenewQualificationParentActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The store settings' 资质更新: the papers on file with their review, and the form's own checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QualificationTest {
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
    public void rejectedPapersAreShownWithTheReason() throws Exception {
        JsonObject papers = new JsonObject();
        papers.addProperty("name", "小镇餐饮有限公司");
        papers.addProperty("license", "1");
        papers.addProperty("license_no", "91330000000000000X");
        papers.addProperty("status", "3");
        papers.addProperty("reason", "营业执照已过期");
        server.data.add("licence", papers);
        RenewQualificationParentActivity screen = Robolectric.buildActivity(RenewQualificationParentActivity.class,
                RenewQualificationParentActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        FeedbackTest.waitFor(() -> screen.findViewById(R.id.tv_audit_status) != null
                && "审核状态：已驳回，营业执照已过期".equals(((TextView) screen.findViewById(R.id.tv_audit_status)).getText().toString()));
        assertEquals("小镇餐饮有限公司", ((EditText) screen.findViewById(R.id.et_company_name)).getText().toString());
    }

    @Test
    public void theFormWantsTheLicencePictureFirst() throws Exception {
        RenewQualificationParentActivity screen = Robolectric.buildActivity(RenewQualificationParentActivity.class,
                RenewQualificationParentActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        FeedbackTest.waitFor(() -> screen.findViewById(R.id.tv_submit_message) != null);
        ((EditText) screen.findViewById(R.id.et_company_name)).setText("小镇餐饮有限公司");
        screen.findViewById(R.id.tv_submit_message).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.data.has("licence"));
    }
}
