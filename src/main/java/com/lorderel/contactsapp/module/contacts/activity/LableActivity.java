/*
 * Tag list screen that reloads the user's tags from the server on each onResume, so tags made or
 * edited in CreateOrEditTagActivity show on return. Results replace the contents of mData, which
 * the LableInfoAdapter holds, and the empty text appears when none come back. Delete requests
 * arrive as an "event_delete_tag" event on the EventBusManager bus carrying a row position; the
 * tag is deleted on the server and the list reloaded. Registration happens in initData and ends in
 * onDestroy.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.contacts.adapter.LableInfoAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetMyLabletInfo;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签: my friend tags with their member counts. "新建" creates one, a tap edits one, a swipe
 * deletes one.
 */
public class LableActivity extends CommonActivity {
    /**
     * Shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private final List<MyLableInfo> mData = new ArrayList<>();
    private LableInfoAdapter mAdapter;
    private TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lable;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.lable_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvCreate = findViewById(R.id.tv_confirm);
        tvCreate.setText(R.string.lable_create);
        // The isCreate extra marks the editor as opened for a new tag.
        tvCreate.setOnClickListener(v -> startActivity(new Intent(this, CreateOrEditTagActivity.class).putExtra("isCreate", true)));
        tvEmpty = findViewById(R.id.tv_empty);
        mAdapter = new LableInfoAdapter(this, mData);
        ((ListView) findViewById(R.id.lv_lable)).setAdapter(mAdapter);
        // Registered here so the subscriber below can receive delete events; onDestroy unregisters
        // it.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means returning from the editor refreshes the list,
        // at the cost of a request each time the screen resumes.
        loadTags();
    }

    private void loadTags() {
        MBRetrofitClient.getInstance().getTags().enqueue(new RxSubscriber<GetMyLabletInfo>() {
            @Override
            public void onSuccess(GetMyLabletInfo info) {
                // Cleared before adding so a reload replaces the list; a null tag list leaves it
                // empty.
                mData.clear();
                if (info.getTags() != null) {
                    mData.addAll(info.getTags());
                }
                mAdapter.notifyDataSetChanged();
                // Shown only when the server returned no tags.
                tvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ServerException error) {
                // On failure the old list stays as it was and only a toast is shown.
                ToastUtils.showError(LableActivity.this, error.getError().getMessage());
            }
        });
    }

    @Subscriber
    private void event(EventCenter eventCenter) {
        if ("event_delete_tag".equals(eventCenter.getType())) {
            // The event object is a row index into mData, so it must match the list as currently
            // loaded.
            MyLableInfo tag = mData.get((Integer) eventCenter.getObj());
            MBRetrofitClient.getInstance().deleteTag(tag.getTag_id()).enqueue(new RxSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The list is reloaded after a successful delete rather than the row removed
                    // locally, so it matches the server.
                    loadTags();
                }

                @Override
                public void onFailure(ServerException error) {
                    ToastUtils.showError(LableActivity.this, error.getError().getMessage());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        EventBusManager.getInstance().unregister(this);
    }

    public void onClick(View view) {
    }
}
