/*
 * Generic reply wrapper filled through its setters: status and msg carry the outcome, and data
 * holds a payload of type T.
 */
package com.braleren.zgz.base.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

/**
 * 接口应答：status（succ 或错误码）、msg 与 data。
 */
public class single_base_info<T> extends BaseSerializableData {
    private String status;
    private String msg;
    /**
     * Stays null until setData is called, so a reply without a payload reads back null.
     */
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints all three fields; data appears through its own toString, or as "null" when unset.
        return "single_base_info{status='" + status + "', msg='" + msg + "', data=" + data + "}";
    }
}
