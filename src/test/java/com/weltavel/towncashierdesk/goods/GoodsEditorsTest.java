/*
 * Robolectric UI tests of the goods editors, all run against the in-process ShopServer. They cover
 * the attribute type editors (the newer one reached from DishAttrControlActivity, the older
 * AttrEditActivity and DishMoreAttrActivity), the supermarket goods form with its spec and SKU
 * editor, and the dish form's sale times, pictures, rich detail and daily stock. They also cover
 * paging in the picture libraries. setUp resets the server and signs in, storing the token and
 * user id in MMKV "store". Requests answer asynchronously, so tests poll with waitFor, and settle
 * after each test lets late answers land. Screens opened from another are built from the intent
 * taken off the shadow. Their result intents go back to the form through onActivityResult, called
 * by hand.
 */
package com.weltavel.towncashierdesk.goods;

import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.NotificationSettingsTest.tap;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.AttrEditActivity;
import com.weltavel.towncashierdesk.activity.DishAttrControlActivity;
import com.weltavel.towncashierdesk.activity.DishHtmlDetailActivity;
import com.weltavel.towncashierdesk.activity.DishMoreAttrActivity;
import com.weltavel.towncashierdesk.activity.DishPictureActivity;
import com.weltavel.towncashierdesk.activity.DishWorkTimeActivity;
import com.weltavel.towncashierdesk.activity.EditDishActivity;
import com.weltavel.towncashierdesk.activity.EditDishAttrActivity;
import com.weltavel.towncashierdesk.activity.EditSupermarketGoodsActivity;
import com.weltavel.towncashierdesk.activity.EditSupermarketGoodsAttrActivity;
import com.weltavel.towncashierdesk.activity.ImageAlbumActivity;
import com.weltavel.towncashierdesk.activity.PhotoListActivity;
import com.weltavel.towncashierdesk.model.AttrListModel;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.PictureWayDialogFragment;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The attribute and spec editors: each row's own buttons (type, values, value tags, delete) and the save. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEditorsTest {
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
        // The static client is cleared before each test, so none is carried over from an earlier
        // one.
        RetrofitClient.client = null;
        // Every test edits server lists ("dishes", "goods_types", "goods_pictures") starting from
        // the data reset gives.
        server.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/goodskv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // Token and user id are stored before any screen is built; the refused-pull test later
        // signs out and back in against this same entry.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    /** Types text into the dialog shown under tag and confirms it. */
    static void answer(FragmentActivity screen, String tag, int editId, String text) {
        // Most dialogs confirm with R.id.tv_confirm; the five-argument form takes another button
        // id.
        answer(screen, tag, editId, text, R.id.tv_confirm);
    }

    static void answer(FragmentActivity screen, String tag, int editId, String text, int confirmId) {
        // The dialog fragment's commit is posted, so the looper is drained before it is looked up
        // by tag. A missing tag ends in a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // editId 0 skips typing, for a dialog that only needs confirming; the text is then unused
        // and may be null.
        if (editId != 0) ((EditText) dialog.findViewById(editId)).setText(text);
        dialog.findViewById(confirmId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAttributeTypesRowsAreEditedFromTheirOwnButtonsAndSaved() throws Exception {
        DishAttrControlActivity control = Robolectric.buildActivity(DishAttrControlActivity.class,
                DishAttrControlActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The seeded data holds one attribute type.
        waitFor(() -> control.attrList.size() == 1);
        // One value is added to the type's second item on the server after the list has loaded, so
        // only a fresh fetch by the editor can show it: 3 seeded values + 1 = 4, as waited for
        // below.
        server.list("goods_types").get(0).getAsJsonObject().getAsJsonArray("attr_item").get(1).getAsJsonObject()
                .getAsJsonArray("attr_values").add("麻辣");
        row(control.findViewById(R.id.attr_control_list_view), 0).findViewById(R.id.tv_hint).performClick();
        EditDishAttrActivity screen = Robolectric.buildActivity(EditDishAttrActivity.class,
                shadowOf(control).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv);
        // This is the adapter's own data list, not a copy made by the test, so later clicks in the
        // editor show up in items.
        @SuppressWarnings("unchecked")
        List<AttrListModel.DataBean.AttrItemBean> items =
                (List<AttrListModel.DataBean.AttrItemBean>) (List<?>) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // The type's current detail comes back from the server and replaces the rows the intent brought.
        waitFor(() -> items.size() == 2 && "辣度".equals(items.get(1).getAttr_name())
                && items.get(1).getAttr_values().size() == 4);

        // Switching the row's type sets check_type "1" and leaves check_num empty, which makes the
        // save below refuse with a toast.
        row(rows, 1).findViewById(R.id.ll_type_left).performClick();
        assertEquals("1", items.get(1).getCheck_type());
        assertEquals("", items.get(1).getCheck_num());
        // number_title acts as the editor's save button.
        screen.findViewById(R.id.number_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("属性类型数量不能为空", ShadowToast.getTextOfLatestToast());

        // The first row's values are replaced from its dialog, then one is taken off by its tag.
        row(rows, 0).findViewById(R.id.tv_action).performClick();
        // Values are split on the full-width comma "，": three names give three values.
        answer(screen, "AddDishAttrDialog", R.id.et_label_content, "小份，中份，大份");
        assertEquals(3, items.get(0).getAttr_values().size());
        ViewGroup tags = row(rows, 0).findViewById(R.id.tl_tags);
        // A tag click removes its value: [小份, 中份, 大份] loses index 0.
        tags.getChildAt(0).performClick();
        assertEquals(java.util.Arrays.asList("中份", "大份"), items.get(0).getAttr_values());

        // The second row goes by its delete button, and the type is saved with the one left.
        row(rows, 1).findViewById(R.id.ll_more).performClick();
        assertEquals(1, items.size());
        // The row with the empty count is gone, so this save goes through; the server's attr_item
        // shrinks from 2 to 1.
        screen.findViewById(R.id.number_title).performClick();
        waitFor(() -> server.list("goods_types").get(0).getAsJsonObject().getAsJsonArray("attr_item").size() == 1);
        JsonObject saved = server.list("goods_types").get(0).getAsJsonObject().getAsJsonArray("attr_item").get(0).getAsJsonObject();
        assertEquals("份量", saved.get("attr_name").getAsString());
        // Compared as JSON text, so the order of the values counts.
        assertEquals("[\"中份\",\"大份\"]", saved.get("attr_values").toString());

        screen.findViewById(R.id.icon_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void supermarketSpecsGiveOneSkuPerValueAndGoBackToTheGoodsForm() throws Exception {
        // Empty id and -1 open the form for new goods.
        EditSupermarketGoodsActivity form = Robolectric.buildActivity(EditSupermarketGoodsActivity.class,
                EditSupermarketGoodsActivity.Companion.getLauncher().createIntent(RuntimeEnvironment.getApplication(), "", -1)).setup().get();
        // textView2 opens the spec editor, checked by the class name of the started intent.
        form.findViewById(R.id.textView2).performClick();
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(EditSupermarketGoodsAttrActivity.class.getName(), opened.getComponent().getClassName());
        EditSupermarketGoodsAttrActivity screen = Robolectric.buildActivity(EditSupermarketGoodsAttrActivity.class, opened).setup().get();
        RecyclerView specs = screen.findViewById(R.id.sm_attr_rv_attr);

        ((EditText) row(specs, 0).findViewById(R.id.etTitle)).setText("颜色");
        row(specs, 0).findViewById(R.id.editLayout).performClick();
        // Two values on the first spec.
        answer(screen, "AddDishAttrDialog", R.id.et_label_content, "红，蓝");
        // Adds a second spec row for the name typed below.
        screen.findViewById(R.id.sm_attr_tv_attr_add).performClick();
        // a name typed on past the first one's is kept whole
        EditText second = row(specs, 1).findViewById(R.id.etTitle);
        second.setText("颜");
        second.append("色");
        second.append("2");
        assertEquals("颜色2", second.getText().toString());
        ((EditText) row(specs, 1).findViewById(R.id.etTitle)).setText("尺码");
        row(specs, 1).findViewById(R.id.editLayout).performClick();
        answer(screen, "AddDishAttrDialog", R.id.et_label_content, "大，小");
        // One SKU per combination of values: 2 colours × 2 sizes = 4 rows.
        assertEquals(4, screen.<RecyclerView>findViewById(R.id.sm_attr_rv_sku).getAdapter().getItemCount());

        // The size goes after its confirmation, and red by its tag: one SKU is left.
        row(specs, 1).findViewById(R.id.tvDelete).performClick();
        // Deleting a spec asks first in the dialog tagged "requestPermissionDialog". Nothing is
        // typed, and the confirm id is R.id.tvConfirm.
        answer(screen, "requestPermissionDialog", 0, null, R.id.tvConfirm);
        ((ViewGroup) row(specs, 0).findViewById(R.id.tagLayout)).getChildAt(0).performClick();
        // With the size spec gone and red removed, only blue is left: 1 × 1 = 1 SKU.
        assertEquals(1, screen.<RecyclerView>findViewById(R.id.sm_attr_rv_sku).getAdapter().getItemCount());

        screen.findViewById(R.id.sm_attr_tv_save).performClick();
        // Saving is refused while the SKU has no price.
        assertEquals("请填写SKU商品的价格！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.sm_attr_tv_batch_set).performClick();
        // The batch dialog's fragment commit is posted, so the looper is drained before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog batch = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BatchSetSkuDialog")).getDialog();
        ((EditText) batch.findViewById(R.id.et_batch_price)).setText("9.90");
        ((EditText) batch.findViewById(R.id.et_batch_stock)).setText("5");
        batch.findViewById(R.id.tv_confirm).performClick();
        // the SKU's own row shows the batch's stock and takes its own stock and bar code
        View sku = row(screen.findViewById(R.id.sm_attr_rv_sku), 0);
        // The batch stock of 5 fills the row; the row's own 8 then replaces it, and the saved SKU
        // keeps 8 while its price stays the batch's 9.90.
        assertEquals("5", ((EditText) sku.findViewById(R.id.et_all_stock)).getText().toString());
        ((EditText) sku.findViewById(R.id.et_all_stock)).setText("8");
        ((EditText) sku.findViewById(R.id.et_bar_code)).setText("6901234567892");
        screen.findViewById(R.id.sm_attr_tv_save).performClick();
        assertTrue(screen.isFinishing());
        // The editor hands its specs and SKUs back as JSON in the "result_json" extra, with
        // RESULT_OK.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject json = JsonParser.parseString(result.getStringExtra("result_json")).getAsJsonObject();
        assertEquals(1, json.getAsJsonArray("specs").size());
        JsonObject spec = json.getAsJsonArray("specs").get(0).getAsJsonObject();
        assertEquals("颜色", spec.get("name").getAsString());
        assertEquals("[\"蓝\"]", spec.get("value").toString());
        JsonArray skus = json.getAsJsonArray("skus");
        assertEquals(1, skus.size());
        assertEquals("9.90", skus.get(0).getAsJsonObject().get("shop_price").getAsString());
        assertEquals("8", skus.get(0).getAsJsonObject().get("all_stock").getAsString());
        assertEquals("6901234567892", skus.get(0).getAsJsonObject().get("bar_code").getAsString());
        assertEquals("蓝", skus.get(0).getAsJsonObject().getAsJsonObject("specs").get("颜色").getAsString());

        // Back on the form, the editor opens again on the specs it returned.
        form.onActivityResult(1007, Activity.RESULT_OK, result);
        form.findViewById(R.id.textView2).performClick();
        Intent again = shadowOf(form).getNextStartedActivity();
        // The spec editor opens again with the returned specs in its "attrData" extra.
        assertTrue(again.getStringExtra("attrData").contains("\"蓝\""));
        // The title's back arrow closes the editor without a result.
        EditSupermarketGoodsAttrActivity reopened = Robolectric.buildActivity(EditSupermarketGoodsAttrActivity.class, again).setup().get();
        tap(reopened, reopened.findViewById(R.id.sm_attr_iv_title_back));
        assertTrue(reopened.isFinishing());
    }

    /** On a phone: the sale times' row and the add row are tapped where they show; the listing switch too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theDishsSaleDaysAndTimesAreChosenOnTheirOwnScreen() throws Exception {
        JsonObject dish = server.find("dishes", "1");
        // The form shows days "1,3" as 周一、周三, joined with "、".
        dish.addProperty("week", "1,3");
        dish.addProperty("interval_time", "[{\"btime\":\"10:00\",\"etime\":\"14:00\"}]");
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class,
                EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", -1)).setup().get();
        android.widget.TextView days = form.findViewById(R.id.edit_dish_tv_sell_time_title);
        waitFor(() -> "周一、周三".equals(days.getText().toString()));
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(form, "商品名称", form.findViewById(R.id.edit_dish_et_goods_name));
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(form, "商品价格", form.findViewById(R.id.edit_dish_et_dishes_price));
        // tap is used here rather than performClick, in a test that runs with native graphics at a
        // phone-sized qualifier.
        tap(form, form.findViewById(R.id.edit_dish_ll_sell_time));
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(DishWorkTimeActivity.class.getName(), opened.getComponent().getClassName());
        DishWorkTimeActivity screen = Robolectric.buildActivity(DishWorkTimeActivity.class, opened).setup().get();
        RecyclerView week = screen.findViewById(R.id.rv1);
        RecyclerView times = screen.findViewById(R.id.rv2);

        // Wednesday off, Friday on; the one range is removed, so the save asks for a time.
        row(week, 2).performClick();
        row(week, 4).performClick();
        row(times, 0).findViewById(R.id.iv_delete).performClick();
        // The list holds the ranges plus one add row: with the only range deleted, the count is 1.
        assertEquals(1, times.getAdapter().getItemCount());
        // hint_label is the save; it is refused while no time range is left.
        screen.findViewById(R.id.hint_label).performClick();
        assertEquals("请选择可售时间", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());

        // The add row opens the time dialog; its range is added and the choice goes back to the form.
        tap(screen, GoodsListTest.shown(times, 0).findViewById(R.id.add_time_spec));
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("workTimeDialog");
        // The picker's range is accepted as it opens, bringing the count back to 2.
        picker.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, times.getAdapter().getItemCount());
        screen.findViewById(R.id.hint_label).performClick();
        assertTrue(screen.isFinishing());
        // The time screen answers with result code 1001, and the form is given it under request
        // code 1006.
        assertEquals(1001, shadowOf(screen).getResultCode());
        form.onActivityResult(1006, 1001, shadowOf(screen).getResultIntent());
        assertEquals("周一、周五", days.getText().toString());

        // the listing switch: the dish is saved unlisted; the multi-spec switch offers the spec type
        tap(form, form.findViewById(R.id.edit_dish_iv_listing));
        // Before the submit, the form is given picture id 101 through its result handler.
        form.onActivityResult(1001, 0, new Intent().putExtra("id", "101").putExtra("imageurl", "https://img.example/noodle.jpg"));
        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        // is_shangjia "0" is what the toggled listing switch saves.
        waitFor(() -> "0".equals(server.find("dishes", "1").get("is_shangjia").getAsString()));
        tap(form, form.findViewById(R.id.edit_dish_iv_multi_spec));
        // isShown, not just visible: the spec type button has to be on screen after the multi-spec
        // switch.
        assertTrue(form.findViewById(R.id.edit_dish_btn_attr_type).isShown());
    }

    /** On a phone the attribute form's 新增属性, a row's 删除, a count's 说明 and 示例 are tapped where they show. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theAttributeFormsButtonsAreTappedOnAPhone() throws Exception {
        DishAttrControlActivity control = Robolectric.buildActivity(DishAttrControlActivity.class,
                DishAttrControlActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> control.attrList.size() == 1);
        tap(control, GoodsListTest.shown(control.binding.listView, 0).findViewById(R.id.tv_hint));
        EditDishAttrActivity screen = StorePageTest.next(control, EditDishAttrActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv);
        // The type's detail loads asynchronously; settling first keeps the row counts below from
        // racing it.
        settle();
        tap(screen, screen.findViewById(R.id.cl1));
        // cl1 adds a row: 2 loaded + 1 = 3.
        assertEquals(3, rows.getAdapter().getItemCount());
        tap(screen, GoodsListTest.shown(rows, 2).findViewById(R.id.ll_more));
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(screen, GoodsListTest.shown(rows, 0).findViewById(R.id.cl_content));
        // A tap on the row's content shows a popup window, read from the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(screen, screen.findViewById(R.id.tv_title));
        assertTrue(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("attrExampleDialog")).getDialog().isShowing());
    }

    /** A multi-spec dish's attribute group: its name, tapped on a phone, ticks all its values; its 编辑 opens the editor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aDishsAttributeGroupIsTickedWholeAndOpensItsEditor() throws Exception {
        JsonObject dish = server.find("dishes", "1");
        dish.addProperty("goods_type", "1");
        dish.addProperty("goods_type_txt", "面条规格");
        // Group "份量" with 小份 selected (is_select 1) and 大份 not (is_select 0).
        dish.add("attr", JsonParser.parseString("[{\"attr_id\":\"1_1\",\"attr_name\":\"份量\",\"check_type\":\"1\","
                + "\"check_num\":\"1\",\"attr_values\":[{\"attr_value\":\"小份\",\"attr_price\":\"0\",\"is_select\":1},"
                + "{\"attr_value\":\"大份\",\"attr_price\":\"2\",\"is_select\":0}]}]"));
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class,
                EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", -1)).setup().get();
        waitFor(() -> "面条规格".equals(((android.widget.TextView) form.findViewById(R.id.edit_dish_tv_attr_type)).getText().toString()));
        tap(form, form.findViewById(R.id.edit_dish_btn_spec_setting));
        DishMoreAttrActivity screen = StorePageTest.next(form, DishMoreAttrActivity.class);
        tap(screen, GoodsListTest.shown(screen.binding.recyclerView, 0).findViewById(R.id.tv_attr_name));
        // Tapping the group name ticks every value, so 大份's is_select goes from 0 to 1.
        assertEquals(1, screen.attrList.get(0).getAttr_values().get(1).getIs_select());
        tap(screen, GoodsListTest.shown(screen.binding.recyclerView, 0).findViewById(R.id.v_divider1));
        // next checks that the started screen is the attribute editor.
        StorePageTest.next(screen, EditDishAttrActivity.class);
    }

    @Test
    public void theDishsPictureIsPickedFromTheLibraryAndItsDetailWrittenInTheRichEditor() throws Exception {
        server.find("dishes", "1").addProperty("sale_type", "0");
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class,
                EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", -1)).setup().get();
        EditText name = form.findViewById(R.id.edit_dish_et_goods_name);
        waitFor(() -> "牛肉面".equals(name.getText().toString()));

        // The picture way dialog's first choice opens the picture library, searched by the dish's name.
        form.findViewById(R.id.edit_dish_btn_photo_way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PictureWayDialogFragment way = (PictureWayDialogFragment) form.getSupportFragmentManager().findFragmentByTag("pictureWayDialogFragment");
        way.binding.footerLayout.performClick();
        way.binding.subtitleText.performClick();
        Intent library = shadowOf(form).getNextStartedActivity();
        assertEquals(DishPictureActivity.class.getName(), library.getComponent().getClassName());
        DishPictureActivity pictures = Robolectric.buildActivity(DishPictureActivity.class, library).setup().get();
        // The library is searched with the dish's name, and one picture is waited for.
        waitFor(() -> pictures.dataList.size() == 1);
        pictures.findViewById(R.id.text_one).performClick();
        // Confirming with nothing picked is refused.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        row(pictures.findViewById(R.id.list), 0).performClick();
        pictures.findViewById(R.id.text_one).performClick();
        assertEquals(1001, shadowOf(pictures).getResultCode());
        // Result code 1001 carries the chosen picture back to the form.
        form.onActivityResult(1001, 1001, shadowOf(pictures).getResultIntent());

        // The detail is written in the rich editor and handed back as html.
        form.findViewById(R.id.edit_dish_btn_description).performClick();
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(DishHtmlDetailActivity.class.getName(), detail.getComponent().getClassName());
        DishHtmlDetailActivity editor = Robolectric.buildActivity(DishHtmlDetailActivity.class, detail).setup().get();
        ((EditText) editor.findViewById(R.id.rich_editor)).setText("手工拉面，牛骨熬汤");
        editor.findViewById(R.id.number_title).performClick();
        // The rich editor answers with result code 1003.
        assertEquals(1003, shadowOf(editor).getResultCode());
        form.onActivityResult(1003, 1003, shadowOf(editor).getResultIntent());

        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        waitFor(() -> server.find("dishes", "1").has("g_description"));
        // The submitted dish carries the picture id chosen in the library.
        assertEquals("101", server.find("dishes", "1").get("g_img").getAsString());
        String html = server.find("dishes", "1").get("g_description").getAsString();
        // The saved html is parsed back to text and trimmed, so the check does not depend on the
        // markup around it.
        assertEquals("手工拉面，牛骨熬汤", android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim());
    }

    @Test
    public void theOlderAttributeEditorAddsDeletesAndFillsRowsThenSavesANewType() throws Exception {
        // The intent the older dish form builds for a dish with no attribute type yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttrEditActivity.class)
                .putExtra("dishId", "1").putExtra("attrTypeName", "");
        AttrEditActivity screen = Robolectric.buildActivity(AttrEditActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.attr_detail_recyclerview);
        // The screen opens with one empty row; the add button makes it 2.
        screen.findViewById(R.id.wg_add_attr_layout).performClick();
        assertEquals(2, screen.attrItems.size());
        row(rows, 1).findViewById(R.id.ll_more).performClick();
        assertEquals(1, screen.attrItems.size());

        ((EditText) row(rows, 0).findViewById(R.id.et_name)).setText("温度");
        row(rows, 0).findViewById(R.id.tv_action).performClick();
        // Three values are split on "，"; the tag at index 2 is then removed, leaving [冷, 热].
        answer(screen, "AttrEditDialogFragment", R.id.et_label_content, "冷，热，温");
        ((ViewGroup) row(rows, 0).findViewById(R.id.tl_tags)).getChildAt(2).performClick();
        assertEquals(java.util.Arrays.asList("冷", "热"), screen.attrItems.get(0).getAttr_values());

        screen.findViewById(R.id.txt_save_btn).performClick();
        // The save is refused while the type name is empty.
        assertEquals("请输入类型名称", ShadowToast.getTextOfLatestToast());
        screen.typeNameEdit.setText("饮品选项");
        screen.findViewById(R.id.txt_save_btn).performClick();
        // The new type is appended after the one seeded type, so it is read at index 1.
        waitFor(() -> server.list("goods_types").size() == 2);
        JsonObject type = server.list("goods_types").get(1).getAsJsonObject();
        assertEquals("饮品选项", type.get("cat_name").getAsString());
        JsonObject attr = type.getAsJsonArray("attr_item").get(0).getAsJsonObject();
        assertEquals("温度", attr.get("attr_name").getAsString());
        assertEquals("[\"冷\",\"热\"]", attr.get("attr_values").toString());
    }

    @Test
    public void theOlderAttributeEditorShowsAnExistingTypesRows() throws Exception {
        // The intent the older dish form builds for a dish of an existing attribute type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttrEditActivity.class)
                .putExtra("dishId", "1").putExtra("attrTypeId", "1").putExtra("attrTypeName", "面条规格");
        AttrEditActivity screen = Robolectric.buildActivity(AttrEditActivity.class, intent).setup().get();
        // The seeded type "1" has two attribute items; the second holds three values and
        // check_type "2".
        waitFor(() -> screen.attrItems.size() == 2);
        assertEquals(java.util.Arrays.asList("微辣", "中辣", "特辣"), screen.attrItems.get(1).getAttr_values());
        assertEquals("2", screen.attrItems.get(1).getCheck_type());
        RecyclerView rows = screen.findViewById(R.id.attr_detail_recyclerview);
        assertEquals("辣度", ((EditText) row(rows, 1).findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void theSupermarketGoodsPictureOpensFullSize() throws Exception {
        EditSupermarketGoodsActivity form = Robolectric.buildActivity(EditSupermarketGoodsActivity.class,
                EditSupermarketGoodsActivity.Companion.getLauncher().createIntent(RuntimeEnvironment.getApplication(), "", -1)).setup().get();
        // The picture reaches the form the way the library's result would: code 1001 with id and
        // url.
        form.onActivityResult(1001, 1001, new Intent().putExtra("id", "102").putExtra("imageurl", "https://img.example/tea.jpg"));
        form.findViewById(R.id.text_view8).performClick();
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), opened.getComponent().getClassName());
        PhotoListActivity viewer = Robolectric.buildActivity(PhotoListActivity.class, opened).setup().get();
        // The viewer is opened on the single url, at page 0.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals(java.util.Collections.singletonList("https://img.example/tea.jpg"), opened.getStringArrayListExtra("imageUrls"));
    }

    @Test
    public void supermarketGoodsAreRefusedWithoutANameThenSavedWithTheNewNameAndPrice() throws Exception {
        JsonObject goods = server.find("dishes", "1");
        goods.addProperty("g_img", "101");
        goods.addProperty("sale_type", "0");
        EditSupermarketGoodsActivity form = Robolectric.buildActivity(EditSupermarketGoodsActivity.class,
                EditSupermarketGoodsActivity.Companion.getLauncher().createIntent(RuntimeEnvironment.getApplication(), "1", -1)).setup().get();
        EditText name = form.findViewById(R.id.edit_text6_2);
        EditText price = form.findViewById(R.id.edit_text9);
        waitFor(() -> "牛肉面".equals(name.getText().toString()));

        // An emptied name stops the save with a toast.
        name.setText("");
        form.findViewById(R.id.number_title).performClick();
        // The toast is shown from posted work, so the looper is drained before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());

        name.setText("矿泉水");
        price.setText("2.50");
        form.findViewById(R.id.number_title).performClick();
        waitFor(() -> "矿泉水".equals(server.find("dishes", "1").get("g_name").getAsString()));
        // Name and price are saved together in one request.
        assertEquals("2.50", server.find("dishes", "1").get("shop_price").getAsString());
    }

    /** Supermarket goods saved without tags open with their categories to pick from. */
    @Test
    public void supermarketGoodsWithoutTagsOpenWithTheirCategories() throws Exception {
        server.find("dishes", "1").addProperty("all_stock", "20");
        EditSupermarketGoodsActivity form = Robolectric.buildActivity(EditSupermarketGoodsActivity.class,
                EditSupermarketGoodsActivity.Companion.getLauncher().createIntent(RuntimeEnvironment.getApplication(), "1", -1)).setup().get();
        waitFor(() -> "牛肉面".equals(((EditText) form.findViewById(R.id.edit_text6_2)).getText().toString()));
        // The click is repeated on every poll until the "dishTypePickDialog" fragment exists, so
        // the test does not depend on when the categories arrive.
        waitFor(() -> {
            form.findViewById(R.id.constraint_layout7).performClick();
            return form.getSupportFragmentManager().findFragmentByTag("dishTypePickDialog") != null;
        });
    }

    /** A dish saved with a daily stock of 0 is stored as unlimited (-1), which the form shows empty. */
    @Test
    public void aDishsDailyStockOfZeroIsSavedAsUnlimited() throws Exception {
        JsonObject dish = server.find("dishes", "1");
        dish.addProperty("week", "1");
        dish.addProperty("interval_time", "[{\"btime\":\"10:00\",\"etime\":\"14:00\"}]");
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class,
                EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", -1)).setup().get();
        EditText stock = form.findViewById(R.id.edit_dish_et_day_stock);
        // The seeded daily stock is 100.
        waitFor(() -> "100".equals(stock.getText().toString()));
        stock.setText("0");
        form.onActivityResult(1001, 0, new Intent().putExtra("id", "101").putExtra("imageurl", "https://img.example/noodle.jpg"));
        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        // A typed 0 is sent as -1.
        waitFor(() -> "-1".equals(server.find("dishes", "1").get("day_kucun").getAsString()));
    }

    @Test
    public void theOnlineAlbumIsSearchedAndHandsBackTheChosenPicture() throws Exception {
        // The intent the older dish form builds from its picture dialog's album choice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAlbumActivity.class).putExtra("dishId", "1");
        ImageAlbumActivity album = Robolectric.buildActivity(ImageAlbumActivity.class, intent).setup().get();
        // The album lists two pictures; searching "柠檬" narrows it to one, which row 0 then picks.
        waitFor(() -> album.albumList.size() == 2);
        album.searchInput.setText("柠檬");
        album.findViewById(R.id.tv_search).performClick();
        waitFor(() -> album.albumList.size() == 1);

        album.findViewById(R.id.tv_confirm).performClick();
        // Confirming with nothing picked is refused.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        row(album.findViewById(R.id.recyclerView), 0).performClick();
        album.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1001, shadowOf(album).getResultCode());
        Intent result = shadowOf(album).getResultIntent();
        assertEquals("102", result.getStringExtra("id"));
        assertEquals("https://img.example/tea.jpg", result.getStringExtra("imageurl"));
        assertEquals("1", result.getStringExtra("dishId"));
    }

    /** 22 pictures on the server, and the picture library opened on them. */
    private DishPictureActivity pictureLibraryOf22() {
        // Copies of picture 1 get ids 3 to 22. These 20 copies and the 2 seeded pictures make 22:
        // one full page of 20, then 2 more.
        for (int i = 3; i <= 22; i++) {
            JsonObject picture = server.find("goods_pictures", "1").deepCopy();
            picture.addProperty("id", String.valueOf(i));
            server.list("goods_pictures").add(picture);
        }
        DishPictureActivity pictures = Robolectric.buildActivity(DishPictureActivity.class,
                DishPictureActivity.starter.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        return pictures;
    }

    /** On both picture libraries a pull up adds the next page of 20 and ends, and a refresh reloads the first page. */
    @Test
    public void thePictureLibrariesLoadTheirNextPageOnAPullUpAndAFreshOneOnARefresh() throws Exception {
        DishPictureActivity pictures = pictureLibraryOf22();
        // The first page holds 20 of the 22.
        waitFor(() -> pictures.dataList.size() == 20);
        pullUpAndRefresh(pictures.binding.list, pictures.binding.refreshLayout, pictures.dataList);
        ImageAlbumActivity album = Robolectric.buildActivity(ImageAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageAlbumActivity.class)).setup().get();
        waitFor(() -> album.albumList.size() == 20);
        pullUpAndRefresh(album.recyclerView, album.refreshLayout, album.albumList);
    }

    /** On the picture library a pull up that the server refuses, then one that fails, ends each time, and the next one still loads page 2. */
    @Test
    public void thePictureLibrarysRefusedOrFailedPullUpEndsAndTheNextLoadsThePageItMissed() throws Exception {
        DishPictureActivity pictures = pictureLibraryOf22();
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = pictures.binding.refreshLayout;
        waitFor(() -> pictures.dataList.size() == 20);
        // The list is scrolled to its last loaded row (index 19) before pulling up.
        pictures.binding.list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // With the token signed out, the first pull-up is refused by the server.
        server.signOut(store.decodeString("userToken"));
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        // The pull must end (state None) even though the page was refused.
        waitFor(() -> pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        settle();
        store.encode("userToken", server.signIn(server.account()));
        // Every /dish/searchPic call now throws, so the second pull-up fails outright.
        server.register("/dish/searchPic", true, call -> { throw new IllegalStateException("down"); });
        try {
            com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
            waitFor(() -> pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
            settle();
        } finally {
            // The real goods endpoints are installed again even if the failing pull throws, so the
            // last pull and later tests reach the normal handler.
            com.weltavel.towncashierdesk.server.GoodsEndpoints.install(server);
        }
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        // After two missed pulls, the next one still loads page 2: 20 + 2 = 22.
        waitFor(() -> pictures.dataList.size() == 22);
    }

    static void pullUpAndRefresh(RecyclerView list, com.scwang.smartrefresh.layout.SmartRefreshLayout pull, List<?> shown) throws Exception {
        // Index 19 is the last row of the first page of 20.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag from near the bottom edge up to near the top pulls up for more.
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        // Done once the second page's 2 rows are in (22) and the pull has ended.
        waitFor(() -> shown.size() == 22 && pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        // autoRefresh returns true when it has started a refresh.
        assertTrue(pull.autoRefresh());
        // The refresh reloads only the first page, so the list drops back to 20.
        waitFor(() -> shown.size() == 20 && pull.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
    }
}
