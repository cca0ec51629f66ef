/*
 * Immutable event that pairs an action string with an arbitrary payload; both are fixed at
 * construction, and receivers choose their handling by action and cast message themselves.
 */
package com.braleren.zgz.base.bean;

/**
 * EventBus 消息：action 表示事件，message 为附带内容。
 */
public class MessageEvent {
    private final Object message;
    private final String action;

    public MessageEvent(Object message, String action) {
        this.message = message;
        this.action = action;
    }

    public Object getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }
}
