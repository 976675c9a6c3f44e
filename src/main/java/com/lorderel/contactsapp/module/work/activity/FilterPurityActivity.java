/*
 * Multi-select purity picker with six fixed ranges. Each range has a display label in mDatas and a
 * range code at the same index in mData. Tapping a row toggles its check mark and adds or removes
 * both values, together, in selectDatas and selectData. The imgEdit mark on the "all" row stands
 * for no filter: selecting any row hides it, and tapping the "all" row shows it and clears the
 * selection. Labels passed in as "depots" are pre-checked as the rows are first drawn, and the
 * confirm button returns either "all" = "1" or both selection lists with result code 2000.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选产品的纯度
 */

public class FilterPurityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private RelativeLayout rlAll;
    private ImageView imgEdit;
    private ListView lvPurity;
    private FilterPurityActivity mContext;
    private MyAadapter myAadapter;
    /**
     * Display labels. Index i here matches the range code at index i of mData, so both lists must
     * be filled in the same order.
     */
    List<String> mDatas = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    /**
     * selectDatas holds the chosen labels and selectData the chosen codes. They change in pairs
     * and are sent back as "purityss" and "puritys".
     */
    List<String> selectDatas = new ArrayList<>();
    List<String> selectDatasCopy = new ArrayList<>();
    List<String> selectData = new ArrayList<>();
    /**
     * Labels chosen earlier. getView removes each label as it pre-checks the matching row.
     */
    private ArrayList<String> depots;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        depots = intent.getStringArrayListExtra("depots");
        mContext = this;
        // initView must come first because initData sets the adapter on lvPurity, which is bound
        // there.
        initView();
        initData();
    }

    private void initData() {
        mDatas.add("99%及以上");
        mData.add("99-100");
        mDatas.add("98%-99%");
        mData.add("98-99");
        mDatas.add("97%-98%");
        mData.add("97-98");
        mDatas.add("96%-97%");
        mData.add("96-97");
        mDatas.add("95%-96%");
        mData.add("95-96");
        mDatas.add("95%及以下");
        mData.add("0-95");
        myAadapter = new MyAadapter();
        lvPurity.setAdapter(myAadapter);
    }

    private void initView() {
        initTitlebar();
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        imgEdit = (ImageView) findViewById(R.id.img_edit);
        lvPurity = (ListView) findViewById(R.id.lv_purity);
        // With earlier choices the "all" mark starts hidden. With a null or empty list the screen
        // starts in the "all" state.
        if (depots != null && depots.size() != 0) {
            imgEdit.setVisibility(View.GONE);
        } else {
            imgEdit.setVisibility(View.VISIBLE);
        }

        mBack.setOnClickListener(this);
        registerTitle.setOnClickListener(this);
        rlAll.setOnClickListener(this);
        lvPurity.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_filter_purity;
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText(getString(R.string.purity) + "(多选)");
        registerTitle.setText(getString(R.string.login_ok));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.register_title:
                Intent intent = new Intent();
                // A visible "all" mark wins over any list content. If every row was unticked by
                // hand, the mark stays hidden and two empty lists are sent back.
                if (imgEdit.getVisibility() == View.VISIBLE) {
                    intent.putExtra("all", "1");
                } else {
                    // These casts hold because both fields are created as ArrayList.
                    intent.putStringArrayListExtra("puritys", (ArrayList<String>) selectData);
                    intent.putStringArrayListExtra("purityss", (ArrayList<String>) selectDatas);
                }
                setResult(2000, intent);
                finish();
                break;
            case R.id.rl_all:
                // notifyDataSetChanged redraws the rows, and getView hides every row mark while
                // the "all" mark is visible.
                imgEdit.setVisibility(View.VISIBLE);
                selectDatas.clear();
                selectData.clear();
                myAadapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Any row tap leaves the "all" state, even a tap that unticks the last checked row.
        imgEdit.setVisibility(View.GONE);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The visibility of the row's own mark is the toggle state, read through the holder that
        // getView stored as the tag.
        if (viewHolder.imageView.getVisibility() == View.GONE) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            selectDatas.add(mDatas.get(position));
            selectData.add(mData.get(position));
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
            // remove(Object) drops the first equal entry. The labels and codes are all distinct,
            // so each pair comes out together.
            selectDatas.remove(mDatas.get(position));
            selectData.remove(mData.get(position));
        }
    }

    class MyAadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated and its holder stored as the tag only when no
            // convertView is offered.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_filter_purity_select, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_edit);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(mDatas.get(position));
            // Pre-check pass: a label found in depots is checked, added to both selection lists
            // and removed from depots, so a later redraw of that row does not add it a second
            // time.
            if(depots != null && depots.size() != 0){
                if(depots.contains(mDatas.get(position))){
                    holder.imageView.setVisibility(View.VISIBLE);
                    selectDatas.add(mDatas.get(position));
                    selectData.add(mData.get(position));
                    depots.remove(mDatas.get(position));
                }else{
                    holder.imageView.setVisibility(View.GONE);
                }
            }
            // This runs last so that the "all" state overrides any row mark set above.
            if (imgEdit.getVisibility() == View.VISIBLE) {
                holder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds the check mark and title of one row, and is stored as that row view's tag.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView tv_title;
    }
}
