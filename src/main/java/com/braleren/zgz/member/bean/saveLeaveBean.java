package com.braleren.zgz.member.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * Reply data of a leave request that is over the safe leave count; its presence alone asks the
 * user to confirm.
 */
public class saveLeaveBean extends BaseSerializableData {
}
