/*
 * Gathers the server endpoints the app calls as public static strings, each formed by appending an
 * index.php route to BaseUrl. BaseUrl comes from the shop.baseUrl system property. Every URL field
 * is computed once, when the class is initialized, in declaration order. Most routes sit under the
 * WeltavelApiManage addon, while SendCode and BindPrivacyNumber point at other addon paths. Two
 * plain shared strings, localUrl and cookie, carry no route and start empty.
 */
package com.weltavel.towncashierdesk.utils;

/**
 * Holds no instance state: every member is static and is read directly as Constant.Name. The
 * fields are not final, so any caller may overwrite one at runtime, and the new value is then seen
 * by every other reader of that field. Some names point at nearly identical routes. PrintOrder and
 * GetOrderDetail share Order/appPrint and differ only by the .html suffix. OrderList and
 * TakeOrderList name distinct wm_ and zt_ list routes, so match names to routes with care.
 */
public class Constant {

    /**
     * Read once, during class initialization, so the property must be set, for example with
     * System.setProperty, before any code first touches Constant. Setting the property later, or
     * reassigning BaseUrl itself, does not change any URL field, because each one already holds
     * its own concatenated copy. The value is joined with no separator added, so it must carry its
     * own trailing slash: a base of B/ gives login the value
     * B/index.php?s=/addon/WeltavelApiManage/User/login, while B without the slash would run
     * straight into index.php. This declaration must stay above all the URL fields, which copy its
     * value as they are initialized.
     */
    public static String BaseUrl = System.getProperty("shop.baseUrl", "");

    /**
     * Starts as an empty string and is not built from BaseUrl, so changing the base or the
     * property leaves it untouched. Nothing in this class reads or assigns it after
     * initialization.
     */
    public static String localUrl = "";

    /**
     * Starts as an empty string and, as a public static field, holds a single value for the whole
     * process. Storing a new value replaces the previous one for every reader. It is independent
     * of BaseUrl and of all the endpoint strings.
     */
    public static String cookie = "";

    //新登录接口
    public static String NewLogin = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/newLogin";

    //上传Token
    public static String PushToken = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/update_dish_reg";

    //登录
    public static String login = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/login";

    //检测版本号
    public static String DetectionVersion = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Public/set_app_version";

    //退出账号
    public static String loginOut = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/newLogOut";

    //我的店铺
    public static String StoreInfo = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/index.html";
    //修改店铺堂食状态
    public static String ChangeStoreStates = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/updateData";

    //标签二维码获取
    public static String GetQRCode = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/getQrCode";

    //上传店铺图片
    public static String UpdateImage = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/upload";

    //意见反馈
    public static String FeedBack = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/feed_add";

    //修改营业时间
    public static String UpdateWorkTime = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/add_time";

    //营业时间列表
    public static String WorkTime = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/businessHours";

    //今日营业额
    public static String TodayOrderMoney = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/home_page_list";

    //订单满减新增
    public static String ReduceMoney = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/activity_decrease";

    //订单满减列表
    public static String PromoteList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/activity_promotion";

    //删除订单满减活动
    public static String DeletePromote = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/activity_del";

    //订单满减  停用  启用
    public static String ChangePromote = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/promotion_operation";

    //对账记录
    public static String BillList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/bill_log";


    //获得图库图片
    public static String GetImageAlbum = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/SearchPic";

    //获取点菜分类
    public static String DishType = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/getTreeList";

    //查询属性
    public static String DishesAttr = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/getGoodsAttr";

    //获取属性列表
    public static String GetDishAttrList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/goods_attribute";

    //修改点菜属性
    public static String EditDishAttr = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/goods_edit_attr";

    //启用/停用点菜属性
    public static String IsOPenDishAttr = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/updateGoodsAttrStatus";

    //点菜属性分类删除
    public static String DeleteDishType = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/delCategory";


    //点菜属性删除
    public static String DeleteAttrType = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/delGoodsType";

