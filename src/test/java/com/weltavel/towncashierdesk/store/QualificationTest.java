package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.CameraActivity;
import com.weltavel.towncashierdesk.activity.RenewQualificationParentActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.BusinessLicencePictureSelectDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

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

    /** Papers on file whose review has run out, with their pictures uploaded before. */
    void expiredPapersOnFile() {
        JsonObject papers = new JsonObject();
        String[][] fields = {{"name", "小镇餐饮有限公司"}, {"place", "小镇东街1号"}, {"license", "1"},
                {"license_no", "91330000000000000X"}, {"license_time", "2020-01-01"}, {"food_license", "1"},
                {"food_license_no", "JY13300000000000"}, {"food_license_time", "2020-01-01"},
                {"food_license_vtime", "2099-12-31"}, {"scope", "餐饮服务"}, {"manager", "王小镇"},
                {"mobile", "13800138000"}, {"idcard", "330000199001011234"}, {"idcard_up", "1"},
                {"idcard_down", "1"}, {"status", "4"}};
        for (String[] field : fields) papers.addProperty(field[0], field[1]);
        server.data.add("licence", papers);
    }

    @Test
    public void aLicenceTakenWithTheCameraIsUploadedWithTheRenewal() throws Exception {
        expiredPapersOnFile();
        RenewQualificationParentActivity screen = open();
        waitFor(() -> text(screen, R.id.tv_audit_status).startsWith("审核状态：已过期"));

        // the licence's picture: 拍照 of the way dialog, once the camera may be used
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.iv_license).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessLicencePictureSelectDialogFragment way = (BusinessLicencePictureSelectDialogFragment)
                screen.renewFragment.getChildFragmentManager().findFragmentByTag("pictureWayDialogFragment");
        way.binding.footerLayout.performClick();
        way.binding.subtitleText.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());

        // the camera keeps its picture in the gallery and answers its address
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "companyInfo.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri taken = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Bitmap licence = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        licence.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(taken, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        ((EditText) screen.findViewById(R.id.et_company_name)).setText("");
        shadowOf(screen).receiveResult(camera.intent, 20, new Intent().putExtra("result", taken.toString()));
        // the picture is read for the company's name
        waitFor(() -> "小镇餐饮有限公司".equals(text(screen, R.id.et_company_name)));

        screen.findViewById(R.id.tv_submit_message).performClick();
        waitFor(() -> "0".equals(server.data.getAsJsonObject("licence").get("status").getAsString()));
        JsonObject renewed = server.data.getAsJsonObject("licence");
        assertEquals("2", renewed.get("license").getAsString());
        assertEquals(jpeg.size(), server.find("pictures", "2").get("size").getAsInt());
        assertEquals("小镇餐饮有限公司", renewed.get("name").getAsString());
    }
}
