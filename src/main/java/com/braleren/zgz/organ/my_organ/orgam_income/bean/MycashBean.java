/*
 * Carries two strings, bank and member_advance, kept verbatim with no parsing, so any numeric use
 * must convert them itself; toString prints member_advance without the quotes it puts around bank.
 */
package com.braleren.zgz.organ.my_organ.orgam_income.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class MycashBean extends BaseSerializableData {

    private String bank;
    private String member_advance;

    @Override
    public String toString() {
        return "MycashBean{" +
                "bank='" + bank + '\'' +
                ", member_advance=" + member_advance +
                '}';
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getMember_advance() {
        return member_advance;
    }

    public void setMember_advance(String member_advance) {
        this.member_advance = member_advance;
    }
}
