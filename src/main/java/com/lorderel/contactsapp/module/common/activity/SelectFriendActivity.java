/*
 * Opens a friend picker: reads card JSON, a type string, an fid, an optional group-member response
 * and preselected ids from the launching intent, then builds a SelectFriendController around the
 * layout's SelectFriendView and this activity. The view's click, side-bar touch and text-change
 * callbacks all go to that one controller, so it is created and given its selected ids before the
 * view is wired.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.module.common.controller.SelectFriendController;
import com.lorderel.contactsapp.module.common.view.SelectFriendView;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends BaseActivity {
    private SelectFriendView mView;
    private SelectFriendController mController;
    private Intent intent;
    public List<ChatGroupMemberEntity> datas = new ArrayList<>();
    public ChatGroupResponse response;
    public String fid;
    public ArrayList<String> selectIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        final String cardInfoJson = intent.getStringExtra("cardInfoJson");
        final String type = intent.getStringExtra("type");
        fid = intent.getStringExtra("fid");
        response = (ChatGroupResponse) getIntent().getSerializableExtra("ChatGroupMemberEntity");
        selectIds = getIntent().getStringArrayListExtra("selectIds");
        // Without a group response extra, datas keeps its empty initial list instead of becoming
        // null.
        if (response != null)
            datas = response.getChat_group_members();

        mView = (SelectFriendView) findViewById(R.id.select_friend_view);
        mView.initModule(2);
        mController = new SelectFriendController(mView, this, cardInfoJson, type);
        // getStringArrayListExtra yields null when the launcher sent no selectIds, so the
        // controller may receive null here.
        mController.setSelectIds(selectIds);
        mView.setListeners(mController);
        mView.setSideBarTouchListener(mController);
        mView.setTextWatcher(mController);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friend;
    }
}
