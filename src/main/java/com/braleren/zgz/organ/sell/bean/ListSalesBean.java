/*
 * Holds one page of salespersons as an int page count and a list of entries with id, name, mobile
 * and head image, all Strings. Nothing here fetches or checks data; whoever parses the reply fills
 * it through the setters.
 */
package com.braleren.zgz.organ.sell.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * listSales reply: one page of the community's salespersons.
 */
public class ListSalesBean extends BaseSerializableData {

    private int page_count;
    /**
     * Left null, not empty, when unset, and page_count is left at 0.
     */
    private List<SalesBean> sales;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<SalesBean> getSales() {
        return sales;
    }

    public void setSales(List<SalesBean> sales) {
        this.sales = sales;
    }

    /**
     * Static so an entry can be created on its own, without a ListSalesBean instance.
     */
    public static class SalesBean extends BaseSerializableData {

        private String sales_id;
        private String sales_name;
        private String mobile;
        /**
         * Named head_image, unlike head_img in LeaguerInfoBean and StudentinfoBean; the two
         * spellings are not interchangeable.
         */
        private String head_image;

        public String getSales_id() {
            return sales_id;
        }

        public void setSales_id(String sales_id) {
            this.sales_id = sales_id;
        }

        public String getSales_name() {
            return sales_name;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }
    }
}
