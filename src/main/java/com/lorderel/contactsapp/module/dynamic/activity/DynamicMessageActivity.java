/*
 * Lists the current user's unread system messages from DbService and marks them read as soon as
 * they are loaded. initData reads the user id, wires the ListView to a MessageListAdapter, loads
 * the unread list, updates each entry in the database, then posts an OutMessageActivityEvent. The
 * back button posts the same event before finishing. Tapping a row opens DynamicDetailActivity
 * with that message's source id. onResume and onPause pair Umeng page start and end calls under
 * mPageName.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.module.Event.common.OutMessageActivityEvent;
import com.lorderel.contactsapp.module.dynamic.adapter.MessageListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicMessageActivity extends CommonActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private String userID;
    private ImageView ibBack;
    private List<SysMessage> list;
    private ListView lvMessage;
    private DynamicMessageActivity mContext;

    private final String mPageName = "DynamicMessageActivity";

    /**
     * Sets or clears only the translucent-status bit and leaves other window flags as they are: OR
     * adds the bit, AND with its complement removes it; for example on=false on flags holding only
     * that bit gives 0.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //从数据库中获取未读消息
    private List<SysMessage> getUnReadMsgFromDB(){
        // Depends on userID, so initData must assign it before calling this.
        return DbService.getInstance(getApplicationContext()).loadUnReadSysMessage("1","2",userID,0);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes list, the same list handed to the adapter in initData.
        String dynamicId = list.get(position).getSource_id();
        Intent intent = new Intent(this,DynamicDetailActivity.class);
        intent.putExtra("dynamicId",dynamicId);
        startActivity(intent);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.ib_back :
                EventBus.getDefault().post(new OutMessageActivityEvent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        // mContext is this activity, assigned in initData.
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Read first because getUnReadMsgFromDB queries with userID.
        userID = PreferenceManager.getInstance().getCurrentUID();
        mContext = this;
        lvMessage = (ListView) findViewById(R.id.lv_message);
        ibBack = (ImageView) findViewById(R.id.ib_back);
        ibBack.setOnClickListener(this);
        final MessageListAdapter adapter = new MessageListAdapter(DynamicMessageActivity.this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(this);

        //首次进入将未读的信息查出来
        list = getUnReadMsgFromDB();
        adapter.setDatas(list);
        //将已读的动态更改标志位
        for  (SysMessage entity: list) {
            // One update per loaded message, keyed by its type; messages sharing a type repeat the
            // same call.
            DbService.getInstance(getApplicationContext()).updateSysMessage(entity.getType());
        }

        EventBus.getDefault().post(new OutMessageActivityEvent());

    }

    @Override
    protected boolean isBindEventBusHere() {
        // No subscriber methods here; the activity only posts to the default EventBus.
        return false;
    }
}
