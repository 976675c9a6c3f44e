/*
 * Lets the user compose and publish a post made of text plus one of three things: picked images,
 * an attached link card, or a shared circle card. initView builds the widgets and the image grid.
 * initData works out the target group id mGid and whether a circle picker is shown. The publish
 * button's onClick then picks which argument set goes to ReleaseDyActivityRequest. State arrives
 * through event-bus handlers (text length, attached link, chosen circle, failed post) and through
 * onActivityResult for picked photos. The request reports back through onRequestStart,
 * onRequestSuccess and onRequestDismisse, which toggle the button and close the screen on success.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexInfo;
import com.lorderel.contactsapp.circle.mvp.ui.activity.ChoiceCircleActivity;
import com.lorderel.contactsapp.module.Event.common.IndustryIinkEvent;
import com.lorderel.contactsapp.module.dynamic.adapter.PostArticleImgAdapter;
import com.lorderel.contactsapp.module.dynamic.request.ReleaseDyActivityRequest;
import com.lorderel.contactsapp.module.dynamic.widget.EditTextChangeDy;
import com.lorderel.contactsapp.module.dynamic.widget.RecyclerViewChangeImage;
import com.lorderel.contactsapp.module.mine.activity.VipVerifyActivity;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simple.eventbus.Subscriber;

@Route(path = "/main/release/dy")
public class ReleaseDyActivity extends CommonActivity implements ReleaseDyActivityRequest.OnEventListener, PostArticleImgAdapter.OnClearItemListener {

    private ReleaseDyActivityRequest mReleaseDyActivityRequest;
    private RecyclerView mRecyclerView;
    public RelativeLayout close_rl;
    /**
     * Set together by the IndustryIinkEvent handler; a non-null url is what onClick uses to treat
     * the post as a link share, and clear_content resets it to null.
     */
    public String url, title, img;
    public TextView tv_text;
    private TextView tv_title,iv_add_dynamic;
    private EditText mEditText;
    private TextView ed_length;
    private EditTextChangeDy mEditTextChangeDy;
    private LinearLayout rl_link;
    private ImageButton clear_content;
    private ImageView iv_head;
    private RecyclerViewChangeImage mRecyclerViewChangeImage;
    private RelativeLayout rootLinearLayout;
    @Autowired(name = "fid")//发布到的版块id，为空时取intent中的mGid
    String fid;
    /**
     * Group id actually sent with the post: fid when present, otherwise the intent's "mGid" extra,
     * and later replaced by the id of a circle chosen in ChoiceCircleActivity.
     */
    private String mGid;
    @Autowired(name = "icon")//圈子icon
    String circleIcon;
    @Autowired(name = "isCircle")//是否是圈子跳转过来的
    boolean isCircle;
    @BindView(R.id.iv_circle_icon)
    RoundedImageView ivCircleIcon;

    @BindView(R.id.tv_choice_circle)
    TextView tvChoiceCircle;

    @BindView(R.id.rl_choice_circle)
    RelativeLayout rlChoiceCircle;

    @BindView(R.id.iv_lorderel_circle)
    ImageView iv_lorderel_circle;
    @BindView(R.id.tv_lorderel_circle_name)
    TextView tv_lorderel_circle_name;
    @BindView(R.id.tv_lorderel_circle_content)
    TextView tv_lorderel_circle_content;
    @BindView(R.id.rl_lorderel_circle)
    RelativeLayout rl_lorderel_circle;

    /**
     * Intent extra; the value "1" hides the image grid and close bar in initData and routes
     * publishing through the long-click branch of onClick.
     */
    private String long_click;

    /**
     * Builds a two-button dialog whose positive button opens VipVerifyActivity and whose negative
     * button only dismisses it.
     */
    public void isGetToVip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("已经达到未认证用户发布动态条数上限了！但是，免费加V认证后可以再提升5条哦~");
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent();
                intent.setClass(ReleaseDyActivity.this, VipVerifyActivity.class);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
               VdsAgent.onClick(this, dialog, which);
               dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Photo picker result: "outputList" holds the chosen image paths, which are handed to
            // the grid helper for compression and display.
            case 1002:
                if (resultCode == RESULT_OK) {
                    //返回图片地址
                    final ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");

                    // At least one image is enough content to publish, so the button is enabled
                    // even when the text box is empty.
                    if (outputList != null && outputList.size() > 0) {
                        iv_add_dynamic.setAlpha(1.0f);
                        iv_add_dynamic.setClickable(true);
                        tv_text.setText("按住照片拖拽可进行顺序调整");
                    }else {
                        tv_text.setText("点击可以添加链接或图片");
                    }
                    LogUtil.e("选择照片返回", GsonUtils.toJson(outputList));
                    mRecyclerViewChangeImage.compressImage(outputList, mRecyclerViewChangeImage.postArticleImgAdapter);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog opened by a publish still in flight, so it does not stay
        // attached to a destroyed screen.
        ProgressDialogUtils.dismiss();
    }

    /**
     * Reads mRecyclerView, close_rl and the bound circle views, so it relies on initView having
     * already assigned them.
     */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(fid)) {
            mGid = getIntent().getStringExtra("mGid");
        } else {
            mGid = fid;
        }

        long_click = getIntent().getStringExtra("long_click");
        if ("1".equals(long_click)){
           mRecyclerView.setVisibility(View.GONE);
           VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
           close_rl.setVisibility(View.GONE);
           VdsAgent.onSetViewVisibility(close_rl, View.GONE);
        }

        // The circle picker row is shown only when no target id was resolved and the screen was
        // opened from a circle. Example: fid empty, no "mGid" extra, isCircle true gives a visible
        // row showing the please_select text with the icon hidden.
        if (TextUtils.isEmpty(mGid)) {
            if (isCircle) {
                rlChoiceCircle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlChoiceCircle, View.VISIBLE);
                ivCircleIcon.setVisibility(View.GONE);
                tvChoiceCircle.setText(getResources().getString(R.string.please_select));
            } else {
                rlChoiceCircle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlChoiceCircle, View.GONE);
            }
        } else {
            rlChoiceCircle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlChoiceCircle, View.GONE);
            ivCircleIcon.setVisibility(View.GONE);
        }
        // The picker is started with startActivity, not for a result; the chosen circle comes back
        // through the "event_circle_choice" event handled at the end of this class.
        rlChoiceCircle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(ReleaseDyActivity.this, ChoiceCircleActivity.class);
            ReleaseDyActivity.this.startActivity(intent);
        });

        // The activity is passed as the request's OnEventListener, which is how the onRequest*
        // callbacks below get called.
        mReleaseDyActivityRequest = new ReleaseDyActivityRequest(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dy_new;
    }

    @Override
    protected void initView() {
        ed_length =   (TextView)findViewById(R.id.ed_length);
        tv_text = (TextView) findViewById(R.id.tv_text);
        rootLinearLayout = findViewById(R.id.release_dy_view);
        iv_add_dynamic =  (TextView) findViewById(R.id.iv_add_dynamic);
        // The publish button starts dimmed and unclickable; typing, picking images, attaching a
        // link or a circle share enables it.
        iv_add_dynamic.setAlpha(0.4f);
        iv_add_dynamic.setClickable(false);
        mEditText = (EditText) findViewById(R.id.et_content);
        mEditText.setHint(R.string.release_hint);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_img);
        mRecyclerViewChangeImage = new RecyclerViewChangeImage();
        // The helper owns imageURLs and postArticleImgAdapter, which onClick, onClearItem and the
        // failure handler all read or change directly.
        mRecyclerViewChangeImage.initRecyclerView(mRecyclerView, this);
        mRecyclerViewChangeImage.postArticleImgAdapter.setOnClearItemListener(this);
        close_rl = (RelativeLayout) findViewById(R.id.close_rl);
        rl_link = (LinearLayout) findViewById(R.id.rl_link);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        clear_content = (ImageButton) findViewById(R.id.clear_content);
        addOnClickListeners(ReleaseDyActivity.this, R.id.ib_back, R.id.iv_add_dynamic, R.id.close_im);
        mEditTextChangeDy = new EditTextChangeDy();
        mEditTextChangeDy.setOnChangeListener(mEditText, iv_add_dynamic, false);
        // EditTextChangeDy gets the same imageURLs list object the grid uses, not a separate list.
        mEditTextChangeDy.setPathLists(mRecyclerViewChangeImage.imageURLs);
        boolean isCircleShare =getIntent().getBooleanExtra("isCircleShare",false);
        // A circle share is publishable with no text, so the button is enabled at once and the
        // link and image areas give way to the circle card built from the "circle_name",
        // "circle_info" and "url" extras.
        if (isCircleShare){
            iv_add_dynamic.setClickable(true);
            iv_add_dynamic.setAlpha(1.0f);
            rl_link.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_link, View.GONE);
            close_rl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(close_rl, View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
            rl_lorderel_circle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_lorderel_circle, View.VISIBLE);
            String circle_name = getIntent().getStringExtra("circle_name");
            String circle_info = getIntent().getStringExtra("circle_info");
            String url = getIntent().getStringExtra("url");
            tv_lorderel_circle_name.setText(circle_name);
            tv_lorderel_circle_content.setText(circle_info);
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(this).load(url)
                        .placeholder(R.drawable.circle).error(R.drawable.circle)
                        .into(iv_lorderel_circle);
            }else {
                Picasso.with(this).load(url).into(iv_lorderel_circle);
            }
        }
        clear_content.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Removing the attached link: the listener is re-armed with false, the link-mode
                // flag, and url goes back to null so the next publish takes the text/image path.
                mEditTextChangeDy.setOnChangeListener(mEditText, iv_add_dynamic, false);
                url = null;
                // The button stays enabled if text is already typed; otherwise there is nothing
                // left to publish.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    iv_add_dynamic.setAlpha(0.4f);
                    iv_add_dynamic.setClickable(false);
                }
                close_rl.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(close_rl, View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
                rl_link.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rl_link, View.GONE);
            }
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//强制隐藏键盘
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootLinearLayout.getWindowToken(), 0);
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter event) {
        // "editTextLenget_dy_publis" carries the current character count as an Integer and shows
        // it against 500, e.g. 42 becomes "42/500"; any other object type would fail the cast.
        switch (event.getType()) {
            case "editTextLenget_dy_publis":
                int length =   (Integer) event.getObj();
                ed_length.setText(length+"/500");
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IndustryIinkEvent event) {
        if (event != null) {
            mEditTextChangeDy.setOnChangeListener(mEditText, iv_add_dynamic, true);
            iv_add_dynamic.setClickable(true);
            iv_add_dynamic.setAlpha(1.0f);
            rl_link.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_link, View.VISIBLE);
            close_rl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(close_rl, View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
            url = event.link;
            title = event.title;
            img = event.img;
            // The link thumbnail falls back to the linkimg drawable while loading and on error.
            Picasso.with(this).load(img)
                    .placeholder(R.drawable.linkimg).error(R.drawable.linkimg)
                    .into(iv_head);
            tv_title.setText(title);
           }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getType()) {
                case "event_post_dy_fail"://发布失败，把发布前移除的末尾占位项补回去（纯文字发布没有移除它）
                    if (!mRecyclerViewChangeImage.imageURLs.contains(RecyclerViewChangeImage.IMAGE_PATH)) {
                        mRecyclerViewChangeImage.imageURLs.add(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + "mipmap/" + "");
                    }
                    break;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.close_im:
                close_rl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(close_rl, View.GONE);
                break;
            // Decision order: a circle post with no chosen circle stops here; then a null url
            // means text/images, unless the intent supplies forum_id; a non-null url means a link
            // post.
            case R.id.iv_add_dynamic:
                if (isCircle && TextUtils.isEmpty(mGid)) {
                    ToastUtils.showError(this, "请选择圈子进行发布");
                    return;
                }
                String contentText = mEditText.getText().toString().trim();
                String forum_id = getIntent().getStringExtra("forum_id");
                if (url == null) {
                    if (TextUtils.isEmpty(forum_id)) {
                        if ("1".equals(long_click)){
                            // imageURLs always ends with the grid's trailing placeholder, so a
                            // size of at most 1 means no real image. Example: ["a.jpg",
                            // placeholder] has size 2 and is published as ["a.jpg"].
                            if (TextUtils.isEmpty(contentText) && mRecyclerViewChangeImage.imageURLs.size() <= 1) {
                                Toast mToast = Toast.makeText( this, R.string.please_input_word_or_image_release, Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            }else {
                                ProgressDialogUtils.create(this);
                                // pathList is the same object as imageURLs, so dropping the
                                // placeholder here changes the grid's own list; the
                                // "event_post_dy_fail" handler adds it back.
                                ArrayList<String> pathList = mRecyclerViewChangeImage.imageURLs;
                                if (pathList != null && !pathList.isEmpty()) {
                                    pathList.remove(mRecyclerViewChangeImage.imageURLs.size() - 1);
                                }
                                mReleaseDyActivityRequest.setOnAddDynamicClick(contentText, mGid, pathList, null, null, null , null);
                            }

                         }else {
                            // With no images the post is sent as text only, without the progress
                            // dialog or any change to imageURLs.
                            if (mRecyclerViewChangeImage.imageURLs.size() <= 1) {
                                if (TextUtils.isEmpty(contentText)) {
                                    Toast mToast = Toast.makeText( this, R.string.please_input_word_or_image_release, Toast.LENGTH_SHORT);
                                    mToast.show();
                                    VdsAgent.showToast(mToast);
                                } else {
                                    mReleaseDyActivityRequest.setOnAddDynamicClick(contentText, mGid, null, null, null, null , null);
                                }
                            } else {
                                ProgressDialogUtils.create(this);
                                ArrayList<String> pathList = mRecyclerViewChangeImage.imageURLs;
                                if (pathList != null && !pathList.isEmpty()) {
                                    pathList.remove(mRecyclerViewChangeImage.imageURLs.size() - 1);
                                }
                                mReleaseDyActivityRequest.setOnAddDynamicClick(contentText, mGid, pathList, null, null, null , null);
                            }
                        }

                    } else {
                        // Intent-supplied forum_id path: url is null here, and img and title are
                        // whatever those fields currently hold.
                        mReleaseDyActivityRequest.setOnAddDynamicClick(contentText, mGid, null, img, forum_id, url, title);
                    }
                } else {
                    // Link posts always use the fixed forum id "3" together with the url, title
                    // and img from the IndustryIinkEvent.
                    mReleaseDyActivityRequest.setOnAddDynamicClick(contentText, mGid, null, img, "3", url, title);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootLinearLayout.getWindowToken(), 0);
        }
        // super.onBackPressed is not called, so whether the screen closes is left to
        // EditTextChangeDy.back.
        mEditTextChangeDy.back(ReleaseDyActivity.this, mEditText);
    }

    @Override
    public void onRequestStart() {
        // The publish button stays unclickable while a request runs; onRequestSuccess or
        // onRequestDismisse makes it clickable again.
        iv_add_dynamic.setClickable(false);
    }

    @Override
    public void onRequestSuccess() {
        iv_add_dynamic.setClickable(true);
        //圈子内发布成功后刷新圈子详情和圈子首页列表
        if (isCircle) {
            EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh", "0"));
            EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh", "0"));
        }
        finish();
    }

    @Override
    public void onRequestDismisse() {
        iv_add_dynamic.setClickable(true);
        // Dismissal errors are caught and logged so that ending a request cannot crash the screen.
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearItem(int position) {
        // position indexes imageURLs directly, and the adapter is then redrawn in full rather than
        // by item.
        mRecyclerViewChangeImage.imageURLs.remove(position);
        mRecyclerViewChangeImage.postArticleImgAdapter.notifyDataSetChanged();
        if (mRecyclerViewChangeImage.postArticleImgAdapter.mDatas.size() == 0){
            tv_text.setText("点击可以添加链接或图片");
        }
    }


    @Subscriber
    public void onEventMainThread(CircleEventCenter event) {
        LogUtil.e("choiceEvent",GsonUtils.toJson(event));
        switch (event.getType()) {
            case "event_circle_choice":
                LogUtil.e("event_circle_choice",GsonUtils.toJson(event));
                CircleIndexInfo circleIndexInfo = (CircleIndexInfo) event.getObj();
                // The chosen circle becomes the publish target, which also clears the "please
                // select" block in onClick.
                mGid = circleIndexInfo.getId();
                rlChoiceCircle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlChoiceCircle, View.VISIBLE);
                ivCircleIcon.setVisibility(View.VISIBLE);
                tvChoiceCircle.setText(circleIndexInfo.getName());
                tvChoiceCircle.setTextColor(getResources().getColor(R.color.color_333));
                GlideUtils.loadImage(this, ivCircleIcon, circleIndexInfo.getPic(),R.mipmap.icon_circle_default);

                break;
        }
    }
}
