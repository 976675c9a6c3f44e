/*
 * Builds the home feed screen: a scrolling header with a banner carousel, eight quick-entry
 * shortcuts and a search bar sits above an outer pager of feed fragments, and a second layout
 * (ll_main) holds an inner pager of list fragments. onCreateView inflates the layout once,
 * enqueues the banner request, looks up the views, fills the outer pager and then the inner one; a
 * stored type value of "1" adds a company tab to both pagers. The scroll view receives mHandler,
 * whose message 0 switches to ll_main, and the black button switches back. Banner pages and link
 * URLs arrive asynchronously from Retrofit and are kept in fields that the click handler reads
 * later.
 */
package com.lorderel.contactsapp.module.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.util.DensityUtil;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.AutoScrollViewPager;
import com.lorderel.contactsapp.comview.MolScrollView;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.common.DynamicSelection0Event;
import com.lorderel.contactsapp.module.Event.common.IndexKeyCloseEvent;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedMainPagerAdapter;
import com.lorderel.contactsapp.module.common.adapter.CNKFixedPagerAdapter;
import com.lorderel.contactsapp.module.dictionary.activity.SearchListActivity;
import com.lorderel.contactsapp.module.dictionary.activity.WikiDictionaryActivity;
import com.lorderel.contactsapp.module.dynamic.activity.CompanyDynamicFragment;
import com.lorderel.contactsapp.module.dynamic.activity.CompanyDynamicMainFragment;
import com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.IndustryDyFragment;
import com.lorderel.contactsapp.module.dynamic.activity.IndustryDyMainFragment;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.dynamic.controller.CompanyDynamicListMainController;
import com.lorderel.contactsapp.module.dynamic.controller.IndustryListMainController;
import com.lorderel.contactsapp.module.dynamic.view.SendMessageToActivity;
import com.lorderel.contactsapp.module.dynamic.view.SendMessageToFragment;
import com.lorderel.contactsapp.module.find.activity.NearbyActivity;
import com.lorderel.contactsapp.module.find.activity.RecommListActivity;
import com.lorderel.contactsapp.module.index.adapter.GuidePageAdapter;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.OtherBannerInfo;
import com.lorderel.contactsapp.protocol.model.OtherIndexUrlsInfo;
import com.lorderel.contactsapp.protocol.response.GetOtherBanner;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.receiver.CheckWorkGetLocService;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 首页 动态模块
 */
@Instrumented
public class IndexDynamicFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SendMessageToFragment, IndustryListMainController.CallBackIndustry, CompanyDynamicListMainController.CallBackCompanyIndustry {


    /**
     * Both are set to this fragment in onCreateView before initValidataMain runs, which hands them
     * to the outer feed fragments through setCallBack; the height callbacks then land in setHeigh
     * and setHeighCompany.
     */
    public IndustryListMainController.CallBackIndustry callback;
    public CompanyDynamicListMainController.CallBackCompanyIndustry callbackCompany;

    private View mView;

    private ImageView ivSearch;

    private TabLayout tab_layout;

    private ImageView ivAddDynamic;

    private ViewPager viewPager;

    /**
     * Read once on first view creation; the value "1" gives both pagers a second tab, and any
     * other value, including null, leaves one tab.
     */
    private String currentType;
    /**
     * Adapter for the inner pager in ll_main; the outer pager uses mPagerMainAdater.
     */
    private CNKFixedPagerAdapter mPagerAdapter = null;

    private List<Fragment> fragments = null;

    /**
     * The same array is given to both adapters, and both fragment lists are built under the same
     * currentType test, so title count and fragment count match.
     */
    private String titles[] = null;

    /**
     * Both inner tab colors resolve to the same white resource, so the inner tabs show selection
     * by alpha (1 for selected, 0.6 for the others) rather than by color.
     */
    private int mColorUnSelected;

    private int mColorSelected;

    /**
     * Outer tab colors, which do differ: they are swapped on page change and in mHandler's reset.
     */
    private int mColorUnSelectedMain;

    private int mColorSelectedMain;

    /**
     * Index of the selected outer tab. onPageSelected reads it as the previous tab before
     * overwriting it, so it must name a tab that exists.
     */
    private int mCurClassIndex = 0;

    /**
     * Same role for the inner pager; starts at 0 and is changed only by the inner page listener.
     */
    private int mCurInnerIndex = 0;


    private CNKFixedMainPagerAdapter mPagerMainAdater = null;//主界面的viewPager加载器

    private List<Fragment> fragmentsMain = null;//主界面的viewPager

