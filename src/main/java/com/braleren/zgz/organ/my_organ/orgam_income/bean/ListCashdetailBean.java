/*
 * Holds one page of cash-detail records as read from a response: a page count plus a list of rows,
 * each row holding the strings mtime, message, money, money_status and advance. Only the nested
 * row type extends BaseSerializableData; the outer holder does not. Getters and setters store and
 * return values with no checks, so nulls pass through unchanged.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class ListCashdetailBean {

    /**
     * Page count as delivered; it is 0 when never set.
     */
    private int page_count;
    /**
     * Stays null until setDetail_list is called, and the getter hands back the same list object,
     * so changes made by a caller show up here.
     */
    private List<Detail_List> detail_list;

    @Override
    public String toString() {
        return "ListCashdetailBean{" +
                "page_count=" + page_count +
                ", detail_list=" + detail_list +
                '}';
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<Detail_List> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<Detail_List> detail_list) {
        this.detail_list = detail_list;
    }

    /**
     * Static, so rows can be created without an outer ListCashdetailBean instance.
     */
    public static class Detail_List extends BaseSerializableData{

        private String mtime;
        private String message;
        private String money;
        private String money_status;
        private String advance;

        @Override
        public String toString() {
            return "Detail_List{" +
                    "mtime='" + mtime + '\'' +
                    ", message='" + message + '\'' +
                    ", money='" + money + '\'' +
                    ", money_status='" + money_status + '\'' +
                    ", advance='" + advance + '\'' +
                    '}';
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney_status() {
            return money_status;
        }

        public void setMoney_status(String money_status) {
            this.money_status = money_status;
        }

        public String getAdvance() {
            return advance;
        }

        public void setAdvance(String advance) {
            this.advance = advance;
        }
    }
}
