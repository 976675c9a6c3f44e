/*
 * Hosts the feed screen: a ViewPager holding one page, either an IndustryDyFragment or a
 * CompanyDynamicFragment, with its tab strip kept hidden. onCreateView builds the layout once and
 * caches it in mView, builds the industry page through initValidata(0), and may restart
 * CheckWorkGetLocService from stored preferences. The host activity must implement
 * SendMessageToActivity, and the two sides pass int codes both ways. The title click sends 0 or 1
 * to the host, with isClick tracking which arrow icon is shown. The host's codes 1 and 2 rebuild
 * the pager for the industry or company page. Lifecycle, click and visibility hooks also report to
 * VdsAgent.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SendMessageToActivity;
import com.lorderel.contactsapp.module.dynamic.view.SendMessageToFragment;
import com.lorderel.contactsapp.receiver.CheckWorkGetLocService;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class DynamicFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SendMessageToFragment {

    private ViewPager viewPager;
    private TabLayout tab_layout;

    private String[] titles = null;
    private List<Fragment> fragments;
    private ImageView ivAddDynamic;

    private CNKFixedPagerAdapter mPagerAdapter;
    /**
     * Index of the tab whose label is coloured mColorSelected; onPageSelected moves it, and
     * initValidata colours the tab at this index after each rebuild.
     */
    private int mCurClassIndex = 0;
    // 选中颜色
    private int mColorSelected;
    // 未选中颜色
    private int mColorUnSelected;
    private View mView;
    private boolean hidden;
    /**
     * True while the close arrow is shown after a title click sent 1 to the host; initValidata and
     * sendMessage type 0 reset it to false.
     */
    private boolean isClick;
    private TextView message_title;
    /**
     * Current type, read from PreferenceManager once in onCreateView; only "1" makes the title
     * clickable and shows the arrow icons.
     */
    private String currentType;
    private InputMethodManager imm;
    public RelativeLayout errorItem;
    public TextView errorText;
    private ImageView iv_change_dys_open;
    private ImageView iv_change_dys_close;
    private ImageView ivSearch;
    /**
     * Host activity cast in onAttach; it receives the 0/1 codes from title clicks and after each
     * pager rebuild.
     */
    private SendMessageToActivity sendMessageToActivity;
    private InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only on the first call; later calls return the same
        // cached view, so the pager setup and the service check are not repeated when the view is
        // recreated.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_dynamic_layout,container,false);
            currentType = PreferenceManager.getCurrentType();
            if ("1".equals(currentType)) {
                titles = new String[]{"行业动态"};
            } else {
                titles = new String[]{"行业动态"};
            }
            initViews();
            //首先默认初始化行业动态
            initValidata(0);
            String isClosed = PreferencesUtils.getValue(getContext(),"checkWorkGetLocServiceIsClosed");
            String interval =PreferencesUtils.getValue(getContext(),"interval");
            System.out.println("isClosed............"+ isClosed +"....interval....."+interval);
            // The service starts only when the stored flag is exactly "false" and a non-empty
            // interval is stored; for example flag "false" with interval "5" starts it with extra
            // min="5", while a missing flag or "true" skips it.
            if(isClosed != null && interval != null && !"".equals(isClosed) && !"".equals(interval) && "false".equals(isClosed)){
                Intent CheckWorkIntent = new Intent(getContext(), CheckWorkGetLocService.class);
                CheckWorkIntent.putExtra("min",interval);
                getContext().startService(CheckWorkIntent);//开启定位服务
                System.out.println("开启app,服务再次开启");
            }
        }
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement SendMessageToActivity,
        // so this fragment can only be attached to such activities.
        sendMessageToActivity = (SendMessageToActivity)activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void initViews() {

        ivSearch = (ImageView) mView.findViewById(R.id.iv_search);
        viewPager = (ViewPager)mView.findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout)mView.findViewById(R.id.tab_layout);
        ivAddDynamic = (ImageView) mView.findViewById(R.id.iv_add_dynamic);
        message_title = (TextView) mView.findViewById(R.id.message_title);
        iv_change_dys_open = (ImageView) mView.findViewById(R.id.iv_change_dys_open);
        iv_change_dys_close = (ImageView) mView.findViewById(R.id.iv_change_dys_close);
        ivSearch.setOnClickListener(this);
        ivAddDynamic.setOnClickListener(this);
        // The tab strip stays hidden; the VdsAgent call reports the same visibility change.
        tab_layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tab_layout, View.GONE);
        mColorSelected = getContext().getResources().getColor(R.color.color_selected);
        mColorUnSelected = getContext().getResources().getColor(R.color.color_unselected);
    }

    /**
     * Rebuilds the pager from scratch for the given page: 0 for the industry feed, 1 for the
     * company feed with the group id from PreferenceManager. Each call makes a new fragment list
     * and adapter and resets isClick, so the arrow icons start in the open state.
     */
    private void initValidata(int position) {
        isClick = false;
        fragments = new ArrayList<>();
        //只有是企业圈情况下可以点击标题，使页面隐藏
        if ("1".equals(currentType)) {
            message_title.setOnClickListener(this);
            iv_change_dys_open.setVisibility(View.VISIBLE);
            iv_change_dys_close.setVisibility(View.GONE);
        } else {
            // Clearing the listener makes title taps do nothing for types other than "1".
            message_title.setOnClickListener(null);
            iv_change_dys_open.setVisibility(View.GONE);
            iv_change_dys_close.setVisibility(View.GONE);
        }
        if (position == 0) {
            //默认为行业动态
            message_title.setText("行业动态");
            IndustryDyFragment nlFragment = new IndustryDyFragment();
            Bundle bundle = new Bundle();
            // The industry page receives the first title under the key "extra".
            bundle.putString("extra",titles[0]);
            nlFragment.setArguments(bundle);
            fragments.add(nlFragment);

        } else if (1 == position){
            message_title.setText("公司动态");
            String mGid = PreferenceManager.getCurrentGId();
            CompanyDynamicFragment companyDyFragment = new CompanyDynamicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mGid",mGid);
            companyDyFragment.setArguments(bundle);
            fragments.add(companyDyFragment);

        }
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        mPagerAdapter = new CNKFixedPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // setupWithViewPager creates the tabs from the adapter, so the custom tab views below can
        // only be set after this call.
        tab_layout.setupWithViewPager(viewPager);

        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        for (int index = 0; index < fragments.size(); index++) {
            final TabLayout.Tab tab = tab_layout.getTabAt(index);
            tab.setCustomView(mPagerAdapter.getTabView(index));
        }
        // Colours the label at mCurClassIndex as selected; with a single page this is tab 0.
        View tabView = tab_layout.getTabAt(mCurClassIndex).getCustomView();

        PreferencesUtils.getIntValue(getContext(), "lastViewFriend", 0);
        ((TextView) tabView.findViewById(R.id.textView))
                .setTextColor(mColorSelected);
    }


    //为每个行业选择的ib设置监听
    private void setOnClickIbSelectIndustryListener(final ImageButton ibSelect){
        // The listener only forwards the click to VdsAgent.
        ibSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_add_dynamic:
                //点击跳转至发布动态
                //umeng 按钮添加自定义事件
                MobclickAgentEvents.actionEvent(getContext(),"publish","menu");
                Intent intent = new Intent(getContext(),ReleaseDyActivity.class);
                startActivity(intent);
                break;
            case R.id.message_title:
                //传入isClick为true，则为隐藏viewpager事件，唯公司动态存在
                if (sendMessageToActivity != null) {
                    // Toggle: the first tap sends 1 and shows the close arrow with isClick true;
                    // the next tap sends 0 and restores the open arrow.
                    if (isClick) {
                        isClick = false;
                        sendMessageToActivity.sendMessage("",0);
                        iv_change_dys_open.setVisibility(View.VISIBLE);
                        iv_change_dys_close.setVisibility(View.GONE);
                    } else {
                        sendMessageToActivity.sendMessage("",1);
                        iv_change_dys_open.setVisibility(View.GONE);
                        iv_change_dys_close.setVisibility(View.VISIBLE);
                        isClick = true;
                    }
                }
                break;
            case R.id.iv_search:
                //umeng 按钮添加自定义事件
                MobclickAgentEvents.actionSearch(getActivity(),"");
                Intent searchintent = new Intent(getContext(), DynamicSearchActivity.class);
                startActivity(searchintent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Codes from the host: 0 only resets the arrow state, 1 rebuilds with the industry page and 2
     * with the company page. After a rebuild, 0 is sent back to the host, which matches the
     * isClick value that initValidata just reset.
     */
    @Override
    public void sendMessage(String message, int type) {
        if (type == 0){
            isClick = false;
            iv_change_dys_open.setVisibility(View.VISIBLE);
            iv_change_dys_close.setVisibility(View.GONE);
        } else if (type == 1) {
            initValidata(0);
            sendMessageToActivity.sendMessage("",0);
        }else if (type == 2) {
            initValidata(1);
            sendMessageToActivity.sendMessage("",0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the selected colour from the old tab label to the new one, hides the new tab's
     * imageView, and stores 0 under "lastViewFriend".
     */
    @Override
    public void onPageSelected(int position) {
        ((TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView()
                .findViewById(R.id.textView)).setTextColor(
                mColorUnSelected);
        // The previous tab is reset to the unselected colour above, while mCurClassIndex still
        // points to it; only then is the index overwritten.
        mCurClassIndex = position;
        ((TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView()
                .findViewById(R.id.textView)).setTextColor(
                mColorSelected);
        View imageView = tab_layout.getTabAt(mCurClassIndex).getCustomView()
                .findViewById(R.id.imageView);
        imageView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(imageView, View.GONE);
        PreferencesUtils.setValue(getContext(),"lastViewFriend",0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
