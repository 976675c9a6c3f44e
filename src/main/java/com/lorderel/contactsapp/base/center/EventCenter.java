package com.lorderel.contactsapp.base.center;

/**
 * An app event on the EventBus: a type string that receivers switch on, with an optional payload.
 */
public class EventCenter<T> {
    private final String type;
    private T obj;

    public EventCenter(String type) {
        this.type = type;
    }

    public EventCenter(String type, T obj) {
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
