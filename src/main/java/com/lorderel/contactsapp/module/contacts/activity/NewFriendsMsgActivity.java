/*
 * A screen that lists new friend requests. Opening it resets the stored new-friend counter and the
 * cached "newfriend" entry, then posts NumberEvent so other subscribers can refresh their counts.
 * The list view and one controller are wired together in onCreate. After that, the edit toggle, a
 * matching activity result, and both new-friend and add-friend events all send refresh or delete
 * calls to that controller. The activity is registered on EventBus from onCreate until onDestroy.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.GetAddFriendEvent;
import com.lorderel.contactsapp.module.Event.common.NewFriendEvent;
import com.lorderel.contactsapp.module.Event.common.NumberEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.contacts.controller.NewFriendListController;
import com.lorderel.contactsapp.module.contacts.view.NewFriendListView;
import com.lorderel.contactsapp.tools.ACache;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendsMsgActivity extends BaseActivity {

    private Activity mContext;
    /**
     * Compared against requestCode, not resultCode, in onActivityResult. A RESULT_OK answer to
     * this request deletes the application.
     */
    public static final int RESULT_DELETE_APPLY=1;
    private View mRootView;
    private NewFriendListView mNewFriendListView;
    private NewFriendListController mNewFriendListController;
    /**
     * Flipped by the edit button. Each flip also asks the controller to refresh the list.
     */
    public boolean isEdit;
    private TextView tv_edit;
    private static String TAG="NewFriendsMsgActivity";
    private final String mPageName="NewFriendsMsgActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;//当前活动的上下文
        // Views are looked up straight after super.onCreate, so the layout from getLayoutId must
        // already be set by then.
        mNewFriendListView= (NewFriendListView) findViewById(R.id.newfriend_view);
        tv_edit= (TextView) findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(new View.OnClickListener() {//点击编辑
            @Override
            public void onClick(View v) {
                // The label always names the next action. In edit mode it reads "完成" and isEdit is
                // true; otherwise it reads "编辑" and isEdit is false.
                if (isEdit){
                    tv_edit.setText("编辑");
                    isEdit=false;
                }else{
                    tv_edit.setText("完成");
                    isEdit=true;
                }
                mNewFriendListController.refreshNewFriend();
            }
        });
        mNewFriendListView.initModule();//视图获取之后，执行
        mNewFriendListController=new NewFriendListController(mNewFriendListView,this);
        mNewFriendListView.setListener(mNewFriendListController);
        mNewFriendListView.setItemListeners(mNewFriendListController);
        mNewFriendListView.setLongClickListener(mNewFriendListController);
        mNewFriendListView.setPtrHandler(mNewFriendListController);//传递过去
        mNewFriendListView.textChangedListener(mNewFriendListController);
        mNewFriendListView.setEditorActionListener(mNewFriendListController);
        // The counter and the cache entry are cleared before NumberEvent is posted, so any
        // subscriber that re-reads them sees zero.
        PreferencesUtils.setValue(mContext,"countNewFriend",0);//关闭计数；
        ACache.get(mContext).remove("newfriend");//删除所有新的朋友
        EventBus.getDefault().post(new NumberEvent());//刷新
        // Registered only after the controller is built, so neither event handler can reach a null
        // controller.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friends_msg;
    }
    @Override
    public void back(View v){//返回按钮
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass. Other requests, and any cancelled result, leave the list
        // unchanged.
        if (resultCode==RESULT_OK&&requestCode==RESULT_DELETE_APPLY){//返回后删除申请
          mNewFriendListController.deleteApply();
        }
    }
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only this one bit is changed. Setting uses OR and clearing uses AND with the complement,
        // so every other window flag keeps its value.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports both the page start and the session resume. onPause reports the matching page
        // end and session pause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销掉
    }
    /**
     * 收到新朋友通知后刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewFriendEvent event){
        // A NewFriendEvent and a GetAddFriendEvent both end in the same refresh call.
        mNewFriendListController.refreshNewFriend();
    }
    /**
     * 添加好友的通知刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetAddFriendEvent event){
        mNewFriendListController.refreshNewFriend();
    }
}
