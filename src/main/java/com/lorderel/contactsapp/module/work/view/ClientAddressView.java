/*
 * Wraps the address-picking screen. After the layout is inflated, initModule looks up the search
 * box, the location texts, the back button, the "more addresses" row and the LoadMoreListView of
 * nearby places. The owning code then supplies the list adapter, one shared click listener and an
 * item listener. initModule must run before setAdapter, setListener or setClickItemListener, since
 * those calls dereference the fields it fills.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

public class ClientAddressView extends LinearLayout {


    /**
     * Public so the caller can write the current location text straight into it.
     */
    public TextView tvMyLocation;//我的位置
    private EditText etOutkeybord;//搜索框

    private ImageView ivBack;//返回
    private TextView tvAgainLocation;//重新定位

    private LoadMoreListView nearbyCompanyListView;//附近位置推荐
    private RelativeLayout rlMoreAddress;//查看周边更多地址布局
    private Button btSearch;//搜索地址按钮

    public ClientAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化布局控件
     */
    public void initModule() {

        nearbyCompanyListView = (LoadMoreListView) findViewById(R.id.nearby_company_list_view);
        // Turns off the overscroll glow and bounce when the list is dragged past either end.
        nearbyCompanyListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        btSearch = (Button) findViewById(R.id.bt_search);

        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvAgainLocation = (TextView) findViewById(R.id.tv_again_location);
        tvMyLocation = (TextView) findViewById(R.id.tv_my_location);

        rlMoreAddress = (RelativeLayout) findViewById(R.id.rl_more_address);

        // Not focusable, so a tap does not open the keyboard here; the tap goes to the click
        // listener set in setListener instead.
        etOutkeybord.setFocusable(false);
    }

    /**
     * 为nearbyCompanyListView设置适配器
     */
    public void setAdapter(ListAdapter adapter) {
        nearbyCompanyListView.setAdapter(adapter);

    }

    /**
     * 设置监听
     */
    public void setListener(OnClickListener listener) {
        // The same listener serves all five controls, so it has to tell them apart by view id.
        ivBack.setOnClickListener(listener);
        tvAgainLocation.setOnClickListener(listener);
        rlMoreAddress.setOnClickListener(listener);
        btSearch.setOnClickListener(listener);
        etOutkeybord.setOnClickListener(listener);
    }

    /**
     * 设置listview的点击事件的监听
     */
    public void setClickItemListener(AdapterView.OnItemClickListener listener) {
        nearbyCompanyListView.setOnItemClickListener(listener);
    }

}
