/*
 * Converts JSON text into objects and objects or maps into JSON text using Gson. toObject and the
 * Map overload of toJson share one lazily created Gson held in a static field, while the other
 * helpers each build a fresh Gson. Only toObject catches parse errors; the others let them reach
 * the caller.
 */
package com.lorderel.contactsapp.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Description: Json化处理
 */
public class GsonUtils {

    private static Gson gson;

    /**
     * getInstance is an instance method, so the static helpers create a throwaway GsonUtils just
     * to reach the shared static field.
     */
    public Gson getInstance() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    /**
     * Any exception from parsing, such as malformed JSON, is printed and turned into a null
     * result. A null return can therefore mean either bad input or JSON that decodes to null.
     */
    public static <T> T toObject(String json, Class clazz) {
        T t = null;
        try {
            t = (T) new GsonUtils().getInstance().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return t;
    }

    public static <T> T toObject(String json, Type type) {
        T t = null;
        try {
            t = new GsonUtils().getInstance().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return t;
    }

    public static String toJson(Map map) {
        return new GsonUtils().getInstance().toJson(map);
    }


    public static List<?> toList(String json, Type t) {
        Gson gson = new Gson();
        List<?> objectList = gson.fromJson(json, t);
        return objectList;
    }

    /**
     * 转换为json
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return object == null ? null : gson.toJson(object);
    }


    /**
     * 转换为对象
     *
     * @param data
     * @param classOfT
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String data, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(data, classOfT);
    }


    /**
     * 转换type对象
     *
     * @param data
     * @param typeOfT
     * @param <T>
     * @return
     */
    public static <T> T fromJsonType(String data, Type typeOfT) {
        Gson gson = new Gson();
        return gson.fromJson(data, typeOfT);
    }


}
