/*
 * Holds the decoded result of an order-list request as a tree of plain mutable beans: a root with
 * a numeric code, a text message and a data block; the data block with a count and a list of
 * orders; each order with its line items and optional nested blocks for fulfilment details with an
 * invoice, profit figures, food insurance and a refund application that may carry a linked order
 * of its own. Nothing here computes, validates or converts: every getter returns its field and
 * every setter assigns it. Field names copy the snake_case keys in the sample payloads, so
 * renaming a field detaches it from that key wherever binding goes by field name.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * Root of the response tree; the sample in the block below shows the shape that this class and its
 * nested types mirror.
 */
public class OrderListModel {
	/**
	 * code : 200
	 * info : 获取订单列表成功
	 * data : {"count":"1","list_data":[{"id":"1486","is_show_tuikuan":"1","is_show_tuikuan_dan":"2","yongcan_renshu":"桌位人数:1","order_sn":"202005181554155050","gift":"1","order_amount":"176.8","pay_status":"1","add_time":"05-18 15:54","order_status":"303","order_source":"1","order_type":"1","goods_amount":"176.80","goods_number":"2","goods_info":[{"id":"1332","order_id":"1486","user_id":"25","goods_id":null,"dish_id":"3611","goods_price":"86.80","goods_number":"1","goods_attr":"","goods_attr_id":"0","a_goods_price":null,"is_refund":"1","goods_name":"鲁肉卷(个)","goods_sn":"1234","goods_img":"http://203.0.113.10/muying/Uploads/20200516/5ebf8b0314dfb.png","refund_num":0,"jiacai_time":"0","pack_fee":"2.00","use_base_pack_fee":"1","is_discount":0,"discount_price":null,"discount_count":null},{"id":"1333","order_id":"1486","user_id":"25","goods_id":null,"dish_id":"3534","goods_price":"90.00","goods_number":"1","goods_attr":"","goods_attr_id":"0","a_goods_price":null,"is_refund":"1","goods_name":"秋葵串(串)","goods_sn":"1234","goods_img":"http://203.0.113.10/muying/Uploads/20200420/5e9d23105f515.png","refund_num":0,"jiacai_time":"0","pack_fee":"2.00","use_base_pack_fee":"1","is_discount":0,"discount_price":null,"discount_count":null}],"order_table_id":"2","receipt_number":"13048","shipping_fee":"0.00","diners_remark":"1234","dish_coupon_fee":"0.00","town_coupon_fee":"0.00","order_time_edit":"05-18 15:54","gift":"1","dish_coupon_id":0,"town_coupon_id":0,"d_amount":"176.80","business_type":1,"order_status_txt":"用户已确认","is_one_price":0,"discount":"1","delivery_status":"0","is_can_insure_claim":"1","is_reserve":"0","use_type":0,"orderState":"02"}]}
	 */

	private int code;
	/**
	 * Message text sent with the code; it is kept verbatim and never inspected here.
	 */
	private String info;
	/**
	 * Stays null whenever no data block has been set, so check it before walking down to the order
	 * list.
	 */
	private OrderListModel.DataBean data;

	/**
	 * Returns 0 if nothing has set the code, since the field is a primitive int.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public OrderListModel.DataBean getData() {
		return data;
	}

	public void setData(OrderListModel.DataBean data) {
		this.data = data;
	}

	/**
	 * Payload body holding a total count plus the orders. It is a static nested class, so it keeps
	 * no reference to an outer instance and can be created on its own.
	 */
	public static class DataBean {
		/**
		 * count : 1
		 * list_data : [{"id":"1486","is_show_tuikuan":"1","is_show_tuikuan_dan":"2","yongcan_renshu":"桌位人数:1","order_sn":"202005181554155050","gift":"1","order_amount":"176.8","pay_status":"1","add_time":"05-18 15:54","order_status":"303","order_source":"1","order_type":"1","goods_amount":"176.80","goods_number":"2","goods_info":[{"id":"1332","order_id":"1486","user_id":"25","goods_id":null,"dish_id":"3611","goods_price":"86.80","goods_number":"1","goods_attr":"","goods_attr_id":"0","a_goods_price":null,"is_refund":"1","goods_name":"鲁肉卷(个)","goods_sn":"1234","goods_img":"http://203.0.113.10/muying/Uploads/20200516/5ebf8b0314dfb.png","refund_num":0,"jiacai_time":"0","pack_fee":"2.00","use_base_pack_fee":"1","is_discount":0,"discount_price":null,"discount_count":null},{"id":"1333","order_id":"1486","user_id":"25","goods_id":null,"dish_id":"3534","goods_price":"90.00","goods_number":"1","goods_attr":"","goods_attr_id":"0","a_goods_price":null,"is_refund":"1","goods_name":"秋葵串(串)","goods_sn":"1234","goods_img":"http://203.0.113.10/muying/Uploads/20200420/5e9d23105f515.png","refund_num":0,"jiacai_time":"0","pack_fee":"2.00","use_base_pack_fee":"1","is_discount":0,"discount_price":null,"discount_count":null}],"order_table_id":"2","receipt_number":"13048","shipping_fee":"0.00","diners_remark":"1234","dish_coupon_fee":"0.00","town_coupon_fee":"0.00","order_time_edit":"05-18 15:54","gift":"1","dish_coupon_id":0,"town_coupon_id":0,"d_amount":"176.80","business_type":1,"order_status_txt":"用户已确认","is_one_price":0,"discount":"1","delivery_status":"0","is_can_insure_claim":"1","is_reserve":"0","use_type":0,"orderState":"02"}]
		 */

