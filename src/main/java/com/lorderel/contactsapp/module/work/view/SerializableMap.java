package com.lorderel.contactsapp.module.work.view;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a client application's sections (a map of maps) from one step's screen to the next in
 * an Intent's extras.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
