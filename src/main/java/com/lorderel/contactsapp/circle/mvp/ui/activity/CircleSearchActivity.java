/*
 * Lets the user search circles by keyword, and shows the matches with a status badge and a per-row
 * action. The ids of circles the user created, applied to or joined arrive as intent extras. When
 * applying or joined is missing, the presenter is asked for them and hands them back through
 * bindMyForums. Each non-empty text change sends the current text to the presenter, whose result
 * comes back through bindForums and fills CircleSortDataAdapter. Row actions go to the presenter.
 * A non-null bindCircle reply re-fetches the user's lists, and bindMyForums then reruns the
 * current search so the badges refresh.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.StatusBarUtil;
import com.jess.arms.widget.DialogCreator;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.R2;
import com.lorderel.contactsapp.circle.di.component.DaggerCircleSearchComponent;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSearchContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.GroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleSearchPresenter;
import com.lorderel.contactsapp.circle.tools.GlideRoundTransform;
import com.lorderel.contactsapp.circle.tools.GlideUtils;
import com.lorderel.contactsapp.circle.tools.TextUtilTools;
import com.lorderel.contactsapp.circle.view.search.EditText_Clear;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * initData relies on recyclerView, et_search, search_back and mPresenter being set before it runs.
 */
public class CircleSearchActivity extends BaseActivity<CircleSearchPresenter> implements CircleSearchContract.View {

    @BindView(R2.id.listView)
    RecyclerView recyclerView;
    /**
     * Created by the first non-null result in bindForums and null until then, which is why
     * onTextChanged checks it before clearing.
     */
    CircleSortDataAdapter circleSortDataAdapter;
    @BindView(R2.id.search_back)
    TextView search_back;
    @BindView(R2.id.et_search)
    EditText_Clear et_search;
    @BindView(R2.id.rl_no_datas)
    RelativeLayout rl_no_datas;

