/*
 * Fetches the user's index data and version info through the app's Retrofit clients and writes the
 * results into preferences, PreferenceManager and the ACache store. Each load method fires an
 * asynchronous request and does all its saving in the success callback, and only when the response
 * code is "20000"; failures go to the MBJsonCallback handling. loadAppIndexInfo also rewrites
 * shield flags through updateShield, and loadAppIndexInfoJava stores department data through
 * saveOptions. The time_diff saved with PreferencesUtils.setTime is the offset MD5Util.md5 later
 * adds to the device clock.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.module.Event.common.NumberEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.AppIndexInfo;
import com.lorderel.contactsapp.protocol.model.AppIndexInfoJava;
import com.lorderel.contactsapp.protocol.model.DeptInfo2;
import com.lorderel.contactsapp.protocol.model.RequestInfo;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.protocol.model.VersionInfo;
import com.lorderel.contactsapp.protocol.response.GetAppIndexJavaResponse;
import com.lorderel.contactsapp.protocol.response.GetAppIndexResponse;
import com.lorderel.contactsapp.protocol.response.GetVersionResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginAppUtils {

    public void loadAppIndexInfo(Context context) {
        // Counters and the cached newfriend entry are cleared before the request, so if the call
        // fails they read as zero instead of keeping values from an earlier load.
        ACache.get(context).remove("newfriend");
        PreferencesUtils.setValue(context, "countNewFriend", 0);
        PreferencesUtils.setValue(context, "countNewVisit", 0);
        PreferencesUtils.setValue(context, "lastViewFriend", 0);
        PreferencesUtils.setValue(context, "lastViewIndustry", 0);

        // The second argument is the current Unix time in whole seconds as a string; for example,
        // 12345678 ms becomes "12345".
        MBRetrofitClient.getInstance().getOnLoad(PreferenceManager.getInstance().getCurrentSNAPI(), String.valueOf(System.currentTimeMillis() / 1000))
                .enqueue(new MBJsonCallback<GetAppIndexResponse>() {
                    @Override
                    public void onSuccess(GetAppIndexResponse response) {
                        String code = response.getCode();
                        response.getMsg();
                        if ("20000".equals(code)) {
                            AppIndexInfo info = response.getRetval();
                            if (info != null) {
                                // The counts arrive as strings and go through Integer.parseInt, so
                                // a null or non-numeric value throws inside the callback and the
                                // values after it in this block are not written.
                                PreferencesUtils.setValue(context, "countNewFriend", Integer.parseInt(info.getCountNewFriend()));
                                PreferencesUtils.setValue(context, "countNewVisit", Integer.parseInt(info.getCountNewVisit()));
                                PreferencesUtils.setValue(context, "lastViewFriend", Integer.parseInt(info.getLastViewFriend()));
                                PreferencesUtils.setValue(context, "lastViewIndustry", Integer.parseInt(info.getLastViewIndustry()));
                                PreferencesUtils.setValue(context, "card_verify1", info.getUser().getCard_verify());
                                PreferenceManager.getInstance().setCurrentHxPwd(info.getUser().getHx_pwd());
                                // time_diff is stored as a long offset, which MD5Util.md5 adds to
                                // the current time in seconds when it builds its timestamp.
                                PreferencesUtils.setTime(context, Long.parseLong(info.getTime_diff()));

                                AppIndexInfo.DefaultInfoPersonEntity dpe = info.getDefaultInfoPerson();
                                if (dpe != null) {
                                    dpe.getOa_uid();
                                    dpe.getRealname();
                                    // A NumberEvent is posted only when the response carries a
                                    // default person entry.
                                    EventBus.getDefault().post(new NumberEvent());
                                }
                                String shieldUids = info.getUser().getShield_uids();
                                // Runs after the counters and user fields are saved, passing the
                                // comma-separated shield_uids string from the user entry.
                                updateShield(context, shieldUids);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAppIndexResponse> call, Throwable e) {
                        super.onFailure(call, e);
                    }
                });
    }

    public void loadAppIndexInfoJava(Context context) {
        // The request carries the current SN API value wrapped in a RequestInfo.
        MBRetrofitClientJava.getInstance().getOnLoadJava(new RequestInfo(PreferenceManager.getInstance().getCurrentSNAPI())).enqueue(new MBJsonCallback<GetAppIndexJavaResponse>() {
            @Override
            public void onSuccess(GetAppIndexJavaResponse response) {
                String code = response.getCode();
                response.getMsg();
                if ("20000".equals(code)) {
                    AppIndexInfoJava info = response.getRetval();
                    if (info != null) {
                        // These locals record whether the first department's menu string already
                        // granted each flag. They stay "0" when depts is null or empty, which
                        // leaves the role menu string alone to decide.
                        String isPublic = "0";
                        String isLarge = "0";
                        String isReagent = "0";
                        List<DeptInfo2> depts = info.getDepts();
                        if (depts != null && depts.size() > 0) {
                            // Only the first department goes to the individual preference keys;
                            // the whole list goes to the cache through saveOptions.
                            PreferencesUtils.setValue(context, "dept_id", depts.get(0).getDept_id());
                            PreferencesUtils.setValue(context, "dept_name", depts.get(0).getDept_name());
                            PreferencesUtils.setValue(context, "dept_level", depts.get(0).getGrade());
                            PreferencesUtils.setValue(context, "menuIds", depts.get(0).getMenuIdStr());

                            saveOptions(depts, context);
                            // Each flag is a substring test on this menu id string. For example,
                            // "3$10$" contains "10$" and sets isPublic to "1".
                            String menuStr = depts.get(0).getMenuIdStr();
                            //是否普通用户
                            if (menuStr != null && menuStr.contains("10$")) {
                                isPublic = "1";
                                PreferencesUtils.setValue(context, "isPublic", "1");
                            } else {
                                PreferencesUtils.setValue(context, "isPublic", "0");
                            }
                            //是否是大客户
                            if (menuStr != null && menuStr.contains("11$")) {
                                isLarge = "1";
                                PreferencesUtils.setValue(context, "isLarge", "1");
                            } else {
                                PreferencesUtils.setValue(context, "isLarge", "0");
                            }
                            //是否是试剂用户
                            if (menuStr != null && menuStr.contains("12$")) {
                                isReagent = "1";
                                PreferencesUtils.setValue(context, "isReagent", "1");
                            } else {
                                PreferencesUtils.setValue(context, "isReagent", "0");
                            }

                        }
                        String roleMenuStr = info.getRoleMenuIdStr();
                        PreferencesUtils.setValue(context, "roleMenuIds", info.getRoleMenuIdStr());
                        // Prefixing "$" lets an id at the very start match "$5$". For example,
                        // "5$7$" becomes "$5$7$" and sets isPartner to "1", while "15$" becomes
                        // "$15$" and does not.
                        if (roleMenuStr != null && ("$" + roleMenuStr).contains("$5$")) {
                            PreferencesUtils.setValue(context, "isPartner", "1");
                        } else {
                            PreferencesUtils.setValue(context, "isPartner", "0");
                        }
                        // Each final flag is the OR of the department and role checks, so a
                        // department grant is never cleared here. With menuStr "11$" and
                        // roleMenuStr "10$", isPublic ends "1" from the role string and isLarge
                        // stays "1" from the department.
                        if (isPublic == null || !isPublic.equals("1")) {
                            if (roleMenuStr != null && roleMenuStr.contains("10$")) {
                                PreferencesUtils.setValue(context, "isPublic", "1");
                            } else {
                                PreferencesUtils.setValue(context, "isPublic", "0");
                            }
                        } else {
                            PreferencesUtils.setValue(context, "isPublic", "1");
                        }
                        if (isLarge == null || !isLarge.equals("1")) {
                            if (roleMenuStr != null && roleMenuStr.contains("11$")) {
                                PreferencesUtils.setValue(context, "isLarge", "1");
                            } else {
                                PreferencesUtils.setValue(context, "isLarge", "0");
                            }
                        } else {
                            PreferencesUtils.setValue(context, "isLarge", "1");
                        }
                        if (isReagent == null || !isReagent.equals("1")) {
                            if (roleMenuStr != null && roleMenuStr.contains("12$")) {
                                PreferencesUtils.setValue(context, "isReagent", "1");
                            } else {
                                PreferencesUtils.setValue(context, "isReagent", "0");
                            }
                        } else {
                            PreferencesUtils.setValue(context, "isReagent", "1");
                        }
                        // The same uid and real name are saved both as the current values and as
                        // the default values.
                        PreferencesUtils.setValue(context, "oa_uid", info.getOa_uid());
                        PreferencesUtils.setValue(context, "oa_realname", info.getOa_realname());
                        PreferencesUtils.setValue(context, "defaultOa_uid", info.getOa_uid());
                        PreferencesUtils.setValue(context, "defaultRealname", info.getOa_realname());
                        PreferenceManager.getInstance().setCurrentGId(info.getGid());
                        // A positive cid sets the current type to "1"; zero or a negative cid sets
                        // "0".
                        if (info.getCid() > 0) {
                            PreferenceManager.getInstance().setCurrentType("1");//可以显示
                        } else {
                            PreferenceManager.getInstance().setCurrentType("0");//隐藏交易
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAppIndexJavaResponse> call, Throwable e) {
                super.onFailure(call, e);
            }
        });
    }


    /**
     * Serializes the full department list to JSON and stores it under "deptInfos", replacing any
     * earlier value.
     */
    public void saveOptions(List<DeptInfo2> depts, Context activity) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(depts);
        ACache.get(activity).put("deptInfos", jsonStr);
    }

    /**
     * Rebuilds shield flags in two passes. First, every cached entry that reads back as a UserInfo
     * is set to 0; then each uid in the comma-separated list gets its "shield"+uid entry set to 1.
     * Because the reset comes first, a uid missing from the new list ends unshielded if its entry
     * is among the cached keys.
     */
    public void updateShield(Context context, String uidList) {
        ACache.get(context);
        List keyList = ACache.getKeyList();
        if (keyList != null && keyList.size() > 0) {
            for (int i = 0; i < keyList.size(); i++) {
                // Keys whose value does not read back as a UserInfo are skipped; the rest are
                // written back with shield 0.
                UserInfo userInfo = ACache.get(context)
                        .getAsJSON((String) keyList.get(i), UserInfo.class);
                if (userInfo != null) {
                    userInfo.setShield(0);
                    Gson gson = new Gson();
                    ACache.get(context).put((String) keyList.get(i), gson.toJson(userInfo));
                }
            }
        }

        // A null or empty list skips the second pass, which leaves every entry at 0 after the
        // reset.
        if (uidList != null && uidList.length() > 0) {
            // For "12,34" this writes keys "shield12" and "shield34". split drops trailing empty
            // parts, so "12,34," gives the same two keys.
            String[] uids = uidList.split(",");
            if (uids != null && uids.length > 0) {
                for (int j = 0; j < uids.length; j++) {
                    UserInfo userInfo = ACache.get(context)
                            .getAsJSON("shield" + uids[j], UserInfo.class);
                    //可能用户在repeat表里面已经存储，先获取已有的，然后设置属性
                    if (userInfo != null) {
                        userInfo.setShield(1);
                    } else {
                        // A uid with no cached entry gets a new UserInfo keyed "shield"+uid with
                        // shield 1.
                        userInfo = new UserInfo("shield" + uids[j], 1);
                    }
                    Gson gson = new Gson();
                    ACache.get(context).put("shield" + uids[j], gson.toJson(userInfo));
                }
            }

        }
    }

    /**
     * Asks for the version with the fixed argument "1" and saves the returned version string under
     * "appversion". Only onStart, which is left empty, and onSuccess are overridden, so failures
     * use the callback's default handling.
     */
    public void updataVersion(Context context) {
        MBRetrofitClient.getInstance().getVersion(PreferenceManager.getInstance().getCurrentSNAPI(), "1")
                .enqueue(new MBJsonCallback<GetVersionResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(GetVersionResponse response) {
                        String code = response.getCode();
                        response.getMsg();
                        if ("20000".equals(code)) {
                            VersionInfo info = response.getRetval();
                            if (info != null) {
                                PreferencesUtils.setValue(context, "appversion", info.getVersion());
                            }
                        }
                    }
                });
    }
}
