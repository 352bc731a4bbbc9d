package app.screenshot;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.BankWithdrawMoneyActivity;
import com.weltavel.towncashierdesk.activity.BillListActivity;
import com.weltavel.towncashierdesk.activity.DeliveryManActivity;
import com.weltavel.towncashierdesk.activity.FoodInsuranceListActivity;
import com.weltavel.towncashierdesk.activity.HelpCenterActivity;
import com.weltavel.towncashierdesk.activity.NewRevenueStatisticsActivity;
import com.weltavel.towncashierdesk.activity.ScanQrCodeActivity;
import com.weltavel.towncashierdesk.activity.StoreCommentListActivity;
import com.weltavel.towncashierdesk.activity.StoreControlActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.activity.WithdrawMoneyActivity;
import com.weltavel.towncashierdesk.activity.WithdrawSetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tool of the store page: its title (which StoreNavFragment opens it by), its icon and the
 * screen it opens. The static lists are the store page's tool sets: the top row, and the bottom
 * grid with or without scan verification (write-off) and delivery men.
 */
public class StoreItemEntity {

    private final String title;
    private final int logoPicture;
    private final Class<?> targetCls;

    public StoreItemEntity(String title, int logoPicture, Class<?> targetCls) {
        this.title = title;
        this.logoPicture = logoPicture;
        this.targetCls = targetCls;
    }

    public String getTitle() {
        return title;
    }

    public int getLogoPicture() {
        return logoPicture;
    }

    public Class<?> getTargetCls() {
        return targetCls;
    }

    private static StoreItemEntity tool(String title, Class<?> targetCls) {
        return new StoreItemEntity(title, R.drawable.ic_store_tool, targetCls);
    }

    public static List<StoreItemEntity> getStoreControlItems() {
        List<StoreItemEntity> list = new ArrayList<>();
        list.add(tool("运营统计", NewRevenueStatisticsActivity.class));
        list.add(tool("门店管理", StoreSetActivity.class));
        list.add(tool("商品管理", StoreControlActivity.class));
        list.add(tool("活动管理", ActiveControllerActivity.class));
        return list;
    }

    /** The tools every store has. */
    private static List<StoreItemEntity> base(String withdrawTitle, Class<?> withdrawCls) {
        List<StoreItemEntity> list = new ArrayList<>();
        list.add(tool("账户明细", BillListActivity.class));
        list.add(tool(withdrawTitle, withdrawCls));
        list.add(tool("提现配置", WithdrawSetActivity.class));
        list.add(tool("评论管理", StoreCommentListActivity.class));
        list.add(tool("食安险", FoodInsuranceListActivity.class));
        list.add(tool("门店课堂", HelpCenterActivity.class));
        return list;
    }

    /** Neither scan verification nor delivery men. */
    public static List<StoreItemEntity> getStoreItemsMinimal() {
        return base("银行卡提现", BankWithdrawMoneyActivity.class);
    }

    /** Scan verification, no delivery men. */
    public static List<StoreItemEntity> getStoreItemsBasic() {
        List<StoreItemEntity> list = getStoreItemsMinimal();
        list.add(tool("扫码核销", ScanQrCodeActivity.class));
        return list;
    }

    /** The set shown before the store's settings arrive: the basic set with Alipay withdrawal. */
    public static List<StoreItemEntity> getStoreItemsBasicAlt() {
        List<StoreItemEntity> list = base("支付宝提现", WithdrawMoneyActivity.class);
        list.add(tool("扫码核销", ScanQrCodeActivity.class));
        return list;
    }

    /** Delivery men, no scan verification. */
    public static List<StoreItemEntity> getStoreItemsDelivery() {
        List<StoreItemEntity> list = getStoreItemsMinimal();
        list.add(tool("配送员管理", DeliveryManActivity.class));
        return list;
    }

    /** Scan verification and delivery men. */
    public static List<StoreItemEntity> getStoreItemsFull() {
        List<StoreItemEntity> list = getStoreItemsBasic();
        list.add(tool("配送员管理", DeliveryManActivity.class));
        return list;
    }
}
