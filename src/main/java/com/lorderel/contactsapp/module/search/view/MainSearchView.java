/*
 * Wraps the search screen's layout and exposes its child views as public fields so other code can
 * read and update them. initModule looks each child up by id once the children exist. setListeners
 * then sends clicks from the search button, the keyword field, the five category labels, the
 * clear-history label, the results list container and the root layout to one shared
 * OnClickListener. initModule must run before setListeners, because the fields that setListeners
 * dereferences stay null until initModule has bound them.
 */
package com.lorderel.contactsapp.module.search.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.widget.ControlScrollView;

/**
 * Only the (Context, AttributeSet) constructor is provided, which is the one the layout inflater
 * calls, so this view can be declared in an XML layout but not created with a one-argument
 * constructor.
 */
public class MainSearchView extends RelativeLayout {
    private Context mContext;
    public RelativeLayout layout;
    public ImageView ivLogo;
    public View msearch_view;
    public RelativeLayout rl_search_module;
    public LottieAnimationView lottieView;
    public Button btSearch;
    public EditText etOutkeybord;
    public LinearLayout ll_search_data_list;
    public RelativeLayout ll_search;
    public LinearLayout ll_clear_history;
    public ControlScrollView scrollView;
    public RecyclerView rv_search_list;
    public RecyclerView rv_his_list;
    public RecyclerView rv_hot_list;

    /**
     * The five category labels stay private; apart from being looked up in initModule, their only
     * use is receiving the shared listener in setListeners.
     */
    private TextView tv_click_goods;
    private TextView tv_click_products;
    private TextView tv_click_company;
    private TextView tv_click_wiki;
    private TextView tv_click_contacts;
    public TextView tv_clear_history;

    /**
     * Hot-search word labels are looked up in initModule but get no listener in setListeners.
     */
    public TextView tv_search_txt1;
    public TextView tv_search_txt2;
    public TextView tv_search_txt3;
    public TextView tv_search_txt4;
    public TextView tv_search_txt5;

    public RecyclerView rv_recommand;//历史记录下边分类项

    /**
     * Child views are not looked up here because during inflation they are added after this
     * constructor returns, so that lookup is left to initModule.
     */
    public MainSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    /**
     * Call once the layout's children exist. Each cast assumes the id resolves to a view of that
     * type inside this view, and an id that is absent leaves its field null.
     */
    public void initModule() {
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        msearch_view = findViewById(R.id.msearch_view);
        scrollView = (ControlScrollView) findViewById(R.id.scrollView);
        btSearch = (Button) findViewById(R.id.bt_search);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        ll_search_data_list = (LinearLayout) findViewById(R.id.ll_search_data_list);//根据关键字搜索信息列表
        ll_search = (RelativeLayout) findViewById(R.id.ll_search);
        ll_clear_history = (LinearLayout) findViewById(R.id.ll_clear_history);
        layout = (RelativeLayout) findViewById(R.id.layout);
        rl_search_module = (RelativeLayout) findViewById(R.id.rl_search_module);
        rv_search_list = (RecyclerView) findViewById(R.id.rv_search_list);
        rv_his_list = (RecyclerView) findViewById(R.id.rv_his_list);
        rv_hot_list = (RecyclerView) findViewById(R.id.rv_hot_list);
        tv_click_goods = (TextView) findViewById(R.id.tv_click_goods);
        tv_click_products = (TextView) findViewById(R.id.tv_click_products);
        tv_click_company = (TextView) findViewById(R.id.tv_click_company);
        tv_click_wiki = (TextView) findViewById(R.id.tv_click_wiki);
        tv_click_contacts = (TextView) findViewById(R.id.tv_click_contacts);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        //热门搜索词汇
        tv_search_txt1 = (TextView) findViewById(R.id.tv_search_txt1);
        tv_search_txt2 = (TextView) findViewById(R.id.tv_search_txt2);
        tv_search_txt3 = (TextView) findViewById(R.id.tv_search_txt3);
        tv_search_txt4 = (TextView) findViewById(R.id.tv_search_txt4);
        tv_search_txt5 = (TextView) findViewById(R.id.tv_search_txt5);
        // The animation view is found under the id tv_close, and it is given a plain drawable
        // resource so it shows a static image.
        lottieView = (LottieAnimationView) findViewById(R.id.tv_close);
        rv_recommand = (RecyclerView) findViewById(R.id.rv_recommand);
        //动画
        lottieView.setImageResource(R.drawable.delete_gray);

    }

    /**
     * Every registered view reports to the same listener, which must tell them apart, for example
     * by view id. If this is called before initModule, the first setOnClickListener call throws a
     * NullPointerException because btSearch is still null.
     */
    public void setListeners(OnClickListener onClickListener) {
        btSearch.setOnClickListener(onClickListener);
        etOutkeybord.setOnClickListener(onClickListener);
        tv_click_goods.setOnClickListener(onClickListener);
        tv_click_products.setOnClickListener(onClickListener);
        tv_click_company.setOnClickListener(onClickListener);
        tv_click_wiki.setOnClickListener(onClickListener);
        tv_click_contacts.setOnClickListener(onClickListener);
        tv_clear_history.setOnClickListener(onClickListener);
        ll_search_data_list.setOnClickListener(onClickListener);
        layout.setOnClickListener(onClickListener);
    }
}
