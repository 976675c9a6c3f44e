/*
 * Shows a chat group's settings screen: its member grid, name, notice, pinning, do-not-disturb,
 * history clearing, reporting, and leaving or dissolving the group. initData fills token and
 * group_id from the route, opens Realm and asks the presenter to load the group. The View
 * callbacks bindResponse, bindData and bindMembers then fill the views. bindMembers and most click
 * branches read chatGroupResponse, so bindResponse has to run before them. Whether the user is the
 * group master (main_master == 1) decides which rows are editable and which grid actions appear.
 * Taps either open another screen whose OK result reloads the group, or send a field update
 * through updateField, which puts local state back on failure.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.StatusBarUtil;
import com.jess.arms.widget.DialogCreator;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.R2;
import com.lorderel.contactsapp.chat.MBChatGroupRetrofitCLient;
import com.lorderel.contactsapp.chat.app.utils.StringUtils;
import com.lorderel.contactsapp.chat.di.component.DaggerGroupInfoComponent;
import com.lorderel.contactsapp.chat.mvp.adapter.ChatGroupDetailMembersAdapter;
import com.lorderel.contactsapp.chat.mvp.contract.GroupInfoContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.chat.mvp.presenter.GroupInfoPresenter;
import com.lorderel.contactsapp.chat.view.SwitchButton;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * @Description 群信息页面
 */
