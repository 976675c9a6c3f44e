/*
 * Pairs a type string with an optional payload of any type; the one-argument constructor leaves
 * obj null, and neither field changes after construction.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 圈子模块的事件: type 区分事件, obj 为携带的数据
 */
public class CircleEventCenter<T> {

    private String type;
    private T obj;

    public CircleEventCenter(String type) {
        this(type, null);
    }

    public CircleEventCenter(String type, T obj) {
        this.type = type;
        this.obj = obj;
    }

    public String getType() {
        return type;
    }

    public T getObj() {
        return obj;
    }
}
