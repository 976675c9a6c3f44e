/*
 * Shows a wiki home screen: a pull-to-refresh scroll view holding an auto-scrolling banner of hot
 * chemicals with indicator dots, and a tag cloud of hot searches. initDate requests the index
 * data, and its callback passes both lists to setItems. setItems then builds the banner through
 * initBannerItems or initBannerItemsNull, and the tag cloud through initHotItems. The banner
 * builders replace the shared pageViews and imageViews fields, which GuidePageAdapter and
 * GuidePageChangeListener read when they are called. Reloads come from a pull-down gesture or a
 * posted TimeEvent. Taps open SearchListActivity or route to a detail page through ARouter.
 */
package com.lorderel.contactsapp.module.dictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.TimeEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dictionary.adapter.TagBaseAdapter;
import com.lorderel.contactsapp.comview.AutoScrollViewPager;
import com.lorderel.contactsapp.module.dictionary.view.TagCloudLayout;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetWikiIndexInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.wikimodel.HotCasInfo;
import com.lorderel.contactsapp.protocol.wikimodel.WikiIndexInfo;
import com.lorderel.contactsapp.protocol.wikimodel.WikiInfo;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class WikiDictionaryActivity extends BaseActivity {
    /**
     * Holds this activity so anonymous listeners and callbacks can pass it as a Context.
     */
    private WikiDictionaryActivity mContext;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView black;
    private PtrFrameLayout mPtrFrame;
    private ScrollView mScrollView;
    private RelativeLayout rlClick;
    private EditText etOutkeybord;

    private TagCloudLayout hotSearchGroup;
    private LinearLayout ll_hotchemical;
    private LinearLayout ll_hotsearch;
    private TagBaseAdapter mAdapter;

    /**
     * One indicator dot per banner item, rebuilt on each load and indexed by page position in
     * GuidePageChangeListener.
     */
    private ImageView[] imageViews;
    private ImageView imageView;
    private ViewGroup group;
    private LayoutInflater mInflater;
    /**
     * Pages for the banner pager; GuidePageAdapter reads this field on every call, so replacing it
     * takes effect once a new adapter is set.
     */
    private ArrayList<View> pageViews;
    private AutoScrollViewPager viewPager;
    private final String mPageName = "WikiFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dictionary_wiki;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initLayout must run before initDate and initClickListener, because the network callback
        // and the listeners use the views it looks up. Registering with EventBus here is paired
        // with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        EventBus.getDefault().register(this);
        initLayout();
        initDate();
        initClickListener();
    }

    //获取网络数据
    public void initDate() {
        // The request runs asynchronously, and the callback updates views on return. Only a
        // "20000" code with a non-null retval fills the screen; any other code shows the server
        // message as an error toast.
        MBRetrofitClient.getInstance().getFindWikiItems(PreferenceManager.getInstance().getCurrentSNAPI(), "").enqueue(new MBJsonCallback<GetWikiIndexInfo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetWikiIndexInfo data) {
                String code = data.getCode();
                String message = data.getMsg();
                WikiIndexInfo retval = data.getRetval();
                if ("20000".equals(code)) {      //请求数据成功
                    if (retval != null) {
                        // After the first successful load, the frame keeps refresh on release
                        // rather than while pulling.
                        mPtrFrame.setPullToRefresh(false);
                        setItems(retval.getHot_chemicals(), retval.getHot_search());
                    }
                } else {
                    ToastUtils.showError(mContext, message);
                }
            }

            @Override
            public void onFailure(Call<GetWikiIndexInfo> call, Throwable t) {
                ToastUtils.showError(mContext, "网络错误");
            }
        });
    }

    public void initLayout() {
        rlClick = (RelativeLayout) findViewById(R.id.rl_click_);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        // Tapping this field or rlClick opens SearchListActivity instead of typing here; see
        // initClickListener.
        etOutkeybord.setHint("请输入cas号、化合物名称");
        black = (ImageView) findViewById(R.id.black);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        messageTitle.setText(getString(R.string.lorderel_wiki));
        registerTitle.setVisibility(View.GONE);
        group = (ViewGroup) findViewById(R.id.viewGroup);
        // Class.cast throws ClassCastException if the view with this id is not an
        // AutoScrollViewPager.
        viewPager = AutoScrollViewPager.class.cast(findViewById(R.id.hotPages));
        hotSearchGroup = (TagCloudLayout) findViewById(R.id.hotsearchgroup);
        ll_hotchemical = (LinearLayout) findViewById(R.id.ll_hotchemical);
        ll_hotsearch = (LinearLayout) findViewById(R.id.ll_hotsearch);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.frag_wiki_ptr_frame);
        mScrollView = (ScrollView) findViewById(R.id.ScrollView);
        // This keeps horizontal swipes on the banner pager from being taken as a pull-down.
        mPtrFrame.disableWhenHorizontalMove(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            /**
             * Check can do refresh boolean.
             *
             * @param frame   the frame
             * @param content the content
             * @param header  the header
             * @return the boolean
             */
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when mScrollView cannot scroll further up, so a pull
                // in the middle of the content just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }

            /**
             * On refresh begin.
             *
             * @param frame the frame
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 100 ms the header is closed first, and then the data is requested again.
                // Because of this order, the header does not wait for the network reply.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                        initDate();
                    }
                }, 100);
            }
        });
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Auto-scroll is stopped so the pager stops paging after the activity is gone.
        viewPager.stopAutoScroll();
        EventBus.getDefault().unregister(this);
    }


    public void initClickListener() {
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchListActivity.class);
                startActivity(intent);
            }
        });
        etOutkeybord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchListActivity.class);
                startActivity(intent);
            }
        });
    }

    //根据业务设定item
    public void setItems(List<WikiInfo> baners, final List<HotCasInfo> hotLists) {
        // A null or empty banner list gets a single blank placeholder page. In that case the
        // visibility of ll_hotchemical is left unchanged.
        if (baners != null && baners.size() > 0) {
            ll_hotchemical.setVisibility(View.VISIBLE);
            initBannerItems(baners);
        } else {
            initBannerItemsNull();
        }

        // Any non-null list, even an empty one, shows the tag cloud and hides ll_hotsearch. Only
        // null shows ll_hotsearch instead.
        if (hotLists != null) {
            ll_hotsearch.setVisibility(View.GONE);
            hotSearchGroup.setVisibility(View.VISIBLE);
            initHotItems(hotLists);
        } else {
            hotSearchGroup.setVisibility(View.GONE);
            ll_hotsearch.setVisibility(View.VISIBLE);
        }
        // This closes the pull-to-refresh header if a refresh is still showing.
        mPtrFrame.refreshComplete();
    }

    public void showMessage(String message) {
        mPtrFrame.refreshComplete();
    }

    //加载热门化合物数据
    public void initBannerItems(List<WikiInfo> baners) {
        // Both arrays are rebuilt from scratch, and the old dots are removed, so reloads do not
        // pile up pages or indicators.
        pageViews = new ArrayList<View>();
        imageViews = new ImageView[baners.size()];
        group.removeAllViews();
        // The dots are 16 by 16 pixels with 6-pixel side margins. This one params object is shared
        // by all the dots.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
        lp.setMargins(6, 0, 6, 0);
        for (int i = 0; i < baners.size(); i++) {
            // The final local lets the click listener below capture this item's mol id.
            final WikiInfo wikiInfo = baners.get(i);
            View pageView = View.inflate(mContext, R.layout.hotwiki_items, null);
            ImageView msgIcon = (ImageView) pageView.findViewById(R.id.msgIcon);
            TextView textTitle = (TextView) pageView.findViewById(R.id.textTitle);
            TextView textProductCas = (TextView) pageView.findViewById(R.id.textProductCAS);
            TextView textProductMolecularFormula = (TextView) pageView.findViewById(R.id.textProductMolecularf);
            TextView textProductName = (TextView) pageView.findViewById(R.id.textProductName);

            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This routes to the detail page with the current token and this item's mol id
                    // as string extras.
                    ARouter.getInstance()
                            .build("/baike/wiki_detail")
                            .withString("token", PreferenceManager.getInstance().getCurrentSNAPI())
                            .withString("id", wikiInfo.getMol_id())
                            .navigation();
                }
            });
            textTitle.setText(wikiInfo.getName_cn());
            textProductCas.setText(wikiInfo.getCas_no());
            textProductMolecularFormula.setText(wikiInfo.getFormula());
            textProductName.setText(wikiInfo.getZh_synonyms());
            // A null or empty URL shows the empty icon directly. Otherwise Picasso loads the URL
            // and falls back to that icon on error, and fit scales the image to the view's
            // measured size.
            if (wikiInfo.getPic_url() == null || wikiInfo.getPic_url().isEmpty()) {
                msgIcon.setImageResource(R.drawable.icon_empty);
            } else {
                Picasso.with(mContext).load(wikiInfo.getPic_url()).error(R.drawable.icon_empty).
                        centerInside().fit().into(msgIcon);
            }


            pageViews.add(pageView);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(lp);
            imageViews[i] = imageView;
            // Only the first dot starts as selected, to match page 0, which the new adapter shows
            // first.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.circle_selected);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.circle_normal);
            }
            // Dots are added to the layout only when there are two or more banners. For example, 3
            // banners give 3 visible dots, but 1 banner creates a dot in imageViews that is never
            // shown.
            if (baners.size() > 1) {
                group.addView(imageViews[i]);
            }
        }
        // A new adapter is set so the pager picks up the newly built pageViews. The auto-scroll
        // interval is 5000 ms.
        viewPager.setAdapter(new GuidePageAdapter());
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        viewPager.startAutoScroll();
        viewPager.setInterval(5000);

    }

    //加载无数据item
    public void initBannerItemsNull() {
        // This builds one page with blank texts and the empty icon, so the pager shows a single
        // placeholder. No dots are created.
        pageViews = new ArrayList<View>();
        group.removeAllViews();
        View pageView = mInflater.inflate(R.layout.hotwiki_items, null);
        ImageView msgIcon = (ImageView) pageView.findViewById(R.id.msgIcon);
        TextView textTitle = (TextView) pageView.findViewById(R.id.textTitle);
        TextView textProductCas = (TextView) pageView.findViewById(R.id.textProductCAS);
        TextView textProductMolecularFormula = (TextView) pageView.findViewById(R.id.textProductMolecularf);
        TextView textProductName = (TextView) pageView.findViewById(R.id.textProductName);
        textTitle.setText("");
        textProductCas.setText("");
        textProductMolecularFormula.setText("");
        textProductName.setText("");
        Picasso.with(mContext).load(R.drawable.icon_empty).error(R.drawable.icon_empty).
                centerInside().fit().into(msgIcon);

        pageViews.add(pageView);
        // No page-change listener or auto-scroll is set here. Whatever an earlier load set on the
        // pager is left as it was.
        viewPager.setAdapter(new GuidePageAdapter());
    }

    //加载热门搜索数据
    public void initHotItems(final List<HotCasInfo> hotLists) {
        // The tag cloud gets a new adapter over the same hotLists that the click listener indexes.
        // A tag's position therefore maps to its HotCasInfo.
        mAdapter = new TagBaseAdapter(mContext, hotLists);
        hotSearchGroup.setAdapter(mAdapter);
        hotSearchGroup.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(mContext, SearchListActivity.class);
                // This opens the search screen with the tapped item's CAS as searchCode, plus the
                // searchWiki marker extra.
                intent.putExtra("searchCode", hotLists.get(position).getCas());
                intent.putExtra("searchWiki", "searchWiki");
                mContext.startActivity(intent);
            }
        });
    }

    //收到事件后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeEvent event) {
        // This runs on the main thread and reloads all data whenever a TimeEvent is posted.
        initDate();
    }


    /**
     * Adapter
     */
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // This reads the current pageViews at call time, so the count follows the latest list
            // that was built.
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The bound check skips removal when position is past the end of the current list, for
            // example after pageViews was replaced by a shorter one.
            if (position < pageViews.size()) {
                ((ViewPager) container).removeView(pageViews.get(position));
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so nothing is restored in restoreState.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Indexes run over imageViews, which has one entry per banner. Page position is marked
            // selected and every other dot is set back to normal.
            for (int i = 0; i < imageViews.length; i++) {
                // With 3 dots and position 1, dot 1 is set selected on each pass, while dots 0 and
                // 2 are set to normal.
                imageViews[position].setBackgroundResource(R.drawable.circle_selected);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.circle_normal);
                }
            }
        }
    }
}