@Route(path = "/groupchat/chat_group_detail")
public class ChatGroupInfoActivity extends BaseActivity<GroupInfoPresenter> implements GroupInfoContract.View {
    /**
     * Filled from the "token" intent extra by ARouter's inject in initData, and passed on with
     * every request and routed screen.
     */
    @Autowired(name = "token")
    String token;
    /**
     * The group id; it also keys the pinned preference and, joined with the current uid, the
     * no-disturb preference.
     */
    @Autowired(name = "group_id")
    String group_id;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.appbar)
    AppBarLayout appbar;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R2.id.tv_more)
    TextView tvMore;

    @BindView(R2.id.iv_group_code)
    ImageView ivGroupCode;

    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;

    @BindView(R2.id.iv_chat_name_arrow)
    ImageView ivChatNameArrow;
    @BindView(R2.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R2.id.tv_group_notice_unset)
    TextView tvGroupNoticeUnset;

    @BindView(R2.id.iv_chat_notice_arrow)
    ImageView ivChatNoticeArrow;

    @BindView(R2.id.sb_dnd)
    SwitchButton sbDnd;

    @BindView(R2.id.sb_top)
    SwitchButton sbTop;

    @BindView(R2.id.sb_group_invite)
    SwitchButton sbInvite;
    @BindView(R2.id.btn_exit)
    Button btnExit;

    /**
     * Rebuilt on every bindMembers call around that call's list.
     */
    private ChatGroupDetailMembersAdapter membersAdapter;
    /**
     * Last response given to bindResponse; null until then, and read for main_master, the
     * description and the member list.
     */
    ChatGroupResponse chatGroupResponse;
    /**
     * Opened in initData and closed in onDestroy; updateField writes a renamed group into it.
     */
    Realm realm;

    @BindView(R2.id.rl_group_code)
    RelativeLayout rlGroupCode;
    @BindView(R2.id.rl_group_name)
    RelativeLayout rlGroupName;
    @BindView(R2.id.rl_group_notice)
    RelativeLayout rlGroupNotice;
    @BindView(R2.id.rl_group_notice_title)
    RelativeLayout rlGroupNoticeTitle;
    @BindView(R2.id.rl_group_invite_title)
    RelativeLayout rlGropuInviteTitle;
    @BindView(R2.id.rl_group_invite)
    RelativeLayout rlGroupInvite;
    @BindView(R2.id.rl_group_power)
    RelativeLayout rlGroupPower;
    @BindView(R2.id.rl_group_dnd)
    RelativeLayout rlGroupDnd;
    @BindView(R2.id.rl_group_top)
    RelativeLayout rlGroupTop;
    @BindView(R2.id.rl_group_clear)
    RelativeLayout rlGroupClear;
    @BindView(R2.id.tv_group_clear)
    TextView tvGroupClear;
    @BindView(R2.id.rl_group_complaint)
    RelativeLayout rlGroupComplaint;
    @BindView(R2.id.tv_group_power)
    TextView tvGroupPower;

    /**
     * Request codes whose OK result reloads the group in onActivityResult; the notice screens
     * reuse REQUEST_CODE_NAME.
     */
    private static final int REQUEST_CODE_NAME = 1001;
    private static final int REQUEST_CODE_ADD = 1002;
    private static final int REQUEST_CODE_DEL = 1003;
    private static final int REQUEST_CODE_TRANSFER = 1004;

    /**
     * Destroy-group confirmation; any earlier one is dismissed before a new one replaces it.
     */
    Dialog dialog;
    /**
     * Clear-history confirmation, built on first use and reused after that.
     */
    Dialog clearDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, then
        // injects mPresenter, which initData uses.
        DaggerGroupInfoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //以下为阿里路由的操作
        ARouter.openDebug();
        ARouter.init(getApplication());
        // Setup and inject must come before requestData below, because inject is what fills token
        // and group_id from the intent.
        ARouter.getInstance().inject(this);

        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).
                setSupportSP(false).setSupportSubunits(Subunits.NONE);//屏幕适配
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);//设置状态栏为白色
        StatusBarUtil.setStatusBarDarkTheme(this, true);//设置状态栏字体为黑色
        EventBusManager.getInstance().register(this);//绑定EventBus
        initToolBar(toolbar, tvTitle, true, "群聊天设置", R.drawable.icon_back); //设置头部导航页，是否使用返回键，标题名字
        // Opened before the first request so that a name update's success callback finds it open.
        realm = Realm.getDefaultInstance();
        mPresenter.requestData(token, group_id);
    }

    @Override
    public void bindMembers(List<ChatGroupMemberEntity>members) {
        // Placeholder entities added after the real members become the action cells. For a master
        // the second-to-last cell adds and the last removes; for others the last cell adds.
        // Example: 5 members and a master give 7 cells, so position 5 adds and position 6 removes.
        if (members.size()< 8){
            tvMore.setVisibility(View.GONE);
            if (chatGroupResponse.getChat_group().getMain_master() == 1){
                members.add(new ChatGroupMemberEntity());
                members.add(new ChatGroupMemberEntity());
            }else {
                members.add(new ChatGroupMemberEntity());
            }
        }else {
            // With 8 or more members only the first 8 are shown, and tv_more opens the full list.
            tvMore.setVisibility(View.VISIBLE);
            if (chatGroupResponse.getChat_group().getMain_master() == 1){
                members = members.subList(0,8);
                members.add(new ChatGroupMemberEntity());
                members.add(new ChatGroupMemberEntity());
            }else {
                // The add cell stays last in the response's list, where the add click's id loop
                // expects it, and is shown after the first 8 members.
                members.add(new ChatGroupMemberEntity());
                members = new ArrayList<>(members.subList(0,8));
                members.add(new ChatGroupMemberEntity());
            }
        }

        // Five cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        membersAdapter = new ChatGroupDetailMembersAdapter(members,(chatGroupResponse.getChat_group().getMain_master() == 1));
        recyclerView.setAdapter(membersAdapter);
        // Effectively final copy, so the click lambda sees the reassigned list.
        List<ChatGroupMemberEntity> finalMembers = members;
        membersAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (chatGroupResponse.getChat_group().getMain_master() == 1){
                // Add: the uids of the response's member list, minus its last two entries, go to
                // the contact picker as already selected. The skip lines up with the two
                // placeholders only when that list is the one passed in and padded above.
                if (position == finalMembers.size()-2){
                    ArrayList<String> ids = new ArrayList<>();
                    for (int i=0;i<chatGroupResponse.getChat_group_members().size()-2;i++){
                        ids.add(StringUtils.getHxId(String.valueOf(chatGroupResponse.getChat_group_members().get(i).getUid())));
                    }
                    ARouter.getInstance().build("/groupchat/choice_contacts").withStringArrayList("selectedIds",ids).withString("token",token).withString("group_id",group_id).navigation(getActivity(),REQUEST_CODE_ADD);
                }else if (position == finalMembers.size()-1){
                    // Remove: opens the member list in delete mode; an OK result reloads the
                    // group.
                    ARouter.getInstance().build("/groupchat/group_members").withString("token",token).withString("group_id",group_id).withInt("action",ChatGroupMembersActivity.ACTION_CODE_DEL).navigation(getActivity(),REQUEST_CODE_DEL);
                }else {
                    // Any real member cell opens that member's profile by uid.
                    ARouter.getInstance().build("/main/persion").withString("uid",finalMembers.get(position).getUid()).navigation();
                }
            }else {
                // Without master rights only the last cell acts, as add, and the id loop skips one
                // trailing entry for the single placeholder.
                if (position == finalMembers.size()-1){
                    ArrayList<String> ids = new ArrayList<>();
                    for (int i=0;i<chatGroupResponse.getChat_group_members().size()-1;i++){
                        ids.add(StringUtils.getHxId(String.valueOf(chatGroupResponse.getChat_group_members().get(i).getUid())));
                    }
                    ARouter.getInstance().build("/groupchat/choice_contacts").withStringArrayList("selectedIds",ids).withString("token",token).withString("group_id",group_id).navigation(getActivity(),REQUEST_CODE_ADD);
                }else {
                    ARouter.getInstance().build("/main/persion").withString("uid",finalMembers.get(position).getUid()).navigation();
                }
            }

        });
    }

    @Override
    public void bindData(ChatGroupEntity chatGroup) {
        // The server's top and ignore flags set the switches and are written to the same
        // preference keys that the switch clicks write.
        if (chatGroup.getTop() == 1){
            sbTop.setOpened(true);
            PreferenceManager.getInstance().setTopUserName(group_id,"1");
        }else {
            sbTop.setOpened(false);
            PreferenceManager.getInstance().setTopUserName(group_id,"0");
        }

        if (chatGroup.getIgnore() == 1){
            sbDnd.setOpened(true);
            // The key joins group_id and the current uid, so no-disturb is kept per user.
            PreferenceManager.getInstance().setNoDisturb(group_id+"_"+PreferenceManager.getCurrentUID(),"1");
        }else {
            sbDnd.setOpened(false);
            PreferenceManager.getInstance().setNoDisturb(group_id+"_"+PreferenceManager.getCurrentUID(),"0");
        }
        tvGroupName.setText(TextUtils.isEmpty(chatGroup.getName()) ? "" : chatGroup.getName());

        // Master: name and notice rows become tappable with arrows, and the transfer row shows. A
        // main_master other than 0 or 1 leaves these rows as the layout set them.
        if (chatGroup.getMain_master() == 1){
            // Sends the loaded name through updateField; on success that name is also written to
            // the group stored in Realm.
            Map<String,String> fields = new HashMap<>();
            fields.put("name",chatGroup.getName());
            updateField(fields);

            ivChatNameArrow.setVisibility(View.VISIBLE);
            rlGroupName.setEnabled(true);

            ivChatNoticeArrow.setVisibility(View.VISIBLE);
            rlGroupNoticeTitle.setEnabled(true);

            if (TextUtils.isEmpty(chatGroup.getDescription())){
                tvGroupNoticeUnset.setVisibility(View.VISIBLE);
                tvGroupNotice.setVisibility(View.GONE);
            }else{
                tvGroupNoticeUnset.setVisibility(View.GONE);
                tvGroupNotice.setText(chatGroup.getDescription());
                tvGroupNotice.setVisibility(View.VISIBLE);
            }

            rlGroupPower.setVisibility(View.VISIBLE);
        }else if (chatGroup.getMain_master()==0){

            ivChatNameArrow.setVisibility(View.GONE);
            ivChatNoticeArrow.setVisibility(View.GONE);

            rlGroupName.setEnabled(false);
            rlGroupNoticeTitle.setEnabled(false);
            if (TextUtils.isEmpty(chatGroup.getDescription())){
                tvGroupNoticeUnset.setVisibility(View.VISIBLE);
                tvGroupNotice.setVisibility(View.GONE);
            }else{
                tvGroupNoticeUnset.setVisibility(View.GONE);
                tvGroupNotice.setText(chatGroup.getDescription());
                tvGroupNotice.setVisibility(View.VISIBLE);
            }

            rlGroupInvite.setVisibility(View.GONE);
            rlGroupPower.setVisibility(View.GONE);
        }


    }

    @Override
    public void bindResponse(ChatGroupResponse chatGroupResponse) {
        // Must run before bindMembers and before any click that reads chatGroupResponse, or those
        // reads hit null.
        this.chatGroupResponse = chatGroupResponse;

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * One handler for every bound row, switch and button, branching on the view id.
     */
    @OnClick({R2.id.tv_more,R2.id.rl_group_name,R2.id.rl_group_code, R2.id.rl_group_notice,R2.id.rl_group_power, R2.id.rl_group_clear, R2.id.rl_group_complaint,R2.id.sb_top,R2.id.sb_dnd,R2.id.btn_exit})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.tv_more) {
            intent.setClass(this,ChatGroupMembersAllActivity.class);
            intent.putExtra("token",token);
            intent.putExtra("group_id",group_id);
            startActivity(intent);
        }else if (id == R.id.rl_group_name){
            // Passes the shown name so the edit screen starts from it; an OK result reloads the
            // group.
            intent.setClass(this,ChatGroupUpdateNameActivity.class);
            intent.putExtra("token",token);
            intent.putExtra("group_id",group_id);
            intent.putExtra("name",tvGroupName.getText().toString().trim());
            startActivityForResult(intent,REQUEST_CODE_NAME);
        }else if (id == R.id.rl_group_code) {

        }else if (id == R.id.rl_group_notice) {
            // A master with no notice goes straight to the editor, and with a notice goes to the
            // viewer with isMaster true. A member opens the viewer only when a notice exists. All
            // three use REQUEST_CODE_NAME, so an OK result reloads.
            if (chatGroupResponse.getChat_group().getMain_master() == 1){
                if (TextUtils.isEmpty(chatGroupResponse.getChat_group().getDescription())){
                    ARouter.getInstance().build("/groupchat/notice_edit").withString("token",token).withString("group_id",group_id).withString("content",chatGroupResponse.getChat_group().getDescription()).withObject("data",chatGroupResponse).navigation(getActivity(),REQUEST_CODE_NAME);
                }else{
                    ARouter.getInstance().build("/groupchat/notice_show").withObject("data",chatGroupResponse).withString("token",token).withString("group_id",group_id).withBoolean("isMaster",(chatGroupResponse.getChat_group().getMain_master() == 1)).navigation(getActivity(),REQUEST_CODE_NAME);
                }
            }else {
                if (!TextUtils.isEmpty(chatGroupResponse.getChat_group().getDescription())){
                    ARouter.getInstance().build("/groupchat/notice_show").withObject("data",chatGroupResponse).withString("token",token).withString("group_id",group_id).withBoolean("isMaster",(chatGroupResponse.getChat_group().getMain_master() == 1)).navigation(getActivity(),REQUEST_CODE_NAME);
                }
            }
        }else if (id == R.id.rl_group_power) {
            // Opens the member list in transfer mode; an OK result reloads the group.
            ARouter.getInstance().build("/groupchat/group_members").withString("token",token).withInt("action",ChatGroupMembersActivity.ACTION_CODE_TRANSFER).withString("group_id",group_id).navigation(getActivity(),REQUEST_CODE_TRANSFER);
        }
        else if (id == R.id.rl_group_clear) {
            // Built once. Its confirm action deletes the local conversation for group_id, and the
            // true argument asks the chat SDK to drop the stored messages as well.
            if (clearDialog == null){
                clearDialog = DialogCreator.createDeleteMessageDialog(getActivity(), (v) -> {
                    EMClient.getInstance().chatManager().deleteConversation(group_id,true);
                    clearDialog.dismiss();
                });
            }
            clearDialog.show();
        }
        else if (id == R.id.rl_group_complaint) {
            // Opens the report screen with the group id and the fixed type value this screen
            // sends.
            ARouter.getInstance().build("/main/report").withString("type","9").withString("id",group_id).navigation();
        }
        else if (id == R.id.btn_exit) {
            // A master dissolves the group through the presenter, and anyone else leaves it; both
            // confirmations pass token and group_id.
            if (chatGroupResponse.getChat_group().getMain_master() == 1){
                // Only one destroy confirmation is shown at a time.
                if (dialog != null){
                    dialog.dismiss();
                }
                dialog = DialogCreator.createExitGroupDialog(getActivity(), getString(R.string.destroy_group_confirm_title), (v) -> {
                    mPresenter.destroyGroup(token,group_id);
                    dialog.dismiss();
                });
                dialog.show();
            }else {
                Dialog leaveDialog = DialogCreator.createExitGroupDialog(getActivity(), getString(R.string.leave_group_confirm_title), (v) -> {
                    mPresenter.leaveGroup(token,group_id);
                });
                leaveDialog.show();
            }
        }else if (id == R.id.sb_top){
            // The switch's state at click time is sent as "1" or "0" and written to preferences at
            // once; updateField's onFailure puts both back.
            if (sbTop.isOpened()){
                Map<String,String> field = new HashMap<>();
                field.put("top","1");
                updateField(field);
                PreferenceManager.getInstance().setTopUserName(group_id,"1");
            }else {
                Map<String,String> field = new HashMap<>();
                field.put("top","0");
                updateField(field);
                PreferenceManager.getInstance().setTopUserName(group_id,"0");
            }
        }else if (id == R.id.sb_dnd){
            // Same pattern for do-not-disturb, stored under the per-user key.
            if (sbDnd.isOpened()){
                Map<String,String> field = new HashMap<>();
                field.put("ignore","1");
                updateField(field);
                PreferenceManager.getInstance().setNoDisturb(group_id+"_"+PreferenceManager.getCurrentUID(),"1");
            }else {
                Map<String,String> field = new HashMap<>();
                field.put("ignore","0");
                updateField(field);
                PreferenceManager.getInstance().setNoDisturb(group_id+"_"+PreferenceManager.getCurrentUID(),"0");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these four codes with RESULT_OK ask the presenter to load the group again;
        // cancelled screens change nothing.
        if ((requestCode == REQUEST_CODE_NAME || requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_DEL || requestCode == REQUEST_CODE_TRANSFER) && resultCode == RESULT_OK){
            mPresenter.requestData(token,group_id);
        }
    }

    /**
     * Sends one or more field changes for this group. The map's keys decide what success and
     * failure do, so callers put in only the keys they changed.
     */
    private void updateField(Map<String,String> map){
        // The callback is tied to this activity through RxSubscriber. The failure path puts
        // the switches and the local preferences back to their previous value.
        MBChatGroupRetrofitCLient.getInstance().updateChatGroupField(token,group_id,map).enqueue(new RxSubscriber<StatusEntity>(this) {
            @Override
            public void onSuccess(StatusEntity statusEntity) {
                // Only a name change touches Realm. Top and ignore updates live solely on the
                // server and in preferences. A reply after onDestroy finds the instance closed
                // and leaves the stored group to the next load.
                if (map.containsKey("name") && !realm.isClosed()){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Finds the stored group by group_id and gives it the name that was
                            // sent to the server.
                            ChatGroupEntity chatGroupEntity = realm.where(ChatGroupEntity.class).equalTo("group_id",group_id).findFirst();
                            chatGroupEntity.setName(map.get("name"));
                        }
                    });
                }
            }

            @Override
            public void onFailure(ServerException e) {
                if (map.containsKey("top")){
                    // The old value is the opposite of the one sent. For example, sending top "1"
                    // gives old "0", so the switch closes and the preference goes back to "0".
                    String old = "1".equals(map.get("top")) ? "0" : "1";
                    sbTop.setOpened("1".equals(old));
                    PreferenceManager.getInstance().setTopUserName(group_id,old);
                }
                if (map.containsKey("ignore")){
                    // Same reversal for ignore, under the per-user no-disturb key.
                    String old = "1".equals(map.get("ignore")) ? "0" : "1";
                    sbDnd.setOpened("1".equals(old));
                    PreferenceManager.getInstance().setNoDisturb(group_id+"_"+PreferenceManager.getCurrentUID(),old);
                }
                // A failed name update changes nothing locally and only shows the server's
                // message, when there is one.
                if (e != null && !TextUtils.isEmpty(e.getMessage())){
                    showMessage(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Realm is only opened in initData, so the null check covers a destroy that comes before
        // it.
        if (realm != null){
            realm.close();
        }
    }

    @Override
    public Activity getActivity() {
        // Gives routed navigation, dialogs and the adapter this activity as their context.
        return this;
    }

}
