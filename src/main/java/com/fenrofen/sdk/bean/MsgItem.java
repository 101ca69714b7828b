package com.fenrofen.sdk.bean;

/** One family message of an MQTT family notice, checked or not. */
public class MsgItem {
    public String id;
    public String name;
    /**
     * Public and mutable; isCheck starts false until set.
     */
    public boolean isCheck;
}
