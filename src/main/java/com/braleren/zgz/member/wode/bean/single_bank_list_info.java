/*
 * Holds one bank card's bank name and card number as strings, with plain accessors and no checks.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * One bank card of the bank list reply.
 */
public class single_bank_list_info extends BaseSerializableData {

    private String bank_name;
    /**
     * Kept as text, not a number, so leading zeros and long digit strings survive.
     */
    private String card_number;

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
}
