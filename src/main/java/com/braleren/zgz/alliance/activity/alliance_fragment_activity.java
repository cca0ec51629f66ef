/*
 * Reuses the organ_fragment_activity tab host with three pages. Because this list is one shorter
 * than the host's four tab rows, the host hides its third tab, and 我的 maps to the third page.
 */
package com.braleren.zgz.alliance.activity;

import android.support.v4.app.Fragment;

import com.braleren.zgz.base.activity.organ_fragment_activity;
import com.braleren.zgz.member.fragment.PKCatFragment;
import com.braleren.zgz.member.fragment.jigou_fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 助盟（alliance）主界面：机构、PK、我的 三个标签。
 */
public class alliance_fragment_activity extends organ_fragment_activity {
    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new jigou_fragment());
        list.add(PKCatFragment.newInstance(null));
        list.add(new allianceMyFragment());
        return list;
    }
}
