/*
 * Base activity that runs a fixed start-up order in onCreate: set the layout and bind its views if
 * one is given, inject route arguments, then call initView and initData, which subclasses
 * override.
 */
package com.lorderel.contactsapp.module.common.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;

/**
 * 聊天等页面的基础Activity: 设置 getLayoutId 的布局并绑定其视图, 注入路由参数(@Autowired), 然后依次调用 initView 和 initData.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding comes after setContentView because the views exist only once the layout is
            // set.
            ButterKnife.bind(this);
        }
        // Injection comes before initView and initData so both can read the injected fields.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    /**
     * 页面布局, 0 表示没有
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 返回按钮
     */
    public void back(View view) {
        finish();
    }
}
