/*
 * Shows a titled single-choice list built from names passed in the launch intent, and returns the
 * chosen name to the caller. Tapping an ordinary row returns at once. Tapping the row that counts
 * as other instead reveals a text box; the submit button then returns the name together with the
 * trimmed text, which is capped at maxCount characters. The text watcher keeps the submit button's
 * state in step with the box, and the adapter marks the current choice. When the caller passes
 * earlier other-text for a selection that is the other row, the box opens already filled.
 */
package com.lorderel.contactsapp.module.work.customnew.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.ListViewForScrollView;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.customnew.adapter.SelectOneOtherListAdapter;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选带其他的activity
 */
public class SelectOneOtherActivity extends BaseActivity {

    private static String TAG = SelectOneOtherActivity.class.getSimpleName();

    private TextView tv_selectone;


    /**
     * Both lists are replaced in onCreate from the intent's names and values extras. Both are read
     * by the same position, so the two lists must line up index for index. Being static, they are
     * shared by every instance of this activity.
     */
    private static List<String> oneItemNames = new ArrayList<String>();
    private static List<String> oneItemValues = new ArrayList<String>();

    private Activity mContext;
    private ListViewForScrollView listView;
    private SelectOneOtherListAdapter mAdapter;

    private LinearLayout ll_other;

    private EditText other_value;
    private Button btn_submit;

    /**
     * selected holds the current choice, starting from the intent and changed when the other row
     * is tapped; other is the name that counts as the other row; otherSelected is previously
     * entered other-text.
     */
    private String selected = "";
    private String other = "";
    private String otherSelected = "";
    private String title = "";

    private String tooLongMessage;

    /**
     * The largest allowed length of the trimmed other-text; it is 12 when the intent carries no
     * maxCount extra.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        oneItemNames = (ArrayList<String>) getIntent().getSerializableExtra("names");
        oneItemValues = (ArrayList<String>) getIntent().getSerializableExtra("values");

        selected = getIntent().getStringExtra("selected");
        other = getIntent().getStringExtra("other");
        otherSelected = getIntent().getStringExtra("otherSelected");
        title = getIntent().getStringExtra("title");
        maxCount = getIntent().getIntExtra("maxCount", 12);

        this.mContext = this;

        // The limit is passed to the other_input format as text, so a maxCount of 12 is
        // substituted as "12".
        tooLongMessage = String.format(mContext.getString(R.string.other_input), "" + maxCount);

        initLayout();

        /**
         * 确认按钮
         */
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = other_value.getText().toString().trim();

                // The check uses the trimmed length. With maxCount 12, thirteen non-blank
                // characters show the toast and leave the activity open.
                if (value != null && value.length() > maxCount){

                    ToastUtils.showShort(mContext, tooLongMessage);
                    return;
                }

                // The launch intent is reused as the result. The caller gets its own extras back,
                // along with selected (the other row's name) and the trimmed other-text.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();

                bundle.putString("selected", selected);
                bundle.putString("other", other_value.getText().toString().trim());

                intent.putExtras(bundle);
                mContext.setResult(RESULT_OK, intent);
                finish();
            }
        });

        // This runs before the preset text below is set, because that setText fires the watcher
        // and makes the button clickable again.
        btn_submit.setClickable(false);

        // The box reopens only when the previous choice was the other row and non-empty other-text
        // was passed in.
        if ( otherSelected != null && otherSelected.length() > 0 && other.equals(selected) ){

            ll_other.setVisibility( View.VISIBLE );

            other_value.setText(otherSelected);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_oneother;
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length here is untrimmed, so any non-empty text, even spaces, enables the button
            // with the selector background. Empty text disables it and restores the plain
            // background.
            if( s != null && s.length() > 0 ){

                btn_submit.setBackgroundResource( R.drawable.login_btn_bg_selector );

                btn_submit.setClickable(true);

            }else{

                btn_submit.setBackgroundResource( R.drawable.login_btn_bg );

                btn_submit.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 初始化控件
     */
    public void initLayout() {

        tv_selectone = (TextView) findViewById(R.id.tv_selectone);
        listView = (ListViewForScrollView) findViewById(R.id.list);

        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        other_value = (EditText) findViewById(R.id.other_value);
        // The watcher is attached before any text is set, so the preset text applied in onCreate
        // also updates the button.
        other_value.addTextChangedListener(mTextWatcher);


        btn_submit = (Button) findViewById(R.id.btn_submit);



        tv_selectone.setText(title);

        // The adapter receives the same list this activity indexes into on item clicks, so row
        // positions match oneItemNames.
        mAdapter = new SelectOneOtherListAdapter( mContext, oneItemNames, selected );

        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int position, long l) {

                // A row counts as other when its name equals the other extra or its value at the
                // same position is the string "99". Such a row stays open for typing instead of
                // returning.
                String name = oneItemNames.get( position );

                //选择其他选项时，弹出输入框
                if (name.equals(other) || "99".equals(oneItemValues.get(position))) {

                    selected =  name;

                    ll_other.setVisibility(View.VISIBLE);

                    // Moves the adapter's marked row to the tapped name and redraws the list.
                    mAdapter.setSelectOneList( oneItemNames, name );

                } else {

                    // Ordinary rows return their name at once through the launch intent, and no
                    // other-text is sent.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("selected", oneItemNames.get(position));
                    intent.putExtras(bundle);
                    mContext.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    @Override
    public void back(View v) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        // Reads the window attributes and sets or clears only the translucent-status bit; the
        // change is applied by setAttributes.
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

    @Override
    protected void onResume() {
        super.onResume();
        // mPageName is an instance field, so it is set before any lifecycle call even though it is
        // declared last. onPageStart here is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    // 友盟统计页面名称
    private final String mPageName = SelectOneOtherActivity.class.getSimpleName();
}