		private String count;
		/**
		 * Each element is one order; the field is null rather than empty when nothing has been
		 * set.
		 */
		private List<ListDataBean> list_data;

		/**
		 * The count is kept as text, matching the quoted number in the sample; nothing here parses
		 * it or checks it against the size of list_data.
		 */
		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding or removing elements through the
		 * result changes this model.
		 */
		public List<ListDataBean> getList_data() {
			return list_data;
		}

		/**
		 * Keeps the caller's list reference as is, so later changes to that list show up here.
		 */
		public void setList_data(List<ListDataBean> list_data) {
			this.list_data = list_data;
		}

		/**
		 * One order. Besides the keys in the sample below, it declares many more fields for
		 * delivery, pickup, fees, invoice and refund data. Any key absent from a payload leaves
		 * its field at the Java default: null for every reference field, including the Integer
		 * ones, and false for the two booleans.
		 */
		public static class ListDataBean {
			/**
			 * id : 1486
			 * is_show_tuikuan : 1
			 * is_show_tuikuan_dan : 2
			 * yongcan_renshu : 桌位人数:1
			 * order_sn : 202005181554155050
			 * gift : 1
			 * order_amount : 176.8
			 * pay_status : 1
			 * add_time : 05-18 15:54
			 * order_status : 303
			 * order_source : 1
			 * order_type : 1
			 * goods_amount : 176.80
			 * goods_number : 2
			 * goods_info : [{"id":"1332","order_id":"1486","user_id":"25","goods_id":null,"dish_id":"3611","goods_price":"86.80","goods_number":"1","goods_attr":"","goods_attr_id":"0","a_goods_price":null,"is_refund":"1","goods_name":"鲁肉卷(个)","goods_sn":"1234","goods_img":"http://203.0.113.10/muying/Uploads/20200516/5ebf8b0314dfb.png","refund_num":0,"jiacai_time":"0","pack_fee":"2.00","use_base_pack_fee":"1","is_discount":0,"discount_price":null,"discount_count":null},{"id":"1333","order_id":"1486","user_id":"25","goods_id":null,"dish_id":"3534","goods_price":"90.00","goods_number":"1","goods_attr":"","goods_attr_id":"0","a_goods_price":null,"is_refund":"1","goods_name":"秋葵串(串)","goods_sn":"1234","goods_img":"http://203.0.113.10/muying/Uploads/20200420/5e9d23105f515.png","refund_num":0,"jiacai_time":"0","pack_fee":"2.00","use_base_pack_fee":"1","is_discount":0,"discount_price":null,"discount_count":null}]
			 * order_table_id : 2
			 * receipt_number : 13048
			 * shipping_fee : 0.00
			 * diners_remark : 1234
			 * dish_coupon_fee : 0.00
			 * town_coupon_fee : 0.00
			 * order_time_edit : 05-18 15:54
			 * gift : 1
			 * dish_coupon_id : 0
			 * town_coupon_id : 0
			 * d_amount : 176.80
			 * business_type : 1
			 * order_status_txt : 用户已确认
			 * is_one_price : 0
			 * discount : 1
			 * delivery_status : 0
			 * is_can_insure_claim : 1
			 * is_reserve : 0
			 * use_type : 0
			 * orderState : 02
			 */

