/*
 * An empty bean that adds no fields to BaseSerializableData.
 */
package com.braleren.zgz.organ.lessons.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

public class SaveSendlessonBean extends BaseSerializableData {

}
