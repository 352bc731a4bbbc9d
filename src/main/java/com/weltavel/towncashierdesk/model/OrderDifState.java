/*
 * Gives each of sixteen nested final classes a fixed pair of a title and an address string, so a
 * category or status can be passed around as one immutable object. The abstract base owns both
 * final fields and the only constructor, which is private, so only classes nested in this file can
 * extend it. Each subclass just passes its constants upward. Many subclasses share one address and
 * differ only by title, and two titles repeat across groups, so code that must tell them apart
 * should test the runtime class rather than either value.
 */
package com.weltavel.towncashierdesk.model;

/**
 * @describe: 订单类型分类与订单状态分类封装
 *  类型共分为三类
 *  1.外卖单
 *      1.1 进行中
 *      1.2 新订单
 *      1.3 退款/售后
 *      1.4 已完成
 *      1.5 已取消
 *  2.团购单
 *      2.1 待核销
 *      2.2 已核销
 *      2.3 已退款
 *  3.自提单
 *      3.1 待取餐
 *      3.2 已完成
 *      3.3 已取消
 *后作修改新增内容，都继承最外层类，代表最大的同一类。
 */

public abstract class OrderDifState {
    /**
     * Set once by the constructor and never reassigned, so an instance keeps the same title and
     * address for its whole life.
     */
    private final String title;
    private final String apiUrl;

    /**
     * Because it is private, only the nested classes below can call it; adding a new category
     * means adding another nested class in this file.
     */
    private OrderDifState(String title, String apiUrl) {
        this.title = title;
        this.apiUrl = apiUrl;
    }

    /**
     * Final, so no subclass can change how the title or the address is read.
     */
    public final String getTitle() {
        return title;
    }

    public final String getApiUrl() {
        return apiUrl;
    }

    //外卖单列表
    public final static class OrderTakeOut extends OrderDifState {
        /**
         * Same address as all five takeout status classes below; only the title sets them apart.
         */
        private static final String myApiUrl = "https://app.takeout.example/dish/wmOrderList";

        public OrderTakeOut() {
            super("外卖单", myApiUrl);
        }
    }

    //自提单列表
    public final static class OrderTakeBySelf extends OrderDifState {
        /**
         * Same address as the waiting, finished and cancelled classes of this group.
         */
        private final static String myApiUrl = "https://app.takeout.example/dish/ztOrderList";

        public OrderTakeBySelf() {
            super("自提单", myApiUrl);
        }
    }

    //团购单列表
    public final static class OrderVerification extends OrderDifState {
        /**
         * Shared with the waiting, finished and refunded classes of this group.
         */
        private final static String myApiUrl = "https://app.takeout.example/dish/orderList";

        public OrderVerification() {
            super("团购单", myApiUrl);
        }
    }

    //外卖单-进行中
    public final static class OrderTakeOutDealing extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/wmOrderList";

        public OrderTakeOutDealing() {
            super("进行中", myApiUrl);
        }
    }

    //外卖单-新订单
    public final static class OrderTakeOutNew extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/wmOrderList";

        public OrderTakeOutNew() {
            super("新订单", myApiUrl);
        }
    }

    //外卖单-退款/售后
    public final static class OrderTakeOutDrawback extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/wmOrderList";

        public OrderTakeOutDrawback() {
            super("退款/售后", myApiUrl);
        }
    }

    //外卖单-已完成
    public final static class OrderTakeOutFinish extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/wmOrderList";

        public OrderTakeOutFinish() {
            // OrderBySelfFinish uses the same title, so the title alone cannot tell the two apart;
            // their addresses differ.
            super("已完成", myApiUrl);
        }
    }

    //外卖单-已取消
    public final static class OrderTakeOutCancel extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/wmOrderList";

        public OrderTakeOutCancel() {
            // Shares its title with OrderBySelfCancel, so compare classes, not titles, to tell
            // them apart.
            super("已取消", myApiUrl);
        }
    }

    //自提单-待取餐
    public final static class OrderBySelfWaiting extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/ztOrderList";

        public OrderBySelfWaiting() {
            super("待取餐", myApiUrl);
        }
    }

    //自提单-已完成
    public final static class OrderBySelfFinish extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/ztOrderList";

        public OrderBySelfFinish() {
            super("已完成", myApiUrl);
        }
    }

    //自提单-已取消
    public final static class OrderBySelfCancel extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/ztOrderList";

        public OrderBySelfCancel() {
            super("已取消", myApiUrl);
        }
    }

    //团购单-待核销
    public final static class OrderVerificationWaiting extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/orderList";

        public OrderVerificationWaiting() {
            super("待核销", myApiUrl);
        }
    }

    //团购单-已核销
    public final static class OrderVerificationFinish extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/orderList";

        public OrderVerificationFinish() {
            super("已核销", myApiUrl);
        }
    }

    //团购单-已退款
    public final static class OrderVerificationDrawback extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/orderList";

        public OrderVerificationDrawback() {
            super("已退款", myApiUrl);
        }
    }

    /*以下为消息通知模块*/
    //功能更新通知
    public final static class MessageUpdate extends OrderDifState {
        /**
         * Both message classes use this same address, so only the title or the class distinguishes
         * them.
         */
        private final static String myApiUrl = "https://app.takeout.example/dish/townMsgList";

        public MessageUpdate() {
            super("功能更新通知", myApiUrl);
        }
    }

    //商品/活动变动通知
    public final static class MessageDishUpdate extends OrderDifState {
        private final static String myApiUrl = "https://app.takeout.example/dish/townMsgList";

        public MessageDishUpdate() {
            super("商品/活动变动通知", myApiUrl);
        }
    }
}
