/*
 * Shows one group's header and a two-page pager, the group feed and the member list, and sends the
 * viewer's join, quit and disband requests. Group data comes from the constructor or the saved
 * arguments and is read in onCreate. onCreateView then runs initViews and initValidata, which hand
 * the group id and role to both child pages through their arguments. mType, the viewer's role
 * code, decides the join button's state and which action the popup's "four" result triggers.
 * EventBus events and network callbacks reload or change retval, the header texts and the
 * member-count label. Quit and disband post list-refresh events and then finish the host activity.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.UpdataCroupinfoEvent;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupCountEvent;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupEvent;
import com.lorderel.contactsapp.module.Event.common.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.Event.common.DissolveGroupEvent;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.adapter.ContactsCirclePagerAdapter;
import com.lorderel.contactsapp.module.contacts.activity.CircleContactsPopupWindowActivity;
import com.lorderel.contactsapp.module.contacts.activity.SetttingGroupActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupInfoNewResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Group detail screen with two tabs, the group feed and the group members, plus actions to join,
 * quit, disband, post or share the group. The three-argument constructor keeps the group id and
 * the group in the arguments, so a fragment re-created by the system through the empty constructor
 * gets them back in onCreate.
 */
@SuppressLint("ValidFragment")
public class ContactsCircleInfoFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TabLayout tab_layout;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    /**
     * Points at the count label inside the second tab's custom view once initValidata has run;
     * loadDatas writes the reloaded member count into it.
     */
    private TextView friends_count;
    /**
     * Tab captions. Their count of two matches the two child fragments and the fixed loops over
     * tabs in initValidata.
     */
    private String[] titles = {"圈儿动态", "圈儿人脉"};
    private int mColorSelected;
    private int mColorUnSelected;
    private InputMethodManager inputMethodManager;
    public RelativeLayout errorItem;
    public TextView errorText;
    private boolean hidden;
    private InputMethodManager imm;
    /**
     * Index of the tab now drawn in the selected colour. onPageSelected uses it to repaint the old
     * tab before it moves.
     */
    private int mCurClassIndex = 0;
    private ViewGroup mContainer;
    /**
     * Kept after the first inflate so that a later onCreateView returns the same view and does not
     * build the pages again.
     */
    private View mView;
    private TextView tvGroupIntroduce;
    private TextView messageTitle;
    public String mGid;
    public String mGname;
    public String mGintroduce;
    /**
     * Role code: "" not a member, "0" application pending, "1" member, "2" admin, "3" owner. The
     * join button and the actions in onActivityResult branch on it.
     */
    private String mType;
    private ImageView ivBack;
    private ImageView ivSearch;
    private ImageView ivAddDynamic;
    private TextView tvAddGroup;
    private String mApply_count;
    /**
     * Join policy read in applyForAddGroup: 0 joins at once, 1 waits for approval, 2 cannot be
     * joined.
     */
    private int mVerify_type;
    private FrameLayout fl_add_group;
    private ContactsCirclePagerAdapter mPagerAdapter;
    /**
     * Group data for this screen. loadDatas replaces it with the server's copy, which does not
     * pass through the role derivation.
     */
    private GroupGetInfo retval;
    private PopupWindow popupWindow;
    /**
     * Host activity that the back button, quit and disband close. It is set in the constructor or
     * in onCreate.
     */
    private ContactsCircleActivity mActivity;


    public GroupGetInfo getRetval() {
        return retval;
    }

    public void setRetval(GroupGetInfo retval) {
        this.retval = retval;
    }

    public ContactsCircleInfoFragment() {

    }

    /**
     * Derives the viewer's role from the current UID: "3" if it matches the group owner's uid, "2"
     * if it is in admin_uids, otherwise "1" unless info already marks a non-member ("") or a pending
     * applicant ("0"). The role is written into info itself, so the caller's
     * object is changed too.
     */
    public ContactsCircleInfoFragment(String mgid, GroupGetInfo info, ContactsCircleActivity contactsCircleActivityInterface) {
        this.mGid = mgid;
        this.mGname = info.getName();
        this.mGintroduce = info.getInfo();
        String uid = PreferenceManager.getCurrentUID();
        // Example: current uid "42", owner uid "7" and admin_uids containing "42" gives "2". An
        // owner match wins even if the uid is also listed as an admin.
        if (uid.equals(info.getUid())) {//创建者
            info.setType("3");
        } else if (info.admin_uids.contains(uid)) {//管理者
            info.setType("2");
        } else if (!"".equals(info.getType()) && !"0".equals(info.getType())) {//普通成员
            info.setType("1");
        }
        this.mType = info.getType();
        this.mApply_count = info.getApply_count();
        this.mVerify_type = info.getVerify_type();
        this.retval = info;
        this.mActivity = contactsCircleActivityInterface;
        // info already holds the derived type when it is stored, so onCreate reads back the same
        // role.
        Bundle args = new Bundle();
        args.putString("mGid", mgid);
        args.putSerializable("retval", info);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the three-argument constructor and a system re-creation come here with arguments,
        // so the fields are always reloaded from them. The Bundle is the single source after
        // creation.
        if (getArguments() != null) {
            mGid = getArguments().getString("mGid");
            retval = (GroupGetInfo) getArguments().getSerializable("retval");
            mGname = retval.getName();
            mGintroduce = retval.getInfo();
            mType = retval.getType();
            mApply_count = retval.getApply_count();
            mVerify_type = retval.getVerify_type();
            // The cast needs the host to be a ContactsCircleActivity. Any other host throws
            // ClassCastException.
            mActivity = (ContactsCircleActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the setup only for the first view. The cached view is returned unchanged
        // afterwards.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_contactscircle_layout, container, false);
            mContainer = container;
            // The check keeps a second registration from throwing. The matching unregister is in
            // onDestroy, so events still arrive while only the view is gone.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // initViews must come first, because initValidata writes into the header views it
            // looks up.
            initViews();
            initValidata();// 初始化数据
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the saved state carries isConflict true, the method returns early.
        // inputMethodManager, errorItem and errorText then stay null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            return;
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        errorItem = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
        errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
    }


    private void initLayoutValue() {
        fragments = new ArrayList<Fragment>();
        final IndustryDyFragment industryFragment = IndustryDyFragment.newInstance("行业动态");
        final IndustryDyFragment personalFragment = IndustryDyFragment.newInstance("个人动态");
        fragments.add(industryFragment);
        fragments.add(personalFragment);
    }

    /**
     * Hides the keyboard only when the window's soft-input mode is not already
     * SOFT_INPUT_STATE_HIDDEN and some view holds focus. The request uses that view's window token
     * and the manager set in onActivityCreated.
     */
    void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Fills every context menu registered against this fragment from the delete_message menu.
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        ivSearch = (ImageView) mView.findViewById(R.id.iv_search);
        ivBack = (ImageView) mView.findViewById(R.id.iv_back);
        viewPager = (ViewPager) mView.findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) mView.findViewById(R.id.tab_layout);
        ivAddDynamic = (ImageView) mView.findViewById(R.id.iv_add_dynamic);
        tvGroupIntroduce = (TextView) mView.findViewById(R.id.tv_group_introduce);
        messageTitle = (TextView) mView.findViewById(R.id.message_title);
        tvAddGroup = (TextView) mView.findViewById(R.id.tv_add_group);
        fl_add_group = (FrameLayout) mView.findViewById(R.id.fl_add_group);
        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivAddDynamic.setOnClickListener(this);
        tvAddGroup.setOnClickListener(this);
        // With a null mType none of the branches run, and the button keeps the visibility set in
        // the layout.
        if (mType != null) {
            if ("".equals(mType)) { // 可以申请加入 Type = ""
                tvAddGroup.setVisibility(View.VISIBLE);
                tvAddGroup.setEnabled(true);
                tvAddGroup.setText(R.string.apply_add_group);
            } else if ("0".equals(mType)) {// 申请过后Type = 0 且不可点击
                tvAddGroup.setVisibility(View.VISIBLE);
                tvAddGroup.setEnabled(false);
                tvAddGroup.setText(R.string.wait_admin_agree);
            } else {// 其他用户type不等于"",0
                tvAddGroup.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 申请加入界面申请加入成功
     *
     * @param applyForAddGroupEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyForAddGroupEvent applyForAddGroupEvent) {
        // A successful join application refreshes the header from the server. The join button text
        // is left as applyForAddGroup set it.
        String sNApi = PreferenceManager.getInstance().getCurrentSNAPI();
        loadDatas(sNApi, mGid);
    }

    /**
     * 监听点赞和评论
     * @param circleIsClickZanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CircleIsClickZanCommentEvent circleIsClickZanEvent) {
        // isGone hides the join button outright. Otherwise the button goes back to the state that
        // mType gives, as in initViews.
        if (circleIsClickZanEvent.isGone()) {
            tvAddGroup.setVisibility(View.GONE);
        } else {
            if (mType != null) {
                if ("".equals(mType)) { // 可以申请加入 Type = ""
                    tvAddGroup.setVisibility(View.VISIBLE);
                    tvAddGroup.setEnabled(true);
                    tvAddGroup.setText(R.string.apply_add_group);
                } else if ("0".equals(mType)) {// 申请过后Type = 0 且不可点击
                    tvAddGroup.setVisibility(View.VISIBLE);
                    tvAddGroup.setEnabled(false);
                    tvAddGroup.setText(R.string.wait_admin_agree);
                } else {// 其他用户type不等于"",0
                    tvAddGroup.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Fetches the group by gid and, on success, updates only retval, the name and introduction
     * texts and the member-count label. The child pages keep the arguments they were built with.
     */
    public void loadDatas(String token, String gid) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getGroupInfoNew(gid).enqueue(new MBJsonCallback<GetGroupInfoNewResponse>() {
            @Override
            public void onStart() {
                // The progress dialog opened here is dismissed in each of the success, error and
                // failure branches.
                ProgressDialogUtils.create(getContext());
            }

            @Override
            public void onSuccess(GetGroupInfoNewResponse newResponse) {
                ProgressDialogUtils.dismiss();
                // A response whose forum is null leaves every field and view unchanged, though the
                // dialog is still closed.
                if (newResponse != null && newResponse.forum != null) {
                    retval = newResponse.getRetval();
                    tvGroupIntroduce.setText(retval.getInfo()); // 圈儿简介
                    messageTitle.setText(retval.getName()); // 圈儿名字
                    String member_count = retval.getMember_count(); // 人脉数
                    // A member count of "12" shows as "(12)". A null count shows as "(null)" by
                    // string concatenation.
                    friends_count.setText("(" + member_count + ")");
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ProgressDialogUtils.dismiss();
                // Shows the server's error message. onError calls super first, while onFailure
                // handles the throwable on its own.
                ToastUtils.showShort(getContext(), errorResponse.error.message);
            }

            @Override
            public void onFailure(Call<GetGroupInfoNewResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(getContext(), t);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initValidata() {
        // Builds the two child pages, wires the pager and tabs and colours the first tab as
        // selected. Runs once per view from onCreateView.
        tvGroupIntroduce.setText(mGintroduce); // 圈儿简介
        messageTitle.setText(mGname); // 圈儿名字
        mColorSelected = getContext().getResources().getColor(R.color.color_selected);
        mColorUnSelected = getContext().getResources().getColor(R.color.color_unselected);
        fragments = new ArrayList<Fragment>();

        CircleDynamicFragment dynamicFragment = new CircleDynamicFragment();
        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putString("mGid", mGid);
        // The feed page gets the group id, plus the role when group data exists.
        if (retval != null) { // 权限
            dynamicBundle.putString("mType", retval.getType());
        }
        dynamicFragment.setArguments(dynamicBundle);
        fragments.add(dynamicFragment);
        CircleContactsFragment contactsFragment = new CircleContactsFragment();
        Bundle bundle = new Bundle();
        String memberCount = "";
        if (retval != null) {
            memberCount = retval.getMember_count(); // 人脉数
            String workType = retval.getWork_type(); // 工种
            // Example: memberCount "12" gives the caption titles[1] + "(12)". An empty or null
            // count gives titles[1] alone.
            if (memberCount != null && !"".equals(memberCount) && memberCount.length() > 0) {
                String memberStr = titles[1] + "(" + memberCount + ")";
                bundle.putString("extra", memberStr);
            } else {
                bundle.putString("extra", titles[1]);
            }
            bundle.putString("mGid", mGid);
            // Repeats the constructor's role derivation on retval. The member page therefore
            // always receives "1", "2" or "3" for members, and "" or "0" otherwise.
            String uid = PreferenceManager.getCurrentUID();
            if (uid.equals(retval.getUid())) {//创建者
                retval.setType("3");
            } else if (retval.admin_uids.contains(uid)) {//管理者
                retval.setType("2");
            } else if (!"".equals(retval.getType()) && !"0".equals(retval.getType())) {//普通成员
                retval.setType("1");
            }
            bundle.putString("mType", retval.getType()); // 權限 數據
            bundle.putString("mApply_count", retval.getApply_count()); // 加入圈創的申請次數
            bundle.putInt("mVerify_type", retval.getVerify_type());
            bundle.putString("workType", workType);
            contactsFragment.setArguments(bundle);
            fragments.add(contactsFragment);

            // The adapter is created only in this branch, so the code from setFragments on expects
            // retval to have been non-null.
            mPagerAdapter = new ContactsCirclePagerAdapter(getChildFragmentManager());
            String[] mPagerTitles;
            if (memberCount != null && !"".equals(memberCount) && memberCount.length() > 0) {
                mPagerTitles = new String[]{"圈儿动态", "圈儿人脉"};
            } else {
                mPagerTitles = new String[]{"圈儿动态", "圈儿人脉"};
            }
            mPagerAdapter.setTitles(mPagerTitles);
        }
        if (fragments != null) {
            mPagerAdapter.setFragments(fragments);
        }
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Custom tab views are set after setupWithViewPager, since that call rebuilds the tabs
        // from the adapter and would drop views set earlier.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < 2; i++) {
            tab_layout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
        }

        // mCurClassIndex is still 0 here, so the first tab starts in the selected colour.
        View tabView = tab_layout.getTabAt(mCurClassIndex).getCustomView();
        for (int i = 0; i < titles.length; i++) {
            if (i != 0) {
                View ibtn = tab_layout.getTabAt(i).getCustomView().findViewById(R.id.ib_selectIndustry);
                ibtn.setVisibility(View.GONE);
                // Only the second tab shows a count. Keeping its label in the field lets loadDatas
                // update it later.
                friends_count = (TextView) tab_layout.getTabAt(i).getCustomView().findViewById(R.id.friends_count);
                friends_count.setVisibility(View.VISIBLE);
                // With memberCount "" this shows "()". With null it shows "(null)".
                friends_count.setText("(" + memberCount + ")");
            } else {
                ImageButton ibtn = (ImageButton) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.ib_selectIndustry);
            }
        }
        TextView tv = (TextView) tabView.findViewById(R.id.textView);
        tv.setTextColor(mColorSelected);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view registered in initViews maps to one case. Any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(getContext(), DynamicSearchActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_back: // 返回
                // Closes the whole host activity, not just this fragment.
                mActivity.finish();
                break;

            case R.id.iv_add_dynamic:
                setMoreInfoClick();
                break;

            case R.id.tv_add_group:
                applyForAddGroup();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyForAddGroupCountEvent countEvent) {
        // A change in the application count reloads the group. The new apply_count is not pushed
        // to the member page, which keeps the value from its arguments.
        String sNApi = PreferenceManager.getInstance().getCurrentSNAPI();
        loadDatas(sNApi, mGid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCroupinfoEvent updataGroupinfoEvent) {
        // A group-info update event, for example after editing in the settings screen, reloads the
        // name, introduction and count.
        String sNApi = PreferenceManager.getInstance().getCurrentSNAPI();
        loadDatas(sNApi, mGid);
    }

    /**
     * 申请加入圈儿
     */
    private void applyForAddGroup() {
        // Sends the join request with the current token and group id. Both the join button and the
        // popup's "four" action for non-members call this.
        String sNapi = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().groupApply(sNapi, mGid)
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The button text follows the join policy, and each listed policy disables
                        // the button. A policy outside 0 to 2 leaves the button as it was. mType
                        // is not changed here.
                        if (mVerify_type == 0) {
                            String msg = getText(R.string.group_noneed_agree).toString();
                            Toast.makeText(ContactsApplication.applicationContext, baseResponse.getMsg() + msg, Toast.LENGTH_SHORT).show();
                            tvAddGroup.setText(R.string.add_group_noneed_agree);
                            tvAddGroup.setEnabled(false);
                        } else if (mVerify_type == 1) {
                            String msg = getText(R.string.group_need_agree).toString();
                            Toast.makeText(ContactsApplication.applicationContext, baseResponse.getMsg() + msg, Toast.LENGTH_SHORT).show();
                            tvAddGroup.setText(R.string.wait_admin_agree);
                            tvAddGroup.setEnabled(false);
                        } else if (mVerify_type == 2) {
                            Toast.makeText(ContactsApplication.applicationContext, R.string.group_cannot_add, Toast.LENGTH_SHORT).show();
                            tvAddGroup.setText(R.string.group_add_failed);
                            tvAddGroup.setEnabled(false);
                        }
                        super.onSuccess(baseResponse);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtils.handleError(ContactsApplication.applicationContext, t);
                        // Only the text changes on failure. The button keeps its enabled state, so
                        // it can be tapped again.
                        tvAddGroup.setText(R.string.group_apply_failed);
                        super.onFailure(call, t);
                    }
                });
    }


    /**
     * 打开更多操作的弹窗界面，结果在 onActivityResult 中处理
     */
    private void setMoreInfoClick() {
        // The popup reads the role and work type to decide its options. Request code 2111 ties its
        // result to onActivityResult, and retval must be non-null here.
        Intent intent = new Intent();
        intent.putExtra("role", mType); // 状态
        intent.putExtra("workType", retval.getWork_type());
        intent.setClass(getContext(), CircleContactsPopupWindowActivity.class);
        startActivityForResult(intent, 2111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data nothing happens. The result code is not checked, so any returned
        // intent with a matching request code is handled.
        if (data == null || "".equals(data)) return;
        if (requestCode == 2111) {
            // The popup answers through the "switch" extra: "one" opens group settings, "two"
            // posts to the feed, "three" shares the group card and "four" runs the role-based
            // join, quit or disband.
            String msgResult = data.getStringExtra("switch");
            if ("one".equals(msgResult)) { // 圈儿管理
                Intent intent = new Intent(getContext(), SetttingGroupActivity.class);
                intent.putExtra("gid", mGid);
                intent.putExtra("type", retval.getType()); // 管理权限
                startActivity(intent);
            } else if ("two".equals(msgResult)) { // 发布动态
                Intent dyIntent = new Intent(getContext(), ReleaseDyActivity.class);
                dyIntent.putExtra("mGid", mGid);
                startActivity(dyIntent);
            } else if ("three".equals(msgResult)) { // 分享到联系人,单聊
                // Sharing opens the friend picker only when the local contact list has at least
                // one entry. Otherwise a toast explains that there are no friends.
                if (new UserDao(getContext()).getContactList().size() > 0) { // 有好友
                    String stringCardInfo = getStringCardInfo();
                    Intent intent = new Intent(getContext(), SelectFriendActivity.class);
                    intent.putExtra("cardInfoJson", stringCardInfo);
                    intent.putExtra("type", "1"); // 单聊分享
                    startActivity(intent);
                } else { // 没有好友
                    Toast.makeText(getContext(), R.string.you_nohave_friends, Toast.LENGTH_SHORT).show();
                }

            } else if ("four".equals(msgResult)) { // 解散、退出或申请加入圈儿
                // The owner can only disband, members and admins can only quit, and a non-member
                // applies to join. A pending applicant ("0") gets no action.
                if ("3".equals(mType)) { // 创建者
                    groupDisband();
                } else if ("1".equals(mType) || "2".equals(mType)) { // 管理者 和 普通成员
                    groupQuit();
                } else if ("0".equals(mType)) { // 等待验证
                    // 已经点击申请按钮,此处不需要做什么响应

                } else if ("".equals(mType)) { // 点击申请加入按钮
                    applyForAddGroup();
                }
            }
        }
    }

    private void groupQuit() {// 普通成员与管理者退出圈儿
        // Asks for confirmation first. The quit request is sent only from the positive button.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(R.string.dialog_group_quit);
        dialog.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String sNApi = PreferenceManager.getInstance().getCurrentSNAPI();
                MBRetrofitClient.getInstance().groupQuit(sNApi, mGid)
                        .enqueue(new MBJsonCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                super.onSuccess(baseResponse);
                                // CreateGroupEvent lets group lists reload before the screen
                                // closes. Failure leaves the screen open and shows the error.
                                EventBus.getDefault().post(new CreateGroupEvent()); // 更新圈儿列表
                                mActivity.finish();
                            } // 退出圈儿

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                ToastUtils.handleError(ContactsApplication.applicationContext, t);
                            }
                        });
            }
        });
        dialog.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void groupDisband() {// 解散圈儿
        // Works like groupQuit but with a progress dialog, an extra DissolveGroupEvent and a
        // success toast.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(R.string.dialog_group_disband);
        dialog.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String sNApi = PreferenceManager.getInstance().getCurrentSNAPI();
                MBRetrofitClient.getInstance().groupDisband(sNApi, mGid)
                        .enqueue(new MBJsonCallback<BaseResponse>() {
                            @Override
                            public void onStart() {
                                // The progress dialog opens when the request starts and closes in
                                // both the success and the failure branch.
                                ProgressDialogUtils.create(getContext());
                                super.onStart();
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                super.onSuccess(baseResponse);
                                EventBus.getDefault().post(new CreateGroupEvent()); // 更新圈儿列表
                                EventBus.getDefault().post(new DissolveGroupEvent());
                                // The dialog is closed before finish so that it does not outlive
                                // the activity.
                                ProgressDialogUtils.dismiss();
                                Toast.makeText(ContactsApplication.applicationContext, R.string.group_dissolved_success, Toast.LENGTH_SHORT).show();
                                mActivity.finish();
                            } // 解散圈儿

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                ProgressDialogUtils.dismiss();
                                ToastUtils.handleError(ContactsApplication.applicationContext, t);
                            }
                        });
            }
        });
        dialog.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private String getStringCardInfo() {
        // Builds the group card sent to a chat from the current retval, which may be the reloaded
        // server copy.
        String groupCardInfo = retval.getInfo(); // 圈儿简介
        String groupCardID = retval.getId(); // 圈儿ID
        String groupCardName = retval.getName(); // 圈儿名字
        String pic = retval.getPic(); // 圈儿头像
        // Android's JSONObject.put drops the key when the value is null, so a missing field is
        // simply absent from the card.
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("groupCardInfo", groupCardInfo);
            JSON.put("groupCardID", groupCardID);
            JSON.put("groupCardName", groupCardName);
            JSON.put("groupCardPic", pic);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The result looks like
        // RMGroupCardContent:{"groupCardInfo":…,"groupCardID":…,"groupCardName":…,"groupCardPic":…},
        // with the prefix marking the text as a group card.
        return "RMGroupCardContent:" + JSON.toString();
    }


    public void onPageSelected(int i) {
        // Each custom tab view must contain both a textView and a friends_count child, since both
        // are recoloured without a null check.
        View tabV = tab_layout.getTabAt(mCurClassIndex).getCustomView();
        TextView txt = ((TextView) tabV.findViewById(R.id.textView));
        txt.setTextColor(mColorUnSelected);
        TextView friends_count = ((TextView) tabV.findViewById(R.id.friends_count));
        friends_count.setTextColor(mColorUnSelected);
        // Example: swiping from page 0 to page 1 paints tab 0 in the unselected colour, sets the
        // index to 1 and paints tab 1 in the selected colour.
        mCurClassIndex = i;
        View tabVNew = tab_layout.getTabAt(mCurClassIndex).getCustomView();
        TextView textView = ((TextView) tabVNew.findViewById(R.id.textView));
        textView.setTextColor(mColorSelected);
        TextView friends_count2 = ((TextView) tabVNew.findViewById(R.id.friends_count));
        friends_count2.setTextColor(mColorSelected);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView. The fragment gets no further reload or
        // button events after this.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initClickListener() {
    }

    private void initLayout() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
