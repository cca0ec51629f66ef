package com.braleren.zgz.member.wode.bean;

import com.braleren.zgz.member.bean.single_Myinfo_info;

/**
 * Profile reply of train_user/getMyinfo. It has the fields of single_Myinfo_info (Const.Myinfo),
 * which holds the same profile.
 */
public class MyInfoBean extends single_Myinfo_info {
}
