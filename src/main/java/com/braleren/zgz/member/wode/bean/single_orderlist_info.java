/*
 * Holds one order row: order id, payment and refund status, community name and logo, cost name,
 * total fee, amount paid and a page value. All are kept as strings with getter/setter pairs, and
 * toString prints them in declaration order.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class single_orderlist_info extends BaseSerializableData {
    private String order_id;
    /**
     * Status values are strings, so callers compare text; no allowed values are checked here.
     */
    private String pay_status;
    private String community_name;
    private String community_logo;
    private String cost_name;
    /**
     * Money amounts here and in payed are strings, so any arithmetic needs parsing first.
     */
    private String total_fee;
    private String payed;
    /**
     * A string here, unlike the int orderPage on single_order_info.
     */
    private String orderPage;
    private String refund_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_logo() {
        return community_logo;
    }

    public void setCommunity_logo(String community_logo) {
        this.community_logo = community_logo;
    }

    public String getCost_name() {
        return cost_name;
    }

    public void setCost_name(String cost_name) {
        this.cost_name = cost_name;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPayed() {
        return payed;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }

    public String getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(String orderPage) {
        this.orderPage = orderPage;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    @Override
    public String toString() {
        return "single_orderlist_info{" +
                "order_id='" + order_id + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", community_name='" + community_name + '\'' +
                ", community_logo='" + community_logo + '\'' +
                ", cost_name='" + cost_name + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", payed='" + payed + '\'' +
                ", orderPage='" + orderPage + '\'' +
                ", refund_status='" + refund_status + '\'' +
                '}';
    }
}
