/*
 * Holds one page of bank entries plus the page count, following the keys in the sample shape in
 * the class comment; each entry is a single_bank_list_info.
 */
package com.braleren.zgz.member.wode.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

public class    single_bank_info extends BaseSerializableData{

    /**
     * bank_list : [{"bank_name":"银河证券","bank_code":"ZGZ00001"},{"bank_name":"中信证券","bank_code":"ZGZ00002"}]
     * page_count : 1
     */

    private int page_count;
    /**
     * Null until set, so callers must handle a missing list.
     */
    private List<single_bank_list_info> bank_list;

    public List<single_bank_list_info> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<single_bank_list_info> bank_list) {
        this.bank_list = bank_list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }


}