			private String id;
			/**
			 * Flag fields like this one hold digit strings such as "1" or "2" in the sample, so
			 * comparisons go through String equality, and a null field has to be handled before
			 * equals is called on it.
			 */
			private String is_show_tuikuan;
			private String is_show_tuikuan_dan;
			private String yongcan_renshu;
			private String order_sn;
			private String gift;
			/**
			 * Money values on an order are decimal text, and the sample shows both "176.8" and
			 * "176.80". Comparing amounts as strings can report a difference where the values
			 * match, so parse them first; BigDecimal keeps two-decimal values exact, which double
			 * does not.
			 */
			private String order_amount;
			private String pay_status;
			private String add_time;
			private String order_status;
			private String order_source;
			private String order_type;
			/**
			 * In the sample the two line items are priced "86.80" and "90.00" with a quantity of
			 * "1" each, and 86.80 + 90.00 = 176.80 matches this field. The model stores the figure
			 * as received and never recomputes it from goods_info.
			 */
			private String goods_amount;
			/**
			 * Item count kept as text; in the sample "2" equals the sum of the two line items'
			 * goods_number values, 1 + 1.
			 */
			private String goods_number;
			private String order_table_id;
			private String receipt_number;
			private String shipping_fee;
			private String diners_remark;
			private String dish_coupon_fee;
			private String town_coupon_fee;
			private String order_time_edit;
			/**
			 * The coupon ids, business_type and use_type are boxed Integer rather than int, so a
			 * missing value reads back as null instead of 0, and unboxing one into an int without
			 * a null check throws NullPointerException.
			 */
			private Integer dish_coupon_id;
			private Integer town_coupon_id;
			private String d_amount;
			private Integer business_type;
			private String order_status_txt;
			/**
			 * Declared as String although the sample sends an unquoted 0 for this key, while
			 * business_type and use_type, also unquoted there, are declared Integer.
			 */
			private String is_one_price;
			private String discount;
			private String delivery_status;
			private String is_can_insure_claim;
			private String is_reserve;
			private Integer use_type;
			private String orderState;
			/**
			 * Line items of the order. Two getter/setter pairs below share this one field.
			 */
			private List<OrderGoodsBean> goods_info;
			/**
			 * Optional money breakdown for the order; null whenever it is not supplied, as in the
			 * sample.
			 */
			private ProfitInfo profit_info;
			private String is_chucan;
			private String base_pack_fee;
			/**
			 * Nested fulfilment and contact block. Like the other nested objects, it is absent
			 * from the sample and stays null unless provided.
			 */
			private OrderInfoBean order_info;
			private String remind_count;
			private String is_ziqu;
			private String user_remark;
			private String delivery_type;
			private String act_dish_jiner;
			private String act_plat_jiner;
			private String huodong_quan_type;
			private String pack_fee;
			private String pickup_time;
			private String delivery_finish_time; //配送送达时间
			private String takeout_time; //普通外卖配送时间
			private String first_reduce_fee;
			private String full_reduce_fee;
			private String goods_count;
			private String meal_time;
			private String post_info;
			/**
			 * This class keeps status, order_status, orderState and order_status_txt as
			 * independent strings; setting one never updates another.
			 */
			private String status;

			private String is_fapiao; //是否显示发票

			private String peisong_user_phone; //配送用户手机号
			private String pay_name; //支付方式
			private String order_tips; //订单提示
			private FoodInsure insure; //食安险信息

			/**
			 * Insurance details attached to an order. Its fields are public as well as having
			 * accessors, so code can read or write them directly and bypass the getters and
			 * setters.
			 */
			public static class FoodInsure {
				public String policy_no; //保单号 ,
				public String status; //有效期 -1未生效 0已过期 1已生效 ,
				public String time_range; //有效期范围，如 "2021.07.25-2022.07.24"

				public String getPolicy_no() {
					return policy_no;
				}

				public String getStatus() {
					return status;
				}

				public String getTime_range() {
					return time_range;
				}

				public void setPolicy_no(String policy_no) {
					this.policy_no = policy_no;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public void setTime_range(String time_range) {
					this.time_range = time_range;
				}
			}

			public Integer getTown_coupon_id() {
				return town_coupon_id;
			}

			public void setTown_coupon_id(Integer town_coupon_id) {
				this.town_coupon_id = town_coupon_id;
			}

			public String getTown_coupon_fee() {
				return town_coupon_fee;
			}

			public void setTown_coupon_fee(String town_coupon_fee) {
				this.town_coupon_fee = town_coupon_fee;
			}

			public String getPeisong_user_phone() {
				return peisong_user_phone;
			}

			public void setPeisong_user_phone(String peisong_user_phone) {
				this.peisong_user_phone = peisong_user_phone;
			}

			public String getPay_name() {
				return pay_name;
			}

			public void setPay_name(String pay_name) {
				this.pay_name = pay_name;
			}

			public FoodInsure getInsure() {
				return insure;
			}

			public void setInsure(FoodInsure insure) {
				this.insure = insure;
			}

			public String getOrder_tips() {
				return order_tips;
			}

			public void setOrder_tips(String order_tips) {
				this.order_tips = order_tips;
			}

			/**
			 * The accessors for refund_apply appear above its declaration. Java allows fields to
			 * be declared anywhere in the class body, so this order has no effect.
			 */
			public RefundApply getRefund_apply() {
				return refund_apply;
			}

			public void setRefund_apply(RefundApply refund_apply) {
				this.refund_apply = refund_apply;
			}

			/**
			 * Refund application for this order; null when none is supplied.
			 */
			private RefundApply refund_apply;

			public String getIs_fapiao() {
				return is_fapiao;
			}

			public void setIs_fapiao(String is_fapiao) {
				this.is_fapiao = is_fapiao;
			}

			public String getGoods_count() {
				return goods_count;
			}

			public void setGoods_count(String goods_count) {
				this.goods_count = goods_count;
			}

			public String getFirst_reduce_fee() {
				return first_reduce_fee;
			}

			public void setFirst_reduce_fee(String first_reduce_fee) {
				this.first_reduce_fee = first_reduce_fee;
			}

			public String getFull_reduce_fee() {
				return full_reduce_fee;
			}

			public void setFull_reduce_fee(String full_reduce_fee) {
				this.full_reduce_fee = full_reduce_fee;
			}

			public String getTakeout_time() {
				return takeout_time;
			}

			public void setTakeout_time(String takeout_time) {
				this.takeout_time = takeout_time;
			}