    /**
     * These lists start empty, but initData replaces them with the intent extras. Only create may
     * be left null; a missing applying or joined extra becomes an empty list.
     */
    public List<GroupInfo> create = new ArrayList<>();
    public List<String> applying = new ArrayList<>();
    public List<String> joined = new ArrayList<>();
    /**
     * Holds the ids of the created circles, filled from create in initData. Row clicks and badges
     * test membership here rather than in create.
     */
    public List<String> createList = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleSearchComponent
                .builder()
                .appComponent(appComponent)
                .view(this).build().inject(this);
    }

    /**
     * Returns the layout resource this screen inflates.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.NONE);

        // These assignments replace the field initializers outright, so the initial empty lists
        // matter only before this point.
        create = (List<GroupInfo>) getIntent().getSerializableExtra("create");
        applying = (List<String>) getIntent().getSerializableExtra("applying");
        joined = (List<String>) getIntent().getSerializableExtra("joined");

        // For example, two GroupInfo entries with ids a and b give createList [a, b]. A null
        // create leaves the list empty.
        if (create != null) {
            for (GroupInfo groupInfo : create) {
                createList.add(groupInfo.id);
            }
        }

        // 获取我的社团
        if (applying == null || joined == null) {
            // Requested only when at least one of the two lists was not passed. The answer lands
            // in bindMyForums, which overwrites only the lists it receives as non-null.
            mPresenter.getMyForums();
        }
        // Empty placeholders let the adapter's contains checks work before the presenter replies,
        // or when it never does.
        if (applying == null) {
            applying = new ArrayList<>();
        }
        if (joined == null) {
            joined = new ArrayList<>();
        }

        EventBusManager.getInstance().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(CircleSearchActivity.this, true);
        //设置状态栏文字颜色及图标为深色
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Every keystroke that leaves text in the box starts a lookup with the full
                // current text. For example, typing "ab" issues one request for "a" and then one
                // for "ab".
                if(s.length()>0){
                    mPresenter.getForumsAboutKey(et_search.getText().toString());
                }else if(circleSortDataAdapter != null){
                    // Emptying the box clears the rows in place instead of querying with an empty
                    // key. The no-data view keeps whatever visibility it had.
                    if(circleSortDataAdapter.getData()!=null){
                        circleSortDataAdapter.getData().clear();
                    }
                    circleSortDataAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void showLoading() {
        ProgressDialogUtils.create(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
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
     * A null response or a null forums list shows the no-data view and hides the list. A non-null
     * list, even an empty one, shows the list. keyword is unused here, because rows read the
     * highlight text from et_search when they bind.
     */
    @Override
    public void bindForums(ForumsResponse forumsResponse, String keyword) {
        if (forumsResponse != null && forumsResponse.forums != null) {
            // The first result builds and attaches the adapter, and later results swap its data
            // through setNewData.
            if (circleSortDataAdapter == null) {
                circleSortDataAdapter = new CircleSortDataAdapter(forumsResponse.forums);
                recyclerView.setAdapter(circleSortDataAdapter);
            } else {
                circleSortDataAdapter.setNewData(forumsResponse.forums);
            }
            rl_no_datas.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            rl_no_datas.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Any non-null reply triggers a refresh of the user's circle lists. A null reply does nothing.
     */
    @Override
    public void bindCircle(MemberResponse memberResponse) {
        if (memberResponse != null) {
            mPresenter.getMyForums();
        }

    }

    /**
     * Replaces only the lists that arrive non-null, so a missing one keeps its previous contents.
     * Rerunning the search while the box holds text makes the rows rebind and pick up the new
     * badges.
     */
    @Override
    public void bindMyForums(List<String> applying, List<String> joined) {
        if (applying != null) {
            this.applying = applying;
        }
        if (joined != null) {
            this.joined = joined;
        }
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            mPresenter.getForumsAboutKey(et_search.getText().toString());
        }

        // Posts event_circle_sort_refresh on the shared bus for other subscribers, whether or not
        // a search was rerun.
        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_sort_refresh"));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * An inner class, so that rows can read the activity's id lists, search box and presenter
     * directly. Every status check runs against the lists as they stand at bind or click time.
     */
    public class CircleSortDataAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

        public CircleSortDataAdapter(@Nullable List<GroupInfo> data) {
            super(R.layout.layout_sort_group_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupInfo item) {

            // The name and info pass through highlightRed with the current search text and a fixed
            // hex color. The member count is shown with a fixed text suffix.
            helper.setText(R.id.tv_group_name, TextUtilTools.highlightRed(item.name, et_search.getText().toString(),Color.parseColor("#3f6bdc")))
                    .setText(R.id.tv_group_content,TextUtilTools.highlightRed(item.info, et_search.getText().toString(),Color.parseColor("#3f6bdc")))
                    .setText(R.id.tv_group_users, item.member_count+"个人脉");
            ImageView iv_avatar = (ImageView) helper.getView(R.id.iv_avatar);

            // Loads item.pic through GlideRoundTransform with 5, and passes icon_circle_default
            // for both drawable arguments.
            GlideUtils.loadImage(mContext, iv_avatar, item.pic, new GlideRoundTransform(mContext, 5), R.drawable.icon_circle_default, R.drawable.icon_circle_default);

            LinearLayout layout_status = (LinearLayout) helper.getView(R.id.layout_status);
            layout_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen in the order created, applying, joined, none. A created
                    // circle opens the settings route with type "3", an applying one does nothing,
                    // a joined one asks for confirmation before groupQuit, and any other calls
                    // joinCircle. The lists are read at click time, so a refresh between bind and
                    // click changes the outcome.
                    if (createList.contains(item.id)) {

                        //我创建的
                        ARouter.getInstance()
                                .build("/main/circle/setting")
                                .withString("gid", item.id)
                                .withString("type", "3")
                                .navigation();


                    } else if (applying.contains(item.id)) {
                        //申请中，不做处理
                    } else if (joined.contains(item.id)) {
                        //已经加入

                        Dialog dialog = DialogCreator.createExitCircleDialog(getActivity(), item.name,
                                v1 -> mPresenter.groupQuit(item.id));
                        // The quit request is sent only from the dialog's callback, not by this
                        // click.
                        dialog.show();

                    } else {
                        // 未加入，调用加入接口

                        mPresenter.joinCircle(item.id);
                    }
                }
            });

            // Tapping elsewhere on the row opens CircleDetailActivity with the circle id under the
            // extra "fid".
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                    intent.putExtra("fid", item.id);
                    startActivity(intent);
                }
            });


            // The badge order differs from the click order: applying is checked before created. An
            // id in both lists therefore shows the wait badge, while a click still opens settings.
            if (applying.contains(item.id)) {

                helper.setImageResource(R.id.iv_status, R.mipmap.status_wait);
                helper.setVisible(R.id.iv_status, true);

            } else if (createList.contains(item.id)) {

                helper.setImageResource(R.id.iv_status, R.mipmap.status_setting);
                // Created circles get the settings image but have the badge hidden.
                helper.setVisible(R.id.iv_status, false);

            } else if (joined.contains(item.id)) {

                helper.setImageResource(R.id.iv_status, R.mipmap.status_joined);
                helper.setVisible(R.id.iv_status, true);

            } else {

                helper.setImageResource(R.id.iv_status, R.mipmap.status_add);
                helper.setVisible(R.id.iv_status, true);
            }
        }

    }
}
