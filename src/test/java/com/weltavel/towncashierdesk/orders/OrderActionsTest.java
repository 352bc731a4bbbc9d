package com.weltavel.towncashierdesk.orders;

import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;


import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.model.OrderNumberModel;
import com.weltavel.towncashierdesk.model.StoreTakeOrderUserModel;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.di.RetrofitClient;
import app.presenter.OrderPresenter;
import http.HttpCallback3;

/**
 * The take-out list's requests as its page sends them through OrderPresenter: lists and counts by
 * state, accepting, refusing and agreeing to refunds, runners, and the print data.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    ShopServer server;
    final List<HttpModel> replies = new ArrayList<>();
    OrderPresenter presenter;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        RetrofitClient.client = null;
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/orderskv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
        presenter = new OrderPresenter(RuntimeEnvironment.getApplication(), new HttpCallback3<HttpModel>() {
            @Override
            public void onSuccess(HttpModel data) {
                replies.add(data);
            }

            @Override
            public void onError() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
    }

    /** Waits for the next reply, checks the tag the page dispatches on, and returns its body. */
    String reply(int type) throws Exception {
        int before = replies.size();
        waitFor(() -> replies.size() > before);
        HttpModel model = replies.get(replies.size() - 1);
        assertEquals(type, model.getType());
        return model.getResult();
    }

    OrderNumberModel.DataBean counts() throws Exception {
        presenter.loadOrderCounts();
        return new Gson().fromJson(reply(4), OrderNumberModel.class).getData();
    }

    List<OrderListModel.DataBean.ListDataBean> list(int status) throws Exception {
        presenter.loadOrderList(status, 1);
        return new Gson().fromJson(reply(0), OrderListModel.class).getData().getList_data();
    }

    @Test
    public void ordersAreListedAndCountedByState() throws Exception {
        List<OrderListModel.DataBean.ListDataBean> fresh = list(0);
        assertEquals(2, fresh.size());
        assertEquals("202611200004", fresh.get(0).getOrder_sn());
        assertEquals("13900002222", fresh.get(0).getOrder_info().getMobile());
        assertEquals(1, list(4).size());
        assertEquals("26.00", list(4).get(0).getRefund_apply().getRefund_fee());
        OrderNumberModel.DataBean counts = counts();
        assertEquals("2", counts.getNew_count());
        assertEquals("1", counts.getMeal_waiting_count());
        assertEquals("1", counts.getMeal_ready_count());
        assertEquals("4", counts.getUnderway_count());
        assertEquals("1", counts.getR_count());
    }

    @Test
    public void acceptingThenServingMovesTheOrderAlongOnce() throws Exception {
        presenter.performOrderAction("queren", "3");
        assertEquals(1, new JSONObject(reply(2)).getInt("code"));
        assertEquals("1", counts().getNew_count());
        assertEquals("2", counts().getMeal_waiting_count());
        presenter.performOrderAction("queren", "3");
        assertEquals(0, new JSONObject(reply(2)).getInt("code"));
        presenter.loadOrderDetail("3");
        assertEquals(1, new JSONObject(reply(10)).getInt("code"));
        assertEquals("2", counts().getMeal_ready_count());
    }

    @Test
    public void refundRequestsAreRefusedWithAReasonOrAgreedTo() throws Exception {
        presenter.rejectOrder("6", "经核实，餐品没有遗漏", "202611200006");
        assertEquals(1, new JSONObject(reply(11)).getInt("code"));
        assertEquals("1", server.find("orders", "6").get("order_status").getAsString());
        presenter.changeMenuType("6", "2");
        assertEquals(0, new JSONObject(reply(16)).getInt("code"));
        presenter.updateOrderStatus("4", "0");
        assertEquals(1, new JSONObject(reply(1)).getInt("code"));
        assertEquals("3", server.find("orders", "4").get("order_status").getAsString());
        assertEquals("0", counts().getR_count());
    }

    @Test
    public void onlySwitchedOnRunnersAreOfferedAndGiven() throws Exception {
        presenter.loadOrderTypes();
        StoreTakeOrderUserModel runners = new Gson().fromJson(reply(7), StoreTakeOrderUserModel.class);
        assertEquals(1, runners.getData().size());
        assertEquals("张师傅", runners.getData().get(0).getDm_name());
        presenter.assignPsy("3", "2");
        assertEquals(0, new JSONObject(reply(8)).getInt("code"));
        presenter.assignPsy("3", runners.getData().get(0).getId());
        assertEquals(1, new JSONObject(reply(8)).getInt("code"));
        assertEquals("13700001111", server.find("orders", "3").get("peisong_user_phone").getAsString());
    }

    @Test
    public void printingAnOrderFetchesItsPrintData() throws Exception {
        presenter.printOrder("3");
        JSONObject printed = new JSONObject(reply(3));
        assertEquals(1, printed.getInt("code"));
        assertEquals("202611200003", printed.getJSONObject("data").getString("order_sn"));
    }
}
