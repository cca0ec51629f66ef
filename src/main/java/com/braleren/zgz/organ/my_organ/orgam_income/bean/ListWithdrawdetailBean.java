/*
 * Holds one page of withdrawal records as the server returns them: page_count plus cash_list,
 * where each entry carries status, bank name, creation time and amount, all as strings.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * One page of the user's withdrawals (userextend_cash_item/listWithdrawdetail).
 */
public class ListWithdrawdetailBean extends BaseSerializableData {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int page_count;
    /**
     * Stays null until set, so callers must handle a null list as well as an empty one.
     */
    private List<Cash_List> cash_list;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<Cash_List> getCash_list() {
        return cash_list;
    }

    public void setCash_list(List<Cash_List> cash_list) {
        this.cash_list = cash_list;
    }

    /**
     * One withdrawal; status is 申请中, 已提现 or 提现失败.
     */
    public static class Cash_List extends BaseSerializableData {

        /**
         * Compared as text; the three states come back as the literal strings named above.
         */
        private String status;
        private String bank_name;
        private String create_time;
        /**
         * The amount is kept as server text, not a number, so any arithmetic or comparison needs
         * parsing first.
         */
        private String money;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
