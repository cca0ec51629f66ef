/*
 * Base of the data beans. toJsonObject goes through fastjson's JSON.toJSON, which reads the bean's
 * properties through its getters.
 */
package com.renvora.plat.dataopt;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 数据实体基类：可序列化，并可转成以属性名为键的 JSON 对象。
 */
public class BaseSerializableData implements Serializable {
    public Object toJsonObject() {
        return JSON.toJSON(this);
    }
}