    //店铺设置
    public static String GetDishSetting = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/dish_setting";

    //获取订阅码
    public static String SubscribeCode = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/getSubscribeCode";

    //加载点菜属性
    public static String DishesTypeAttr = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/getTypeList";

    //分类编辑提交
    public static String SubmitDishType = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/goods_edit_cate";

    //加载标签控件
    public static String PrintLabel = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/getTagList";

    //上传图片
    public static String UploadImage = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/Upload";

    //提交菜品编辑
    public static String SubmitDishes = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/UpdateGoods";

    //获取菜品详情
    public static String GetDishesDetail = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/getDishGoodsInfo";

    //评论列表
    public static String CommentList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/comment_list";

    //回复评论
    public static String ReplayComment = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/reply";

    //零钱提现
    public static String WithdrawControl = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/cash";

    //零钱提现记录
    public static String WithdrawControlLog = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/cash_log";

    //提交零钱提现
    public static String Withdraw = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/do_cash";

    //店铺运营
    public static String StoreOperation = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/storeList";

    //店铺运营详情
    public static String StoreOperationDetail = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/storedetail";

    //验证码
    public static String SendCode = BaseUrl + "index.php?s=/addon/Weltavel_dish/Common/send_msg";

    //订单列表
    public static String OrderList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/wm_order_list.html";

    //订单列表接单提醒
    public static String OrderListNumber = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/getOrderCount";

    //堂食列表
    public static String TakeOrderList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/zt_order_list.html";

    //外卖接单 自取接单
    public static String TakeOrder = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/waimai_action_order.html";

    //订单退款
    public static String OrderDrawBack = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/tuikuan";

    //打印订单接口
    public static String PrintOrder = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/appPrint.html";

    //订单详情 打印
    public static String GetOrderDetail = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/appPrint";

    //确认订单完成
    public static String TakeOrderFinish = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/update_finish.html";

    //获取设备列表
    public static String GetPrintDeviceList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/printer_list";

    //设备切换开关
    public static String ChangePrintDeviceType = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/updatePrintStatus";

    ////添加获取打印列表的数据
    public static String GetPrintType = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/getPrintType";

    ////删除账号
    public static String DelPrint = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/delPrint";

    ////添加账号
    public static String SubmitPrint = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/EditPrint";


    ////获取点菜分类列表
    public static String GetDishesTypeList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/cate_list";

    //获取分类下的菜品列表
    public static String GetDishesTypeDetailList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/get_cate_goods";

    //点菜编辑
    public static String EditDishes = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Goods/operate_goods";

    //营业额统计
    public static String RevenueStatistics = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/dish_statistics";

    //指定外卖配送员
    public static String SetTakeOutUser = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/waimai_order_action_peisong";

    //获取外卖配送员
    public static String GetTakeOutUser = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/getDishDeliver";


    //赠品活动
    public static String ActivityGift = BaseUrl + "index.php?s=/addon/WeltavelApiManage/UserIndex/activity_gift";


    //绑定隐私号码
    public static String BindPrivacyNumber = BaseUrl + "index.php?s=/addon/WeltavelDish/PrivacyApi/getPrivacyPhone";

    //订单可退款菜品列表
    public static String orderStoreList = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/order_goods";

    //单个菜品退款
    public static String drawbackOneDish = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Order/goods_tuikuan";


    //发送推送消息
    public static String pushurl = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Service/send_jm_msg";

    //获取菜品推送的图片
    public static String pushImage = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Service/get_image";

    ////消息推送
    public static String NoticeUrl = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/msg_lists";

    ////消息推送改变状态
    public static String ChangeNoticeUrl = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/change_status";


    //店铺列表
    public static String homelist = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/lists";

    //店铺权限
    public static String homemenu = BaseUrl + "index.php?s=/addon/WeltavelApiManage/User/myaddons";


    //菜品二维码
    public static String infourl = BaseUrl + "index.php?s=/addon/WeltavelApiManage/Public/entrance";

}
