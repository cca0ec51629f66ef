/*
 * Holds one page of order rows together with an integer page value.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class single_order_info extends BaseSerializableData {
    private List<single_orderlist_info> orderInfo;
    /**
     * An int here, while each row also carries its own orderPage as a string.
     */
    private int orderPage;

    public List<single_orderlist_info> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<single_orderlist_info> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(int orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public String toString() {
        return "single_order_info{" +
                "orderInfo=" + orderInfo +
                ", orderPage=" + orderPage +
                '}';
    }
}
