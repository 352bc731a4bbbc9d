/*
 * Drives the goods-management screens against the in-process ShopServer and checks both what the
 * screens show and what the server's records hold afterwards. Each test starts from a reset server
 * and a signed-in store written to MMKV by setUp, then reaches a screen either through the same
 * taps a user makes or by building it straight from its intent. Server answers arrive
 * asynchronously, so checks wait on a condition instead of reading at once, and settle runs after
 * each test. The helpers goodsToolIntent, earlierCategories and earlierAttributes are shared entry
 * points that later tests build on.
 */
package com.weltavel.towncashierdesk.goods;

import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.AttrControllerActivity;
import com.weltavel.towncashierdesk.activity.DishAttrControlActivity;
import com.weltavel.towncashierdesk.activity.EditDishActivity;
import com.weltavel.towncashierdesk.activity.EditDishAttrActivity;
import com.weltavel.towncashierdesk.activity.EditDishTypeActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.StoreControlActivity;
import com.weltavel.towncashierdesk.activity.StoreControllerActivity;
import com.weltavel.towncashierdesk.activity.TypeControllerActivity;
import com.weltavel.towncashierdesk.fragment.StoreControlItemFragment;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.older.OlderScreensTest;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.StorePageTest;
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment;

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

/** Goods management from the store page: the goods list, and the dish form's checks and save. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Shared fake backend, taken fresh in setUp; its records are read directly to confirm what a
     * screen saved.
     */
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
        // Clears the static Retrofit client left by an earlier test, and the reset below restores
        // the seed records, so every test starts from the same data even after another test has
        // deleted or edited dishes.
        RetrofitClient.client = null;
        server.reset();
        // MMKV is initialised in its own directory under the app's files dir, so these stored
        // values stay apart from other suites' stores.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/goodskv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The token comes from the server's own sign-in for its account, so requests the screens
        // send carry a token this server issued; userId "1" matches the id used in the intents
        // below.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    /** 商品管理 of the earlier store page (NavigationActivity's StoreFragment), as the page opens it. */
    static Intent goodsToolIntent() throws Exception {
        // The older page reads the user id from the "User" store and the token from an intent
        // extra, so both are filled from what setUp stored.
        MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE).encode("id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("id", "1")
                .putExtra("token", MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("userToken"));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        StoreFragment page = OlderScreensTest.page(navigation, StoreFragment.class);
        // The tap is made only once the page's store data has arrived; before that the tool tap
        // has nothing to open.
        waitFor(() -> page.storeMessageModel != null);
        page.layoutStoreControl.performClick();
        // Returns the intent the navigation activity started, not a built screen, so callers can
        // assert its target and build the activity themselves.
        return OlderScreensTest.opened(navigation, StoreControllerActivity.class);
    }

    @Test
    public void goodsListShowsTheCategoriesAndTheFirstOnesGoods() throws Exception {
        Intent opened = goodsToolIntent();
        assertEquals(StoreControllerActivity.class.getName(), opened.getComponent().getClassName());
        StoreControllerActivity screen = Robolectric.buildActivity(StoreControllerActivity.class, opened).setup().get();
        // The seed gives two categories; the goods list starts on the first one, 主食, whose two
        // goods include 牛肉面 at index 0.
        waitFor(() -> screen.goods.size() == 2);
        assertEquals(2, screen.dishCates.size());
        assertEquals("主食", screen.dishCates.get(0).getName());
        assertEquals("牛肉面", screen.goods.get(0).getG_name());

        // The bar's last tab opens the dish form for a new dish.
        screen.findViewById(R.id.tabContainer4).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditDishActivity.class.getName(), form.getComponent().getClassName());
        // An empty goodId is how the form is asked for a new dish rather than an edit.
        assertEquals("", form.getStringExtra("goodId"));
    }

    @Test
    public void dishFormRefusesAnEmptyNameOrPriceAndSavesAnEdit() throws Exception {
        // Sold all day, so the form asks for no sale days.
        server.find("dishes", "1").addProperty("sale_type", "0");
        // Dish id "1" opens the form as an edit of the seeded 牛肉面; the -1 is passed through as it
        // stands.
        Intent intent = EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", -1);
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class, intent).setup().get();
        EditText name = form.findViewById(R.id.edit_dish_et_goods_name);
        EditText price = form.findViewById(R.id.edit_dish_et_dishes_price);
        // The form fills its fields from a server answer, so the name is waited for; the price
        // then reads "18.00", two decimals.
        waitFor(() -> "牛肉面".equals(name.getText().toString()));
        assertEquals("18.00", price.getText().toString());

        // The detail has no picture yet: one from the picture library is taken first.
        Intent picked = new Intent().putExtra("id", "101").putExtra("imageurl", "https://img.example/noodle.jpg");
        // Request code 1001 hands the form a picked picture; the save further down stores its id
        // "101" as g_img, not the URL.
        form.onActivityResult(1001, 0, picked);

        name.setText("");
        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty name the submit stops at a toast; main looper idling lets the toast show
        // before it is read.
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());

        name.setText("红烧牛肉面");
        price.setText("");
        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传商品价格", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server: the stored name is still the seed's.
        assertEquals("牛肉面", server.find("dishes", "1").get("g_name").getAsString());

        price.setText("22.50");
        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        // Only with both name and price filled does the save go through, storing the new name, the
        // price as typed ("22.50") and the picked picture id.
        waitFor(() -> "红烧牛肉面".equals(server.find("dishes", "1").get("g_name").getAsString()));
        assertEquals("22.50", server.find("dishes", "1").get("shop_price").getAsString());
        assertEquals("101", server.find("dishes", "1").get("g_img").getAsString());
    }

    @Test
    public void aRowIsUnlistedFromItsButtonAndBatchUnlistAndDeleteChangeTheGoods() throws Exception {
        StoreControllerActivity screen = Robolectric.buildActivity(StoreControllerActivity.class).setup().get();
        waitFor(() -> screen.goods.size() == 2);
        androidx.recyclerview.widget.RecyclerView list = screen.goodsList;
        // Row 1 is dish 2; its status button unlists only that dish, while dish 1 stays listed
        // ("1").
        row(list, 1).findViewById(R.id.tv_Status).performClick();
        waitFor(() -> "0".equals(server.find("dishes", "2").get("is_shangjia").getAsString()));
        assertEquals("1", server.find("dishes", "1").get("is_shangjia").getAsString());
        // The presenter takes an action word and a comma-separated id list: "down" with "1,2"
        // unlists both dishes in one call.
        screen.presenter.updateDishStatus("down", "1,2");
        waitFor(() -> "0".equals(server.find("dishes", "1").get("is_shangjia").getAsString()));
        assertEquals("0", server.find("dishes", "2").get("is_shangjia").getAsString());
        screen.presenter.updateDishStatus("del", "3");
        // "del" removes the record outright, so the server's lookup for dish 3 returns null.
        waitFor(() -> server.find("dishes", "3") == null);
    }

    @Test
    public void theDishFormAddsACategoryOnceItsTypeAndNameAreGiven() throws Exception {
        // An empty dish id opens the form for a new dish; its type-manage button leads to the
        // category form.
        Intent intent = EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "", -1);
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class, intent).setup().get();
        form.findViewById(R.id.edit_dish_btn_type_manage).performClick();
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(EditDishTypeActivity.class.getName(), opened.getComponent().getClassName());
        EditDishTypeActivity screen = Robolectric.buildActivity(EditDishTypeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.tv_info_zip).performClick();
        // Submitting before a type is picked is refused with a toast and nothing is sent.
        assertEquals("请选择分类类型", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_black_list_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type choice is a bottom picker shown under the tag "bottomPickerDialog"; its
        // callback is fed position 0 as the picker's confirm would.
        BottomPickerDialogFragment types = (BottomPickerDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog");
        java.util.HashMap<String, Integer> picked = new java.util.HashMap<>();
        picked.put("position", 0);
        types.callback.onConfirm(picked);
        screen.findViewById(R.id.tv_info_zip).performClick();
        assertEquals("请选择分类名称", ShadowToast.getTextOfLatestToast());
        // With a type but no name the submit is still refused, and the server keeps its two seeded
        // categories.
        assertEquals(2, server.list("categories").size());

        ((EditText) screen.findViewById(R.id.et_info_hide)).setText("小吃");
        screen.findViewById(R.id.tv_info_zip).performClick();
        // The third category is added with the typed name; pid "0" follows from picking position 0
        // as the type.
        waitFor(() -> server.list("categories").size() == 3);
        com.google.gson.JsonObject added = server.list("categories").get(2).getAsJsonObject();
        assertEquals("小吃", added.get("name").getAsString());
        assertEquals("0", added.get("pid").getAsString());
        // After the save the form shows a confirm dialog under the tag "confirmMessageDialog".
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
    }

    @Test
    public void aDishSoldOnSetDaysShowsThemAndKeepsThemWhenSaved() throws Exception {
        com.google.gson.JsonObject dish = server.find("dishes", "1");
        // week "1,3" is stored as comma-separated day numbers and interval_time as a JSON array
        // string of btime/etime pairs; the form shows them as 周一、周三 and as "10:00~14:00".
        dish.addProperty("week", "1,3");
        dish.addProperty("interval_time", "[{\"btime\":\"10:00\",\"etime\":\"14:00\"}]");
        Intent intent = EditDishActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", -1);
        EditDishActivity form = Robolectric.buildActivity(EditDishActivity.class, intent).setup().get();
        android.widget.TextView days = form.findViewById(R.id.edit_dish_tv_sell_time_title);
        waitFor(() -> "周一、周三".equals(days.getText().toString()));
        assertEquals("10:00~14:00", ((android.widget.TextView) form.findViewById(R.id.edit_dish_tv_sell_time_detail)).getText().toString());

        // A picture is supplied before saving, as in the edit test above.
        form.onActivityResult(1001, 0, new Intent().putExtra("id", "101").putExtra("imageurl", "https://img.example/noodle.jpg"));
        ((EditText) form.findViewById(R.id.edit_dish_et_goods_name)).setText("牛肉拉面");
        form.findViewById(R.id.edit_dish_btn_submit).performClick();
        waitFor(() -> "牛肉拉面".equals(server.find("dishes", "1").get("g_name").getAsString()));
        // Saving after changing only the name sends the sale days and hours back unchanged.
        assertEquals("1,3", server.find("dishes", "1").get("week").getAsString());
        assertTrue(server.find("dishes", "1").get("interval_time").getAsString().contains("\"btime\":\"10:00\""));
    }

    @Test
    public void anAttributeTypeIsSwitchedOffFromItsRowAndOpensInItsEditor() throws Exception {
        DishAttrControlActivity screen = Robolectric.buildActivity(DishAttrControlActivity.class,
                DishAttrControlActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The seed holds one attribute type, 面条规格; the row object is kept to tell when the list
        // has been replaced.
        waitFor(() -> screen.attrList.size() == 1);
        assertEquals("面条规格", screen.attrList.get(0).getCat_name());
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.attr_control_list_view);
        com.weltavel.towncashierdesk.model.AttrListModel.DataBean shown = screen.attrList.get(0);

        // The switch sends enabled "0" for the first goods type to the server.
        row(list, 0).findViewById(R.id.iv_status).performClick();
        waitFor(() -> "0".equals(server.list("goods_types").get(0).getAsJsonObject().get("enabled").getAsString()));
        // the server's yes reloads the list (new rows): the editor is opened from the new row
        waitFor(() -> screen.attrList.get(0) != shown && "0".equals(screen.attrList.get(0).getEnabled()));
        // Only after the reload, once row 0 is rebuilt from the new data, is its hint tapped,
        // which starts the attribute editor.
        row(list, 0).findViewById(R.id.tv_hint).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditDishAttrActivity.class.getName(), editor.getComponent().getClassName());
    }

    /**
     * Reads the text of a TextView inside a row or bar by its id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Native graphics and a fixed 400x700 dp screen give the lists a real size, so their rows are
     * laid out and can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void theTabbedGoodsListDrawsItsRowsAndListsAGoodOfAnotherCategory() throws Exception {
        DishAttrControlActivity attrs = Robolectric.buildActivity(DishAttrControlActivity.class,
                DishAttrControlActivity.companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The attribute screen's centre panel opens the tabbed goods list; its first fragment is
        // the all-goods tab.
        attrs.findViewById(R.id.attr_control_center_panel).performClick();
        StoreControlActivity screen = StorePageTest.next(attrs, StoreControlActivity.class);
        StoreControlItemFragment all = screen.itemFragments.get(0);
        waitFor(() -> all.dishDetailList.size() == 2);
        View noodle = row(all.binding.rvDishDetailControl, 0);
        assertEquals("牛肉面", text(noodle, R.id.nameText));
        // A listed dish's button shows the action it offers, 下架, not its current state.
        assertEquals("下架", text(noodle, R.id.listingText));
        assertEquals("主食", text(row(all.binding.rvDishTypeControl, 0), R.id.name_view_2));

        // the drinks' header shows their unlisted tea, which its row's button lists after asking
        row(all.binding.rvDishTypeControl, 1).findViewById(R.id.header_layout).performClick();
        // Tapping the second category's header replaces the detail list with that category's
        // goods: one unlisted tea.
        waitFor(() -> all.dishDetailList.size() == 1 && "柠檬茶".equals(all.dishDetailList.get(0).getG_name()));
        View tea = row(all.binding.rvDishDetailControl, 0);
        assertEquals("上架", text(tea, R.id.listingText));
        tea.findViewById(R.id.listingText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) all.getChildFragmentManager().findFragmentByTag("deletePermissionDialog")).getDialog()
                .findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "1".equals(server.find("dishes", "3").get("is_shangjia").getAsString()));
    }

    /** The earlier goods list's 分类管理, signed in, with the seed's two categories listed. */
    static TypeControllerActivity earlierCategories() throws Exception {
        // Signs in, opens the earlier goods list, and from its bar's third tab opens the category
        // screen, returning once both seeded categories are in its adapter.
        StorePageTest.signedIn();
        StoreControllerActivity goods = GoodsListTest.goodsList();
        goods.findViewById(R.id.tabContainer3).performClick();
        TypeControllerActivity screen = StorePageTest.next(goods, TypeControllerActivity.class);
        waitFor(() -> screen.adapter.getData().size() == 2);
        return screen;
    }

    /** The earlier goods list's 属性管理, signed in, with the seed's attribute listed. */
    static AttrControllerActivity earlierAttributes() throws Exception {
        // Same path as earlierCategories but through the goods list's second tab, returning once
        // the one seeded attribute is listed.
        StorePageTest.signedIn();
        StoreControllerActivity goods = GoodsListTest.goodsList();
        goods.findViewById(R.id.tabContainer2).performClick();
        AttrControllerActivity screen = StorePageTest.next(goods, AttrControllerActivity.class);
        waitFor(() -> screen.listData.size() == 1);
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void theCategoryScreenDrawsItsRowsAndItsBarOpensTheOtherListsAndAddsACategory() throws Exception {
        TypeControllerActivity screen = earlierCategories();
        // Category rows show the name in 【】 brackets; row 1 is 饮品.
        assertEquals("【饮品】", text(row(screen.recyclerView, 1), R.id.title_text_2));

        assertEquals("属性管理", text(screen.bottomBar, R.id.tabLabel3));
        // On this screen the bar's third tab opens the attribute screen and its second the goods
        // list, the reverse of their order on the goods list.
        screen.findViewById(R.id.tabContainer3).performClick();
        assertEquals(AttrControllerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tabContainer2).performClick();
        assertEquals(StoreControllerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // 添加分类 opens the category form; once saved, the list shows the new category
        assertEquals("添加分类", text(screen.bottomBar, R.id.tabLabel4));
        screen.findViewById(R.id.tabContainer4).performClick();
        // peek leaves the started intent queued for StorePageTest.next and keeps it as the request
        // whose result is handed back below.
        Intent add = shadowOf(screen).peekNextStartedActivity();
        EditDishTypeActivity form = StorePageTest.next(screen, EditDishTypeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_black_list_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.HashMap<String, Integer> picked = new java.util.HashMap<>();
        picked.put("position", 0);
        ((BottomPickerDialogFragment) form.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog")).callback.onConfirm(picked);
        ((EditText) form.findViewById(R.id.et_info_hide)).setText("小吃");
        form.findViewById(R.id.tv_info_zip).performClick();
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        GoodsEditorsTest.answer(form, "confirmMessageDialog", 0, null);
        // The form's result code is fed back to the list as the result of the add request, which
        // makes the list load again and show the third category.
        shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitFor(() -> screen.adapter.getData().size() == 3);
        assertEquals("【小吃】", text(row(screen.recyclerView, 2), R.id.title_text_2));

        screen.findViewById(R.id.tabContainer1).performClick();
        // The bar's first tab closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void anEarlierCategoryRowOpensItsEditor() throws Exception {
        TypeControllerActivity screen = earlierCategories();
        // Row 1's click area opens the category form filled with that row's name, 饮品.
        row(screen.recyclerView, 1).findViewById(R.id.click_area).performClick();
        EditDishTypeActivity edit = StorePageTest.next(screen, EditDishTypeActivity.class);
        assertEquals("饮品", StorePageTest.text(edit, R.id.et_info_hide));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void anEarlierAttributeRowIsSwitchedOffAndOpensInItsEditor() throws Exception {
        AttrControllerActivity screen = earlierAttributes();
        // As on the newer attribute screen: the switch sets the type's enabled to "0" and the hint
        // opens the editor.
        row(screen.recyclerView, 0).findViewById(R.id.iv_status).performClick();
        waitFor(() -> "0".equals(server.list("goods_types").get(0).getAsJsonObject().get("enabled").getAsString()));
        row(screen.recyclerView, 0).findViewById(R.id.tv_hint).performClick();
        assertEquals(EditDishAttrActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void theAttributeScreenDrawsItsRowsAndItsBarOpensTheOtherListsAndAddsAnAttribute() throws Exception {
        AttrControllerActivity screen = earlierAttributes();
        assertEquals("面条规格", text(row(screen.recyclerView, 0), R.id.tv_cat_name));

        // Here the third tab is 分类管理 and opens the category screen; the second again opens the
        // goods list.
        assertEquals("分类管理", text(screen.bottomBar, R.id.tabLabel3));
        screen.findViewById(R.id.tabContainer3).performClick();
        assertEquals(TypeControllerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tabContainer2).performClick();
        assertEquals(StoreControllerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // 添加属性 opens the attribute form; once saved, the list shows the new attribute
        assertEquals("添加属性", text(screen.bottomBar, R.id.tabLabel4));
        screen.findViewById(R.id.tabContainer4).performClick();
        Intent add = shadowOf(screen).peekNextStartedActivity();
        EditDishAttrActivity form = StorePageTest.next(screen, EditDishAttrActivity.class);
        ((EditText) form.findViewById(R.id.et)).setText("辣度");
        View item = row(form.findViewById(R.id.rv), 0);
        ((EditText) item.findViewById(R.id.et_name)).setText("辣度");
        item.findViewById(R.id.tv_action).performClick();
        GoodsEditorsTest.answer(form, "AddDishAttrDialog", R.id.et_label_content, "微辣，特辣");
        form.findViewById(R.id.number_title).performClick();
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        GoodsEditorsTest.answer(form, "confirmMessageDialog", 0, null);
        // Unlike the category form, the attribute form's result intent is passed back as well as
        // its code; the list then grows to two with 辣度 last.
        shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> screen.listData.size() == 2);
        assertEquals("辣度", text(row(screen.recyclerView, 1), R.id.tv_cat_name));

        screen.findViewById(R.id.tabContainer1).performClick();
        assertTrue(screen.isFinishing());
    }
}
