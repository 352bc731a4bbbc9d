/*
 * Exercises the qualification renewal screen, reached through StoreSettingsTest.open and its 资质更新
 * row, against the fake server's "licence" and "chain" entries. Those entries are seeded before
 * open(), because the forms load them when they appear. Tab 0 is the licence form, and brandTab
 * switches to the brand authorisation form. After a submit, tests wait for the stored status to
 * become 0 and read back what was sent. The camera tests drive CameraActivity and CameraPreview
 * directly, using Robolectric's package manager, permission and camera shadows.
 */
package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.CameraActivity;
import com.weltavel.towncashierdesk.activity.RenewQualificationParentActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.fragment.BrandQualificationFragment;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.CameraPreview;
import com.weltavel.towncashierdesk.utils.dialog.BusinessLicencePictureSelectDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;

/** The store settings' 资质更新: the papers on file with their review, and the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /** 门店管理's 资质更新 row, with its form. */
    static RenewQualificationParentActivity open() throws Exception {
        StoreSetActivity settings = StoreSettingsTest.open();
        settings.binding.itemRenewQualification.performClick();
        RenewQualificationParentActivity screen = StorePageTest.next(settings, RenewQualificationParentActivity.class);
        // The form is inflated in a page of its own, so the submit button is awaited before
        // anything is tapped.
        waitFor(() -> screen.findViewById(R.id.tv_submit_message) != null);
        return screen;
    }

    @Test
    public void rejectedPapersAreShownWithTheReason() throws Exception {
        JsonObject papers = new JsonObject();
        papers.addProperty("name", "小镇餐饮有限公司");
        papers.addProperty("license", "1");
        papers.addProperty("license_no", "91330000000000000X");
        // Status "3" plus a reason shows as 已驳回 with the reason after a comma.
        papers.addProperty("status", "3");
        papers.addProperty("reason", "营业执照已过期");
        server.data.add("licence", papers);
        RenewQualificationParentActivity screen = open();
        waitFor(() -> "审核状态：已驳回，营业执照已过期".equals(text(screen, R.id.tv_audit_status)));
        assertEquals("小镇餐饮有限公司", text(screen, R.id.et_company_name));
    }

    @Test
    public void theFormsWantTheirPapersFirst() throws Exception {
        RenewQualificationParentActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_company_name)).setText("小镇餐饮有限公司");
        screen.findViewById(R.id.tv_submit_message).performClick();
        // With no licence picture, submitting stops at this toast and the server still has no
        // licence entry.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.data.has("licence"));

        BrandQualificationFragment brand = brandTab(screen);
        brand.binding.input.setText("A-001");
        brand.binding.tvSubmitMessage.performClick();
        // On the brand tab, after the store number, the expiry date is the next required field,
        // and no chain entry is sent.
        assertEquals("请选择到期时间", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.data.has("chain"));
    }

    /** The second tab, 品牌授权. */
    static BrandQualificationFragment brandTab(RenewQualificationParentActivity screen) {
        screen.binding.tabs.getTabAt(1).select();
        // Checking the pager moved makes sure the selected tab's page exists before the fragments
        // are searched.
        assertEquals(1, screen.binding.pager.getCurrentItem());
        // The fragment is found by type among the manager's fragments, not by position. Without a
        // match, the method fails with "no brand tab".
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof BrandQualificationFragment) return (BrandQualificationFragment) page;
        }
        throw new AssertionError("no brand tab");
    }

    /** The brand authorisation on file, with its picture, brand and store number. */
    void chainOnFile(int status, String reason) {
        JsonObject chain = new JsonObject();
        chain.addProperty("chain", "1");
        chain.addProperty("chain_dead_time", "2027-06-30");
        chain.addProperty("chain_num", "A-001");
        chain.addProperty("chain_id", 1);
        // The status comes from the caller: 3 with a reason shows as 已拒绝, and 1 shows as 待审核.
        chain.addProperty("chain_status", status);
        chain.addProperty("chain_reason", reason);
        server.data.add("chain", chain);
    }

    @Test
    public void aRefusedBrandAuthorisationIsSentAgainForAnotherBrand() throws Exception {
        chainOnFile(3, "授权书模糊");
        BrandQualificationFragment brand = brandTab(open());
        // For a refused authorisation, the reason follows the status after a space.
        waitFor(() -> "审核状态：已拒绝 授权书模糊".equals(brand.binding.label4.getText().toString()));
        assertEquals("小镇面馆", brand.binding.tvBrandName.getText().toString());

        brand.binding.tvBrandName.performClick();
        // The idle lets the search dialog be added to the fragment's child manager before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog search = ((DialogFragment) brand.getChildFragmentManager().findFragmentByTag("SearchBrandStoreListDialog")).getDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        // tv_search_three runs the search for "茶". tv_search_two, after a row is picked, confirms
        // the choice back into the form.
        search.findViewById(R.id.tv_search_three).performClick();
        RecyclerView brands = search.findViewById(R.id.rv_one);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) brands.getAdapter()).getData().size() == 1);
        FeedbackTest.row(brands, 0).performClick();
        search.findViewById(R.id.tv_search_two).performClick();
        assertEquals("小镇茶饮", brand.binding.tvBrandName.getText().toString());

        brand.binding.tvSubmitMessage.performClick();
        // Resending sets chain_status back to 0 on the server.
        waitFor(() -> server.data.getAsJsonObject("chain").get("chain_status").getAsInt() == 0);
        JsonObject sent = server.data.getAsJsonObject("chain");
        // The new brand's id, 2, is sent, while the picture and store number on file go along
        // unchanged.
        assertEquals(2, sent.get("chain_id").getAsInt());
        assertEquals("1", sent.get("chain").getAsString());
        assertEquals("A-001", sent.get("chain_num").getAsString());
    }

    @Test
    public void aBrandAuthorisationUnderReviewCannotBeChanged() throws Exception {
        chainOnFile(1, "");
        BrandQualificationFragment brand = brandTab(open());
        waitFor(() -> "审核状态：待审核".equals(brand.binding.label4.getText().toString()));
        // Under review, the submit button is hidden and tapping the brand opens no search dialog.
        assertEquals(View.GONE, brand.binding.tvSubmitMessage.getVisibility());
        brand.binding.tvBrandName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, brand.getChildFragmentManager().findFragmentByTag("SearchBrandStoreListDialog"));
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
        // Status "4" in these papers shows as 已过期, as the first wait below checks.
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
        // The two taps lead to the camera screen, started for a result.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());

        // the camera keeps its picture in the gallery and answers its address
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "companyInfo.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A real gallery row is inserted, and its stream is backed by a 64 by 48 JPEG, so reading
        // the returned address yields actual image bytes.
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
        // The licence now points at picture 2, the newly uploaded one, whose stored size equals
        // the JPEG's byte count.
        assertEquals("2", renewed.get("license").getAsString());
        assertEquals(jpeg.size(), server.find("pictures", "2").get("size").getAsInt());
        assertEquals("小镇餐饮有限公司", renewed.get("name").getAsString());
    }

    /** Papers that passed review: 更新 opens the form again, and 提交 sends them for review anew. */
    @Test
    public void approvedPapersAreUpdatedThroughTheUpdateButton() throws Exception {
        expiredPapersOnFile();
        // Status "2" turns the same papers into approved ones, shown as 已通过.
        server.data.getAsJsonObject("licence").addProperty("status", "2");
        RenewQualificationParentActivity screen = open();
        waitFor(() -> "审核状态：已通过".equals(text(screen, R.id.tv_audit_status)));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_submit_message).getVisibility());
        assertEquals("更新", text(screen, R.id.tv_update));
        screen.findViewById(R.id.tv_update).performClick();
        // 更新 swaps itself for the submit button, which then sends the papers for review again.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_update).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_submit_message).getVisibility());
        screen.findViewById(R.id.tv_submit_message).performClick();
        waitFor(() -> "0".equals(server.data.getAsJsonObject("licence").get("status").getAsString()));
    }

    /** The medicine pictures below their word: the add cell opens the gallery, a picked one stands in the list and goes by its delete mark. */
    @Test
    public void aMedicinePictureIsAddedAndRemoved() throws Exception {
        RenewQualificationParentActivity screen = open();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView medicines = screen.findViewById(R.id.rv_medicine_picture);
        assertEquals("上传药品照片", StorePageTest.wordOver(medicines));
        StorePageTest.letTheGalleryOpen();
        // Position 0 is the add cell while the list is empty. Tapping it, with the gallery
        // allowed, starts the picture selector.
        FeedbackTest.row(medicines, 0).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        // Only a path is given, and no file is written there. The list takes the pick as it comes.
        picked.setPath(new java.io.File(screen.getCacheDir(), "medicine.jpg").getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new java.util.ArrayList<>(java.util.Arrays.asList(picked)));
        // One picked picture plus the add cell makes two items. The picture stands at position 0,
        // and its ivDelete removes it.
        assertEquals(2, medicines.getAdapter().getItemCount());
        FeedbackTest.row(medicines, 0).findViewById(R.id.ivDelete).performClick();
        assertEquals(1, medicines.getAdapter().getItemCount());
    }

    @Test
    public void theCameraScreenWantsACameraAndItsPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the screen as the licence's 拍照 starts it (CameraActivity.start2)
        Intent camera = new Intent(app, CameraActivity.class).putExtra("type", 4);
        // Without any camera feature, the screen toasts 设备没有相机 and finishes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
        CameraActivity none = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        assertEquals("设备没有相机", ShadowToast.getTextOfLatestToast());
        assertEquals(true, none.isFinishing());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity refused = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // With the feature present but the permission denied, the screen asks for the camera
        // permission. A refusal answered with request code 100 makes it toast and finish.
        assertEquals(Manifest.permission.CAMERA, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        refused.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("相机权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(true, refused.isFinishing());

        // allowed: the shutter shows; done before a picture was kept answers no address
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity allowed = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        assertEquals(View.VISIBLE, allowed.shutterButton.getVisibility());
        allowed.findViewById(R.id.done).performClick();
        // Done before a picture was taken still answers code 20, with an empty result.
        assertEquals(20, shadowOf(allowed).getResultCode());
        assertEquals("", CameraActivity.getResult(shadowOf(allowed).getResultIntent()));
    }

    @Test
    public void aCameraThatOpensAfterThePreviewClosedIsNotKeptOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager manager = app.getSystemService(CameraManager.class);
        // A back-facing camera "0" is registered on the shadow manager so surfaceCreated has a
        // camera to open.
        shadowOf(manager).addCamera("0", back);
        CameraPreview preview = new CameraPreview(app);
        // the background thread is busy, so the camera's onOpened waits behind it
        CountDownLatch busy = new CountDownLatch(1);
        // The task blocks the preview's background thread on the latch until countDown, so the
        // camera's open callback queues behind it.
        preview.backgroundHandler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        preview.surfaceCreated(preview.getHolder());
        // surfaceDestroyed's two steps, with onOpened let through after the close
        preview.closeCamera();
        busy.countDown();
        preview.stopBackgroundThread();
        // lastDevice is read by reflection from the shadow manager to get the device that opened
        // late.
        CameraDevice opened = ReflectionHelpers.getField(shadowOf(manager), "lastDevice");
        // createCaptureRequest throws IllegalStateException on a closed device, showing that the
        // late-opened camera was closed rather than kept.
        assertThrows(IllegalStateException.class, () -> opened.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }
}
