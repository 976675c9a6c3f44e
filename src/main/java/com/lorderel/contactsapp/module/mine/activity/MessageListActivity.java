package com.lorderel.contactsapp.module.mine.activity;

import android.view.View;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.mine.adapter.MessageListAdapter;

/**
 * Stored push messages of one kind ("msgType" extra) for the current user, newest as stored; the
 * "type" extra picks the adapter's titles (1 inquiries, 2 quotes, other: the message's own). The
 * messages count as read once shown.
 */
public class MessageListActivity extends CommonActivity {

    private ListView lvMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        lvMessage = (ListView) findViewById(R.id.lv_message);
        findViewById(R.id.black).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String msgType = getIntent().getStringExtra("msgType");
        int type = getIntent().getIntExtra("type", 0);
        lvMessage.setAdapter(new MessageListAdapter(this,
                DbService.getInstance(this).loadSysMessage(msgType, PreferenceManager.getCurrentUID()), type));
        DbService.getInstance(this).updateSysMessage(msgType);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.black) {
            finish();
        }
    }
}
