/*
 * Loads the bundled asset list_no_all.json off the main thread, parses it with Gson into a
 * CacheBean and hands the result to EventBus subscribers on the main thread. Reading runs on the
 * io scheduler and the result is observed on the main thread. A read or parse error reaches the
 * same subscriber, which only logs it.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.lorderel.contactsapp.base.cache.CacheBean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;

public class LinkageUtils {
    public static void getCacheProvince(Context context) {
        Single.just("list_no_all.json").subscribeOn(Schedulers.io()).map(organizationBeanList -> {
            StringBuilder stringBuilder = new StringBuilder();
            InputStream ips = null;
            BufferedReader br = null;
            try {
                ips = context.getAssets().open(organizationBeanList);
                br = new BufferedReader(new InputStreamReader(ips));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined with no separator, which leaves the JSON readable because
                    // line breaks are only whitespace between its tokens.
                    stringBuilder.append(line);
                }
            } catch (Exception e) {
                throw e;
            } finally {
                if (br != null) {
                    br.close();
                }
            }
            return stringBuilder.toString();
        }).map(s -> new Gson().fromJson(s, CacheBean.class)).observeOn(AndroidSchedulers.mainThread()).subscribe((CacheBean, throwable) -> {
            if (throwable == null) {
                // Nothing is posted when the file parses to null or to an empty data list, so
                // subscribers never receive an empty bean.
                if (CacheBean != null && CacheBean.data != null && !CacheBean.data.isEmpty()) {
                    EventBus.getDefault().post(CacheBean);//更新取得的数据
                }

            } else {

                LogUtil.e("解析失败");

            }

        });
    }


}