			public String getPickup_time() {
				return pickup_time;
			}

			public void setPickup_time(String pickup_time) {
				this.pickup_time = pickup_time;
			}

			public String getDelivery_finish_time() {
				return delivery_finish_time;
			}

			public void setDelivery_finish_time(String delivery_finish_time) {
				this.delivery_finish_time = delivery_finish_time;
			}

			public String getPack_fee() {
				return pack_fee;
			}

			public void setPack_fee(String pack_fee) {
				this.pack_fee = pack_fee;
			}

			public String getHuodong_quan_type() {
				return huodong_quan_type;
			}

			public void setHuodong_quan_type(String huodong_quan_type) {
				this.huodong_quan_type = huodong_quan_type;
			}

			public String getAct_dish_jiner() {
				return act_dish_jiner;
			}

			public void setAct_dish_jiner(String act_dish_jiner) {
				this.act_dish_jiner = act_dish_jiner;
			}

			public String getAct_plat_jiner() {
				return act_plat_jiner;
			}

			public void setAct_plat_jiner(String act_plat_jiner) {
				this.act_plat_jiner = act_plat_jiner;
			}

			public String getMeal_time() {
				return meal_time;
			}

			public void setMeal_time(String meal_time) {
				this.meal_time = meal_time;
			}

			public String getPost_info() {
				return post_info;
			}

			public void setPost_info(String post_info) {
				this.post_info = post_info;
			}

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getDelivery_type() {
				return delivery_type;
			}

			public void setDelivery_type(String delivery_type) {
				this.delivery_type = delivery_type;
			}

			public String getUser_remark() {
				return user_remark;
			}

			public void setUser_remark(String user_remark) {
				this.user_remark = user_remark;
			}

			public String getIs_ziqu() {
				return is_ziqu;
			}

			public void setIs_ziqu(String is_ziqu) {
				this.is_ziqu = is_ziqu;
			}

			public String getRemind_count() {
				return remind_count;
			}

			public void setRemind_count(String remind_count) {
				this.remind_count = remind_count;
			}

			public OrderInfoBean getOrder_info() {
				return order_info;
			}

			public void setOrder_info(OrderInfoBean order_info) {
				this.order_info = order_info;
			}

			public String getBase_pack_fee() {
				return base_pack_fee;
			}

			public void setBase_pack_fee(String base_pack_fee) {
				this.base_pack_fee = base_pack_fee;
			}

			public String getIs_chucan() {
				return is_chucan;
			}

			public void setIs_chucan(String is_chucan) {
				this.is_chucan = is_chucan;
			}

			/**
			 * Not among the sample's keys; a plain boolean that is false on each new instance
			 * until setShow is called.
			 */
			private boolean isShow;

			/**
			 * Within this code the field returned here is touched only by this pair of accessors;
			 * it is declared just below.
			 */
			public boolean isInvoiceShow() {
				return isInvoiceShow;
			}

			public void setInvoiceShow(boolean invoiceShow) {
				isInvoiceShow = invoiceShow;
			}

			/**
			 * Like isShow, it has no counterpart in the sample payload and starts out false.
			 */
			private boolean isInvoiceShow;

			public ProfitInfo getProfit_info() {
				return profit_info;
			}

			public void setProfit_info(ProfitInfo profit_info) {
				this.profit_info = profit_info;
			}

			/**
			 * The field and this method share the name isShow, which Java permits because fields
			 * and methods live in separate namespaces; JavaBeans introspection sees this pair as a
			 * property named show.
			 */
			public boolean isShow() {
				return isShow;
			}

			public void setShow(boolean show) {
				isShow = show;
			}

			/**
			 * Alias accessor that reads the same goods_info field as getGoods_info, so both return
			 * the identical list object.
			 */
			public List<OrderGoodsBean> getGoodsInfoBean() {
				return goods_info;
			}

