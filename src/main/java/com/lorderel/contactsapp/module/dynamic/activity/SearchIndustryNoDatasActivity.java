/*
 * Screen shown for a search with no results: it lets the user type a new keyword and relaunches a
 * search screen chosen by the "nodata" extra read in initData. "dynamic" opens
 * SearchDynamicActivity and "contacts" opens SearchContactsActivity, each with the typed keyword;
 * "all" opens DynamicSearchActivity with no keyword. Back finishes the screen, while a search
 * leaves it on the back stack because it is not finished.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;

public class SearchIndustryNoDatasActivity extends CommonActivity implements View.OnClickListener {

    private ImageView ivBack;
    private Button btSearch;
    private EditText etOutkeybord;
    private String keyword;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_industry_no_datas;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // type selects the target screen on search; a value other than "dynamic", "contacts" or
        // "all" makes the search button do nothing.
        type = intent.getStringExtra("nodata");


    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        btSearch = (Button) findViewById(R.id.bt_search);
        btSearch.setOnClickListener(this);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        // The text read here is replaced on each search click, so the keyword sent is whatever is
        // in the field at click time.
        keyword = etOutkeybord.getText().toString();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false to CommonActivity's event-bus hook for this screen.
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                keyword = etOutkeybord.getText().toString();
                // A null type ends the click here without starting anything.
                if (null == type || "" == type) {
                    return;
                } else if ("dynamic".equals(type)) {
                    Intent intent = new Intent(getApplicationContext(), SearchDynamicActivity.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                } else if ("contacts".equals(type)) {
                    Intent intent = new Intent(getApplicationContext(), SearchContactsActivity.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                } else if ("all".equals(type)) {
                    // Unlike the other two branches, no "keyword" extra is attached.
                    startActivity(new Intent(getApplicationContext(), DynamicSearchActivity.class));
                }


                break;

        }
    }
}
