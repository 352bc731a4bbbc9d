package com.weltavel.towncashierdesk.model

/**
 * batch_order_state is the only var, and a data class builds equals and hashCode from every
 * constructor property, so changing it after the item is put in a hash set or used as a map key
 * makes it unfindable there. Its default of 0 sits mid-list, so positional calls must still pass
 * it. Prices, coordinates and distance are strings and must be parsed before arithmetic.
 */
data class OrderItemEntity(
        //发单方身份id
        val producer_isv: String,
        //收货人手机号
        val consignee_mobile: String,
        //收货人姓名
        val consignee_name: String,
        //收货地址
        val delivery_address: String,
        //收货地址的纬度
        val delivery_latitude: String,
        //收货地址的经度
        val delivery_longitude: String,
        //提货码
        val order_pick_no: Int,
        //订单状态
        val order_state: Int,
        //订单子状态
        val order_sub_state: Int?,
        //订单配送状态
        val order_delivery_state: Int?,
        //订单编号
        val order_trade_no: String,
        //配送方身份ID
        val consumer_isv: String?,
        //预计送达时间 如果为0 则为立即配送
        val producer_delivery_time: Long,
        //线下获取取货码
        val producer_delivery_type: Int,
        //订单备注
        val producer_order_caution: String?,
        //订单信息Json
        val producer_order_info: String,
        //订单金额
        val producer_order_price: String,
        //订单状态
        val producer_order_status: String,
        //订单生成时间
        val producer_order_time: Long,
        //订单标题区分是否是加急或者是鲜花
        val producer_order_title: String,
        //收货人正常手机号
        val consignee_mobile_privacy: String?,
        //订单原价
        val producer_origin_price: String,
        //订单取货方式
        val producer_pick_type: Int,
        val consumer_state: String?,
        val consumer_list: String?,
        //店铺ID
        val producer_shop_id: String?,
        //配送员昵称
        val shipper_name: String?,
        //配送员密文电话号码
        val shipper_mobile: String?,
        //小店名称
        val producer_shop_title: String,
        //状态描述
        val state_text: String?,
        //批量转单状态  0为没有转单  1 为已经转单
        var batch_order_state: Int = 0,
        //订单预计配送里程（公里）
        val distance: String?,
    //订单提交时间
    val producer_order_time_: String?,
    //是否已超时 为0时表示未超时，1表示期望已超时，2表示收货超时（超时要三倍）
    val is_overtime: Int?,
    //已超时时长 单位时间戳
    val overtime: String?,
    val is_three_time: Int?

)
