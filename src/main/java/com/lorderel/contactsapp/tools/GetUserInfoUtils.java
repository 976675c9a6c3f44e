/*
 * Fetches a user's profile over Retrofit and caches it as JSON in ACache under the key "shield"
 * plus the uid. GetUserInfo reads it back from that same key. The fetch is asynchronous and
 * ignores failures, so a read made before the response arrives returns whatever the cache held
 * earlier.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.protocol.response.GetUserInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import retrofit2.Call;

public class GetUserInfoUtils {


    public static void GetNewUserInfo(final Context context, String uid) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());

        MBRetrofitClient.getInstance().getUserInfo(PreferenceManager.getInstance().getCurrentSNAPI(), uid).enqueue(new MBJsonCallback<GetUserInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetUserInfo agent) {
                String code = agent.getCode();
                String msg = agent.getMsg();
                if ("20000".equals(code)) {
                    UserInfo userInfo = agent.getRetval();
                    if (userInfo != null) {
                        Gson gson = new Gson();
                        // The key is built from the uid in the response, not the uid argument, so
                        // GetUserInfo finds the entry only when the server returns the same uid.
                        ACache.get(context).put("shield" + userInfo.getUid(), gson.toJson(userInfo));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserInfo> call, Throwable e) {
            }
        });
    }

    public static UserInfo GetUserInfo(Context context, String uid) {
        // The prefix "shield" must match the key written in GetNewUserInfo, or cached entries will
        // not be found.
        return ACache.get(context).getAsJSON("shield" + uid, UserInfo.class);
    }
}