			/**
			 * Writes the same field as setGoods_info, so whichever setter runs last wins.
			 */
			public void setGoodsInfoBean(List<OrderGoodsBean> goods_info) {
				this.goods_info = goods_info;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getIs_show_tuikuan() {
				return is_show_tuikuan;
			}

			public void setIs_show_tuikuan(String is_show_tuikuan) {
				this.is_show_tuikuan = is_show_tuikuan;
			}

			public String getIs_show_tuikuan_dan() {
				return is_show_tuikuan_dan;
			}

			public void setIs_show_tuikuan_dan(String is_show_tuikuan_dan) {
				this.is_show_tuikuan_dan = is_show_tuikuan_dan;
			}

			public String getYongcan_renshu() {
				return yongcan_renshu;
			}

			public void setYongcan_renshu(String yongcan_renshu) {
				this.yongcan_renshu = yongcan_renshu;
			}

			public String getOrder_sn() {
				return order_sn;
			}

			public void setOrder_sn(String order_sn) {
				this.order_sn = order_sn;
			}

			public String getGift() {
				return gift;
			}

			public void setGift(String gift) {
				this.gift = gift;
			}

			public String getOrder_amount() {
				return order_amount;
			}

			public void setOrder_amount(String order_amount) {
				this.order_amount = order_amount;
			}

			public String getPay_status() {
				return pay_status;
			}

			public void setPay_status(String pay_status) {
				this.pay_status = pay_status;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getOrder_status() {
				return order_status;
			}

			public void setOrder_status(String order_status) {
				this.order_status = order_status;
			}

			public String getOrder_source() {
				return order_source;
			}

			public void setOrder_source(String order_source) {
				this.order_source = order_source;
			}

			public String getOrder_type() {
				return order_type;
			}

			public void setOrder_type(String order_type) {
				this.order_type = order_type;
			}

			public String getGoods_amount() {
				return goods_amount;
			}

			public void setGoods_amount(String goods_amount) {
				this.goods_amount = goods_amount;
			}

			public String getGoods_number() {
				return goods_number;
			}

			public void setGoods_number(String goods_number) {
				this.goods_number = goods_number;
			}

			public String getOrder_table_id() {
				return order_table_id;
			}

			public void setOrder_table_id(String order_table_id) {
				this.order_table_id = order_table_id;
			}

			public String getReceipt_number() {
				return receipt_number;
			}

			public void setReceipt_number(String receipt_number) {
				this.receipt_number = receipt_number;
			}

			public String getShipping_fee() {
				return shipping_fee;
			}

			public void setShipping_fee(String shipping_fee) {
				this.shipping_fee = shipping_fee;
			}

			public String getDiners_remark() {
				return diners_remark;
			}

			public void setDiners_remark(String diners_remark) {
				this.diners_remark = diners_remark;
			}

			public String getDish_coupon_fee() {
				return dish_coupon_fee;
			}

			public void setDish_coupon_fee(String dish_coupon_fee) {
				this.dish_coupon_fee = dish_coupon_fee;
			}

			public String getOrder_time_edit() {
				return order_time_edit;
			}

			public void setOrder_time_edit(String order_time_edit) {
				this.order_time_edit = order_time_edit;
			}

			public Integer getDish_coupon_id() {
				return dish_coupon_id;
			}

			public void setDish_coupon_id(Integer dish_coupon_id) {
				this.dish_coupon_id = dish_coupon_id;
			}

			public String getD_amount() {
				return d_amount;
			}

			public void setD_amount(String d_amount) {
				this.d_amount = d_amount;
			}

			public Integer getBusiness_type() {
				return business_type;
			}

			public void setBusiness_type(Integer business_type) {
				this.business_type = business_type;
			}

			public String getOrder_status_txt() {
				return order_status_txt;
			}

			public void setOrder_status_txt(String order_status_txt) {
				this.order_status_txt = order_status_txt;
			}

			public String getIs_one_price() {
				return is_one_price;
			}

			public void setIs_one_price(String is_one_price) {
				this.is_one_price = is_one_price;
			}

			public String getDiscount() {
				return discount;
			}

			public void setDiscount(String discount) {
				this.discount = discount;
			}

			public String getDelivery_status() {
				return delivery_status;
			}

			public void setDelivery_status(String delivery_status) {
				this.delivery_status = delivery_status;
			}

			public String getIs_can_insure_claim() {
				return is_can_insure_claim;
			}

			public void setIs_can_insure_claim(String is_can_insure_claim) {
				this.is_can_insure_claim = is_can_insure_claim;
			}

			public String getIs_reserve() {
				return is_reserve;
			}

			public void setIs_reserve(String is_reserve) {
				this.is_reserve = is_reserve;
			}

			public Integer getUse_type() {
				return use_type;
			}

			public void setUse_type(Integer use_type) {
				this.use_type = use_type;
			}

			public String getOrderState() {
				return orderState;
			}

			public void setOrderState(String orderState) {
				this.orderState = orderState;
			}

			/**
			 * Returns the stored list, not a copy; edits made through it are also visible through
			 * getGoodsInfoBean.
			 */
			public List<OrderGoodsBean> getGoods_info() {
				return goods_info;
			}

			/**
			 * Replaces the list that getGoodsInfoBean also returns, because both pairs share one
			 * field.
			 */
			public void setGoods_info(List<OrderGoodsBean> goods_info) {
				this.goods_info = goods_info;
			}

			/**
			 * Fulfilment details for one order: pickup and delivery contacts, times, address and
			 * an optional invoice block. Several keys here (order_sn, gift, meal_time,
			 * takeout_time and post_info) also exist on the enclosing order, and the two copies
			 * are stored independently.
			 */
			public static class OrderInfoBean {

				/**
				 * Null unless invoice details are supplied. Check is_invoice and this reference
				 * separately, since nothing here keeps them consistent.
				 */
				private InvoiceBean invoice;
				private String post_info;
				private String takeout_time;
				private String new_takeout_time;
				private String order_sn;
				private String meal_time;
				private String send_out_time;
				private String gift;
				private String consignee;
				private String mobile;
				private String address;
				private String delivery_username;
				private String pickup_username;
				private String pickup_userphone;
				/**
				 * Primitive int, so an absent value reads as 0, which cannot be told apart from an
				 * explicit 0.
				 */
				private int is_invoice;
				private String mobile_txt;

				public String getPickup_username() {
					return pickup_username;
				}

				public void setPickup_username(String pickup_username) {
					this.pickup_username = pickup_username;
				}

				public String getPickup_userphone() {
					return pickup_userphone;
				}

				public void setPickup_userphone(String pickup_userphone) {
					this.pickup_userphone = pickup_userphone;
				}

				public InvoiceBean getInvoice() {
					return invoice;
				}

				public void setInvoice(InvoiceBean invoice) {
					this.invoice = invoice;
				}

				public String getPost_info() {
					return post_info;
				}

				public void setPost_info(String post_info) {
					this.post_info = post_info;
				}

				public String getTakeout_time() {
					return takeout_time;
				}

				public void setTakeout_time(String takeout_time) {
					this.takeout_time = takeout_time;
				}

				/**
				 * Held beside takeout_time as a separate string; neither value is parsed or
				 * compared here.
				 */
				public String getNew_takeout_time() {
					return new_takeout_time;
				}

				public void setNew_takeout_time(String new_takeout_time) {
					this.new_takeout_time = new_takeout_time;
				}

				public String getOrder_sn() {
					return order_sn;
				}

				public void setOrder_sn(String order_sn) {
					this.order_sn = order_sn;
				}

				public String getMeal_time() {
					return meal_time;
				}

				public void setMeal_time(String meal_time) {
					this.meal_time = meal_time;
				}

				public String getSend_out_time() {
					return send_out_time;
				}

				public void setSend_out_time(String send_out_time) {
					this.send_out_time = send_out_time;
				}

				public String getGift() {
					return gift;
				}

				public void setGift(String gift) {
					this.gift = gift;
				}

				public String getConsignee() {
					return consignee;
				}

				public void setConsignee(String consignee) {
					this.consignee = consignee;
				}

				public String getMobile() {
					return mobile;
				}

				public void setMobile(String mobile) {
					this.mobile = mobile;
				}

				public String getAddress() {
					return address;
				}

				public void setAddress(String address) {
					this.address = address;
				}

				public String getDelivery_username() {
					return delivery_username;
				}

				public void setDelivery_username(String delivery_username) {
					this.delivery_username = delivery_username;
				}

				public int getIs_invoice() {
					return is_invoice;
				}

				public void setIs_invoice(int is_invoice) {
					this.is_invoice = is_invoice;
				}

				public String getMobile_txt() {
					return mobile_txt;
				}

				public void setMobile_txt(String mobile_txt) {
					this.mobile_txt = mobile_txt;
				}
			}

			/**
			 * Invoice request attached to an order's info block. The sample in the block below
			 * shows type as a number and the two text fields as strings.
			 */
			public static class InvoiceBean {
				/**
				 * "type":1,"invoice_header":"发","tax_number":""
				 */

				private int type;
				private String invoice_header;
				private String tax_number;

				/**
				 * Primitive int, so an invoice block without a type key still reports 0.
				 */
				public int getType() {
					return type;
				}

				public void setType(int type) {
					this.type = type;
				}

				public String getInvoice_header() {
					return invoice_header;
				}

				public void setInvoice_header(String invoice_header) {
					this.invoice_header = invoice_header;
				}

				public String getTax_number() {
					return tax_number;
				}

				public void setTax_number(String tax_number) {
					this.tax_number = tax_number;
				}
			}

			/**
			 * Money breakdown for an order, with every value, including the rate, kept as decimal
			 * text exactly as received. Some keys (d_amount, order_amount, goods_amount,
			 * order_status and shipping_fee) repeat names from the enclosing order, but the values
			 * are separate copies.
			 */
			public static class ProfitInfo {
				/**
				 * "d_amount":"15.87","town_coupon":"0.00","order_amount":"15.87","d_rate":"20.00",
				 * "goods_amount":"15.00","dish_income":"12.90","order_status":"3","shipping_fee":"2.00"
				 */

				private String d_amount;
				private String town_coupon;
				private String order_amount;
				/**
				 * A rate stored as text, such as the sample's "20.00"; nothing here applies it to
				 * any amount.
				 */
				private String d_rate;
				private String goods_amount;
				private String dish_income;
				private String order_status;
				private String shipping_fee;

				public String getD_amount() {
					return d_amount;
				}

				public void setD_amount(String d_amount) {
					this.d_amount = d_amount;
				}

				public String getTown_coupon() {
					return town_coupon;
				}

				public void setTown_coupon(String town_coupon) {
					this.town_coupon = town_coupon;
				}

				public String getOrder_amount() {
					return order_amount;
				}

				public void setOrder_amount(String order_amount) {
					this.order_amount = order_amount;
				}

				public String getD_rate() {
					return d_rate;
				}

				public void setD_rate(String d_rate) {
					this.d_rate = d_rate;
				}

				public String getGoods_amount() {
					return goods_amount;
				}

				public void setGoods_amount(String goods_amount) {
					this.goods_amount = goods_amount;
				}

				public String getDish_income() {
					return dish_income;
				}

				public void setDish_income(String dish_income) {
					this.dish_income = dish_income;
				}

				public String getOrder_status() {
					return order_status;
				}

				public void setOrder_status(String order_status) {
					this.order_status = order_status;
				}

				public String getShipping_fee() {
					return shipping_fee;
				}

				public void setShipping_fee(String shipping_fee) {
					this.shipping_fee = shipping_fee;
				}
			}

			/**
			 * Details of the order linked to a refund application, reached through
			 * RefundApply.getR_order. Its fields are public alongside their accessors.
			 */
			public static class ROrder { //申请人订单
				/**
				 * "order_status":"3","order_amount":"1.00",
				 * "run_name":"D00033",
				 * "message_img":["http:\/\/203.0.113.10\/muying\/Uploads\/images\/warn_251625180253.png"
				 * ,"http:\/\/203.0.113.10\/muying\/Uploads\/images\/warn_291625282254.png"],
				 * "message_content":"123"},
				 */
				public String message_content;
				/**
				 * Image address strings, of which the sample lists two; the field is null, not
				 * empty, when no value is set.
				 */
				public List<String> message_img;
				public String order_amount;
				public String order_status;
				public String run_name;
				/**
				 * Declared but absent from the sample, so it stays null unless a payload or caller
				 * sets it.
				 */
				public String run_phone;

				public String getMessage_content() {
					return message_content;
				}

				public void setMessage_content(String message_content) {
					this.message_content = message_content;
				}

				public List<String> getMessage_img() {
					return message_img;
				}

				public void setMessage_img(List<String> message_img) {
					this.message_img = message_img;
				}

				public String getOrder_amount() {
					return order_amount;
				}

				public void setOrder_amount(String order_amount) {
					this.order_amount = order_amount;
				}

				public String getOrder_status() {
					return order_status;
				}

				public void setOrder_status(String order_status) {
					this.order_status = order_status;
				}

				public String getRun_name() {
					return run_name;
				}

				public void setRun_name(String run_name) {
					this.run_name = run_name;
				}

				public String getRun_phone() {
					return run_phone;
				}

				public void setRun_phone(String run_phone) {
					this.run_phone = run_phone;
				}
			}

			/**
			 * Refund application attached to an order, reached through getRefund_apply. It mixes
			 * private fields (now_time, refund_fee and r_order) with public ones, so only the
			 * private ones are certain to pass through the accessors.
			 */
			public static class RefundApply { //退款申请信息
				/**
				 * "now_time":1628749699,"img":"","img_arr":[],"refund_fee":"0.01","refund_type":1,
				 * "dish_status":0,"expire_time":"2021-08-04
				 * 17:48:00","refund_reason":"cs","pay_user":1},
				 */
				private String now_time;
				/**
				 * A single image string kept beside the img_arr list; the sample sends both, and
				 * they are stored independently.
				 */
				public String img;
				public String refund_reason;
				public List<String> img_arr;
				/**
				 * Refund amount as decimal text, such as the sample's "0.01"; parse it before any
				 * arithmetic or comparison.
				 */
				private String refund_fee;
				public Integer refund_type; // 1是仅退款，2是退货退款
				/**
				 * Boxed Integer like refund_type and dish_status, so an absent key reads as null
				 * and has to be checked before unboxing.
				 */
				public Integer pay_user;
				public Integer dish_status;
				public String expire_time;
				/**
				 * Nested linked order; null when the application has none, as in the sample.
				 */
				private ROrder r_order;

				/**
				 * Typed as String even though the sample sends this key as an unquoted number, so
				 * a caller wanting a number must parse it and handle null or non-numeric text.
				 */
				public String getNow_time() {
					return now_time;
				}

				public void setNow_time(String now_time) {
					this.now_time = now_time;
				}

				public String getImg() {
					return img;
				}

				public void setImg(String img) {
					this.img = img;
				}

				public String getRefund_reason() {
					return refund_reason;
				}

				public void setRefund_reason(String refund_reason) {
					this.refund_reason = refund_reason;
				}

				public List<String> getImg_arr() {
					return img_arr;
				}

				public void setImg_arr(List<String> img_arr) {
					this.img_arr = img_arr;
				}

				public String getRefund_fee() {
					return refund_fee;
				}

				public void setRefund_fee(String refund_fee) {
					this.refund_fee = refund_fee;
				}

				public Integer getRefund_type() {
					return refund_type;
				}

				public void setRefund_type(Integer refund_type) {
					this.refund_type = refund_type;
				}

				public Integer getPay_user() {
					return pay_user;
				}

				public void setPay_user(Integer pay_user) {
					this.pay_user = pay_user;
				}

				public Integer getDish_status() {
					return dish_status;
				}

				public void setDish_status(Integer dish_status) {
					this.dish_status = dish_status;
				}

				public String getExpire_time() {
					return expire_time;
				}

				public void setExpire_time(String expire_time) {
					this.expire_time = expire_time;
				}

				/**
				 * Returns the nested object itself, so changes made through it alter this
				 * application.
				 */
				public ROrder getR_order() {
					return r_order;
				}

				public void setR_order(ROrder r_order) {
					this.r_order = r_order;
				}
			}

			/**
			 * One line item inside an order's goods_info list. Most values, including prices and
			 * quantities, are text; refund_num and is_discount are the only primitive ints and so
			 * read 0 when absent.
			 */
			public static class OrderGoodsBean {

				private String id;
				private String order_id;
				private String user_id;
				/**
				 * Null in both sample items, while dish_id is filled there, so code that needs an
				 * item reference cannot rely on this field.
				 */
				private String goods_id;
				/**
				 * Unit price as decimal text. No line total is stored, so price times goods_number
				 * must be worked out after parsing both; for the sample's first item, 86.80 × 1 =
				 * 86.80.
				 */
				private String goods_price;
				private String goods_number;
				private String goods_attr;
				private String goods_attr_id;
				/**
				 * Null in both sample items, so any use of it must allow for null.
				 */
				private String a_goods_price;
				private String goods_name;
				private String goods_sn;
				private String goods_img;
				/**
				 * Kept as a primitive int, unlike goods_number, which is text; compare the two
				 * only after parsing goods_number.
				 */
				private int refund_num;
				private String jiacai_time;
				/**
				 * Per-item packing fee, "2.00" in each sample item, stored apart from the
				 * order-level pack_fee and base_pack_fee fields.
				 */
				private String pack_fee;
				private String use_base_pack_fee;
				private int is_discount;
				/**
				 * discount_price and discount_count are null in the sample, where is_discount is
				 * 0; nothing here ties the flag to these values.
				 */
				private String discount_price;
				private String discount_count;
				private String dish_id; // 菜品id
				private String pocket; // 1打包 其他0
				private String is_refund; //0 不可退 1可退款 2退货退款

				public String getDish_id() {
					return dish_id;
				}

				public void setDish_id(String dish_id) {
					this.dish_id = dish_id;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getOrder_id() {
					return order_id;
				}

				public void setOrder_id(String order_id) {
					this.order_id = order_id;
				}

				public String getUser_id() {
					return user_id;
				}

				public void setUser_id(String user_id) {
					this.user_id = user_id;
				}

				public String getGoods_id() {
					return goods_id;
				}

				public void setGoods_id(String goods_id) {
					this.goods_id = goods_id;
				}

				public String getGoods_price() {
					return goods_price;
				}

				public void setGoods_price(String goods_price) {
					this.goods_price = goods_price;
				}

				public String getGoods_number() {
					return goods_number;
				}

				public void setGoods_number(String goods_number) {
					this.goods_number = goods_number;
				}

				public String getGoods_attr() {
					return goods_attr;
				}

				public void setGoods_attr(String goods_attr) {
					this.goods_attr = goods_attr;
				}

				public String getGoods_attr_id() {
					return goods_attr_id;
				}

				public void setGoods_attr_id(String goods_attr_id) {
					this.goods_attr_id = goods_attr_id;
				}

				public String getA_goods_price() {
					return a_goods_price;
				}

				public void setA_goods_price(String a_goods_price) {
					this.a_goods_price = a_goods_price;
				}

				public String getGoods_name() {
					return goods_name;
				}

				public void setGoods_name(String goods_name) {
					this.goods_name = goods_name;
				}

				public String getGoods_sn() {
					return goods_sn;
				}

				public void setGoods_sn(String goods_sn) {
					this.goods_sn = goods_sn;
				}

				public String getGoods_img() {
					return goods_img;
				}

				public void setGoods_img(String goods_img) {
					this.goods_img = goods_img;
				}

				/**
				 * Returns 0 both when no refunds are recorded and when the key was never supplied.
				 */
				public int getRefund_num() {
					return refund_num;
				}

				public void setRefund_num(int refund_num) {
					this.refund_num = refund_num;
				}

				public String getJiacai_time() {
					return jiacai_time;
				}

				public void setJiacai_time(String jiacai_time) {
					this.jiacai_time = jiacai_time;
				}

				public String getPack_fee() {
					return pack_fee;
				}

				public void setPack_fee(String pack_fee) {
					this.pack_fee = pack_fee;
				}

				public String getUse_base_pack_fee() {
					return use_base_pack_fee;
				}

				public void setUse_base_pack_fee(String use_base_pack_fee) {
					this.use_base_pack_fee = use_base_pack_fee;
				}

				/**
				 * Primitive int, so it reads 0 for an absent key as well as for an explicit 0.
				 */
				public int getIs_discount() {
					return is_discount;
				}

				public void setIs_discount(int is_discount) {
					this.is_discount = is_discount;
				}

				public String getDiscount_price() {
					return discount_price;
				}

				public void setDiscount_price(String discount_price) {
					this.discount_price = discount_price;
				}

				public String getDiscount_count() {
					return discount_count;
				}

				public void setDiscount_count(String discount_count) {
					this.discount_count = discount_count;
				}

				public String getPocket() {
					return pocket;
				}

				public void setPocket(String pocket) {
					this.pocket = pocket;
				}

				/**
				 * A text code, not a number or boolean; compare it with equals against the codes
				 * listed on the field, and guard against null first.
				 */
				public String getIs_refund() {
					return is_refund;
				}

				public void setIs_refund(String is_refund) {
					this.is_refund = is_refund;
				}
			}
		}
	}
}
