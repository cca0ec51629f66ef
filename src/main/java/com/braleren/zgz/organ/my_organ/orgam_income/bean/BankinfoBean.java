package com.braleren.zgz.organ.my_organ.orgam_income.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * One page of the user's bank cards (userextend_bank/getBankinfo).
 */
public class BankinfoBean extends BaseSerializableData {

    private int page_count;
    private List<BankListBean> bank_list;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<BankListBean> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<BankListBean> bank_list) {
        this.bank_list = bank_list;
    }

    /**
     * One card. bank_card is the card sent with a withdrawal, card_number the part shown; type is
     * the screen's own selection mark, "1" for the chosen card and "0" otherwise.
     */
    public static class BankListBean extends BaseSerializableData {

        private String bank_card;
        private String bank_name;
        private String card_number;
        private String type = "0";

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
