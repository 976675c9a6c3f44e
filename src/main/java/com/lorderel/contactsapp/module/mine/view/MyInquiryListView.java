/*
 * Lays out an inquiry list screen: a pull-to-refresh frame around a paging list with a count
 * footer, an empty-state layout, a status selector, a search box and two tab bars. initModule must
 * run first. It binds the widgets, attaches the footer, sets the refresh timings and fills both
 * tab bars from the same four titles. Clicks, tab selection, search, item and paging callbacks go
 * to outside listeners. The custom tab bar calls back into this view, and each press becomes a
 * StatusEvent posted on the default EventBus for any subscriber.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.mine.view.searchView.ICallBack;
import com.lorderel.contactsapp.module.mine.view.searchView.SearchView;
import com.lorderel.contactsapp.protocol.model.TabEntity;
import com.lorderel.contactsapp.widget.CustomTabLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyInquiryListView extends LinearLayout implements CustomTabLayout.OnScreenGoodsLayoutListener {
    private LoadMoreListView mInquiryListView = null;
    private LinearLayout mNullLinearLayout = null ;
    private Button mBtn_inquiry_submit;
    private LayoutInflater infalter;
    public TextView status_title,status_name;
    private RelativeLayout rl_status = null ;
    private Context mContext;
    private ImageView select_icon = null ;
    private PtrFrameLayout mPtrFrame ;
    private View line_list;
    private TextView tv_num;
    private SearchView mSearchView;
    private CommonTabLayout tab_layout;
    private CustomTabLayout mCustomTabLayout;
    /**
     * Both tab bars take their titles from this array, in this order.
     */
    private String[] titles = {"全部", "已报价", "待报价", "已取消"};
    /**
     * Filled by initTabLayout; since it is a field that is never cleared, calling initModule again
     * would append the four titles a second time.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    public MyInquiryListView(Context context,  AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        this.mContext = context;
        infalter = LayoutInflater.from(mContext);
    }

    public void initModule(){
        mInquiryListView = (LoadMoreListView)findViewById(R.id.list);
        mNullLinearLayout =(LinearLayout)findViewById(R.id.ll_nodatas);
        line_list = (View) findViewById(R.id.line_list);
        // The footer is inflated without a parent, so its count label must be looked up on the
        // footer itself rather than through this view's findViewById.
        View footerLayout = infalter.inflate(R.layout.item_contact_list_footer, null);
        select_icon = (ImageView) findViewById(R.id.select_icon);
        status_title = (TextView)findViewById(R.id.status_title);
        status_name = (TextView) findViewById(R.id.status_name);
        rl_status = (RelativeLayout) findViewById(R.id.rl_status);
        tv_num = (TextView) footerLayout.findViewById(R.id.tv_num);
        // The footer is added with no data and as not selectable, so taps on it do not reach the
        // item listeners. It is added here, before any adapter is set through
        // setInquiryListAdapter, which older ListView versions require.
        mInquiryListView.addFooterView(footerLayout, null, false);
        mBtn_inquiry_submit = (Button)findViewById(R.id.btn_inquiry_submit);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.inquiry_list_ptr_frame);
        tab_layout = (CommonTabLayout)findViewById(R.id.tab_layout);
        mSearchView = (SearchView)findViewById(R.id.search_view);
        mCustomTabLayout = (CustomTabLayout)findViewById(R.id.custom_tab_layout);
        // Registers this view so the tab bar's onAClick to onEClick callbacks below are invoked.
        mCustomTabLayout.setOnScreenGoodsLayoutListener(this);
        mCustomTabLayout.setOne();
        mCustomTabLayout.setTitles(titles);
        mCustomTabLayout.setTextColor(getResources().getColor(R.color.color_333333),getResources().getColor(R.color.color_3d79fe));

        // The refresh indicator stays at least 200 ms, and the header closes in 200 ms after
        // refreshComplete.
        mPtrFrame.setLoadingMinTime(200);
        mPtrFrame.setDurationToCloseHeader(200);
        mPtrFrame.setDurationToClose(200);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        initTabLayout();
    }

    private void initTabLayout() {
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i]));
        }
        tab_layout.setTabData(mTabEntities);
    }

    public void setInquiryListAdapter(ListAdapter adapter){
        mInquiryListView.setAdapter(adapter);
    }

    /**
     * Scrolls the list smoothly back to its first row, position 0.
     */
    public void smoothScrollToPosition() {
        mInquiryListView.smoothScrollToPosition(0);
    }

    /**
     * One listener serves the arrow, both status labels, the status row and the submit button, and
     * must dispatch by view id.
     */
    public void setListener(OnClickListener listener){
        select_icon.setOnClickListener(listener);
        status_title.setOnClickListener(listener);
        status_name.setOnClickListener(listener);
        rl_status.setOnClickListener(listener);
        mBtn_inquiry_submit.setOnClickListener(listener);
    }

    public void setTabSelectListener(OnTabSelectListener listener){
        tab_layout.setOnTabSelectListener(listener);
    }

    public void setSearchCacllBack(ICallBack callBack){
        mSearchView.setOnClickSearch(callBack);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener){
        mInquiryListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener){
        mInquiryListView.setOnItemLongClickListener(listener);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mInquiryListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete() {
        mInquiryListView.onLoadMoreComplete();
    }

    /**
     * 全部询价留言结果
     * @param number
     */
    @SuppressLint("StringFormatMatches")
    public void setResult_num(int number) {
        // The footer always shows the count through the inquiry_num format, e.g. 5 is formatted
        // into it. A count of 0 or less also hides the whole refresh frame, list included, and
        // shows the empty layout; a positive count reverses that.
        String string = mContext.getString(R.string.inquiry_num);
        if (number > 0) {
            mPtrFrame.setVisibility(View.VISIBLE);
            mNullLinearLayout.setVisibility(GONE);
            tv_num.setText(String.format(string, number));
            tv_num.setVisibility(View.VISIBLE);
        } else {
            mPtrFrame.setVisibility(GONE);
            mNullLinearLayout.setVisibility(View.VISIBLE);
            tv_num.setText(String.format(string, number));
            tv_num.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 筛选询价留言状态
     * @param status
     */
    public void setStatusDetail(String status) {
        // Codes "1" to "4" set both status labels to the same text; any other code leaves them
        // unchanged. A null status throws, because a switch on a String dereferences it.
        switch (status) {
            case "1":
                status_title.setText(R.string.inquiry_status_all);
                status_name.setText(R.string.inquiry_status_all);
                break;
            case "2":
                status_title.setText("待报价");
                status_name.setText("待报价");
                break;
            case "3":
                status_title.setText("已报价");
                status_name.setText("已报价");
                break;
            case "4":
                status_title.setText(R.string.inquiry_status_cancle);
                status_name.setText(R.string.inquiry_status_cancle);
                break;
        }
    }

    /**
     * Shows the up arrow while the status selector is open and the down arrow when it is closed.
     */
    public void updateArrow(boolean isSelect) {
        if (isSelect) {
            select_icon.setBackgroundResource(R.drawable.area_up);
        } else {
            select_icon.setBackgroundResource(R.drawable.area_down);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    @Override
    public void onAClick() {
        // Posts an empty status code; subscribers receive the code as a string inside the
        // StatusEvent.
        EventBus.getDefault().post(new StatusEvent(""));
    }

    @Override
    public void onBClick() {
        // Posts status code "2".
        EventBus.getDefault().post(new StatusEvent("2"));
    }

    @Override
    public void onCClick() {
        // Posts status code "0".
        EventBus.getDefault().post(new StatusEvent("0"));
    }

    @Override
    public void onDClick() {
        // Posts status code "1".
        EventBus.getDefault().post(new StatusEvent("1"));

    }

    /**
     * The fifth tab callback posts no event and changes nothing.
     */
    @Override
    public void onEClick() {

    }
}
