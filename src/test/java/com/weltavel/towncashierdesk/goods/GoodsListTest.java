/*
 * Robolectric tests that drive the store's goods screens against the fake ShopServer. Each test
 * starts from the server that signedIn returns in setUp. It often edits that server's data before
 * building a screen, because a screen fetches as soon as it is set up. It then waits with waitFor
 * for the asynchronous answers, taps rows and buttons, and checks both the views and the records
 * stored on the server. The helpers goodsList and goodsTabs build the two goods screens directly,
 * while shown and row fetch list rows; shown keeps the window's own layout so that taps land where
 * a row is drawn.
 */
package com.weltavel.towncashierdesk.goods;

import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.NotificationSettingsTest.tap;
import static com.weltavel.towncashierdesk.store.StorePageTest.next;
import static com.weltavel.towncashierdesk.store.StorePageTest.words;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.signedIn;
import static com.weltavel.towncashierdesk.store.StorePageTest.storePage;
import static com.weltavel.towncashierdesk.store.StorePageTest.tapTool;
import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.BatchDishActivity;
import com.weltavel.towncashierdesk.activity.DishAttrControlActivity;
import com.weltavel.towncashierdesk.activity.DishTypeControlActivity;
import com.weltavel.towncashierdesk.activity.EditDishActivity;
import com.weltavel.towncashierdesk.activity.EditDishTypeActivity;
import com.weltavel.towncashierdesk.activity.EditSupermarketGoodsActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.SelectCategoryActivity;
import com.weltavel.towncashierdesk.activity.StoreControlActivity;
import com.weltavel.towncashierdesk.activity.StoreControllerActivity;
import com.weltavel.towncashierdesk.fragment.StoreControlItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The goods list (商品管理) from the store page: a category's goods, a search, ticked goods unlisted together; the
 * category list's editor, and the goods tabs with their batch screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class GoodsListTest {
    /**
     * Reassigned in setUp before every test, and read after taps to check what the screens sent.
     */
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        settle();
    }

    /** The earlier store page's 商品管理, its screen showing the first category's two goods. */
    static StoreControllerActivity goodsList() throws Exception {
        // setup() runs create, start and resume, so the first goods request is already out; the
        // wait lets callers read rows 0 and 1 without waiting again.
        StoreControllerActivity screen = Robolectric.buildActivity(StoreControllerActivity.class, GoodsTest.goodsToolIntent()).setup().get();
        waitFor(() -> screen.goods.size() == 2);
        return screen;
    }

    /** The list's row scrolled to, as the window lays it out (FeedbackTest.row lays the list out anew, outside it). */
    static View shown(androidx.recyclerview.widget.RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // position past the list's end fails here with a NullPointerException rather than
        // returning a view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Works only when the view is an ImageView whose drawable is a BitmapDrawable, and otherwise
     * throws ClassCastException; the bitmaps it returns are compared pixel by pixel with sameAs.
     */
    static android.graphics.Bitmap art(View image) {
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) image).getDrawable()).getBitmap();
    }

    /**
     * Reads the name label of a row in the goods list, going through row rather than shown.
     */
    static String name(StoreControllerActivity screen, int position) {
        return ((TextView) row(screen.goodsList, position).findViewById(R.id.tv_Name)).getText().toString();
    }

    /** On a phone a supermarket's 添加商品 is tapped where it shows, and so are the form's picture, category, discount and specs; its fields stand by their words, the tabs' back reads 返回. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStorePagesGoodsToolOpensTheTabsWhoseAddOpensASupermarketsForm() throws Exception {
        // Set before the store page is built, so that the add button checked below opens
        // EditSupermarketGoodsActivity.
        server.data.getAsJsonObject("homePage").addProperty("business_type", "2");
        NavigatorActivity navigator = storePage();
        tapTool(navigator, "商品管理");
        StoreControlActivity screen = next(navigator, StoreControlActivity.class);
        // Index 0 is the 全部 tab; waiting for its two goods keeps the add check from racing the
        // first fetch.
        waitFor(() -> screen.itemFragments.get(0).dishDetailList.size() == 2);
        assertEquals("添加商品", ((TextView) screen.binding.layout1.getChildAt(0)).getText().toString());
        tap(screen, screen.binding.layout1);
        EditSupermarketGoodsActivity form = next(screen, EditSupermarketGoodsActivity.class);
        assertEquals("", text(form, R.id.edit_text6_2));
        // Lets pending answers land before the fields are compared with their labels.
        settle();
        besideItsWord(form, "商品名称", form.findViewById(R.id.edit_text6_2));
        besideItsWord(form, "商品价格", form.findViewById(R.id.edit_text9));
        besideItsWord(form, "扫码", form.findViewById(R.id.image_view11_2));
        // Between them these two taps open the picture-way dialog and the category picker, and
        // both must still be attached, found by tag, after the second tap.
        tap(form, form.findViewById(R.id.constraint_layout8));
        tap(form, form.findViewById(R.id.constraint_layout7));
        assertTrue(form.getSupportFragmentManager().findFragmentByTag("pictureWayDialogFragment") != null
                && form.getSupportFragmentManager().findFragmentByTag("dishTypePickDialog") != null);
        // the category picker holds 取消, its title and 确定 in one bar over its wheels
        assertEquals("取消|选择分类|确定|", words(((androidx.fragment.app.DialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("dishTypePickDialog")).getDialog().findViewById(R.id.btn1)));
        // This tap must make edit_text2 visible.
        tap(form, form.findViewById(R.id.constraint_layout3));
        assertTrue(form.findViewById(R.id.edit_text2).isShown());
        // After constraint_layout12 and then textView2 are tapped, the specs screen must be the
        // next activity started.
        tap(form, form.findViewById(R.id.constraint_layout12));
        tap(form, form.findViewById(R.id.textView2));
        next(form, com.weltavel.towncashierdesk.activity.EditSupermarketGoodsAttrActivity.class);
        // the tabs' back reads 返回 and closes them
        besideItsWord(screen, "返回", screen.binding.icon);
        tap(screen, screen.binding.icon);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void goodsRowsShowTheirPrices() throws Exception {
        // The goods list shows a bare price with two decimals, while the tabs prefix ¥; row 1 of
        // 全部 is checked at 15.00.
        assertEquals("18.00", ((TextView) row(goodsList().goodsList, 0).findViewById(R.id.tv_price)).getText().toString());
        StoreControlItemFragment all = goodsTabs().itemFragments.get(0);
        waitFor(() -> all.dishDetailList.size() == 2);
        assertEquals("¥15.00", ((TextView) row(all.binding.rvDishDetailControl, 1).findViewById(R.id.priceText)).getText().toString());
    }

    @Test
    public void pickingACategoryListsItsGoods() throws Exception {
        StoreControllerActivity screen = goodsList();
        // The click goes to the category's text view, not to the row; index 1 is the second
        // category, which holds a single goods item.
        row(screen.categoryList, 1).findViewById(R.id.goods_category_tv).performClick();
        waitFor(() -> screen.goods.size() == 1);
        assertEquals("柠檬茶", name(screen, 0));
        // The header label follows the picked category.
        assertEquals("饮品", text(screen, R.id.selected_name));
    }

    @Test
    public void aSearchListsTheMatches() throws Exception {
        StoreControllerActivity screen = goodsList();
        // The search runs on the Enter key, so the key event follows the text.
        screen.searchEdit.setText("饭");
        screen.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> screen.goods.size() == 1);
        assertEquals("炒饭", name(screen, 0));
        // The first category, chosen when the screen opened, is no longer marked chosen once a
        // search has run.
        assertFalse(screen.dishCates.get(0).isChose());
    }

    @Test
    public void twoTickedGoodsAreUnlistedTogetherAndShowIt() throws Exception {
        StoreControllerActivity screen = goodsList();
        // manage_view switches the list into ticking mode, whose bottom bar's third tab reads 下架.
        tap(screen, screen.findViewById(R.id.manage_view));
        assertEquals("下架", text(screen, R.id.tabLabel3));
        tap(screen, shown(screen.goodsList, 0).findViewById(R.id.rl_select));
        tap(screen, shown(screen.goodsList, 1).findViewById(R.id.rl_select));
        // One click on the tab container sends the unlisting for both ticked goods.
        screen.findViewById(R.id.tabContainer3).performClick();
        // the list asks again after the server's yes: its rows offer 上架 now
        waitFor(() -> "0".equals(screen.goods.get(0).getIs_listing()) && "0".equals(screen.goods.get(1).getIs_listing()));
        // The server keeps listing state in is_shangjia, while the client model exposes it as
        // is_listing; both read "0" when a goods item is unlisted.
        assertEquals("0", server.find("dishes", "1").get("is_shangjia").getAsString());
        assertEquals("0", server.find("dishes", "2").get("is_shangjia").getAsString());
        assertEquals("上架", ((TextView) row(screen.goodsList, 1).findViewById(R.id.tv_Status)).getText().toString());
        // The manage view stays visible after the batch action.
        assertEquals(View.VISIBLE, screen.manageView.getVisibility());
    }

    /** A goods row is tapped where it shows and opens its editor. */
    @Test
    public void aGoodsRowOpensItsEditor() throws Exception {
        StoreControllerActivity screen = goodsList();
        tap(screen, shown(screen.goodsList, 1).findViewById(R.id.container));
        // The editor receives the id as the string extra goodId, and row 1 carries id 2.
        assertEquals("2", next(screen, EditDishActivity.class).getIntent().getStringExtra("goodId"));
    }

    /**
     * The attribute and category screens' bars are tapped on a phone; the category form's type, examples and related
     * categories too.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAttributeAndCategoryScreensAndTheCategoryFormAreTappedOnAPhone() throws Exception {
        StoreControlActivity tabs = goodsTabs();
        // layout2 opens the attributes screen, whose left panel opens EditDishAttrActivity and
        // whose right panel opens the category list.
        tap(tabs, tabs.binding.layout2);
        DishAttrControlActivity attrs = next(tabs, DishAttrControlActivity.class);
        tap(attrs, attrs.binding.leftPanel);
        next(attrs, com.weltavel.towncashierdesk.activity.EditDishAttrActivity.class);
        tap(attrs, attrs.binding.rightPanel);
        DishTypeControlActivity types = next(attrs, DishTypeControlActivity.class);
        tap(types, types.binding.listPanelLeft);
        EditDishTypeActivity form = next(types, EditDishTypeActivity.class);
        // Lets the form's own requests land before its controls are tapped.
        settle();
        tap(form, form.findViewById(R.id.tv_info_hide));
        DialogFragment example = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("attrExampleDialog");
        assertTrue(example.getDialog().isShowing());
        // Dismissed so that the following taps reach the form instead of the dialog.
        example.dismiss();
        tap(form, form.findViewById(R.id.btn_black_list_delete));
        BottomPickerDialogFragment picker = (BottomPickerDialogFragment) form.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog");
        // Choosing wheel item 1 and confirming with tvOk sets the form's type label to 必点分类.
        picker.binding.wheelView.setCurrentItem(1);
        picker.binding.tvOk.performClick();
        assertEquals("必点分类", text(form, R.id.tv_black_listtext));
        tap(form, form.findViewById(R.id.btn_info_zipok));
        // btn_apply_zip must open SelectCategoryActivity.
        tap(form, form.findViewById(R.id.btn_apply_zip));
        next(form, SelectCategoryActivity.class);
        // imageOne finishes the category list, and closeButton finishes the attributes screen.
        tap(types, types.binding.imageOne);
        tap(attrs, attrs.binding.closeButton);
        assertTrue(types.isFinishing() && attrs.isFinishing());
    }

    @Test
    public void aCategoryAndItsChildOpenTheirEditorFilled() throws Exception {
        JsonObject child = new JsonObject();
        // Every field is stored as a string; pid 1 hangs the child under the category with id 1,
        // and the editor below reads this child's type as 必点分类.
        for (String[] field : new String[][]{{"id", "9"}, {"pid", "1"}, {"name", "面条"}, {"is_show", "1"}, {"sort", "1"},
                {"status", "1"}, {"relation_type", "0"}}) {
            child.addProperty(field[0], field[1]);
        }
        server.list("categories").add(child);
        DishTypeControlActivity types = Robolectric.buildActivity(DishTypeControlActivity.class,
                DishTypeControlActivity.starter.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Two entries are awaited, the same count of categories the tabs load, so the child is not
        // a row of its own; it shows as a tag inside its parent's tag_layout.
        waitFor(() -> types.dataList.size() == 2);
        // the category's name and 编辑 open its row, no empty box over them
        assertEquals(0, ((View) row(types.binding.recyclerList, 0).findViewById(R.id.click_area).getParent()).getTop());
        // Row 0's click area opens the editor for 主食, which reads as 普通分类.
        row(types.binding.recyclerList, 0).findViewById(R.id.click_area).performClick();
        EditDishTypeActivity edit = next(types, EditDishTypeActivity.class);
        assertEquals("主食", text(edit, R.id.et_info_hide));
        assertEquals("普通分类", text(edit, R.id.tv_black_listtext));
        ((ViewGroup) row(types.binding.recyclerList, 0).findViewById(R.id.tag_layout)).getChildAt(0).performClick();
        EditDishTypeActivity editChild = next(types, EditDishTypeActivity.class);
        assertEquals("面条", text(editChild, R.id.et_info_hide));
        assertEquals("必点分类", text(editChild, R.id.tv_black_listtext));
    }

    /** A child ticked in its category, the category folded again: the child is still picked. */
    @Test
    public void aChildPickedInAFoldedCategoryIsReturned() throws Exception {
        // Two children, ids 9 and 10, are added under category 1 with status "0".
        for (String[] names : new String[][]{{"9", "面条"}, {"10", "米饭"}}) {
            JsonObject child = new JsonObject();
            for (String[] field : new String[][]{{"id", names[0]}, {"pid", "1"}, {"name", names[1]}, {"is_show", "1"},
                    {"sort", "1"}, {"status", "0"}, {"relation_type", "0"}}) {
                child.addProperty(field[0], field[1]);
            }
            server.list("categories").add(child);
        }
        // Started with an empty list of preselected ids and an empty string, so nothing is picked
        // at the start.
        SelectCategoryActivity screen = Robolectric.buildActivity(SelectCategoryActivity.class, SelectCategoryActivity.Companion
                .createIntent(RuntimeEnvironment.getApplication(), new java.util.ArrayList<>(), "")).setup().get();
        // Two items are awaited before any row is clicked.
        waitFor(() -> screen.items.size() == 2);
        // Row 0 unfolds the category, which puts the child with id 9 at row 1 to be ticked, and
        // clicking row 0 again folds the category.
        row(screen.binding.recyclerView, 0).performClick();
        row(screen.binding.recyclerView, 1).performClick();
        row(screen.binding.recyclerView, 0).performClick();
        // textView2 confirms, and the result intent carries the picked ids as strings under
        // selectedIds; only "9" comes back.
        screen.binding.textView2.performClick();
        assertEquals(java.util.Arrays.asList("9"), shadowOf(screen).getResultIntent().getStringArrayListExtra("selectedIds"));
    }

    /** The goods tabs (全部, 已上架, 已下架), each with its categories and goods. */
    static StoreControlActivity goodsTabs() {
        // setup() starts the tabs' fetches, so callers wait for whichever lists they read.
        return Robolectric.buildActivity(StoreControlActivity.class,
                StoreControlActivity.launcher.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theTabsListByStateAndTheBatchScreenShowsTheGoods() throws Exception {
        // Goods 2 is unlisted on the server before the tabs load, so tab index 2 (已下架) receives
        // only it, while 全部 still receives both.
        server.find("dishes", "2").addProperty("is_shangjia", "0");
        StoreControlActivity screen = goodsTabs();
        StoreControlItemFragment all = screen.itemFragments.get(0);
        StoreControlItemFragment unlisted = screen.itemFragments.get(2);
        waitFor(() -> all.dishDetailList.size() == 2 && unlisted.dishDetailList.size() == 1);
        // The unlisted tab's one row reads 炒饭, which is therefore goods 2.
        assertEquals("炒饭", ((TextView) row(unlisted.binding.rvDishDetailControl, 0).findViewById(R.id.nameText)).getText().toString());
        // a tab's goods stand beside its categories, not under them
        int[] types = new int[2], goods = new int[2];
        // Window coordinates: both lists share a top edge, and the category list ends at or before
        // the point where the goods list starts.
        all.binding.rvDishTypeControl.getLocationInWindow(types);
        all.binding.rvDishDetailControl.getLocationInWindow(goods);
        assertTrue(types[1] == goods[1] && types[0] + all.binding.rvDishTypeControl.getWidth() <= goods[0]);

        // layout3 opens the batch screen.
        screen.binding.layout3.performClick();
        BatchDishActivity batch = next(screen, BatchDishActivity.class);
        waitFor(() -> batch.dishList.size() == 2);
        // on a phone the goods fill the screen beside their categories: a row is tapped where it shows, and ticked
        View fried = shown(batch.binding.topList, 1);
        assertEquals("炒饭", ((TextView) fried.findViewById(R.id.nameText)).getText().toString());
        // its price stands right under its name: the promotion and state it lacks take no room
        assertEquals(fried.findViewById(R.id.nameText).getBottom(), ((View) fried.findViewById(R.id.priceText).getParent()).getTop());
        // its off-the-shelf mark is not drawn as the box it is not ticked in
        assertFalse(art(fried.findViewById(R.id.statusIcon)).sameAs(art(fried.findViewById(R.id.checkIcon))));
        // Tapping the row itself ticks it, and the model's item 1 records the pick.
        tap(batch, fried);
        assertTrue(batch.dishList.get(1).isChose());
    }

    /** A store with no categories yet searches its goods from the tabs' search box. */
    @Test
    public void aTabSearchRunsWhileTheStoreHasNoCategories() throws Exception {
        // Replaces the server's categories with an empty array before the tabs are built.
        server.data.add("categories", new com.google.gson.JsonArray());
        StoreControlActivity screen = goodsTabs();
        StoreControlItemFragment all = screen.itemFragments.get(0);
        // Lets the first loads finish before the search is sent.
        settle();
        screen.binding.searchInput.setText("饭");
        // onEditorAction is called directly, with action id 0 and an Enter key-down.
        screen.onEditorAction(screen.binding.searchInput, 0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> all.dishDetailList.size() == 1);
        // The match lands in the 全部 tab's list.
        assertEquals("炒饭", all.dishDetailList.get(0).getG_name());
    }

    @Test
    public void aTabRowsUnlistButtonUnlistsTheGoodsAndTheRowShowsIt() throws Exception {
        StoreControlItemFragment all = goodsTabs().itemFragments.get(0);
        waitFor(() -> all.dishDetailList.size() == 2);
        // The id is read from the loaded row rather than fixed, and is then used to look the dish
        // up on the server.
        String id = String.valueOf(all.dishDetailList.get(0).getId());
        TextView listing = row(all.binding.rvDishDetailControl, 0).findViewById(R.id.listingText);
        assertEquals("下架", listing.getText().toString());
        // The tap asks for confirmation first: idling the main looper shows deletePermissionDialog
        // in the fragment's child manager, and its tvConfirm sends the unlisting.
        listing.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) all.getChildFragmentManager().findFragmentByTag("deletePermissionDialog")).getDialog()
                .findViewById(R.id.tvConfirm).performClick();
        // The row's model changes only after the server's answer, so the test polls for it.
        waitFor(() -> "0".equals(all.dishDetailList.get(0).getIs_listing()));
        assertEquals("0", server.find("dishes", id).get("is_shangjia").getAsString());
        assertEquals("上架", ((TextView) row(all.binding.rvDishDetailControl, 0).findViewById(R.id.listingText)).getText().toString());
    }

    @Test
    public void aTabRowsEditButtonOpensTheDishEditorForItsGoods() throws Exception {
        StoreControlActivity screen = goodsTabs();
        StoreControlItemFragment all = screen.itemFragments.get(0);
        waitFor(() -> all.dishDetailList.size() == 2);
        // The name is read before the tap; the editor loads the goods on its own, so the test
        // waits until the editor's name field shows the same name.
        String name = all.dishDetailList.get(1).getG_name();
        row(all.binding.rvDishDetailControl, 1).findViewById(R.id.editButton).performClick();
        EditDishActivity editor = next(screen, EditDishActivity.class);
        waitFor(() -> name.equals(text(editor, R.id.edit_dish_et_goods_name)));
    }

    @Test
    public void aSavedCategoryEditRefreshesTheTabs() throws Exception {
        StoreControlActivity screen = goodsTabs();
        StoreControlItemFragment all = screen.itemFragments.get(0);
        // dishTypeList holds the tab's categories; two are loaded.
        waitFor(() -> all.dishTypeList.size() == 2);
        // layout4 opens the category list screen, with the tabs still alive beneath it.
        screen.binding.layout4.performClick();
        DishTypeControlActivity types = next(screen, DishTypeControlActivity.class);
        waitFor(() -> types.dataList.size() == 2);
        row(types.binding.recyclerList, 0).findViewById(R.id.click_area).performClick();
        EditDishTypeActivity edit = next(types, EditDishTypeActivity.class);
        ((EditText) edit.findViewById(R.id.et_info_hide)).setText("面食");
        // tv_info_zip saves the edit. The wait passes only once category 0 in the tabs takes the
        // new name, so the save has to reach the tabs and refresh them.
        edit.findViewById(R.id.tv_info_zip).performClick();
        waitFor(() -> "面食".equals(all.dishTypeList.get(0).getName()));
    }
}
