/*
 * Robolectric tests of the settlement account application screen and of the revise pages' bank
 * card and ID card steps, all run against the fake server's "settlement" record. setUp seeds that
 * record as a rejected application. Each test drives the views, then reads the record (or the
 * server's wallet and picture lists) back to see what was sent. Helpers reach the screens either
 * through the self tab (selfTab, then revisePages, then idCardStep or bankCardStep) or directly by
 * intent (openDirectly), and each waits until the seeded values are shown. The photo helpers make
 * repeatable PNG files, register them with the server's ID card reader by digest, and hand them to
 * the screen through the gallery's result callback.
 */
package com.weltavel.towncashierdesk.money;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.BankConfigActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.ReviseBankCardParentActivity;
import com.weltavel.towncashierdesk.activity.SearchBankNameActivity;
import com.weltavel.towncashierdesk.activity.SearchProvinceCityActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.fragment.ReviseIdCardFragment;
import com.weltavel.towncashierdesk.orders.OrdersPageTest;
import com.weltavel.towncashierdesk.server.MoneyEndpoints;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.ProvinceCityDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ui.binding.ReviseBankCardBinding;

/**
 * 支付进件 (the settlement account) and 修改进件信息, opened from the self tab: a rejected application corrected and
 * sent again, then its bank card changed with a code sent to the store's phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class SettlementAccountTest {
    /**
     * The fake server for the current test, signed in by StorePageTest and seeded in setUp.
     */
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Signs in first so that the settlement record below is added to this test's server.
        server = StorePageTest.signedIn();
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "1");
        // A rejected state with a reason, so the form opens showing the reason and a submit
        // button.
        apply.addProperty("applyment_state", "APPLYMENT_STATE_REJECTED");
        apply.addProperty("applyment_state_desc", "已驳回");
        apply.addProperty("reject_reason", "银行卡号与户名不一致");
        String[] pictures = {"id_card_copy", "id_card_national", "store_qr_code"};
        // The three pictures get ids 7, 8 and 9. Each also gets a url under the server's own base
        // url, so the screen can load them from the same fake server.
        for (int i = 0; i < pictures.length; i++) {
            String picture = pictures[i], id = String.valueOf(7 + i);
            apply.addProperty(picture, id);
            apply.addProperty(picture + "_url", server.baseUrl() + "pictures/" + id + ".jpg");
        }
        apply.addProperty("id_card_name", "王小明");
        apply.addProperty("id_card_number", "110101199001011234");
        apply.addProperty("id_card_valid_time_begin", "2020-01-01");
        apply.addProperty("id_card_valid_time", "长期");
        // The flag that goes with the 长期 valid time; the ID card tests later check that this valid
        // time is kept.
        apply.addProperty("is_long", 1);
        apply.addProperty("account_bank", "招商银行");
        apply.addProperty("bank_address_code", "110000");
        apply.addProperty("bank_address_name", "北京市");
        apply.addProperty("account_number", "6225880000000000");
        apply.addProperty("mobile_phone", "13800138000");
        apply.addProperty("store_name", "小镇餐厅");
        apply.addProperty("merchant_shortname", "小镇餐厅");
        // Every test reads and changes this record through stored().
        server.data.add("settlement", apply);
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        settle();
    }

    JsonObject wallet() {
        // The server's wallet object; the code sent for a bank card change shows up here as
        // "code".
        return server.data.getAsJsonObject("wallet");
    }

    JsonObject stored() {
        // Gson hands back the object held in server.data, so properties added through it before a
        // screen opens change what that screen loads.
        return server.data.getAsJsonObject("settlement");
    }

    BankConfigActivity openDirectly() throws Exception {
        // The intent carries id "1" (the seeded record's id) and the store name.
        BankConfigActivity screen = Robolectric.buildActivity(BankConfigActivity.class,
                BankConfigActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", "小镇餐厅")).setup().get();
        // Waits for the ID card name to be filled, so that the record has loaded. A form with no
        // record would never pass this, which is why the deletion test builds its screen without
        // this helper.
        StorePageTest.waitFor(() -> !text(screen, R.id.et_id_card_name).isEmpty());
        return screen;
    }

    /** The start, the navigator it opens, and its self tab once it shows the store. */
    static NavigatorActivity selfTab() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = StorePageTest.next(start, NavigatorActivity.class);
        // tab4Container is the self tab's button.
        navigator.binding.bar.tab4Container.performClick();
        // The self fragment's couponCountText shows the store's name once the store has loaded.
        StorePageTest.waitFor(() -> "小镇餐厅".equals(navigator.selfFragment.binding.couponCountText.getText().toString()));
        return navigator;
    }

    /** The self tab's 修改进件信息. */
    static ReviseBankCardParentActivity revisePages() throws Exception {
        NavigatorActivity navigator = selfTab();
        // The header opens the revise pages; the order row (used elsewhere) opens the application
        // form.
        navigator.selfFragment.binding.headerLayout.performClick();
        return StorePageTest.next(navigator, ReviseBankCardParentActivity.class);
    }

    /** The ID card step (the second page) once the card is shown. */
    static ReviseIdCardFragment idCardStep() throws Exception {
        ReviseBankCardParentActivity screen = revisePages();
        // Tab 1 is the ID card step, and selecting it makes its fragment show up in the manager.
        screen.binding.tabLayout.getTabAt(1).select();
        ReviseIdCardFragment step = null;
        // Picks the ID card fragment out of all the activity's fragments; if more than one
        // matched, the last would be kept.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof ReviseIdCardFragment) step = (ReviseIdCardFragment) page;
        }
        // A final copy so the lambda below can capture it.
        ReviseIdCardFragment shown = step;
        // The seeded ID number appearing in the field shows that the step has loaded the record.
        StorePageTest.waitFor(() -> "110101199001011234".contentEquals(shown.binding.etIdCardNumber.getText()));
        return shown;
    }

    /** The bank card step (the first page) once the card is shown. */
    ReviseBankCardBinding bankCardStep() throws Exception {
        ReviseBankCardBinding binding = revisePages().bankCardFragment.binding;
        // The seeded account number appearing shows that the bank card step has loaded.
        StorePageTest.waitFor(() -> "6225880000000000".contentEquals(binding.etAccountNumber.getText()));
        return binding;
    }

    @Test
    public void aRejectedApplicationIsCorrectedAndSentForReview() throws Exception {
        NavigatorActivity navigator = selfTab();
        // The self tab's order row opens the application form.
        navigator.selfFragment.binding.orderLayout.performClick();
        BankConfigActivity screen = StorePageTest.next(navigator, BankConfigActivity.class);
        StorePageTest.waitFor(() -> "银行卡号与户名不一致".equals(text(screen, R.id.tv_reject_reason)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());

        ((EditText) screen.findViewById(R.id.et_bank_card_number)).setText("6225881234567890");
        screen.findViewById(R.id.btn_submit).performClick();
        // A successful submit moves the stored state from rejected to auditing.
        StorePageTest.waitFor(() -> "APPLYMENT_STATE_AUDITING".equals(stored().get("applyment_state").getAsString()));
        assertEquals("6225881234567890", stored().get("account_number").getAsString());
        assertEquals("王小明", stored().get("id_card_name").getAsString());
        StorePageTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("submitMessageDialog") != null);
        // OrdersPageTest.drawn renders the dialog's visible words; the expected string is that
        // rendering for the success title and its confirm button.
        assertEquals("结算信息提交成功/1|确定/1|", OrdersPageTest.drawn((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("submitMessageDialog")));

        // opened again it shows the review state and offers no second submit
        BankConfigActivity again = openDirectly();
        // A fresh screen for the same record, which now shows the auditing state.
        StorePageTest.waitFor(() -> text(again, R.id.tv_sign_hint).contains("审核中"));
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_edit).getVisibility());
        // its Edit offers the submit again
        again.findViewById(R.id.btn_edit).performClick();
        // Edit and submit swap visibility: one shows while the other is gone.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.btn_edit).getVisibility());
    }

    /** A screen that the system rebuilds (its font size or language changed) shows the sent application's result again, and does not stop. */
    @Test
    public void theSentApplicationsResultIsShownAgainOnARebuiltScreen() throws Exception {
        // Kept as a controller so the same activity can be recreated later.
        org.robolectric.android.controller.ActivityController<BankConfigActivity> controller = Robolectric.buildActivity(BankConfigActivity.class,
                BankConfigActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", "小镇餐厅")).setup();
        BankConfigActivity screen = controller.get();
        StorePageTest.waitFor(() -> "银行卡号与户名不一致".equals(text(screen, R.id.tv_reject_reason)));
        ((EditText) screen.findViewById(R.id.et_bank_card_number)).setText("6225881234567890");
        screen.findViewById(R.id.btn_submit).performClick();
        StorePageTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("submitMessageDialog") != null);
        // Rebuilds the activity as the system would after a configuration change; controller.get()
        // then returns the new instance.
        controller.recreate();
        // Runs the pending main-thread work, so the restored dialog is attached before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog is found by its tag in the new activity's fragment manager, so it survived
        // the rebuild with its words intact.
        assertEquals("结算信息提交成功/1|确定/1|", OrdersPageTest.drawn((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("submitMessageDialog")));
    }

    @Test
    public void theBanksCityIsFoundBySearchAndSent() throws Exception {
        BankConfigActivity screen = openDirectly();
        screen.findViewById(R.id.tv_bank_address).performClick();
        // The bank address row starts the province/city search for a result; the intent it started
        // is taken from the shadow.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The search is built by hand from that intent, because Robolectric does not launch the
        // started activity itself.
        SearchProvinceCityActivity search = Robolectric.buildActivity(SearchProvinceCityActivity.class, asked.intent).setup().get();
        // The server lists two cities; typing narrows them to the one matching the text.
        StorePageTest.waitFor(() -> search.allCities.size() == 2);
        search.binding.shopname.setText("深圳");
        assertEquals(1, search.filteredCities.size());
        // Tapping a city sets the result and finishes the search.
        row(search.binding.searchList, 0).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the search's
        // code and intent are handed to the form here.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("深圳市", text(screen, R.id.tv_bank_address));

        // another bank, from the seed's list: its full name is asked for, with the branch search beside it
        screen.findViewById(R.id.tv_bank_name).performClick();
        // Runs the main looper so the bank sheet dialog is shown before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SearchBankNameListDialog");
        String sheetWords = OrdersPageTest.drawn(sheet);
        // The header words come first, in order, and the sheet also offers a search.
        assertTrue(sheetWords, sheetWords.startsWith("取消/1|选择开户银行/1|确定/1|") && sheetWords.contains("搜索/1|"));
        android.app.Dialog banks = sheet.getDialog();
        // Row 1 of the server's bank list; tapping it shows that row's tick.
        row(banks.findViewById(R.id.items_list), 1).performClick();
        assertTrue(row(banks.findViewById(R.id.items_list), 1).findViewById(R.id.iv_choose).isShown());
        // Pressing subtitle_text_2 puts the ticked bank on the form and shows the branch search
        // button beside the detail field.
        banks.findViewById(R.id.subtitle_text_2).performClick();
        assertEquals("中国工商银行", text(screen, R.id.tv_bank_name));
        assertTrue(screen.findViewById(R.id.btn_search_bank).isShown());
        ((android.widget.EditText) screen.findViewById(R.id.et_bank_name_detail)).setText("中国工商银行深圳分行");

        screen.findViewById(R.id.btn_submit).performClick();
        // Waits for the stored address code to become the one the picked city carries, which shows
        // that the submit reached the server.
        StorePageTest.waitFor(() -> "440300".equals(stored().get("bank_address_code").getAsString()));
        assertEquals("中国工商银行", stored().get("account_bank").getAsString());
    }

    /** The branch search's picker, once shown, turned to the entry of that name and confirmed; the entries it offered. */
    static List<String> pick(SearchBankNameActivity search, String name) throws Exception {
        // The picker is a dialog fragment added under this tag once the search screen asks for it.
        StorePageTest.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("provinceCityDialog") != null);
        ProvinceCityDialogFragment picker = (ProvinceCityDialogFragment) search.getSupportFragmentManager().findFragmentByTag("provinceCityDialog");
        assertTrue(OrdersPageTest.drawn(picker).contains("确定/1|"));
        // Turns the wheel to the entry's index. The name must be in the list, since indexOf would
        // give -1 otherwise.
        picker.binding.wheelView.setCurrentItem(picker.provinceList.indexOf(name));
        // secondLabel confirms the wheel's choice.
        picker.binding.secondLabel.performClick();
        // Runs the picker's dismissal and any pending fragment work now, so the next picker the
        // test opens is found fresh.
        search.getSupportFragmentManager().executePendingTransactions();
        // The list the picker offered; provinceList holds provinces or cities, whichever the
        // picker was opened for.
        return picker.provinceList;
    }

    @Test
    public void theBranchSearchListsAProvincesCitiesAndTheBanksBranchesAndThePickedOneFillsTheForm() throws Exception {
        // A branch name already on the record, so the form shows the detail field before the
        // search starts.
        stored().addProperty("bank_name", "招商银行北京分行营业部");
        BankConfigActivity screen = openDirectly();
        screen.findViewById(R.id.btn_search_bank).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        SearchBankNameActivity search = Robolectric.buildActivity(SearchBankNameActivity.class, asked.intent).setup().get();
        // panelTitleText opens the province picker, and panelTotalText opens the city picker for
        // the chosen province.
        search.findViewById(R.id.panelTitleText).performClick();
        assertEquals(List.of("北京市", "广东省"), pick(search, "广东省"));
        search.findViewById(R.id.panelTotalText).performClick();
        assertEquals(List.of("广州市", "深圳市"), pick(search, "深圳市"));
        // panelNoteText loads the bank's branches for the chosen city, and the test waits for the
        // server's two.
        search.findViewById(R.id.panelNoteText).performClick();
        androidx.recyclerview.widget.RecyclerView branches = search.findViewById(R.id.panelItemList);
        StorePageTest.waitFor(() -> branches.getAdapter().getItemCount() == 2);
        View south = row(branches, 1);
        assertEquals("招商银行深圳南山支行", ((android.widget.TextView) south.findViewById(R.id.tv_bank_branch_name)).getText().toString());
        south.performClick();
        // panelDateText is pressed after the branch row is picked; then the search's result is
        // handed back to the form by hand.
        search.findViewById(R.id.panelDateText).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("招商银行深圳南山支行", text(screen, R.id.et_bank_name_detail));
    }

    @Test
    public void aFinishedApplicationIsSetAsThePaymentAccount() throws Exception {
        // Set before opening, so the form loads a finished application and offers to make it the
        // payment account.
        stored().addProperty("applyment_state", "APPLYMENT_STATE_FINISHED");
        BankConfigActivity screen = openDirectly();
        assertEquals("设置支付账号", text(screen, R.id.btn_set_payment_account));
        screen.findViewById(R.id.btn_set_payment_account).performClick();
        StorePageTest.waitFor(() -> "已设置支付账号".equals(text(screen, R.id.btn_set_payment_account)));
        // A second, fresh screen shows the set state, which means the server kept it.
        assertEquals("已设置支付账号", text(openDirectly(), R.id.btn_set_payment_account));
    }

    @Test
    public void theMerchantIdIsDeletedAndTheFormStartsAgain() throws Exception {
        stored().addProperty("applyment_state", "APPLYMENT_STATE_FINISHED");
        // A merchant id on the record, which the finished form shows with a delete button.
        stored().addProperty("sub_mchid", "1600000001");
        BankConfigActivity screen = openDirectly();
        assertEquals("1600000001", text(screen, R.id.tv_sub_mch_id));
        screen.findViewById(R.id.btn_delete).performClick();
        // Runs the main looper so the confirmation dialog is shown before its confirm button is
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DefaultHintMessageDialog")).getDialog().findViewById(R.id.tvConfirm).performClick();
        StorePageTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        DialogFragment done = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog");
        assertTrue(OrdersPageTest.drawn(done).startsWith("删除商户号成功/1|"));
        // Confirming the success dialog closes the form.
        done.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());

        // Built without openDirectly, whose wait for a filled name would never pass once the
        // record is gone.
        BankConfigActivity again = Robolectric.buildActivity(BankConfigActivity.class,
                BankConfigActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", "小镇餐厅")).setup().get();
        // Lets the record's load finish before the empty form is checked.
        settle();
        assertEquals("", text(again, R.id.et_id_card_name));
        assertEquals(View.GONE, again.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void theFormsChecksStopAnIncompleteApplication() throws Exception {
        BankConfigActivity screen = openDirectly();
        ((EditText) screen.findViewById(R.id.et_id_card_name)).setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入身份证名称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_id_card_name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.et_bank_card_number)).setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // Lets any request still on its way finish, so an unexpected submit would show up in the
        // stored state.
        settle();
        assertEquals("APPLYMENT_STATE_REJECTED", stored().get("applyment_state").getAsString());
    }

    @Test
    public void theBankCardsRowsShowTheBankAndOpenTheAreaAndBranchSearches() throws Exception {
        ReviseBankCardBinding binding = bankCardStep();
        // The binding's root context is the revise pages activity, which starts the searches.
        Activity screen = (Activity) binding.root.getContext();
        assertEquals("北京市", binding.tvBankArea.getText().toString());
        // Each row has been laid out with a height, so it can be seen and tapped.
        for (View row : new View[]{binding.llBankName, binding.llBankAddress, binding.llBankBranchName}) assertTrue(row.getHeight() > 0);
        binding.llBankAddress.performClick();
        // The area row starts the province/city search for a result.
        assertEquals(SearchProvinceCityActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        binding.llBankBranchName.performClick();
        // The branch row passes the bank's name to the branch search as "bankName".
        assertEquals("招商银行", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("bankName"));
    }

    @Test
    public void theBankCardIsChangedWithTheCodeSentToTheStoresPhone() throws Exception {
        ReviseBankCardBinding binding = bankCardStep();
        assertEquals("招商银行", binding.tvBankName.getText().toString());
        binding.etAccountNumber.setText("6214830000001111");
        binding.tvGetCode.performClick();
        // Asking for a code makes the server store it in the wallet, where the test reads it as if
        // from the phone.
        StorePageTest.waitFor(() -> wallet().has("code"));
        binding.etVerifyCode.setText(wallet().get("code").getAsString());
        binding.tvSubmit.performClick();
        // The revise pages close once the change is accepted.
        StorePageTest.waitFor(() -> ((Activity) binding.root.getContext()).isFinishing());
        assertEquals("6214830000001111", stored().get("account_number").getAsString());
    }

    @Test
    public void aBankCardChangeNeedsTheRightCode() throws Exception {
        ReviseBankCardBinding binding = bankCardStep();
        binding.etAccountNumber.setText("6214830000001111");
        // With no code typed, the submit stops at a toast.
        binding.tvSubmit.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        binding.tvGetCode.performClick();
        StorePageTest.waitFor(() -> wallet().has("code"));
        // A code typed by hand, which the test expects not to match the one sent.
        binding.etVerifyCode.setText("12345");
        binding.tvSubmit.performClick();
        // Lets the server's refusal come back before the record and the screen are checked.
        settle();
        assertEquals("6225880000000000", stored().get("account_number").getAsString());
        assertFalse(((Activity) binding.root.getContext()).isFinishing());
    }

    @Test
    public void theIdCardIsCorrectedAndSentForReview() throws Exception {
        ReviseIdCardFragment step = idCardStep();
        // An 18-character number ending in X.
        step.binding.etIdCardNumber.setText("11010119900101123X");
        assertEquals("提交", step.binding.tvSubmitMessage.getText().toString());
        step.binding.tvSubmitMessage.performClick();
        // Stored records have no change state until a change is sent, so has() is checked before
        // the field is read.
        StorePageTest.waitFor(() -> "AUDITING".equals(stored().has("id_card_change_state") ? stored().get("id_card_change_state").getAsString() : ""));
        assertEquals("11010119900101123X", stored().get("id_card_number").getAsString());
        // The valid time is sent as it was loaded.
        assertEquals("长期", stored().get("id_card_valid_time").getAsString());
    }

    @Test
    public void anIdCardWithoutANameOrWithABadNumberIsNotKept() throws Exception {
        ReviseIdCardFragment step = idCardStep();
        step.binding.etIdCardName.setText("");
        step.binding.tvSubmitMessage.performClick();
        assertEquals("请输入身份证名称", ShadowToast.getTextOfLatestToast());

        // the submit button takes one tap in half a second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        step.binding.etIdCardName.setText("王小明");
        // A 10-digit number that the form refuses. It answers with a dialog in the fragment's
        // child manager, and the stored number and state stay unchanged.
        step.binding.etIdCardNumber.setText("1101011990");
        step.binding.tvSubmitMessage.performClick();
        StorePageTest.waitFor(() -> step.getChildFragmentManager().findFragmentByTag("submitMessageDialog") != null);
        assertEquals("110101199001011234", stored().get("id_card_number").getAsString());
        assertFalse(stored().has("id_card_change_state"));
    }

    /** A photo of width by 40 pixels in the app's cache, of noise from the seed. */
    static File photo(String name, int width, int seed) throws Exception {
        // Width times 40 pixels, so a width of 64 gives 2560.
        int[] pixels = new int[width * 40];
        Random noise = new Random(seed);
        // Each pixel is fully opaque with random RGB. The seed makes the same pixels on every run,
        // so the same file and digest come out each time.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | noise.nextInt(0x1000000);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the pixels read back are the ones written.
            Bitmap.createBitmap(pixels, width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The server's ID card reader knows the photo (by the digest of its pixels) as these fields of a side. */
    void knownCard(File photo, int side, String... fields) throws Exception {
        JsonObject card = new JsonObject();
        // The server matches uploads by MoneyEndpoints.pixelDigest of the file's bytes, so the
        // same digest is stored here.
        card.addProperty("sha256", MoneyEndpoints.pixelDigest(java.nio.file.Files.readAllBytes(photo.toPath())));
        // Side 0 is used for fronts and side 1 for backs in the tests here.
        card.addProperty("id_card_side", side);
        // Fields come as name/value pairs, so the count must be even; an odd count would read past
        // the end of the array.
        for (int i = 0; i < fields.length; i += 2) card.addProperty(fields[i], fields[i + 1]);
        // Appended to the server's list of ID card pictures that it can read.
        server.list("id_card_pictures").add(card);
    }

    /** The gallery, opened by a tap on a picture, hands back the photo. */
    static void pickPhoto(View picture, File photo) {
        // Granted first so that a tap opens the gallery instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the gallery takes a tap within 0.6 s of the one that last opened it (here or in a test before) for a double tap
        OnResultCallbackListener<LocalMedia> gallery = null;
        // Each try waits a second, which is past the 0.6 s window, taps, and then checks whether
        // the gallery's result callback has been registered. It gives up after 20 tries.
        for (int i = 0; i < 20 && gallery == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            picture.performClick();
            gallery = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        }
        // A single picked item whose path is the photo file.
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        // Calling the callback as the gallery would hands the photo to the screen that opened it.
        gallery.onResult(new ArrayList<>(List.of(picked)));
    }

    /** The picture, scrolled into the window, has its word before it in its row and its prompt over it. */
    static void besideItsWord(View picture, android.widget.TextView word, String text, android.widget.TextView prompt) {
        // Scrolls any scrolling parent until the whole picture is in view.
        picture.requestRectangleOnScreen(new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight()), true);
        // Runs the scroll before positions are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2], wordAt = new int[2], promptAt = new int[2];
        picture.getLocationInWindow(at);
        word.getLocationInWindow(wordAt);
        prompt.getLocationInWindow(promptAt);
        assertEquals(text, word.getText().toString());
        // The picture must lie fully within the root view from top to bottom.
        assertTrue(word.isShown() && prompt.isShown() && at[1] >= 0 && at[1] + picture.getHeight() <= picture.getRootView().getHeight());
        // middle is the word's vertical centre. gap is the space from the word's right edge to the
        // picture's left edge: a word at x 16 with width 100 and a picture at x 140 give a gap of
        // 24.
        int middle = wordAt[1] + word.getHeight() / 2, gap = at[0] - wordAt[0] - word.getWidth();
        // The word's centre lies within the picture's height, and the gap is not negative and is
        // less than half the picture's width.
        assertTrue(text, middle > at[1] && middle < at[1] + picture.getHeight() && gap >= 0 && gap < picture.getWidth() / 2);
        // The prompt starts inside the picture's top-left corner and ends above the picture's
        // bottom.
        assertTrue(promptAt[0] >= at[0] && promptAt[1] >= at[1] && promptAt[1] + prompt.getHeight() <= at[1] + picture.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFormReadsAKnownIdCardAndRefusesAPhotoItCannotRead() throws Exception {
        // A 64-pixel-wide photo from seed 1, registered below as a readable front with a name and
        // number.
        File front = photo("front.png", 64, 1);
        knownCard(front, 0, "name", "王大明", "idcard", "110101198805051234");
        // a new store's form, from the self tab: its pictures are drawn to be tapped, no payment account is offered
        server.data.remove("settlement");
        NavigatorActivity navigator = selfTab();
        navigator.selfFragment.binding.orderLayout.performClick();
        BankConfigActivity screen = StorePageTest.next(navigator, BankConfigActivity.class);
        // Lets the form finish loading before its layout is measured.
        settle();
        besideItsWord(screen.findViewById(R.id.iv_id_card_front), screen.findViewById(R.id.front_photo_label), "身份证正面照", screen.findViewById(R.id.tv_front_hint));
        besideItsWord(screen.findViewById(R.id.iv_id_card_back), screen.findViewById(R.id.back_photo_label), "身份证反面照", screen.findViewById(R.id.tv_back_hint));
        besideItsWord(screen.findViewById(R.id.iv_store_qr), screen.findViewById(R.id.store_qr_label), "门店二维码", screen.findViewById(R.id.tv_store_qr_hint));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_set_payment_account).getVisibility());
        // Picking the front photo sends it to the server's reader, and the returned name and
        // number fill the form and hide the front hint.
        pickPhoto(screen.findViewById(R.id.iv_id_card_front), front);
        StorePageTest.waitFor(() -> "王大明".equals(text(screen, R.id.et_id_card_name)));
        assertFalse(screen.findViewById(R.id.tv_front_hint).isShown());
        assertEquals("110101198805051234", text(screen, R.id.et_id_card_number));

        // A photo the server was never told about, which it cannot read, so the form answers with
        // the refusal dialog.
        pickPhoto(screen.findViewById(R.id.iv_id_card_back), photo("blurred.png", 32, 2));
        StorePageTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        DialogFragment refused = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog");
        assertEquals("未能识别身份证信息，请上传清晰的身份证照片", ((android.widget.TextView) refused.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    /** A plain run: the seed's ID card pictures, picked as they lie beside shop.json, are read. */
    @Test
    public void theSeedsIdCardPicturesAreRead() throws Exception {
        ReviseIdCardFragment step = idCardStep();
        // Paths are relative to the module directory, where a plain test run starts. The expected
        // fields are the ones the seed gives these files.
        pickPhoto(step.binding.ivIdCardPositive, new File("src/test/resources/shop-server/id-card-front.png"));
        StorePageTest.waitFor(() -> "张三".contentEquals(step.binding.etIdCardName.getText()));
        assertEquals("110101199003071234", step.binding.etIdCardNumber.getText().toString());
        pickPhoto(step.binding.ivIdCardNegative, new File("src/test/resources/shop-server/id-card-back.png"));
        StorePageTest.waitFor(() -> "2020-03-07".contentEquals(step.binding.tvStartTime.getText()));
        assertEquals("2040-03-07", step.binding.tvEffectiveTime.getText().toString());
    }

    @Test
    public void theIdCardChangeKeepsTheNewFrontAsTheFrontAndTheNewBackAsTheBack() throws Exception {
        // The two photos differ in width, so their files differ in size, and size alone tells
        // which one was stored where.
        File front = photo("front.png", 64, 1), back = photo("back.png", 32, 2);
        knownCard(front, 0, "name", "王大明", "idcard", "110101198805051234");
        knownCard(back, 1, "begin_time", "2021-03-01", "end_time", "2041-03-01");
        ReviseIdCardFragment step = idCardStep();
        // Both pictures are laid out with a height, so they can be tapped.
        assertTrue(step.binding.ivIdCardPositive.getHeight() > 0 && step.binding.ivIdCardNegative.getHeight() > 0);
        pickPhoto(step.binding.ivIdCardPositive, front);
        StorePageTest.waitFor(() -> "王大明".contentEquals(step.binding.etIdCardName.getText()));
        pickPhoto(step.binding.ivIdCardNegative, back);
        // The back's dates fill the start and end fields.
        StorePageTest.waitFor(() -> "2021-03-01".contentEquals(step.binding.tvStartTime.getText()));
        assertEquals("2041-03-01", step.binding.tvEffectiveTime.getText().toString());

        step.binding.tvSubmitMessage.performClick();
        // The change state appears once the change has been sent.
        StorePageTest.waitFor(() -> stored().has("id_card_change_state"));
        // The picture stored as id_card_copy has the front file's size, and the one stored as
        // id_card_national has the back file's size, so the sides were not swapped.
        assertEquals(front.length(), server.find("pictures", stored().get("id_card_copy").getAsString()).get("size").getAsLong());
        assertEquals(back.length(), server.find("pictures", stored().get("id_card_national").getAsString()).get("size").getAsLong());
        assertEquals("110101198805051234", stored().get("id_card_number").getAsString());
        assertEquals("2041-03-01", stored().get("id_card_valid_time").getAsString());
    }
}
