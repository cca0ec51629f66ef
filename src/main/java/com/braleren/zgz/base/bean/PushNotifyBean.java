/*
 * Holds the two strings of a custom push notification, jump_type and comma_info, with accessors
 * and toString. It does not extend BaseSerializableData.
 */
package com.braleren.zgz.base.bean;

/**
 * Comment: 自定义推送通知的参数解析
 */
public class PushNotifyBean {

    //跳转类型
    private String jump_type ;

    /**
     * Carried alongside jump_type; this class does not interpret its format.
     */
    private String comma_info;

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getComma_info() {
        return comma_info;
    }

    public void setComma_info(String comma_info) {
        this.comma_info = comma_info;
    }

    @Override
    public String toString() {
        // Both fields are quoted, so absent values print as 'null'.
        return "PushNotifyBean{" +
                "jump_type='" + jump_type + '\'' +
                ", comma_info='" + comma_info + '\'' +
                '}';
    }
}
