/*
 * Drives a group settings screen: it loads one group's details over the network, works out whether
 * the current user is owner, admin or plain member, and fills a SettingGroupView and its two
 * member grids to match. loadDatas is the entry point; on success it stores the group record and
 * sets a role code on both the record and the view, then starts the category and member requests,
 * whose callbacks and click handlers read that shared state. onClick sends taps on the settings
 * rows to the host activity, to edit requests, or to the quit and disband flows. Those flows
 * confirm in a dialog, call the server, broadcast events and close the activity.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupMembersAllActivity;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.entity.Categorys;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupEvent;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.Event.common.DissolveGroupEvent;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.contacts.activity.CircleNoticeListActivity;
import com.lorderel.contactsapp.module.contacts.activity.SetttingGroupActivity;
import com.lorderel.contactsapp.module.contacts.view.SettingGroupView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetCircleMembers;
import com.lorderel.contactsapp.protocol.response.GetGroupInfoNewResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SettingGroupController implements View.OnClickListener {


    /**
     * Holds the member list returned by the "1"/"9999" request in setMembers, with no placeholder
     * items. The add-member and show-more screens receive this list. It stays an empty list until
     * that request succeeds.
     */
    public List<ChatGroupMemberEntity> entities = new ArrayList<>();

    private SettingGroupView mSettingGroupView;
    /**
     * Host activity, used as the Context for dialogs, toasts and intents, as the target of the
     * navigation helpers, and for finish().
     */
    private SetttingGroupActivity mContext;
    /**
     * Group record from the last successful loadDatas. getStringCardInfo, the announcement row,
     * the transfer row and the admin/manage shortcuts all dereference it, so those paths need a
     * record already loaded.
     */
    private GroupGetInfo retval;
    /**
     * Categories filled by getCategorys. The category picker in onClick opens only when this list
     * is non-empty.
     */
    public List<Categorys.Category> categoryList = new ArrayList<>();
    /**
     * Group id saved by loadDatas and reused by the click handlers and by the category, quit and
     * disband requests.
     */
    private String gid;
    /**
     * Index into categoryList of the group's current category. It is preselected in the picker and
     * used to read the chosen category id. It keeps its previous value, 0 at first, when no
     * category matches.
     */
    public int selectId = 0;

    public SettingGroupController(SettingGroupView settingGroupActivity, SetttingGroupActivity setttingGroupActivity) {
        mSettingGroupView = settingGroupActivity;
        mContext = setttingGroupActivity;
    }

    /**
     * Fetches the group and picks a role code that is compared as a string everywhere: "3" when
     * the current uid equals the owner uid, "2" when the uid is in admin_uids, otherwise "1".
     */
    public void loadDatas(String token, String gid) {
        // 网络请求
        this.gid = gid;
        MBRetrofitClient.getInstance().getGroupInfoNew(gid).enqueue(new MBJsonCallback<GetGroupInfoNewResponse>() {
            @Override
            public void onStart() {
                // The progress dialog opened here is dismissed in onSuccess, onError and
                // onFailure, so every outcome closes it.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetGroupInfoNewResponse baseResponse) {
                // When the response or its forum field is null nothing is rendered and no
                // follow-up request starts, but the dialog below is still dismissed.
                if (baseResponse != null && baseResponse.forum != null) {
                    retval = baseResponse.getRetval();
                    String uid = PreferenceManager.getCurrentUID();
                    String owner = retval.getUid();
                    // The owner check runs first, so an owner who is also listed in admin_uids
                    // still gets "3".
                    if (uid.equals(owner)) {
                        //群主
                        retval.setType("3");
                        mSettingGroupView.type = "3";
                    } else if (retval.admin_uids.contains(uid)) {
                        //管理员
                        retval.setType("2");
                        mSettingGroupView.type = "2";
                    } else {
                        //普通成员
                        retval.setType("1");
                        mSettingGroupView.type = "1";
                    }
                    //初始化Ui
                    mSettingGroupView.initModule(mSettingGroupView.type);
                    // initModule receives the role before initView renders the record. setMembers
                    // starts only after type and retval are set, because its callbacks and click
                    // listeners branch on type and use retval.
                    mSettingGroupView.initView(retval);
                    //  请求并设置分类
                    getCategorys(retval.category_id);
                    // 请求群成员
                    setMembers(gid);

                }
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ProgressDialogUtils.dismiss();
                // Shows the server's own error text; the failure path below hands the throwable to
                // ToastUtils instead.
                ToastUtils.showShort(mContext, errorResponse.getError().message);
            }

            @Override
            public void onFailure(Call<GetGroupInfoNewResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);

            }
        });
    }

    /**
     * Fills two grids from three requests on the same gid. The small grid comes from the "3"
     * request followed by the chained "2" request. The preview grid and the entities field come
     * from the "1"/"9999" request. Callers must set the view's type first; loadDatas does this
     * before calling.
     */
    public void setMembers(String gid) {
        MBRetrofitClient.getInstance().getCircleMembers(gid, "3").enqueue(new MBJsonCallback<GetCircleMembers>() {
            @Override
            public void onSuccess(GetCircleMembers getCircleMembers) {
                if (getCircleMembers != null) {
                    mSettingGroupView.entities = new ArrayList<>();
                    mSettingGroupView.entities.addAll(getCircleMembers.members);
                    // The "2" request starts only after the "3" request succeeds, so the grid
                    // lists the first response's members first and then any new ones.
                    MBRetrofitClient.getInstance().getCircleMembers(gid, "2").
                            enqueue(new MBJsonCallback<GetCircleMembers>() {
                                @Override
                                public void onSuccess(GetCircleMembers getCircleMembers) {
                                    if (getCircleMembers != null && getCircleMembers.members != null) {
                                        for (ChatGroupMemberEntity chatGroupMemberEntity : getCircleMembers.members) {
                                            // contains uses ChatGroupMemberEntity.equals, so
                                            // duplicates are dropped only as far as that method
                                            // counts them equal.
                                            if (!mSettingGroupView.entities.contains(chatGroupMemberEntity)) {
                                                mSettingGroupView.entities.add(chatGroupMemberEntity);
                                            }
                                        }
                                    }
                                    // For owners only, two blank entries are appended as tiles for
                                    // the two shortcuts handled by the listener below. For
                                    // example, 5 members become 7 items with the shortcuts at
                                    // positions 5 and 6.
                                    if (mSettingGroupView.type.equals("3")) {
                                        mSettingGroupView.entities.add(new ChatGroupMemberEntity());
                                        mSettingGroupView.entities.add(new ChatGroupMemberEntity());
                                    }
                                    // The list reaches the adapter only inside the second
                                    // callback. If the second request fails, the first response's
                                    // members are never shown.
                                    mSettingGroupView.membersAdapter.setNewData(mSettingGroupView.entities);
                                }

                                @Override
                                public void onError(ErrorResponse errorResponse) {
                                    super.onError(errorResponse);
                                    ToastUtils.showShort(mContext, errorResponse.getError().message);
                                }
                            });
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtils.showShort(mContext, errorResponse.getError().message);
            }
        });

        // Registered right away, before any response arrives, and reads entities at click time.
        // For owners the last two positions call startSettingAdminActivity with true and false.
        // With 7 items, position 5 passes true, position 6 passes false, and positions 0–4 open
        // that member's profile by uid through the "/main/persion" route.
        mSettingGroupView.membersAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if (mSettingGroupView.type.equals("3")) {
                    if (position == mSettingGroupView.entities.size() - 2) {
                        mContext.startSettingAdminActivity(retval, true);
                    } else if (position == mSettingGroupView.entities.size() - 1) {
                        //设置群成员
                        mContext.startSettingAdminActivity(retval, false);
                    } else {
                        ARouter.getInstance().build("/main/persion").withString("uid", mSettingGroupView.entities.get(position).getUid()).navigation();
                    }
                } else {
                    ARouter.getInstance().build("/main/persion").withString("uid", mSettingGroupView.entities.get(position).getUid()).navigation();
                }
            } catch (IndexOutOfBoundsException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // From here, entitiesAll holds a copy of the response list that entities references.
        // Placeholders added below therefore stay out of entities.
        MBRetrofitClient.getInstance().getCircleMembers(gid, "1", "9999").enqueue(new MBJsonCallback<GetCircleMembers>() {
            @Override
            public void onSuccess(GetCircleMembers getCircleMembers) {
                if (getCircleMembers != null) {
                    mSettingGroupView.entitiesAll = new ArrayList<>();
                    mSettingGroupView.entitiesAll.addAll(getCircleMembers.members);
                    entities = getCircleMembers.members;
                    // Fewer than 8 members: the "more" link is hidden and placeholders are
                    // appended. Roles "2" and "3" get two (add and manage); role "1" gets one
                    // (add).
                    if (mSettingGroupView.entitiesAll.size() < 8) {
                        mSettingGroupView.tv_more.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSettingGroupView.tv_more, View.GONE);
                        if (!mSettingGroupView.type.equals("1")) {
                            mSettingGroupView.entitiesAll.add(new ChatGroupMemberEntity());
                            mSettingGroupView.entitiesAll.add(new ChatGroupMemberEntity());
                        } else {
                            mSettingGroupView.entitiesAll.add(new ChatGroupMemberEntity());
                        }
                    } else {
                        // 8 or more members: the "more" link is shown and the preview keeps the
                        // first 8 plus the placeholders. For example, 12 members give 10 items for
                        // an admin (add at 8, manage at 9) and 9 items for a plain member (add at
                        // 8).
                        mSettingGroupView.tv_more.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mSettingGroupView.tv_more, View.VISIBLE);
                        if (!mSettingGroupView.type.equals("1")) {
                            // subList returns a view backed by the copied list, so adding the
                            // placeholders inserts them into that copy at index 8, not into
                            // entities.
                            mSettingGroupView.entitiesAll = mSettingGroupView.entitiesAll.subList(0, 8);
                            mSettingGroupView.entitiesAll.add(new ChatGroupMemberEntity());
                            mSettingGroupView.entitiesAll.add(new ChatGroupMemberEntity());
                        } else {
                            mSettingGroupView.entitiesAll = mSettingGroupView.entitiesAll.subList(0, 8);
                            mSettingGroupView.entitiesAll.add(new ChatGroupMemberEntity());
                        }
                    }
                    mSettingGroupView.membersAdapterAll.setNewData(mSettingGroupView.entitiesAll);
                }
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtils.showShort(mContext, errorResponse.getError().message);
            }
        });


        // Positions are resolved against the entitiesAll size at click time. For roles other than
        // "1", the second-to-last tile adds members and the last opens member management. For "1",
        // the last tile adds members. Any other position opens that member's profile.
        mSettingGroupView.membersAdapterAll.setOnItemClickListener((adapter, view, position) -> {
            //点击添加/删除按钮
            try {
                if (!mSettingGroupView.type.equals("1")) {
                    if (position == mSettingGroupView.entitiesAll.size() - 2) {
                        //添加群成员
                        UserDao dao = new UserDao(mContext);

                        // Adding continues only when the local contact database has at least one
                        // contact; otherwise a toast is shown.
                        if (dao.getContactList().size() > 0) {
                            String cardInfo = getStringCardInfo();
                            Intent intent = new Intent(mContext, SelectFriendActivity.class);
                            intent.putExtra("cardInfoJson", cardInfo);
                            ChatGroupResponse chatGroupResponse = new ChatGroupResponse();
                            // Passes entities, the full list without placeholders, so the
                            // selection screen receives the existing members along with the card
                            // string and the gid as "fid".
                            chatGroupResponse.chat_group_members = entities;
                            intent.putExtra("ChatGroupMemberEntity", chatGroupResponse);
                            intent.putExtra("type", "1");
                            intent.putExtra("fid", gid);
                            mContext.startActivity(intent);
                        } else {
                            Toast toast = Toast.makeText(mContext, R.string.you_nohave_friends, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } else if (position == mSettingGroupView.entitiesAll.size() - 1) {
                        //设置群成员
                        mContext.startGroupMembersManageActivity(retval);
                    } else {
                        // Member tiles resolve uid from entitiesAll, whose first items match the
                        // response order.
                        ARouter.getInstance().build("/main/persion").withString("uid", mSettingGroupView.entitiesAll.get(position).getUid()).navigation();
                    }

                } else {
                    if (position == mSettingGroupView.entitiesAll.size() - 1) {
                        //添加群成员
                        UserDao dao = new UserDao(mContext);
                        if (dao.getContactList().size() > 0) {
                            String cardInfo = getStringCardInfo();
                            Intent intent = new Intent(mContext, SelectFriendActivity.class);
                            intent.putExtra("cardInfoJson", cardInfo);
                            intent.putExtra("type", "1");
                            ChatGroupResponse chatGroupResponse = new ChatGroupResponse();
                            chatGroupResponse.chat_group_members = entities;
                            intent.putExtra("ChatGroupMemberEntity", chatGroupResponse);
                            intent.putExtra("fid", gid);
                            mContext.startActivity(intent);
                        } else {
                            Toast toast = Toast.makeText(mContext, R.string.you_nohave_friends, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        ARouter.getInstance().build("/main/persion").withString("uid", mSettingGroupView.entitiesAll.get(position).getUid()).navigation();
                    }
                }
            } catch (IndexOutOfBoundsException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // 获取发送名片
    private String getStringCardInfo() {
        // Builds a group card from four fields of retval. The result is the fixed prefix
        // "RMGroupCardContent:" followed by the JSON text. If put throws, the object keeps only
        // the keys added before the failure.
        String groupCardInfo = retval.getInfo();
        String groupCardID = retval.getId();
        String groupCardName = retval.getName();
        String groupCardPic = retval.getPic();

        JSONObject jsContent = new JSONObject();
        try {
            jsContent.put("groupCardInfo", groupCardInfo);
            jsContent.put("groupCardID", groupCardID);
            jsContent.put("groupCardName", groupCardName);
            jsContent.put("groupCardPic", groupCardPic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "RMGroupCardContent:" + jsContent.toString();
    }

    /**
     * type is the group's category id. When it is empty no request is made, categoryList stays
     * empty, and the picker in onClick does not open.
     */
    public void getCategorys(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        MBRetrofitClient.getInstance().getCategorys().enqueue(new MBJsonCallback<Categorys>() {
            @Override
            public void onSuccess(Categorys categorys) {
                if (null != categorys && categorys.categorys != null) {
                    categoryList = categorys.categorys;
                    String[] datas = new String[categoryList.size()];
                    for (int i = 0; i < categoryList.size(); i++) {
                        datas[i] = categoryList.get(i).name;
                        if (!TextUtils.isEmpty(type)) {
                            // Each category whose id equals the group's category sets selectId and
                            // the label, so if ids repeat the last match wins.
                            if (type.equals(categoryList.get(i).id)) {
                                selectId = i;
                                mSettingGroupView.group_type.setText(categoryList.get(i).name);
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtils.showShort(mContext, errorResponse.getError().message);
            }
        });
    }

    /**
     * Saves the category chosen in the picker. The dialog opened in onStart is closed on success
     * and on failure.
     */
    private void setCategories(String s_token, String gid, String category_id) {
        MBRetrofitClient.getInstance().setCategories(s_token, gid, category_id).enqueue(new MBJsonCallback<StatusEntity>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(StatusEntity statusEntity) {
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                // The error path reads the message through the error field directly and shows it
                // as an error toast.
                ToastUtils.showError(mContext, errorResponse.error.getMessage());
            }

            @Override
            public void onFailure(Call<StatusEntity> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * 请求数据完成网络请求
     *
     * @param s_token
     * @param gid
     * @param key
     * @param value
     */
    public void upGroupField(String s_token, String gid, String key, String value) {

        // Sends one key/value change of the group to the server. The response code, not the HTTP
        // status, decides which toast appears.
        MBRetrofitClient.getInstance().setGroupInfo(s_token, gid, key, value).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Only the code "20000" counts as success. It also posts ApplyForAddGroupEvent for
                // listeners elsewhere; any other code shows the server's msg as an error.
                if ("20000".equals(code)) {
                    EventBus.getDefault().post(new ApplyForAddGroupEvent());
                    ToastUtils.showSuccess(mContext, msg);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);

            }
        });
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view id is dispatched.
        VdsAgent.onClick(this,v);

        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.rl_groupname:
                String groupname = mSettingGroupView.groupName.getText().toString();
                // Hands the name currently shown on screen to the activity's editor helper.
                mContext.startGroupInfoActivity(groupname, 0, 2002);
                break;
            case R.id.rl_group_about:
                String groupabout = mSettingGroupView.groupAbout.getText().toString();
                // Same pattern as the name row, using the currently shown about text.
                mContext.startMeOtherInfoActivity(groupabout, 1, 2003);
                break;
            case R.id.rl_group_verify:
                // Passes four fixed option labels to the selection screen.
                mContext.startSelectWindowActivity("\u5141\u8bb8\u4efb\u4f55\u4eba\u52a0\u5165\u8be5\u5708", "\u9700\u8981\u8eab\u4efd\u8ba4\u8bc1\u624d\u80fd\u52a0\u5165\u5708\u5b50", "\u4e0d\u5141\u8bb8\u4efb\u4f55\u4eba\u52a0\u5165", "\u53d6\u6d88");
                break;
            case R.id.rl_group_top:
                Intent toNotice = new Intent(mContext, CircleNoticeListActivity.class);
                toNotice.putExtra("gid", gid);
                toNotice.putExtra("type", mSettingGroupView.type);
                // Collects whichever of the three announcement slots are non-null and stamps each
                // with its slot number as id. This changes the objects held by retval. If only
                // announcement 2 exists, the list has one item with id "2".
                List list = new ArrayList<>();
                if (retval.annoucement_1 != null) {
                    retval.annoucement_1.id = "1";
                    list.add(retval.annoucement_1);
                }
                if (retval.annoucement_2 != null) {
                    retval.annoucement_2.id = "2";
                    list.add(retval.annoucement_2);
                }
                if (retval.annoucement_3 != null) {
                    retval.annoucement_3.id = "3";
                    list.add(retval.annoucement_3);
                }
                // The cast succeeds because ArrayList implements Serializable.
                toNotice.putExtra("annoucements", (Serializable) list);
                mContext.startActivity(toNotice);
                break;
            case R.id.group_touxian:
                mContext.pickPhoto();
                break;
            case R.id.rl_group_change:
                mContext.startSettingNewMasterActivity(retval);
                break;

            case R.id.rl_group_type:
                // Does nothing until getCategorys has filled the list.
                if (categoryList != null && categoryList.size() > 0) {
                    String[] datas = new String[categoryList.size()];
                    for (int i = 0; i < categoryList.size(); i++) {
                        datas[i] = categoryList.get(i).name;
                    }

                    // Shows the category names in a bottom list with the current selectId
                    // preselected.
                    new XPopup.Builder(mContext)
                            .maxHeight(800)
                            .asBottomList("\u8bf7\u9009\u62e9\u5206\u7c7b", datas,
                                    null, selectId,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // selectId is updated before setCategories reads
                                            // categoryList.get(selectId).id, so the request sends
                                            // the picked category.
                                            selectId = position;
                                            mSettingGroupView.group_type.setText(text);
                                            setCategories(PreferenceManager.getCurrentSNAPI(),
                                                    gid, categoryList.get(selectId).id);
                                        }
                                    })
                            .show();

                }
                break;
            case R.id.tv_more:
                Intent in = new Intent(mContext, ChatGroupMembersAllActivity.class);
                in.putExtra("token", PreferenceManager.getCurrentSNAPI());
                ChatGroupResponse chatGroupResponse = new ChatGroupResponse();
                // Sends the full member list from entities, not the truncated preview.
                chatGroupResponse.chat_group_members = entities;
                in.putExtra("ChatGroupMemberEntity", chatGroupResponse);
                in.putExtra("group_id", gid);
                mContext.startActivity(in);
                break;
            case R.id.btn_exit:

                // Owners disband and admins or members quit. A null or other type does nothing.
                String type = mSettingGroupView.type;
                if ("3".equals(type)) {
                    groupDisband();
                } else if ("1".equals(type) || "2".equals(type)) {
                    groupQuit();
                }
                break;

        }
    }

    /**
     * 解散该圈
     */
    private void groupDisband() {
        // Asks for confirmation first; the server call happens only from the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_group_disband);
        builder.setPositiveButton(R.string.button_delete_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this,dialog,id);

                        String token = PreferenceManager.getInstance().getCurrentSNAPI();
                        // Sends the current token and the saved gid to disband the group.
                        MBRetrofitClient.getInstance().groupDisband(token, gid).enqueue(new MBJsonCallback<BaseResponse>() {
                            @Override
                            public void onStart() {
                                ProgressDialogUtils.create(mContext);
                                super.onStart();
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                super.onSuccess(baseResponse);
                                // On success posts two events on the default EventBus and two
                                // CircleEventCenter events through EventBusManager, then closes
                                // the screen.
                                EventBus.getDefault().post(new CreateGroupEvent());
                                EventBus.getDefault().post(new DissolveGroupEvent());
                                ProgressDialogUtils.dismiss();
                                ToastUtils.showShort(mContext, R.string.group_dissolved_success);
                                EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_dissolve"));
                                EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_index_refresh"));
                                mContext.finish();
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                ToastUtils.handleError(mContext, t);
                            }
                        });
                    }

                });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this,dialog,which);
                dialog.dismiss();
            }
        });
        AlertDialog delete_dialog = builder.create();
        delete_dialog.show();
        VdsAgent.showDialog(delete_dialog);
    }

    //退出该圈
    private void groupQuit() {
        // Same confirmation flow as groupDisband, but it leaves the group and shows no progress
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_group_quit);
        builder.setPositiveButton(R.string.button_delete_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this,dialog,id);

                        String s_token = PreferenceManager.getInstance().getCurrentSNAPI();
                        // The token comes from the shared PreferenceManager instance, and gid
                        // comes from the field set in loadDatas.
                        MBRetrofitClient.getInstance().groupQuit(s_token, gid).enqueue(new MBJsonCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                super.onSuccess(baseResponse);
                                // Posts CreateGroupEvent plus the exit and index-refresh circle
                                // events so other screens refresh, then closes this one.
                                EventBus.getDefault().post(new CreateGroupEvent());
                                ToastUtils.showShort(mContext,"\u60a8\u5df2\u9000\u51fa\u5708\u5b50");
                                EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_exit"));
                                EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_index_refresh"));
                                mContext.finish();
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                ToastUtils.handleError(mContext, t);
                            }
                        });
                    }

                });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this,dialog,which);
                dialog.dismiss();
            }
        });
        AlertDialog delete_dialog = builder.create();
        delete_dialog.show();
        VdsAgent.showDialog(delete_dialog);
    }
}
