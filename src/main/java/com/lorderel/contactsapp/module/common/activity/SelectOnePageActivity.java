/*
 * Lists the names passed in the intent and returns the tapped name to the caller. onCreate reads
 * the names, the preselected value and the title, then initLayout binds them to the header text
 * and a SelectOneListAdapter; a row click writes that name into the launching intent as selected
 * and finishes with RESULT_OK. Analytics page and session tracking run from onResume to onPause.
 */
package com.lorderel.contactsapp.module.common.activity;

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
import com.lorderel.contactsapp.module.common.adapter.SelectOneListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectOnePageActivity extends BaseActivity {
    private static String TAG = "SelectOnePageActivity";
    private String selected = "";
    private ListView listView;
    /**
     * Static, so it is shared across instances and replaced by the names extra on each onCreate,
     * before the adapter and click handler read it.
     */
    private static List<String> oneItemNames = new ArrayList<String>();
    private Activity mContext;
    private TextView tv_selectone;
    private String title = "";
    private final String mPageName = "SelectOnePageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oneItemNames = (ArrayList<String>) getIntent().getSerializableExtra("names");
        selected = getIntent().getStringExtra("selected");
        title = getIntent().getStringExtra("title");
        mContext = this;
        // Runs after the extras are read, since the header text, adapter and click handler all use
        // them.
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
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent mIntent = SelectOnePageActivity.this.getIntent();

                Bundle mBundle = new Bundle();
                // Returns the name at the clicked position itself, not an id, and overwrites any
                // selected value the caller passed in.
                mBundle.putString("selected", oneItemNames.get(position));
                mIntent.putExtras(mBundle);
                SelectOnePageActivity.this.mContext.setResult(Activity.RESULT_OK, mIntent);
                SelectOnePageActivity.this.finish();
            }
        });
    }

    @Override
    public void back(View view) {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared, so other window flags are kept;
            // the changed attributes take effect once written back below.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page and session started here are closed in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page view before pausing the session, the same order in which onResume opened
        // them.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_onepage;
    }

    public void setDetail(String detail) {

    }

}