    private TextView message_title;

    private boolean hidden;

    private ImageView iv_change_dys_open;

    private ImageView iv_change_dys_close;

    private SendMessageToActivity sendMessageToActivity;

    /**
     * Remembers which value message_title last sent to the host; both init methods reset it to
     * false, so the next toggle sends 1.
     */
    private boolean isClick;

    /**
     * The link fields below stay null until the banner response's extra arrives; shortcuts 3 to 5
     * put whatever value they hold at tap time into the intent.
     */
    private String qikan;

    private String info;

    private String price;

    private String moldata;

    /**
     * Each share URL receives the same getter value as its matching link field in
     * setOtherIndexUrlsInfo.
     */
    private String qikanShareUrl;

    private String infoShareUrl;

    private String priceShareUrl;

    private String moldataShareUrl;

    private InputMethodManager imm;

    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber outlives any single
        // onCreateView call; onEvent touches mScrollView, which stays set because mView is kept.
        EventBus.getDefault().register(this);
    }

    private MolScrollView mScrollView;
    private LinearLayout ll_viewpage;
    private LinearLayout ll_main;
    private HorizontalScrollView hsv_quick_entrance;
    private LinearLayout ll_quick_entrance;
    private LinearLayout ll_search_et;
    private RelativeLayout rl_hot_chemicals;
    private RelativeLayout rl_input_clients_name;
    private ImageView sacs;
    private TextView tv_et_outkeybord;
    private ViewPager viewPagerMain;
    private TabLayout tab_layoutMain;
    private ImageView black;
    private FrameLayout fl_tab_layout, fl_scrollView;
    private LinearLayout ll_tab_layout_main;
    private ImageButton create_group_btn;
    private RelativeLayout rl_alone_dynamic_main, rl_alone_dynamic;
    private LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mView is reused across view recreation, so this setup, the banner request and the
        // service check run only on the first call; later calls return the same view tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_index_dynamic_layout, container, false);
            currentType = PreferenceManager.getCurrentType();
            // On API 21 and above, content draws under a transparent status bar. This changes the
            // host activity's window, not just this fragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if ("1".equals(currentType)) {
                titles = new String[]{"行业动态", "公司动态"};
            } else {
                titles = new String[]{"行业动态"};
            }
            // Kept for setBannerDatas, which inflates banner pages later from the network
            // callback.
            mInflater = inflater;
            // The request is only enqueued here. Its callback uses group and hotPages, which
            // initViews assigns later in this same call.
            getBannerDatas();//获取轮播datas

            // Must be assigned before initValidataMain, which passes these fields to the outer
            // fragments.
            callback = this;
            callbackCompany = this;
            // initViews must come first: it looks up every view and fills IMG_URLS, which
            // initValidataMain iterates.
            initViews();//初始化视图
            initValidataMain(0);//设置数据 主
            initValidata(0);//设置数据
            //开启服务

            String checkWorkGetLocServiceIsClosed = PreferencesUtils.getValue(getContext(), "checkWorkGetLocServiceIsClosed");
            String interval = PreferencesUtils.getValue(getContext(), "interval");
            // The service starts only when both values are present and non-empty and the flag is
            // exactly "false". For example, flag "false" with interval "5" starts it with extra
            // min = "5"; flag "true" or a missing interval skips it.
            if (checkWorkGetLocServiceIsClosed != null && interval != null && !"".equals(checkWorkGetLocServiceIsClosed) && !"".equals(interval) && "false".equals(checkWorkGetLocServiceIsClosed)) {
                Intent intent = new Intent(getContext(), CheckWorkGetLocService.class);
                intent.putExtra("min", interval);
                getContext().startService(intent);
                System.out.println("开启app,服务再次开启");
            }
        }
        return mView;
    }

    /**
     * 获取轮播数据
     */
    private void getBannerDatas() {
        // Fetches banners and the shortcut link set in one call, keyed by the SN value from
        // PreferenceManager.
        Call<GetOtherBanner> call = MBRetrofitClient.getInstance().getOtherBanner(PreferenceManager.getCurrentSNAPI());
        call.enqueue(new MBJsonCallback<GetOtherBanner>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetOtherBanner getOtherBanner) {
                String code = getOtherBanner.getCode();
                String msg = getOtherBanner.getMsg();
                // Only code "20000" counts as success. Other codes, msg and onFailure leave the
                // carousel empty and the link fields unchanged.
                if ("20000".equals(code)) {
                    List<OtherBannerInfo> retval = getOtherBanner.getRetval();
                    if (retval != null) {
                        setBannerDatas(retval);
                    }
                    // The extra object carries the URLs that shortcuts 3 to 5 open.
                    OtherIndexUrlsInfo otherIndexUrlsInfo = getOtherBanner.getExtra();
                    if (otherIndexUrlsInfo != null) {
                        setOtherIndexUrlsInfo(otherIndexUrlsInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOtherBanner> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Copies each of the four URLs into both its link field and its share field; onClick puts both
     * into the news intent.
     */
    private void setOtherIndexUrlsInfo(OtherIndexUrlsInfo otherIndexUrlsInfo) {
        moldata = otherIndexUrlsInfo.getMoldata();
        moldataShareUrl = otherIndexUrlsInfo.getMoldata();

        info = otherIndexUrlsInfo.getInfo();
        infoShareUrl = otherIndexUrlsInfo.getInfo();

        qikan = otherIndexUrlsInfo.getQikan();
        qikanShareUrl = otherIndexUrlsInfo.getQikan();

        price = otherIndexUrlsInfo.getPrice();
        priceShareUrl = otherIndexUrlsInfo.getPrice();
    }

    /**
     * Starts empty so GuidePageChangeListener's loop does nothing before banners arrive;
     * setBannerDatas replaces it with the response list.
     */
    private List<OtherBannerInfo> otherBannerInfoList = new ArrayList<>();

    private AutoScrollViewPager hotPages;
    public TextView errorText;
    public RelativeLayout errorItem;
    private ViewGroup group;
    /**
     * One dot per banner, indexed like the response list; filled by setBannerDatas.
     */
    private ImageView imageViews[];
    private ArrayList<View> pageViews;
    private ViewGroup.LayoutParams paramsViewpage;

    /**
     * 设置轮播图
     */
    private void setBannerDatas(List<OtherBannerInfo> retval) {
        // Rebuilds the carousel from scratch: a new page list, a dot array sized to retval and an
        // emptied dot row. A null entry is skipped, so it adds no page and leaves its dot slot
        // unset.
        otherBannerInfoList = retval;
        pageViews = new ArrayList<View>();
        imageViews = new ImageView[retval.size()];
        group.removeAllViews();
        // LayoutParams takes raw pixels, so each dot is 16 by 16 px with 6 px side margins,
        // whatever the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
        params.setMargins(6, 0, 6, 0);
        for (int i = 0; i < retval.size(); i++) {
            OtherBannerInfo otherBannerInfo = retval.get(i);
            if (otherBannerInfo != null) {
                final String url = otherBannerInfo.getUrl();
                final String title = otherBannerInfo.getTitle();
                View hotPagesLayout = mInflater.inflate(R.layout.hot_page_image, null);
                ImageView hotPagesSrc = (ImageView) hotPagesLayout.findViewById(R.id.iv_src);
                // url and title are captured per banner; the tap opens the news screen with the
                // banner title as category and the same URL as both url and shareUrl.
                hotPagesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(getContext(), LorderelNewsActivity.class);
                        intent.putExtra("category", title);
                        intent.putExtra("url", url);
                        intent.putExtra("shareUrl", url);
                        startActivity(intent);
                    }
                });
                // fit() scales the picture to the ImageView's measured size; a failed load shows
                // icon_empty.
                Picasso.with(getContext()).load(otherBannerInfo.getPic())
                        .error(R.drawable.icon_empty).fit().into(hotPagesSrc);
                pageViews.add(hotPagesLayout);
                // 添加小圆点
                imageViews[i] = new ImageView(getActivity());
                imageViews[i].setLayoutParams(params);
                // The first dot starts selected, matching page 0, which the pager shows first.
                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.circle_selected);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.circle_normal);
                }
                // With a single banner the dot row stays empty, since one dot tells the user
                // nothing.
                if (retval.size() > 1) {
                    group.addView(imageViews[i]);
                }

                // Adapter, listener and auto-scroll are set inside the loop, so they are
                // re-applied after each non-null banner; the final pass leaves an adapter over all
                // pages, advancing every 5000 ms.
                hotPages.setAdapter(new GuidePageAdapter(pageViews));
                hotPages.setOnPageChangeListener(new GuidePageChangeListener());
                hotPages.startAutoScroll();
                hotPages.setInterval(5000);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // SendMessageToActivity; message_title toggles go through this reference.
        sendMessageToActivity = (SendMessageToActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            return;
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Uses the host activity's menu inflater to add the delete_message items to context menus
        // opened on this fragment's registered views.
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }


    /**
     * 监听页面是否被隐藏
     *
     * @param hidden true : 隐藏; false : 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        // Records the latest visibility state passed by the fragment manager.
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

    /**
     * Delivered on the main thread. Collapses the header by scrolling to 284 dp converted to
     * pixels (852 px at density 3.0) and calls setScrolle(false), the same steps onPageSelected
     * takes for pages past the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexKeyCloseEvent event) {
        mScrollView.setScrolle(false);
        mScrollView.smoothScrollTo(0, DensityUtil.dip2px(getContext(), 284));
    }

    /**
     * Every lookup goes through mView, so this must run after inflation; click routing for search,
     * add, black, the search bar and create_group_btn all goes to onClick.
     */
    private void initViews() {
        ivSearch = (ImageView) mView.findViewById(R.id.iv_search);
        viewPager = (ViewPager) mView.findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) mView.findViewById(R.id.tab_layout);
        ivAddDynamic = (ImageView) mView.findViewById(R.id.iv_add_dynamic);
        message_title = (TextView) mView.findViewById(R.id.message_title);
        iv_change_dys_open = (ImageView) mView.findViewById(R.id.iv_change_dys_open);
        iv_change_dys_close = (ImageView) mView.findViewById(R.id.iv_change_dys_close);
        ivSearch.setOnClickListener(this);
        ivAddDynamic.setOnClickListener(this);
        mColorSelectedMain = getContext().getResources().getColor(R.color.color_selected);
        mColorUnSelectedMain = getContext().getResources().getColor(R.color.color_unselected);
        mColorSelected = getContext().getResources().getColor(R.color.lorderel_bg_white);
        mColorUnSelected = getContext().getResources().getColor(R.color.lorderel_bg_white);
        mScrollView = (MolScrollView) mView.findViewById(R.id.scrollView);

        group = (ViewGroup) mView.findViewById(R.id.viewGroup);

        hotPages = (AutoScrollViewPager) mView.findViewById(R.id.hotPages);
        ll_viewpage = (LinearLayout) mView.findViewById(R.id.ll_viewpage);
        hsv_quick_entrance = (HorizontalScrollView) mView.findViewById(R.id.hsv_quick_entrance);
        ll_quick_entrance = (LinearLayout) mView.findViewById(R.id.ll_quick_entrance);
        ll_search_et = (LinearLayout) mView.findViewById(R.id.ll_search_et);
        rl_hot_chemicals = (RelativeLayout) mView.findViewById(R.id.rl_hot_chemicals);
        ll_main = (LinearLayout) mView.findViewById(R.id.ll_main);
        viewPagerMain = (ViewPager) mView.findViewById(R.id.info_viewpager_main);
        tab_layoutMain = (TabLayout) mView.findViewById(R.id.tab_layout_main);
        black = (ImageView) mView.findViewById(R.id.black);

        black.setOnClickListener(this);
        rl_input_clients_name = (RelativeLayout) mView.findViewById(R.id.rl_input_clients_name);
        sacs = (ImageView) mView.findViewById(R.id.sacs);
        tv_et_outkeybord = (TextView) mView.findViewById(R.id.et_outkeybord);
        rl_input_clients_name.setOnClickListener(this);
        // The search bar gets the index_select drawable and is drawn at half opacity.
        rl_input_clients_name.setBackground(getActivity().getResources().getDrawable(R.drawable.index_select));
        rl_input_clients_name.setAlpha(0.5f);
        fl_tab_layout = (FrameLayout) mView.findViewById(R.id.fl_tab_layout);
        ll_tab_layout_main = (LinearLayout) mView.findViewById(R.id.ll_tab_layout_main);

        create_group_btn = (ImageButton) mView.findViewById(R.id.create_group_btn);
        create_group_btn.setOnClickListener(this);

        fl_scrollView = (FrameLayout) mView.findViewById(R.id.fl_scrollView);
        rl_alone_dynamic_main = (RelativeLayout) mView.findViewById(R.id.rl_alone_dynamic_main);
        rl_alone_dynamic = (RelativeLayout) mView.findViewById(R.id.rl_alone_dynamic);
        // Gives the scroll view the carousel, mHandler and the outer tab row. mHandler is a field
        // initialised at construction, so it is already set here.
        mScrollView.initMode(hotPages, mHandler, tab_layoutMain, ll_tab_layout_main);

        // Eight icons in the same order as the label switch in initValidataMain and onClick cases
        // 0 to 7; the array index becomes the view id, so reordering means changing all three
        // together.
        IMG_URLS = new int[]{
                R.drawable.release_purchase,
                R.drawable.release_product,
                R.drawable.compound,
                R.drawable.lorderel_news,
                R.drawable.lorderel_market,
                R.drawable.lorderel_see,
                R.drawable.recommend_person,
                R.drawable.nearby_person,
        };
    }

    private int[] IMG_URLS;

    /**
     * Installs an empty adapter on hotPages before any banners exist, so the pager has an adapter
     * from the start; setBannerDatas later replaces it and pageViews.
     */
    private void initValidataMain(int id) {
        isClick = false;
        //viewPager
        fragmentsMain = new ArrayList<>();
        //轮播
        pageViews = new ArrayList<View>();

        hotPages.setAdapter(new GuidePageAdapter(pageViews));
        hotPages.setOnPageChangeListener(new GuidePageChangeListener());
        hotPages.startAutoScroll();
        hotPages.setInterval(5000);

        // Each shortcut gets setId(i), giving ids 0 to 7. Generated R.id values are large
        // constants, so these small ids don't clash with the other cases in onClick.
        for (int i = 0; i < IMG_URLS.length; i++) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.quick_entrance, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
            // Picasso loads local drawables by resource id here; centerInside with fit keeps the
            // icon's aspect ratio inside the view.
            Picasso.with(getContext()).load(IMG_URLS[i]).error(R.drawable.icon_empty).centerInside()
                    .fit().into(imageView);
            TextView textView = (TextView) convertView.findViewById(R.id.textview);
            convertView.setId(i);
            switch (i) {
                case 0:
                    textView.setText("发布采购");
                    convertView.setTag("发布采购");
                    break;
                case 1:
                    textView.setText("发布产品");
                    convertView.setTag("发布产品");
                    break;
                case 2:
                    textView.setText("化合物");
                    convertView.setTag("化合物");
                    break;
                case 3:
                    textView.setText("摩贝资讯");
                    convertView.setTag("摩贝资讯");
                    break;
                case 4:
                    textView.setText("摩贝行情");
                    convertView.setTag("摩贝行情");
                    break;
                case 5:
                    textView.setText("摩贝视野");
                    convertView.setTag("摩贝视野");
                    break;
                case 6:
                    textView.setText("推荐人脉");
                    convertView.setTag("推荐人脉");
                    break;
                case 7:
                    textView.setText("附近人脉");
                    convertView.setTag("附近人脉");
                    break;
                default:
                    break;
            }
            // Shortcut taps reach this fragment's onClick, which tells them apart by the id set
            // above.
            convertView.setOnClickListener(this);
            ll_quick_entrance.addView(convertView);
        }
        message_title.setText("动态");
        // The industry feed always comes first and receives titles[0] as its "extra" argument.
        Fragment fragment0 = new IndustryDyMainFragment();
        Bundle data0 = new Bundle();
        data0.putString("extra", titles[0]);
        fragment0.setArguments(data0);
        ((IndustryDyMainFragment) fragment0).setCallBack(callback);
        fragmentsMain.add(fragment0);
        // With type "1" a company feed is added with the stored group id, the tab row is shown and
        // the single-feed header hidden; otherwise the header is shown and the tab row hidden.
        if ("1".equals(currentType)) {
            String mGid = PreferenceManager.getCurrentGId();
            Fragment fragment1 = new CompanyDynamicMainFragment();
            Bundle data1 = new Bundle();
            data1.putString("mGid", mGid);
            fragment1.setArguments(data1);
            ((CompanyDynamicMainFragment) fragment1).setCallBack(callbackCompany);
            fragmentsMain.add(fragment1);
            rl_alone_dynamic_main.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_alone_dynamic_main, View.GONE);
            tab_layoutMain.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tab_layoutMain, View.VISIBLE);
        } else {
            rl_alone_dynamic_main.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_alone_dynamic_main, View.VISIBLE);
            tab_layoutMain.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tab_layoutMain, View.GONE);
        }

        // The child fragment manager nests the feed fragments under this fragment, so they follow
        // its lifecycle.
        mPagerMainAdater = new CNKFixedMainPagerAdapter(getChildFragmentManager());
        mPagerMainAdater.setTitles(titles);
        mPagerMainAdater.setFragments(fragmentsMain);
        viewPagerMain.setAdapter(mPagerMainAdater);
        viewPagerMain.setOnPageChangeListener(this);
        // setupWithViewPager creates one tab per adapter page; the loop then gives each a custom
        // view, which the textView and imageView lookups below depend on.
        tab_layoutMain.setupWithViewPager(viewPagerMain);
        tab_layoutMain.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < fragmentsMain.size(); i++) {
            tab_layoutMain.getTabAt(i).setCustomView(mPagerMainAdater.getTabView(i));
        }
        // mCurClassIndex is still 0 here. The inner pager keeps its own index in mCurInnerIndex.
        View curTab = tab_layoutMain.getTabAt(mCurClassIndex).getCustomView();
        int lastViewId = PreferencesUtils.getIntValue(getContext(), "lastViewFriend", 0);
        ((TextView) curTab.findViewById(R.id.textView)).setTextColor(mColorSelectedMain);
    }

    /**
     * Same shape as initValidataMain but for the inner pager in ll_main: list fragments, no height
     * callbacks, and an anonymous page listener instead of this fragment.
     */
    private void initValidata(int id) {
        isClick = false;
        //viewPager
        fragments = new ArrayList<>();
        message_title.setText("动态");
        Fragment fragment0 = new IndustryDyFragment();
        Bundle data0 = new Bundle();
        data0.putString("extra", titles[0]);
        fragment0.setArguments(data0);
        fragments.add(fragment0);
        if ("1".equals(currentType)) {
            String mGid = PreferenceManager.getCurrentGId();
            Fragment fragment1 = new CompanyDynamicFragment();
            Bundle data1 = new Bundle();
            data1.putString("mGid", mGid);
            fragment1.setArguments(data1);
            fragments.add(fragment1);
            tab_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tab_layout, View.VISIBLE);
            rl_alone_dynamic.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_alone_dynamic, View.GONE);
        } else {
            tab_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tab_layout, View.GONE);
            rl_alone_dynamic.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_alone_dynamic, View.VISIBLE);
        }

        mPagerAdapter = new CNKFixedPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setTitles(titles);
        mPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                View previousTab = tab_layout.getTabAt(mCurInnerIndex).getCustomView();
                ((TextView) previousTab.findViewById(R.id.textView)).setTextColor(mColorUnSelected);
                ((TextView) previousTab.findViewById(R.id.textView)).setAlpha(0.6f);
                mCurInnerIndex = position;
                View selectedTab = tab_layout.getTabAt(mCurInnerIndex).getCustomView();
                ((TextView) selectedTab.findViewById(R.id.textView)).setTextColor(mColorSelected);
                ((TextView) selectedTab.findViewById(R.id.textView)).setAlpha(1);
                View badge = tab_layout.getTabAt(mCurInnerIndex).getCustomView().findViewById(R.id.imageView);
                badge.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(badge, View.GONE);
                // Writes 0 to lastViewFriend on any inner page change, whatever position was
                // chosen.
                PreferencesUtils.setValue(getContext(), "lastViewFriend", 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < fragments.size(); i++) {
            tab_layout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
        }
        // On first setup mCurInnerIndex is 0, so the first inner tab starts in the selected color.
        View curTab = tab_layout.getTabAt(mCurInnerIndex).getCustomView();
        int lastViewId = PreferencesUtils.getIntValue(getContext(), "lastViewFriend", 0);
        ((TextView) curTab.findViewById(R.id.textView)).setTextColor(mColorSelected);
    }

    /**
     * Setting this listener would replace the onClick routing given in initViews; create_group_btn
     * taps would then only be reported to VdsAgent.
     */
    private void setOnClickIbSelectIndustryListener(ImageButton create_group_btn) {
        create_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
    }


    @Override
    public void setHeigh(int height) {
        // Changes the height on the outer pager's existing LayoutParams object in place; the
        // company callback below writes the same field and pager.
        paramsViewpage = viewPagerMain.getLayoutParams();
        paramsViewpage.height = height;//设置当前控件布局的高度
    }

    @Override
    public void setHeighCompany(int height) {
        paramsViewpage = viewPagerMain.getLayoutParams();
        paramsViewpage.height = height;//设置当前控件布局的高度
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The shortcut views carry a tag, but routing uses only the view id. Cases 0 to 7 are the
        // shortcuts, and most branches call setScrollee(false) before navigating.
        String tag = (String) v.getTag();
        int viewId = v.getId();
        switch (viewId) {
            // Reverses mHandler's message 0: hides ll_main, shows the header and scroll view
            // again, scrolls to the top and puts the inner pager back on its first page.
            case R.id.black:
                ll_main.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_main, View.GONE);
                hsv_quick_entrance.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(hsv_quick_entrance, View.VISIBLE);
                ll_search_et.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ll_search_et, View.VISIBLE);
                rl_hot_chemicals.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rl_hot_chemicals, View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mScrollView, View.VISIBLE);
                fl_scrollView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(fl_scrollView, View.VISIBLE);
                mScrollView.smoothScrollTo(0, 0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.create_group_btn:
                mScrollView.setScrollee(false);
                // Counted as a "button" publish event, while the same screen opened from
                // iv_add_dynamic is counted as "menu".
                MobclickAgentEvents.actionEvent(getContext(), "publish", "button");
                startActivity(new Intent(getContext(), ReleaseDyActivity.class));
                break;
            case R.id.rl_input_clients_name:
                //进入搜索页面
                mScrollView.setScrollee(false);
                startActivity(new Intent(getContext(), SearchListActivity.class));
                break;
            case R.id.iv_add_dynamic:
                mScrollView.setScrollee(false);
                MobclickAgentEvents.actionEvent(getContext(), "publish", "menu");
                startActivity(new Intent(getContext(), ReleaseDyActivity.class));
                break;
            case R.id.iv_search:
                mScrollView.setScrollee(false);
                MobclickAgentEvents.actionSearch(getActivity(), "");
                startActivity(new Intent(getContext(), DynamicSearchActivity.class));
                break;
            case R.id.message_title:
                if (sendMessageToActivity != null) {
                    // Alternates between sending 1 and 0 to the host and swaps the open and close
                    // arrows. After init, isClick is false, so the first tap sends 1.
                    if (isClick) {
                        isClick = false;
                        sendMessageToActivity.sendMessage("", 0);
                        iv_change_dys_open.setVisibility(View.VISIBLE);
                        iv_change_dys_close.setVisibility(View.GONE);
                    } else {
                        sendMessageToActivity.sendMessage("", 1);
                        iv_change_dys_open.setVisibility(View.GONE);
                        iv_change_dys_close.setVisibility(View.VISIBLE);
                        isClick = true;
                    }
                }

                break;
            case 0:
                mScrollView.setScrollee(false);
                startActivity(new Intent(getContext(), ReleasePurchaseActivity.class));
                break;
            case 1:
                mScrollView.setScrollee(false);
                // Shows a message in place of navigation; no activity is started for this
                // shortcut.
                ToastUtils.showError(getContext(), "发布产品功能即将上线，敬请期待¯v¯");
                break;

            case 2:
                mScrollView.setScrollee(false);
                startActivity(new Intent(getContext(), WikiDictionaryActivity.class));
                break;

            case 3:
                mScrollView.setScrollee(false);
                // Cases 3 to 5 open the same news screen and differ only in category string and
                // URL pair, which comes from the banner response's extra.
                Intent newsIntent = new Intent(getContext(), LorderelNewsActivity.class);
                newsIntent.putExtra("category", getContext().getString(R.string.title_find_news));
                newsIntent.putExtra("url", info);
                newsIntent.putExtra("shareUrl", infoShareUrl);
                startActivity(newsIntent);
                break;
            case 4:
                mScrollView.setScrollee(false);
                Intent priceIntent = new Intent(getContext(), LorderelNewsActivity.class);
                priceIntent.putExtra("category", getContext().getString(R.string.title_find_price));
                priceIntent.putExtra("url", price);
                priceIntent.putExtra("shareUrl", priceShareUrl);
                startActivity(priceIntent);
                break;
            case 5:
                mScrollView.setScrollee(false);
                Intent ebookIntent = new Intent(getContext(), LorderelNewsActivity.class);
                ebookIntent.putExtra("category", getContext().getString(R.string.title_find_ebook));
                ebookIntent.putExtra("url", qikan);
                ebookIntent.putExtra("shareUrl", qikanShareUrl);
                startActivity(ebookIntent);
                break;

            case 6:
                mScrollView.setScrollee(false);
                startActivity(new Intent(getContext(), RecommListActivity.class));
                break;

            case 7:
                mScrollView.setScrollee(false);
                startActivity(new Intent(getContext(), NearbyActivity.class));
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recolors the old and new outer tabs and hides the new tab's badge. Any page past the
        // first also collapses the header: switching 0 to 1 scrolls to 284 dp, while 1 to 0 leaves
        // the scroll position alone.
        View previousTab = tab_layoutMain.getTabAt(mCurClassIndex).getCustomView();
        ((TextView) previousTab.findViewById(R.id.textView)).setTextColor(mColorUnSelectedMain);
        mCurClassIndex = position;
        View selectedTab = tab_layoutMain.getTabAt(mCurClassIndex).getCustomView();
        ((TextView) selectedTab.findViewById(R.id.textView)).setTextColor(mColorSelectedMain);
        View badge = tab_layoutMain.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.imageView);
        badge.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(badge, View.GONE);
        if (position > 0) {
            mScrollView.setScrolle(false);
            mScrollView.smoothScrollTo(0, DensityUtil.dip2px(getContext(), 284));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; after this, no further IndexKeyCloseEvent reaches
        // onEvent.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置淡出动画
     *
     * @param v        视图
     * @param duration 动画时长，如果<br>
     *                 < 0 ，则不进行动画
     */
    private void setHideAnimation(View v, int duration) {
        // A negative duration or null view does nothing; 0 hides at once. The previous fade-out is
        // cancelled first so two don't run together.
        if (v == null || duration < 0) {
            return;
        }
        if (mHideAnimation != null) { // 先清除动画
            mHideAnimation.cancel();
        }
        // 动画，淡出
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        // fillAfter keeps the view drawn at alpha 0 once the animation ends, but its visibility is
        // unchanged and it still receives touches.
        mHideAnimation.setFillAfter(true);

        v.startAnimation(mHideAnimation);
    }

    /**
     * 设置淡入动画
     *
     * @param v        视图
     * @param duration 动画时长，如果<br>
     *                 <b>< 0</b> ，则不进行动画
     */
    private void setShowAnimation(View v, int duration) {
        // Same rules as setHideAnimation but fading from 0 to 1, with its own field, so a show
        // cancels only an earlier show.
        if (v == null || duration < 0) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        // 淡入动画
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);

        v.startAnimation(mShowAnimation);
    }


    private AlphaAnimation mHideAnimation = null;
    private AlphaAnimation mShowAnimation = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment; the
     * scroll view receives it through initMode.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 switches to the ll_main layout: hides the scroll view, re-enables its
            // scrolling, resets it to the top and moves the outer pager back to page 0.
            if (msg.what == 0) {
                ll_main.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ll_main, View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mScrollView, View.GONE);
                fl_scrollView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(fl_scrollView, View.GONE);
                mScrollView.setScrolle(true);
                mScrollView.scrollTo(0, 0);
                if ("1".equals(currentType)) {
                    // Inner tab 1 gets white at alpha 0.6, which is the unselected look for inner
                    // tabs since both inner colors are white.
                    View view = tab_layout.getTabAt(1).getCustomView();
                    ((TextView) view.findViewById(R.id.textView)).setTextColor(mColorSelected);
                    ((TextView) view.findViewById(R.id.textView)).setAlpha(0.6f);
                }
                viewPagerMain.setCurrentItem(0);
                ll_tab_layout_main.setBackgroundColor(getContext().getResources().getColor(R.color.lorderel_bg_white));
                tab_layoutMain.setBackgroundColor(getContext().getResources().getColor(R.color.lorderel_bg_white));
                // This local variable shadows the field and re-reads the preference, so the check
                // above uses the value stored at view creation and the one below uses the current
                // value.
                String currentType = PreferenceManager.getCurrentType();
                View firstTab = tab_layoutMain.getTabAt(0).getCustomView();
                ((TextView) firstTab.findViewById(R.id.textView)).setTextColor(mColorSelectedMain);
                if ("1".equals(currentType)) {
                    View secondTab = tab_layoutMain.getTabAt(1).getCustomView();
                    ((TextView) secondTab.findViewById(R.id.textView)).setTextColor(mColorUnSelectedMain);
                }
                // Tells other subscribers the first tab was restored; this class subscribes only
                // to IndexKeyCloseEvent, so it does not receive this event itself.
                EventBus.getDefault().post(new DynamicSelection0Event());
            }
        }
    };

    @Override
    public void sendMessage(String str, int i) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // VdsAgent is told after super so it sees the updated visibility hint.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Keeps the carousel dots in step with the visible banner page.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // The loop runs over the banner list size, so an empty list changes nothing. For
            // example, with 3 banners and pos 2, dot 2 becomes selected and dots 0 and 1 go back
            // to normal.
            for (int i = 0; i < otherBannerInfoList.size(); i++) {
                imageViews[pos].setBackgroundResource(R.drawable.circle_selected);
                if (pos != i) {
                    imageViews[i].setBackgroundResource(R.drawable.circle_normal);
                }
            }
        }

    }
}
