/*
 * Collects a report against the resource identified by mId and mType, then submits it. The report
 * holds a reason picked from a server-supplied list, text counted against 200 characters, and
 * optional pictures. initData settles the id and type and creates the request helper; initView
 * wires the text watcher, image grid and click handlers and starts fetching the report types. The
 * image list held by mRecyclerViewChangeImage is used by the grid adapter, the text watcher,
 * picker results and item removal. postReportData checks the text and type before sending, and the
 * helper's OnEventListener callbacks lock and unlock the submit button and close the screen on
 * success.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.adapter.PostArticleImgAdapter;
import com.lorderel.contactsapp.module.dynamic.adapter.ReportTypeAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.ReportTypeResponse;
import com.lorderel.contactsapp.module.dynamic.request.WhistleBlowingActivityRequest;
import com.lorderel.contactsapp.module.dynamic.widget.EditTextChangeReport;
import com.lorderel.contactsapp.module.dynamic.widget.RecyclerViewChangeImage;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @descrption:举报投诉页面
 */
@Route(path = "/main/report")
public class WhistleBlowingActivity extends CommonActivity implements WhistleBlowingActivityRequest.OnEventListener, PostArticleImgAdapter.OnClearItemListener {

    /**
     * Hidden when close_im is tapped.
     */
    public RelativeLayout close_rl;
    private PopupWindow mPopupWindow;
    private TextView tv_add_report;
    private TextView messageTitle, registerTitle;
    private View rl_my_card_titiebar;
    private TextView ed_length;
    private EditText mEditText;
    private RecyclerView mRecyclerView;
    private RecyclerViewChangeImage mRecyclerViewChangeImage;
    @Autowired(name = "id")
    String mId;    //举报的资源id
    @Autowired(name = "type")
    String mType;    //举报资源的资源类型
    private WhistleBlowingActivityRequest mWhistleBlowingActivityRequest;
    private EditTextChangeReport mEditTextChangeReport;
    /**
     * Stays null until the request in initReportTypeData succeeds; opening the type popup before
     * then hands null to ReportTypeAdapter.
     */
    private ReportTypeResponse reportTypeData;
    /**
     * Value of the chosen report type; empty until an item is picked, and postReportData refuses
     * to submit while it is empty.
     */
    private String report_type;
    @BindView(R.id.tv_report_type)
    TextView tvReportType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whistle_blowing;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 is the picture picker's request code; submit is enabled only when at least one path
        // comes back, and the returned list is passed to compressImage with the grid adapter.
        switch (requestCode) {
            case 1002:
                if (resultCode == RESULT_OK) { //选择器的返回列表
                    ArrayList<String> pathLists = (ArrayList<String>) data.getSerializableExtra("outputList");
                    if (pathLists != null && pathLists.size() > 0) {
                        tv_add_report.setAlpha(1.0f);
                        tv_add_report.setClickable(true);
                    }
                    LogUtil.e("选择照片返回",GsonUtils.toJson(pathLists));
                    mRecyclerViewChangeImage.compressImage(pathLists,mRecyclerViewChangeImage.postArticleImgAdapter);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressDialogUtils.dismiss();
    }

    @Override
    protected void initData() {
        // If injection left either value empty, both are read again from the intent extras.
        if (TextUtils.isEmpty(mId) || TextUtils.isEmpty(mType)){
            mId = getIntent().getStringExtra("id");
            mType = getIntent().getStringExtra("type");
        }
        mWhistleBlowingActivityRequest = new WhistleBlowingActivityRequest(this, this);
    }

    @Override
    protected void initView() {
        ed_length = (TextView) findViewById(R.id.tv_input_count);
        tv_add_report = (TextView) findViewById(R.id.tv_add_report);
        // The submit button starts at 40% opacity and unclickable; picking pictures enables it,
        // and it is also handed to EditTextChangeReport below.
        tv_add_report.setAlpha(0.4f);
        tv_add_report.setClickable(false);
        mEditText = (EditText) findViewById(R.id.et_problem);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_img);
        mRecyclerViewChangeImage = new RecyclerViewChangeImage();
        mRecyclerViewChangeImage.initRecyclerView(mRecyclerView, this);
        mRecyclerViewChangeImage.postArticleImgAdapter.setOnClearItemListener(this);
        close_rl = (RelativeLayout) findViewById(R.id.close_rl);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        rl_my_card_titiebar = findViewById(R.id.rl_my_card_titiebar);
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) registerTitle, View.GONE);
        messageTitle.setText("举报投诉");

        // Back, submit, banner close and the type label all route to onClick.
        addOnClickListeners(this, R.id.black, R.id.tv_add_report, R.id.close_im, R.id.tv_report_type);
        mEditTextChangeReport = new EditTextChangeReport();
        mEditTextChangeReport.setOnChangeListener(mEditText, tv_add_report);
        mEditTextChangeReport.setPathLists(mRecyclerViewChangeImage.imageURLs);

        // Fetched as the screen opens so the type popup normally has data when tapped.
        initReportTypeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        String type = eventCenter.getType();
        switch (type) {
            // Carries the editor's character count. Example: 37 becomes "37/200".
            case "editTextLenget_report_publis":
                int charCount = (Integer) eventCenter.getObj() ;
                ed_length.setText(charCount + "/200");
                break;
            default:
                break;
        }
    }
    private void initReportTypeData() {
        MBRetrofitClient.getInstance().getReportType().enqueue(new MBJsonCallback<ReportTypeResponse>() {
            @Override
            public void onSuccess(ReportTypeResponse response) {
                super.onSuccess(response);
                LogUtil.e("获取举报投诉类型", GsonUtils.toJson(response));
                reportTypeData = response;
            }
        });
    }

    private void showReportTypePopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(WhistleBlowingActivity.this).inflate(R.layout.popup_windows_report_type, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_choose_pop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(WhistleBlowingActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Each tap inflates a fresh popup and replaces mPopupWindow; being focusable and
        // outside-touchable, it closes on a tap elsewhere.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.showAsDropDown(tvReportType);
        VdsAgent.showAsDropDown((PopupWindow) mPopupWindow, tvReportType);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(new ReportTypeAdapter(this, new ReportTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ReportTypeResponse.ReportTypeData data) {
                // The label shows the item's name while report_type keeps its value, which is what
                // gets submitted.
                tvReportType.setText(data.getName());
                report_type = data.getValue();
                mPopupWindow.dismiss();
            }
        }, reportTypeData));

    }

    /**
     * The map is built before validation; text is checked first, so empty text shows its toast
     * even when a type has been chosen, and the type is checked only after that.
     */
    private void postReportData() {
        String content = mEditText.getText().toString().trim();
        Map<String, String> map = new HashMap<String, String>();
        map.put("report_type", report_type);
        map.put("source_type", mType);
        map.put("source_id", mId);
        map.put("content", content);

        if (TextUtils.isEmpty(content)) {
            Toast toast = Toast.makeText(WhistleBlowingActivity.this, R.string.please_input_word_or_image_release, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast((Toast) toast);
        } else if (TextUtils.isEmpty(report_type)) {
            Toast toast = Toast.makeText(WhistleBlowingActivity.this, "请选择举报内容", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast((Toast) toast);
        } else {
            // The progress dialog opened here is dismissed in onRequestDismisse or, at the latest,
            // in onDestroy.
            ProgressDialogUtils.create(this);
            // The last entry is removed from a copy of the imageURLs list. The shared list is left
            // as it is.
            ArrayList<String> imageURLs = mRecyclerViewChangeImage.imageURLs;
            if (imageURLs != null && !imageURLs.isEmpty()) {
                imageURLs = new ArrayList<String>(imageURLs);
                imageURLs.remove(imageURLs.size() - 1);
            }
            // Sends the fields and pictures; the helper reports progress through onRequestStart,
            // onRequestSuccess and onRequestDismisse.
            mWhistleBlowingActivityRequest.setOnAddReportClick(map, imageURLs);
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_add_report:
                postReportData();
                break;
            case R.id.black:
                onBackPressed();
                break;
            case R.id.close_im:
                close_rl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) close_rl, View.GONE);
                break;
            case R.id.tv_report_type:
                showReportTypePopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Back is handed to EditTextChangeReport with the editor; this override does not call
        // super, so whether the screen closes depends on that method.
        mEditTextChangeReport.back(WhistleBlowingActivity.this, mEditText);
    }

    @Override
    public void onRequestStart() {
        // Submit stops responding while a request runs, so repeated taps do not send the report
        // again.
        tv_add_report.setClickable(false);
    }

    @Override
    public void onRequestSuccess() {
        tv_add_report.setClickable(true);
        // A successful report closes the screen.
        finish();
    }

    @Override
    public void onRequestDismisse() {
        tv_add_report.setClickable(true);
        // Failures while dismissing are caught and logged so they do not propagate from the
        // callback.
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearItem(int position) {
        // Removes the entry at the adapter position from the shared image list, then redraws the
        // whole grid.
        mRecyclerViewChangeImage.imageURLs.remove(position);
        mRecyclerViewChangeImage.postArticleImgAdapter.notifyDataSetChanged();
    }
}
