/*
 * Lets the user choose which industries they follow. It loads three groups from the server: a
 * display-only group, a followed group and a remaining group. Each group is shown as tags in its
 * own FlowLayout. Tapping a tag moves it between the followed and remaining groups. initData must
 * run first, because it binds the views, hides the page root, starts the load and wires the back
 * and save buttons. When the load succeeds, initView(IndustrySelectorInfo) takes over the three
 * lists and builds the tags, and every later tap edits the views and the lists together so they
 * stay in step. Saving sends the followed keys as one comma-joined string, either from the save
 * button or from the back dialog.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.dynamic.view.FlowLayout;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.IndustrySelectorInfo;
import com.lorderel.contactsapp.protocol.model.MyAttentionIndustry;
import com.lorderel.contactsapp.protocol.model.MyBelongIndustry;
import com.lorderel.contactsapp.protocol.model.MyMoreIndustry;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetIndustryInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndustrySelectDysActivity extends CommonActivity {
    /**
     * Set to this in initData. The listeners and callbacks use it as their Context, so it must be
     * set before initDatas, back and save run.
     */
    private IndustrySelectDysActivity mContext;
    private ImageView ib_back;
    private TextView iv_add_dynamic;

    private LinearLayout rl_my_attention_industry;
    private LinearLayout rl_my_industry;
    private LinearLayout rl_other_industry_header;
    private FlowLayout fl_my_industry;
    private FlowLayout fl_my_attention_industry;
    private FlowLayout fl_other_industry_header;

    /**
     * Replaced by the server's lists in initView. These empty instances are only read if save runs
     * before a load completes.
     */
    private List<MyBelongIndustry> myBelongIndustry = new ArrayList<MyBelongIndustry>();
    private List<MyAttentionIndustry> myAttentionIndustry = new ArrayList<MyAttentionIndustry>();
    private List<MyMoreIndustry> myMoreIndustry = new ArrayList<MyMoreIndustry>();
    private RelativeLayout activityIndustrySelectDys;
    /**
     * Set true by any tag move and never reset. Once the followed set has changed, back asks
     * whether to save instead of closing at once.
     */
    private boolean isDoing = false;
    /**
     * Passed to both page start and page end tracking, so the two calls refer to the same page.
     */
    private final String mPageName = "IndustrySelectDysActivity";


    /**
     * 沉浸式状态栏处理
     * @param on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit is touched. OR sets it and AND with its complement
        // clears it, leaving every other window flag as it was. The edited params take effect only
        // once they are passed back through setAttributes.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_select_dys;
    }

    /**
     * Empty. Views are bound in initData, and the tag layouts are built in
     * initView(IndustrySelectorInfo) once data arrives.
     */
    @Override
    protected void initView() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only forwards the click to VdsAgent. Real click handling lives in the listeners set in
        // back, save and initView.
        VdsAgent.onClick(this, v);
    }

    /**
     * 保存
     */
    private void save() {
        /**
         * 保存按钮
         */
        iv_add_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Builds the same request as backSave: it reads the current session value from
                // PreferenceManager, opens a progress dialog and then submits the followed
                // industries.
                PreferenceManager preferenceManager = PreferenceManager.getInstance();

                String sNAPI = preferenceManager.getCurrentSNAPI();

                StringBuffer sb = new StringBuffer();
                ProgressDialogUtils.create(mContext);

                // Joins the keys with commas and no trailing separator. For example, keys 3, 7 and
                // 12 give "3,7,12", and an empty list sends an empty string.
                for (int i = 0; i < myAttentionIndustry.size(); i++) {
                    if (i == 0) {
                        sb.append(myAttentionIndustry.get(i).getKey());
                    } else {
                        sb.append("," + myAttentionIndustry.get(i).getKey());
                    }
                }
                // The request is queued asynchronously, and both callbacks close the progress
                // dialog opened above.
                MBRetrofitClient.getInstance().getCommitIndustryInfo(sNAPI, sb.toString()).enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        System.out.println("保存成功。。。。。。。。。。。。。。。。。。。" + sb.toString());
                        ProgressDialogUtils.dismiss();
                        Toast toast = Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // Closing here discards the page only after the server has answered with
                        // success.
                        mContext.finish();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        Toast toast = Toast.makeText(mContext, "与服务器连接中断", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        ProgressDialogUtils.dismiss();
                    }
                });

            }
        });

    }

    /**
     * 返回当前页面
     */
    private void back() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no moves made the page simply closes. Otherwise a dialog offers to save
                // through backSave, or to discard the edits and close.
                if (isDoing) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(R.string.dialog_is_save);

                    builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // The platform closes the dialog on a button press. backSave then
                            // closes the page only if the request succeeds, so on failure the user
                            // remains on the page.
                            backSave();

                        }
                    });
                    builder.setNegativeButton(R.string.dialog_dont_save, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                            mContext.finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    VdsAgent.showDialog((Dialog) dialog);
                    // Reads AlertDialog's private mAlert controller, then that controller's
                    // mTitleView, in order to recolor the dialog title.
                    try {
                        Field field = AlertDialog.class.getDeclaredField("mAlert");
                        field.setAccessible(true);
                        //通过mAlert属性获取Dialog的MAlertController对象
                        Object obj = field.get(dialog);
                        //获取mAlert类的title属性
                        field = obj.getClass().getDeclaredField("mTitleView");
                        field.setAccessible(true);
                        //设置mTitle可访问
                        TextView tv = (TextView) field.get(obj);
                        // The title view may be absent, so the color is applied only when one was
                        // found. Any lookup failure is printed and the dialog is left unchanged.
                        if (tv != null) {
                            tv.setTextColor(getResources().getColor(R.color.color_111111));
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    mContext.finish();
                }
            }
        });
    }

    /**
     * 返回保存
     */
    private void backSave() {
        // Same request and callbacks as the save button's listener, but reached from the back
        // dialog's positive button.
        PreferenceManager preferenceManager = PreferenceManager.getInstance();

        String sNAPI = preferenceManager.getCurrentSNAPI();

        StringBuffer sb = new StringBuffer();
        ProgressDialogUtils.create(mContext);

        // Same comma join as in save: no separator before the first key, so one key gives just
        // that key.
        for (int i = 0; i < myAttentionIndustry.size(); i++) {
            if (i == 0) {
                sb.append(myAttentionIndustry.get(i).getKey());
            } else {
                sb.append("," + myAttentionIndustry.get(i).getKey());
            }
        }
        MBRetrofitClient.getInstance().getCommitIndustryInfo(sNAPI, sb.toString()).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                System.out.println("保存成功。。。。。。。。。。。。。。。。。。。" + sb.toString());
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                mContext.finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                Toast toast = Toast.makeText(mContext, "与服务器连接中断", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                ProgressDialogUtils.dismiss();
            }
        });

    }


    /**
     * Fetches the selector data for the current session. The progress dialog opens in onStart and
     * is closed in both onSuccess and onFailure.
     */
    private void initDatas() {
        //初始化数据
        System.out.println("连接开始。。。。。。。。");
        PreferenceManager preferenceManager = PreferenceManager.getInstance();

        String sNAPI = preferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getIndustrySelector(sNAPI).enqueue(new MBJsonCallback<GetIndustryInfo>() {


            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetIndustryInfo result) {
                System.out.println("连接成功。。。。。。。。");
                System.out.println(" ........................." + result.getMsg());
                ProgressDialogUtils.dismiss();
                // A null retval leaves the page root hidden, because only initView makes it
                // visible.
                if (result.getRetval() != null) {
                    //成功的状态，展示View;
                    IndustrySelectorInfo retval = result.getRetval();
                    System.out.println(retval.getAttention().toString());

                    initView(retval);
                }

            }

            @Override
            public void onFailure(Call<GetIndustryInfo> call, Throwable throwable) {
                System.out.println("连接失败。。。。。。。。");
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "连接服务器失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // The base callback's own failure handling runs after the toast is shown.
                super.onFailure(call, throwable);
            }
        });
    }

    /**
     * Builds three fresh FlowLayouts with equal 15dp spacing and fills each one from its list. A
     * section's layout is attached to its container only when that list is non-empty, and
     * addAttentionView relies on this when it checks the child count.
     */
    private void initView(IndustrySelectorInfo result) {
        int pxByDp = DimensUtils.dipToPx(mContext, 15.0f);
        int pxByDp1 = DimensUtils.dipToPx(mContext, 15.0f);
        fl_my_industry = new FlowLayout(mContext, this);
        fl_my_industry.setHorizontalSpacing(pxByDp);
        fl_my_industry.setVerticalSpacing(pxByDp1);

        fl_my_attention_industry = new FlowLayout(mContext, this);
        fl_my_attention_industry.setHorizontalSpacing(pxByDp);
        fl_my_attention_industry.setVerticalSpacing(pxByDp1);

        fl_other_industry_header = new FlowLayout(mContext, this);
        fl_other_industry_header.setHorizontalSpacing(pxByDp);
        fl_other_industry_header.setVerticalSpacing(pxByDp1);

        // From here on the lists are the server's objects. Every move edits them in place, so save
        // sends whatever is left in myAttentionIndustry.
        myAttentionIndustry = result.getAttention();
        myBelongIndustry = result.getBelong();
        myMoreIndustry = result.getMore();

        // This group gets no click listener, so its tags are display-only.
        if (myBelongIndustry != null && myBelongIndustry.size() > 0) {
            for (int i = 0; i < myBelongIndustry.size(); i++) {
                RelativeLayout item_my_industry = (RelativeLayout) View.inflate(mContext, R.layout.item_my_industry, null);
                TextView viewById = (TextView) item_my_industry.findViewById(R.id.tv);
                viewById.setText(myBelongIndustry.get(i).getValue().toString());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, unlike the dp spacing above. The same params are
                // applied to the FlowLayout again on every pass.
                params.setMargins(30, 30, 30, 30);
                fl_my_industry.setLayoutParams(params);
                fl_my_industry.addView(item_my_industry);
            }
            rl_my_industry.addView(fl_my_industry);
        }


        if (myAttentionIndustry != null && myAttentionIndustry.size() > 0) {
            for (int i = 0; i < myAttentionIndustry.size(); i++) {

                RelativeLayout item_my_attention = (RelativeLayout) View.inflate(mContext, R.layout.item_my_attention, null);
                TextView tv = item_my_attention.findViewById(R.id.tv);
                // The listener captures content, and the entry is later found by this value rather
                // than by position, since positions shift as tags move.
                final String content = myAttentionIndustry.get(i).getValue().toString();
                tv.setText(content);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //从我关注的行业转移到其他行业中，并对列表数据进行操作
                        addOtherView(content, item_my_attention);
                    }
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 30, 30, 30);
                fl_my_attention_industry.setLayoutParams(params);
                fl_my_attention_industry.addView(item_my_attention);

            }
            rl_my_attention_industry.addView(fl_my_attention_industry);
        }


        // Tags in this group move into the followed group when tapped.
        if (myMoreIndustry != null && myMoreIndustry.size() > 0) {
            for (int i = 0; i < myMoreIndustry.size(); i++) {

                RelativeLayout item_other = (RelativeLayout) View.inflate(mContext, R.layout.item_other, null);
                TextView tv = item_other.findViewById(R.id.tv);
                final String content = myMoreIndustry.get(i).getValue().toString();
                tv.setText(content);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        //从其他行业转移到我关注的行业中，并对列表数据进行操作
                        addAttentionView(content, item_other);
                    }
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 30, 30, 30);
                fl_other_industry_header.setLayoutParams(params);
                fl_other_industry_header.addView(item_other);

            }
            rl_other_industry_header.addView(fl_other_industry_header);

        }

        // The root was hidden in initData and becomes visible only here, after a successful load.
        activityIndustrySelectDys.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) activityIndustrySelectDys, View.VISIBLE);

    }

    /**
     * 添加我的关注
     */
    private void addAttentionView(String contentNew, RelativeLayout item_other) {
        // Marks the page as changed, then replaces the tapped view with a new followed-style item
        // whose listener can move it back. After that, the matching list entry moves too.
        isDoing = true;
        fl_other_industry_header.removeView(item_other);

        /**
         * item_my_attention View整体添加，并监听事件
         * new Item
         */


        RelativeLayout item_my_attention = (RelativeLayout) View.inflate(mContext, R.layout.item_my_attention, null);
        TextView tv = item_my_attention.findViewById(R.id.tv);
        tv.setText(contentNew);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //从我关注的行业转移到其他行业中，并对列表数据进行操作
                addOtherView(contentNew, item_my_attention);
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 30, 30, 30);
        fl_my_attention_industry.setLayoutParams(params);
        fl_my_attention_industry.addView(item_my_attention);

        // The container is empty only if the followed list was empty at load, so the layout is
        // attached on the first move in that case.
        if (rl_my_attention_industry.getChildCount() == 0) { //没有展示关注的行业
            rl_my_attention_industry.addView(fl_my_attention_industry);
        }


        /**
         * moreIndustry List操作
         */

        //得到新内容所在的List Index
        int myMoreIndustryListIndex = getMyMoreIndustryListIndex(contentNew);

        //将集合添加到关注行业中
        MyAttentionIndustry attentionIndustry = new MyAttentionIndustry();
        // Copies the entry into a new MyAttentionIndustry, appends it, then removes it from
        // myMoreIndustry. For example, moving one of three remaining entries leaves two there and
        // grows the followed list by one.
        attentionIndustry.setKey(myMoreIndustry.get(myMoreIndustryListIndex).getKey());
        attentionIndustry.setValue(myMoreIndustry.get(myMoreIndustryListIndex).getValue());
        myAttentionIndustry.add(attentionIndustry);
        //从其它行业集合中删除
        myMoreIndustry.remove(myMoreIndustryListIndex);
        System.out.println(myMoreIndustry);
    }


    /**
     * Returns the first entry whose value equals the tag text, so duplicate values resolve to the
     * earliest one. If nothing matches it returns 0, and the first entry is the one moved.
     */
    private int getMyMoreIndustryListIndex(String contentNew) {
        //获取内容所在位置


        for (int i = 0; i < myMoreIndustry.size(); i++) {
            if (contentNew.equals(myMoreIndustry.get(i).getValue())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 添加其它行业
     */

    private void addOtherView(String contentNew, RelativeLayout item_my_attention) {
        // Keeps at least one followed industry. With two or more the tag moves; with exactly one,
        // only a toast appears and nothing changes.
        if (myAttentionIndustry.size() > 1) {
            isDoing = true;
            fl_my_attention_industry.removeView(item_my_attention);
            RelativeLayout item_other = (RelativeLayout) View.inflate(mContext, R.layout.item_other, null);
            TextView tv = item_other.findViewById(R.id.tv);
            tv.setText(contentNew);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    //从其他行业转移到我关注的行业中，并对列表数据进行操作
                    addAttentionView(contentNew, item_other);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(30, 30, 30, 30);
            fl_other_industry_header.setLayoutParams(params);
            fl_other_industry_header.addView(item_other);


            /**
             *  对于List 的操作
             */
            int myAttentionIndustryListIndex = getMyAttentionIndustryListIndex(contentNew);

            // Mirrors the list step in addAttentionView: the entry is copied into a
            // MyMoreIndustry, appended, then removed from the followed list at its value-based
            // index.
            MyMoreIndustry industry = new MyMoreIndustry();
            industry.setKey(myAttentionIndustry.get(myAttentionIndustryListIndex).getKey());
            industry.setValue(myAttentionIndustry.get(myAttentionIndustryListIndex).getValue());
            myMoreIndustry.add(industry); //添加到其它行业中。
            myAttentionIndustry.remove(myAttentionIndustryListIndex);  //从关注的行业中删除；
            System.out.println(myAttentionIndustry);
        } else {
            Toast toast = Toast.makeText(mContext, "我关注的行业不能少于一项", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }

    }

    /**
     * Same value lookup as getMyMoreIndustryListIndex but over the followed list, with the same
     * first-match rule and the same fallback to 0.
     */
    private int getMyAttentionIndustryListIndex(String contentNew) {
        //获取内容所在位置
        for (int i = 0; i < myAttentionIndustry.size(); i++) {
            if (contentNew.equals(myAttentionIndustry.get(i).getValue())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //页面统计开始
        MobclickAgent.onPageStart(mPageName);
        // Page statistics start on resume and end in onPause, so the tracked span covers the
        // time the page is in the foreground.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面统计结束
        MobclickAgent.onPageEnd(mPageName);
        // Paired with onResume: the page end uses the same mPageName as the page start.
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initData() {
        // Order matters here: mContext and every view are bound before initDatas, back and save
        // use them.
        mContext = this;
        activityIndustrySelectDys = (RelativeLayout) findViewById(R.id.activity_industry_select_dys);
        // Hidden until initView has filled the tags after a successful load.
        activityIndustrySelectDys.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) activityIndustrySelectDys, View.GONE);
        rl_my_industry = (LinearLayout) findViewById(R.id.rl_my_industry);
        rl_my_attention_industry = (LinearLayout) findViewById(R.id.rl_my_attention_industry);
        rl_other_industry_header = (LinearLayout) findViewById(R.id.rl_other_industry_header);

        ib_back = (ImageView) findViewById(R.id.ib_back);
        iv_add_dynamic = (TextView) findViewById(R.id.iv_add_dynamic);

        // The request runs asynchronously, so back and save are wired before any data arrives. A
        // save in that window would send an empty key string.
        initDatas();

        back();

        save();
    }
}
