/*
 * Runs the feedback screen: initView wires the views, the image list and a text watcher, then
 * loads feedback types from the server into a four-column grid, and initData reads the long_click
 * extra and creates the request helper. Tapping tv_add_feedback gathers the selected type, the
 * trimmed text, the contact field and the picked images and passes them to
 * FeedBackActivityRequest, whose start, success and dismiss callbacks toggle the button, close the
 * screen or drop the progress dialog. Picked images come back through onActivityResult into the
 * shared imageURLs list, which onClearItem edits. A touch outside a focused EditText hides the
 * keyboard.
 */
package com.lorderel.contactsapp.module.feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.adapter.PostArticleImgAdapter;
import com.lorderel.contactsapp.module.dynamic.widget.RecyclerViewChangeImage;
import com.lorderel.contactsapp.module.feedback.adapter.FeedBackTypeAdapter;
import com.lorderel.contactsapp.module.feedback.request.FeedBackActivityRequest;
import com.lorderel.contactsapp.module.feedback.widget.EditTextChangeFeedback;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FeedBackTypeInfo;
import com.lorderel.contactsapp.protocol.response.GetFeedBackTypeResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.imagelib.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:意见反馈
 */
public class FeedBackActivity extends CommonActivity implements FeedBackActivityRequest.OnEventListener, PostArticleImgAdapter.OnClearItemListener {

