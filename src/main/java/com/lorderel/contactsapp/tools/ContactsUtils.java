/*
 * Keeps the local friend and colleague tables in step with the server, stores web-info links and
 * client switches in preferences, and styles badge TextViews. reflashContact starts the chain: it
 * fetches friends, replaces the friend table and posts a ContactEvent, and when the current type
 * is "1" it then fetches colleagues through initColleague and replaces the colleague table. Every
 * request is enqueued asynchronously with getCurrentSNAPI(), and only a response whose code is
 * "20000" is acted on. Every onFailure body is empty, so a failed request leaves stored data as it
 * was. The setter methods map a number or string to resource ids, with no network or database
 * access.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.database.ColleagueInfo;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ClinetConfigInfo;
import com.lorderel.contactsapp.protocol.model.WebInfo;
import com.lorderel.contactsapp.protocol.response.GetClientConfig;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.GetWebInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ContactsUtils {

    /**
     * 刷新好友列表
     */
    public static void reflashContact(final Context context) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // enqueue returns at once, and the result arrives later in the callback. The captured
        // context must still be usable then, because updateContacts and initColleague both use it.
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetMyFriendResponse getFriendList) {
                String code = getFriendList.getCode();
                String msg = getFriendList.getMsg();
                // Any other code, or a null code, skips both the friend update and the colleague
                // fetch.
                if ("20000".equals(code)) {
                    List<FriendInfo> friendInfos = getFriendList.getRetval();
                    // A null or empty retval skips the update, so previously stored friends are
                    // not wiped by an empty response.
                    if (friendInfos != null && friendInfos.size() > 0) {
                        updateContacts(friendInfos, context);
                    }
                    // The colleague request is chained inside this success branch. It therefore
                    // starts only after a "20000" friend response, and it starts even when that
                    // friend list was empty.
                    if ("1".equals(PreferenceManager.getInstance().getCurrentType())) {
                        initColleague(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable e) {

            }
        });
    }

    /**
     * 更新好友列表
     */
    private static void updateContacts(List<FriendInfo> friendInfos, Context context) {
        if (friendInfos != null && friendInfos.size() > 0) {
            // The whole table is deleted before the save, so after both calls it holds exactly the
            // friends from this response, with no leftovers from earlier fetches.
            DbService.getInstance(context).deleteAllFriendInfo();
            DbService.getInstance(context).saveFriendInfoLists(friendInfos);
            // The event is posted only after the save, so a subscriber that reloads from DbService
            // sees the new rows.
            EventBus.getDefault().post(new ContactEvent());
        }
    }

    /**
     * 刷新同事列表
     */
    private static void initColleague(final Context context) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // This follows the same flow as reflashContact but calls getMyColleague. The response type
        // is still GetMyFriendResponse, so colleagues arrive as FriendInfo objects.
        MBRetrofitClient.getInstance().getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetMyFriendResponse getFriendList) {
                String code = getFriendList.getCode();
                String msg = getFriendList.getMsg();
                if ("20000".equals(code)) {
                    List<FriendInfo> friendInfos = getFriendList.getRetval();
                    if (friendInfos != null && friendInfos.size() > 0) {
                        updateColleague(friendInfos, context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable e) {
            }
        });
    }

    /**
     * 更新同事列表
     */
    private static void updateColleague(List<FriendInfo> friendInfos, Context context) {
        if (friendInfos != null && friendInfos.size() > 0) {
            List<ColleagueInfo> colleagueInfoList = new ArrayList<ColleagueInfo>();
            ColleagueInfo colleagueInfo;
            FriendInfo friendInfo;
            // Each FriendInfo is copied field by field into a new ColleagueInfo, because the
            // colleague table stores a different entity type.
            for (int i = 0; i < friendInfos.size(); i++) {
                friendInfo = friendInfos.get(i);

                colleagueInfo = new ColleagueInfo();

                colleagueInfo.setFriend_uid(friendInfo.getFriend_uid());
                colleagueInfo.setRealname(friendInfo.getRealname());
                colleagueInfo.setAvatar(friendInfo.getAvatar());
                colleagueInfo.setCard_verify(friendInfo.getCard_verify());
                colleagueInfo.setSupply_type(friendInfo.getSupply_type());
                colleagueInfo.setPosition(friendInfo.getPosition());
                colleagueInfo.setCompany(friendInfo.getCompany());
                colleagueInfo.setRemark(friendInfo.getRemark());
                colleagueInfo.setShield(friendInfo.getShield());
                colleagueInfo.setSex(friendInfo.getSex());
                colleagueInfo.setFriend_shield(friendInfo.getFriend_shield());
                // Every colleague row gets friend status "2". setFriendType shows that value with
                // the colleague border, colour and friend_type_2 label.
                colleagueInfo.setFriend_status("2");
                colleagueInfoList.add(colleagueInfo);
            }

            // The table is replaced as in updateContacts, but no ContactEvent is posted here, so
            // subscribers are not told when colleague rows change.
            DbService.getInstance(context).deleteAllColleagueInfo();
            DbService.getInstance(context).saveColleagueInfoLists(colleagueInfoList);
        }
    }

    /*好友列表的供应商类型*/
    public static void setSypplyType(Context context, TextView textView, int num) {
        // Each case from 1 to 8 picks the drawable, colour and string whose suffix matches num,
        // then makes the view visible. Any other value, for example 0 or 9, sets GONE, so the
        // badge takes no layout space.
        switch (num) {
            case 1:
                textView.setBackgroundResource(R.drawable.textview_border_1);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_1));
                textView.setText(R.string.supply_type_1);
                textView.setVisibility(View.VISIBLE);
                // Each setVisibility call is followed by VdsAgent.onSetViewVisibility with the
                // same view and the same value.
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.textview_border_2);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_2));
                textView.setText(R.string.supply_type_2);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.textview_border_3);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_3));
                textView.setText(R.string.supply_type_3);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 4:
                textView.setBackgroundResource(R.drawable.textview_border_4);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_4));
                textView.setText(R.string.supply_type_4);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 5:
                textView.setBackgroundResource(R.drawable.textview_border_5);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_5));
                textView.setText(R.string.supply_type_5);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 6:
                textView.setBackgroundResource(R.drawable.textview_border_6);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_6));
                textView.setText(R.string.supply_type_6);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 7:
                textView.setBackgroundResource(R.drawable.textview_border_7);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_7));
                textView.setText(R.string.supply_type_7);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case 8:
                textView.setBackgroundResource(R.drawable.textview_border_8);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_8));
                textView.setText(R.string.supply_type_8);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            default:
                textView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(textView, View.GONE);
                break;
        }
    }

    /*好友列表的好友类型*/
    public static void setFriendType(Context context, TextView textView, String num) {
        // A null num throws NullPointerException, as Java does for a switch on a null String. "1"
        // gives the friend style, "2" gives the colleague style, and anything else hides the view.
        switch (num) {
            case "1":
                textView.setBackgroundResource(R.drawable.textview_border_friend);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_friend));
                textView.setText(R.string.friend_type_1);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            case "2":
                textView.setBackgroundResource(R.drawable.textview_border_colleague);
                textView.setTextColor(context.getResources().getColor(R.color.supply_type_colleague));
                textView.setText(R.string.friend_type_2);
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                break;
            default:
                textView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(textView, View.GONE);
                break;
        }
    }

    public static void getWebInfo(final Context mContext) {
        // The request is asynchronous. On a "20000" response with a non-null retval, four
        // preference values (moldata, info, qikan, price) are overwritten with whatever the server
        // returned.
        MBRetrofitClient.getInstance().getWebInfo(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetWebInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetWebInfo agent) {
                String code = agent.getCode();
                String msg = agent.getMsg();
                if ("20000".equals(code)) {
                    WebInfo webInfo = agent.getRetval();
                    if (webInfo != null) {
                        PreferencesUtils.setWeburlMoldata(mContext, webInfo.getMoldata());
                        PreferencesUtils.setWeburlInfo(mContext, webInfo.getInfo());
                        PreferencesUtils.setWeburlQikan(mContext, webInfo.getQikan());

                        PreferencesUtils.setWeburlPrice(mContext,webInfo.getPrice());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetWebInfo> call, Throwable e) {

            }
        });
    }

    //是否显示期刊的入口
    public static void getClientConfig(final Context mContext) {
        // Only the mbsy_entrance value from function_switch is saved, through setQikanShow. Other
        // parts of the config response are ignored.
        MBRetrofitClient.getInstance().getClientConfig(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetClientConfig>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetClientConfig agent) {
                String code = agent.getCode();
                String msg = agent.getMsg();
                if ("20000".equals(code)) {
                    ClinetConfigInfo clinetConfigInfo = agent.getRetval();
                    if (clinetConfigInfo != null) {

                        ClinetConfigInfo.SwitchInfo function_switch = clinetConfigInfo.getFunction_switch();
                        PreferencesUtils.setQikanShow(mContext, function_switch.getMbsy_entrance());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetClientConfig> call, Throwable e) {

            }
        });
    }

    //报询价的状态
    public static void setStatusString(Context context, TextView textView, int status) {
        // There is no default branch. A status outside 1–8 and 11–13, for example 9, leaves the
        // TextView's earlier text and colour unchanged, so callers that reuse a view must cover
        // such values themselves. Statuses 1–4 and 11–13 use the red font, 5 uses blue, and 6–8
        // use black_5.
        switch (status) {
            case 1:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_1);
                break;
            case 2:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_2);
                break;
            case 3:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_3);
                break;
            case 4:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_4);
                break;
            case 5:
                textView.setTextColor(context.getResources().getColor(R.color.color_inquiry_blue));
                textView.setText(R.string.inquiry_status_5);
                break;
            case 6:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_black_5));
                textView.setText(R.string.inquiry_status_6);
                break;
            case 7:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_black_5));
                textView.setText(R.string.inquiry_status_7);
                break;
            case 8:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_black_5));
                textView.setText(R.string.inquiry_status_8);
                break;
            case 11:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_11);
                break;
            case 12:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_12);
                break;
            case 13:
                textView.setTextColor(context.getResources().getColor(R.color.lorderel_font_customsred));
                textView.setText(R.string.inquiry_status_13);
                break;
        }
    }
}
