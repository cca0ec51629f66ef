/*
 * Carries the withdrawal form's starting data: the default card's bank name, its shown card_number
 * and bank_card, plus member_advance, all as strings with plain getters and setters.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * Withdrawal form data (userextend_cash_item/getWithdrawcash): the default card and the balance
 * that can be withdrawn.
 */
public class WithdrawcashBean extends BaseSerializableData {

    private String bank_name;
    private String card_number;
    /**
     * The card value, as in BankListBean, rather than the shown card_number.
     */
    private String bank_card;
    /**
     * The balance as text; it must be parsed before it can be compared with an entered amount.
     */
    private String member_advance;

    /**
     * Prints all four fields, bank_card included, so logging this object writes the card value as
     * well.
     */
    @Override
    public String toString() {
        return "WithdrawcashBean{" +
                "bank_name='" + bank_name + '\'' +
                ", card_number='" + card_number + '\'' +
                ", bank_card='" + bank_card + '\'' +
                ", member_advance='" + member_advance + '\'' +
                '}';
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

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getMember_advance() {
        return member_advance;
    }

    public void setMember_advance(String member_advance) {
        this.member_advance = member_advance;
    }
}
