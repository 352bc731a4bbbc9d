package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.RenewQualificationParentActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store settings' 资质更新: the papers on file with their review, and the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
    }

    /** 门店管理's 资质更新 row, with its form. */
    static RenewQualificationParentActivity open() throws Exception {
        StoreSetActivity settings = StoreSettingsTest.open();
        settings.binding.itemRenewQualification.performClick();
        RenewQualificationParentActivity screen = StorePageTest.next(settings, RenewQualificationParentActivity.class);
        waitFor(() -> screen.findViewById(R.id.tv_submit_message) != null);
        return screen;
    }

    static String text(RenewQualificationParentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
        RenewQualificationParentActivity screen = open();
        waitFor(() -> "审核状态：已驳回，营业执照已过期".equals(text(screen, R.id.tv_audit_status)));
        assertEquals("小镇餐饮有限公司", text(screen, R.id.et_company_name));
    }

    @Test
    public void theFormWantsTheLicencePictureFirst() throws Exception {
        RenewQualificationParentActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_company_name)).setText("小镇餐饮有限公司");
        screen.findViewById(R.id.tv_submit_message).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.data.has("licence"));
    }
}
