/*
 * Shows a single-choice list built from the "names", "selected", "title" and "id" extras and, on a
 * tap, returns the tapped name as "selected" with the unchanged "id" before finishing. The names
 * list is kept in a static field that both the adapter and the click handler read by position.
 * Page views and session time are reported to Umeng's MobclickAgent from onResume to onPause.
 */
package com.lorderel.contactsapp.module.work.survey;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.adapter.SelectOneListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectOneSurveyActivity extends BaseActivity {

    private static String TAG = "SelectOneSurveyActivity";
    /**
     * Static, so it is shared by all instances and replaced by each onCreate.
     */
    private static List<String> oneItemNames = new ArrayList<String>();
    private Activity mContext;
    private ListView listView;
    private TextView tv_selectone;
    private String selected = "";
    private String title    = "";
    private String sid      = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the extra to be an ArrayList; a missing extra yields null.
        oneItemNames = (ArrayList<String>) getIntent().getSerializableExtra("names");
        selected = getIntent().getStringExtra("selected");
        title = getIntent().getStringExtra("title");
        sid = getIntent().getStringExtra("id");
        // Set before initLayout, since the adapter and the click handler use it.
        mContext = this;
        initLayout();
    }

    public void initLayout() {
        tv_selectone = (TextView) findViewById(R.id.tv_selectone);
        listView = (ListView) findViewById(R.id.list);
        tv_selectone.setText(title);
        SelectOneListAdapter adapter = new SelectOneListAdapter(mContext, oneItemNames, selected);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Reuses the launching intent; putExtras overwrites its "id" and "selected" keys
                // and leaves the rest, such as "names", in place.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("id", sid);
                // position is the row index, so tapping the third row returns oneItemNames.get(2).
                bundle.putString("selected", oneItemNames.get(position));
                intent.putExtras(bundle);
                mContext.setResult(RESULT_OK, intent);
                finish();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_onepage;
    }

    @Override
    public void back(View view) {
        // Finishes without setResult, so the caller gets RESULT_CANCELED.
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; other window flags keep their values.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The same name goes to onPageStart and onPageEnd so the two calls pair up.
     */
    private final String mPageName = "SelectOneSurveyActivity";

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(mPageName);
        //友盟统计
        MobclickAgent.onResume(mContext);
    }

    /**
     * The page end and the session pause are reported here, so the tracked page runs from resume
     * until pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(mPageName);
        //友盟统计
        MobclickAgent.onPause(mContext);
    }
}
