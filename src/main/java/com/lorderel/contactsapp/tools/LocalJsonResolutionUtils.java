/*
 * Reads JSON text from the app's assets and turns it into objects or typed lists with Gson;
 * getJson supplies the string that JsonToObject or convertList then parse.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LocalJsonResolutionUtils {


    /**
     * 读取本地json文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Try-with-resources closes the reader even on error. An IOException is printed, and
        // whatever was read up to that point, possibly an empty string, is returned instead of
        // failing.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * json转对象
     *
     * @param json
     * @param classOfT
     * @param <T>
     * @return
     */

    public static <T> T JsonToObject(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }


    /**
     * json转list
     *
     * @param json
     * @param token
     * @param <T>
     * @return
     */
    public static <T> List<T> convertList(String json, TypeToken<List<T>> token) {
        // Input that StringUtils.isNull rejects gives a new empty list and never reaches Gson. The
        // TypeToken carries the element type, which a plain Class cannot express for a generic
        // List.
        if (StringUtils.isNull(json)) {
            return new ArrayList<T>();
        } else {
            return new Gson().fromJson(json, token.getType());
        }
    }

}