    /**
     * Filled by FeedBackActivity_ViewBinding rather than findViewById, and holds the grid of
     * feedback types.
     */
    @BindView(R.id.rv_feedback_type)
    RecyclerView                        mRvFeedbackType;
    /**
     * Submit button; it starts dimmed and unclickable and is enabled again by onActivityResult
     * when images come back.
     */
    private TextView                    tv_add_feedback;
    private TextView                    ed_length;
    private EditText                    mEditText;
    private RecyclerView                mRecyclerView;
    private List<String>                imagesPath  = new ArrayList<>();
    private RecyclerViewChangeImage     mRecyclerViewChangeImage;
    private FeedBackActivityRequest     mFeedBackActivityRequest;
    public RelativeLayout               close_rl;
    /**
     * Intent extra; the value "1" hides the image list and close_rl at startup.
     */
    private String                      long_click;
    private String                      contact_info;
    private View                        rl_my_card_titiebar;
    private TextView                    messageTitle;
    private EditTextChangeFeedback      mEditTextChangeFeedBack;
    private TextView                    registerTitle;
    /**
     * Assigned only when a non-empty type list loads; postFeedBackData reads its mposition as the
     * selected type.
     */
    private FeedBackTypeAdapter         mFeedBackTypeAdapter;
    /**
     * Its trimmed text is sent as feedback_contact.
     */
    @BindView(R.id.et_mobile)
    EditText                            mEtMobile;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_setting_problem_feedback;
    }

    @Override
    protected void initData() {
        // This reads mRecyclerView and close_rl, so initView must already have assigned them or
        // the calls below hit null fields.
        this.long_click = this.getIntent().getStringExtra("long_click");
        if ("1".equals(this.long_click)) {
            this.mRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.mRecyclerView, View.GONE);
            this.close_rl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.close_rl, View.GONE);
        }
        // The activity is passed as both context and listener, so the request's progress comes
        // back through onRequestStart, onRequestSuccess and onRequestDismisse.
        this.mFeedBackActivityRequest = new FeedBackActivityRequest(this,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open from a pending submit so it does not outlive the
        // screen.
        ProgressDialogUtils.dismiss();
    }

    @Override
    protected void initView() {
        this.ed_length = this.findViewById(R.id.tv_input_count);
        this.tv_add_feedback = this.findViewById(R.id.tv_add_feedback);
        this.tv_add_feedback.setAlpha(0.4f);
        this.tv_add_feedback.setClickable(false);
        this.mEditText = this.findViewById(R.id.et_problem);
        this.mRecyclerView = this.findViewById(R.id.rcv_img);
        this.mRecyclerViewChangeImage = new RecyclerViewChangeImage();
        this.mRecyclerViewChangeImage.initRecyclerView(this.mRecyclerView,this);
        // Routes the clear tap on an image to onClearItem, which edits imageURLs by position.
        this.mRecyclerViewChangeImage.postArticleImgAdapter.setOnClearItemListener(this);
        this.close_rl = this.findViewById(R.id.close_rl);
        this.messageTitle = this.findViewById(R.id.message_title);
        this.registerTitle = this.findViewById(R.id.register_title);
        this.rl_my_card_titiebar = this.findViewById(R.id.rl_my_card_titiebar);
        this.registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.registerTitle, View.GONE);
        this.messageTitle.setTextColor(this.getResources().getColor(R.color.color_feedback_select_type));
        this.messageTitle.setText("意见反馈");
        // These three ids all land in onClick.
        this.addOnClickListeners(this, R.id.black, R.id.tv_add_feedback, R.id.close_im);
        this.mEditTextChangeFeedBack = new EditTextChangeFeedback();
        this.mEditTextChangeFeedBack.setOnChangeListener(this.mEditText, this.tv_add_feedback);
        // Hands the watcher the same imageURLs list that the image adapter fills.
        this.mEditTextChangeFeedBack.setPathLists(mRecyclerViewChangeImage.imageURLs);
        initFeedBackTypeData();
    }

    /**
     * 事件通知
     * @param eventCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Only the text-length event is handled; every other type is ignored.
        switch (eventCenter.getType()) {
            case "editTextLenget_feedback_publis":
                // obj must hold a boxed Integer; a length of 42 shows as "42/500".
                int length = (int) eventCenter.getObj();
                this.ed_length.setText(length + "/500");
                break;
            default:
                break;

        }
    }

    /**
     * 获取反馈类型
     */
    private void initFeedBackTypeData() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRvFeedbackType.setLayoutManager(manager);
        // Spacing of 20 between the four columns, with false leaving the outer edges without
        // spacing.
        mRvFeedbackType.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        MBRetrofitClient.getInstance().getFeedBackType().enqueue(new MBJsonCallback<GetFeedBackTypeResponse>() {
            @Override
            public void onSuccess(GetFeedBackTypeResponse data) {
                super.onSuccess(data);
                LogUtil.e("获取意见反馈类型",GsonUtils.toJson(data));
                // An empty list leaves the grid blank and mFeedBackTypeAdapter null, so later taps
                // on submit do nothing.
                if (data != null && data.getFeedback_types().size() > 0){
                    mFeedBackTypeAdapter =  new FeedBackTypeAdapter(FeedBackActivity.this, data.getFeedback_types());
                    mRvFeedbackType.setAdapter(mFeedBackTypeAdapter);
                }
            }
        });
    }

    /**
     *发布意见反馈数据
     */
    private void postFeedBackData() {
        // Needs the type list to have loaded: mFeedBackTypeAdapter is assigned only in the
        // onSuccess callback, and the chosen type is read from its mposition. Until then (or
        // after the list failed) there is no type to send, so a tap does nothing.
        if (mFeedBackTypeAdapter == null) return;
        LogUtil.e("意见反馈类型选中",GsonUtils.toJson(mFeedBackTypeAdapter.getItem(mFeedBackTypeAdapter.mposition)));
        // mposition is the adapter's selected index and picks the type that is sent.
        FeedBackTypeInfo feedbackType = mFeedBackTypeAdapter.getItem(mFeedBackTypeAdapter.mposition);
        // Trimmed, so text made only of spaces counts as empty and gets the toast instead of a
        // request.
        String feedback_content = mEditText.getText().toString().trim();
        String feedback_contact = mEtMobile.getText().toString().trim();
        // Both branches send the same request when the text is non-empty and show the same toast
        // otherwise.
        if ("1".equals(FeedBackActivity.this.long_click)) {
            if (!TextUtils.isEmpty(feedback_content)) {
                // Opened before sending; onRequestDismisse closes it.
                ProgressDialogUtils.create(this);
                ArrayList<String> imageURLs = mRecyclerViewChangeImage.imageURLs;
                if (imageURLs != null && !imageURLs.isEmpty()) {
                    // The last entry is dropped from a copy, so the list shown by the image
                    // adapter keeps it.
                    imageURLs = new ArrayList<String>(imageURLs);
                    imageURLs.remove(imageURLs.size() - 1);//移除删除图片
                }
                mFeedBackActivityRequest.setOnAddFeedBackClick(feedbackType,feedback_content,feedback_contact, imageURLs);
            } else {
                Toast toast = Toast.makeText(FeedBackActivity.this, R.string.please_input_word_or_image_release, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else {
            if (TextUtils.isEmpty(feedback_content)) {
                Toast toast = Toast.makeText(FeedBackActivity.this, R.string.please_input_word_or_image_release, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                ProgressDialogUtils.create(this);
                ArrayList<String> imageURLs = mRecyclerViewChangeImage.imageURLs;
                if (imageURLs != null && !imageURLs.isEmpty()) {
                    imageURLs = new ArrayList<String>(imageURLs);
                    imageURLs.remove(imageURLs.size() - 1);//移除删除图片
                }
                mFeedBackActivityRequest.setOnAddFeedBackClick(feedbackType,feedback_content,feedback_contact, imageURLs);
            }
        }
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, and super is always called, so the touch still reaches the
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused EditText does not contain the touch point. Both sides use
     * window coordinates: a field at left 40, top 300, 600 wide and 100 high spans x 40–640 and y
     * 300–400, so a touch at (50, 450) returns true.
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A view with no window token has no keyboard to hide, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 with RESULT_OK is handled; the chosen paths come back in the
        // "outputList" extra.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> path = (ArrayList) data.getSerializableExtra("outputList");
                // Enables submit once at least one image returns, but postFeedBackData still
                // refuses to send without text.
                if (path != null && path.size() > 0) {
                    tv_add_feedback.setAlpha(1.0f);
                    tv_add_feedback.setClickable(true);
                }
                LogUtil.e("选择照片返回", GsonUtils.toJson(path));
                // Compression and adding the results to the list are left to
                // RecyclerViewChangeImage and its adapter.
                mRecyclerViewChangeImage.compressImage(path,mRecyclerViewChangeImage.postArticleImgAdapter);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.black:
                onBackPressed();
                break;
            case R.id.close_im:
                // Hides the close_rl banner for the rest of this screen's life.
                close_rl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(close_rl, View.GONE);
                break;
            case R.id.tv_add_feedback:
                postFeedBackData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Back is handled by mEditTextChangeFeedBack.back, and super.onBackPressed is not called
        // here.
        mEditTextChangeFeedBack.back(this, mEditText);
    }

    @Override
    public void onRequestStart() {
        // Blocks repeat submissions while the request is running.
        tv_add_feedback.setClickable(false);
    }

    @Override
    public void onRequestSuccess() {
        tv_add_feedback.setClickable(true);
        // A successful submit closes the screen.
        this.finish();
    }

    @Override
    public void onRequestDismisse() {
        tv_add_feedback.setClickable(true);
        // A failure while dismissing is only logged, so the button has already been re-enabled.
        try {
            ProgressDialogUtils.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClearItem(int position) {
        // position indexes imageURLs directly; notifyDataSetChanged then redraws the whole image
        // list.
        mRecyclerViewChangeImage.imageURLs.remove(position);
        this.mRecyclerViewChangeImage.postArticleImgAdapter.notifyDataSetChanged();
    }
}
