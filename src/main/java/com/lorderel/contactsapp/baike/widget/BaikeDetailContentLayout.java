/*
 * Turns one section of a compound's encyclopedia detail data into stacked child views inside a
 * vertical LinearLayout. Each public init method first clears the current children, then checks
 * the model's runtime type and inflates rows into the layout: title/content text, HTML text, a
 * collapsible WebView, or a RecyclerView grid or list. Most list-style sections end with a footer
 * whose "more" link uses ARouter to open a dedicated page, passing the compound id and the model's
 * size string. The only state kept between calls is the child views themselves, so each init call
 * replaces whatever the previous call built. The static dangerNo table filters hazard codes in the
 * safety section.
 */
package com.lorderel.contactsapp.baike.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.adapter.BaikeAnalysisAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikeDownstreamAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikePrecursorAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikeSafeDangerAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikeSpecAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikeSynthesisAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikeToxicityAdapter;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeAnalysis;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeBaseInfoModel;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDescription;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDownStream;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImportDetial;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeMolStruc;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeMsds;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeProp;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSafe;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSafeDanger;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSpectrum;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeToxicity;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeUse;
import com.lorderel.contactsapp.baike.utils.AnimHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 百科详情批量展示数据控件
 */
public class BaikeDetailContentLayout extends LinearLayout{

    /**
     * Each constructor calls init(), so the layout is vertical whether it is created in code or
     * inflated from XML.
     */
    public BaikeDetailContentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BaikeDetailContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaikeDetailContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument LinearLayout super constructor exists only from API 21, which is why this
     * overload carries RequiresApi.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaikeDetailContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Vertical orientation is what makes every init method's addView calls stack rows top to
     * bottom in the order they are added.
     */
    private void init(){
        setOrientation(LinearLayout.VERTICAL);
    }



    /**
     * Allow-list for hazard codes in initSafe: a comma-separated token is kept only if, after
     * trimming, it equals an entry exactly and case-sensitively, so "F" and "F+" are distinct and
     * "ghs01" is dropped. A value with no comma skips this check.
     */
    public static String[] dangerNo = {"GHS01","GHS02","GHS03","GHS04","GHS05","GHS06","GHS07","GHS08","GHS09",
            "C","E","F","F+","N","O","T","T+","Xi","Xn","B","R"};


    /**
     * 初始化--描述和分子属性
     */
    public void initDescription(BaikeDetailResponse baikeDetailResponse,BaikeBaseInfoModel baikeBaseInfoModel){
        // removeAllViewsInLayout drops the old children without requesting layout itself; the
        // addView calls that follow request it. Every init method starts this way, so calling any
        // of them replaces the previous section's rows.
        removeAllViewsInLayout();
        // instanceof is false for null or any other model type; the description rows are then
        // skipped, but the molecular rows below are still built from the response.
        if(baikeBaseInfoModel instanceof BaikeDescription){
            List<JsonObject> dataList = ((BaikeDescription) baikeBaseInfoModel).getData();
            // Only the key "描述" produces a row; every other key in these objects is ignored.
            // Values must be JSON primitives, because Gson's getAsString throws for objects,
            // arrays and JSON null.
            for(JsonObject data : dataList) {
                for (String key : data.keySet()) {
                    String value = data.get(key).getAsString();
                    if ("描述".equals(key)) {
                        // Inflating with a null root means the layout's root LayoutParams are not
                        // applied. addView then gives the row the vertical LinearLayout defaults:
                        // match_parent width and wrap_content height.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_content, null);
                        ExpandableTextView tvContent = view.findViewById(R.id.tv_content);
                        tvContent.setText(StringUtils.ToDBC(value));
                        addView(view);
                    }
                }
            }
        }
        // The molecular rows need both the response and its compound to be non-null.
        if(baikeDetailResponse != null && baikeDetailResponse.getCompound() != null){
            // Each of the five fields adds a row only when TextUtils.isEmpty is false, so null and
            // "" are both skipped. The rows always appear in the order formula, weight, exact
            // mass, logP, PSA.
            if(baikeDetailResponse.getCompound().getMolStruc() != null){
                BaikeMolStruc molStruc = baikeDetailResponse.getCompound().getMolStruc();
                if(!TextUtils.isEmpty(molStruc.getFormula())){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    tvChildTitle.setText("分子式");
                    tvChildContent.setText(molStruc.getFormula());
                    addView(view);
                }
                if(!TextUtils.isEmpty(molStruc.getMolWeight())){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    tvChildTitle.setText("分子量");
                    tvChildContent.setText(molStruc.getMolWeight());
                    addView(view);
                }
                if(!TextUtils.isEmpty(molStruc.getExactMass())){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    tvChildTitle.setText("精确质量");
                    tvChildContent.setText(molStruc.getExactMass());
                    addView(view);
                }
                if(!TextUtils.isEmpty(molStruc.getLogp())){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    tvChildTitle.setText("logP");
                    tvChildContent.setText(molStruc.getLogp());
                    addView(view);
                }
                if(!TextUtils.isEmpty(molStruc.getPsa())){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    tvChildTitle.setText("PSA");
                    tvChildContent.setText(molStruc.getPsa());
                    addView(view);
                }
            }
            // The alias list is copied into an array so StringUtils.join can put each alias on its
            // own line ending in a semicolon, e.g. ["a","b","c"] becomes "a;\nb;\nc". An empty
            // list adds no row.
            if(baikeDetailResponse.getCompound().getCnNameAlias() != null && baikeDetailResponse.getCompound().getCnNameAlias().size() > 0){
                String[] cnNameAliasList = baikeDetailResponse.getCompound().getCnNameAlias().toArray(new String[baikeDetailResponse.getCompound().getCnNameAlias().size()]);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content_readmore, null);
                // With three or more aliases the content goes into a ReadMoreTextView and is
                // trimmed. With one or two it is set as plain TextView text without trimming, e.g.
                // ["a","b"] shows "a;\nb".
                if(cnNameAliasList.length > 2){
                    ReadMoreTextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    // Any exception while joining or setting the text leaves "-" as the content
                    // instead of failing the whole section.
                    try{
                        tvChildContent.setText(StringUtils.join(cnNameAliasList, ";\n").trim());
                    }catch(Exception e){
                        tvChildContent.setText("-");
                        e.printStackTrace();
                    }
                }else{
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    tvChildContent.setText(StringUtils.join(cnNameAliasList, ";\n"));
                }
                TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                tvChildTitle.setText("中文别名");
                addView(view);
            }
            // Unlike the Chinese aliases, English aliases always use the ReadMoreTextView,
            // whatever their count, and the joined text is not trimmed.
            if(baikeDetailResponse.getCompound().getEnNameAlias() != null && baikeDetailResponse.getCompound().getEnNameAlias().size() > 0){
                String[] enNameAliasList = baikeDetailResponse.getCompound().getEnNameAlias().toArray(new String[baikeDetailResponse.getCompound().getEnNameAlias().size()]);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content_readmore, null);
                ReadMoreTextView tvChildContent = view.findViewById(R.id.tv_child_content);
                TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                tvChildTitle.setText("英文别名");
                try{
                    tvChildContent.setText(StringUtils.join(enNameAliasList, ";\n"));
                }catch(Exception e){
                    tvChildContent.setText("-");
                    e.printStackTrace();
                }
                addView(view);
            }
        }
    }

    /**
     * 初始化--性质
     */
    public void initProperties(BaikeBaseInfoModel baikeBaseInfoModel){
        // Every key/value pair becomes one title/content row with the key as its title. Gson's
        // JsonObject keeps insertion order, so rows follow the JSON order, and one object with
        // several keys yields several rows.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeProp){
            List<JsonObject> dataList = ((BaikeProp) baikeBaseInfoModel).getData();
            for(JsonObject data : dataList) {
                for (String key : data.keySet()) {
                    String value = data.get(key).getAsString();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    tvChildTitle.setText(key);
                    tvChildContent.setText(StringUtils.ToDBC(value));
                    addView(view);
                }
            }
        }
    }

    /**
     * 初始化--危险性概述
     */
    public void initSafe(BaikeBaseInfoModel baikeBaseInfoModel){
        // Rows are chosen by key: the hazard-symbol key becomes an icon grid, the two
        // hazard-description keys become clickable rows that open help pages, and every other key
        // becomes a plain title/content row.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeSafe){
            List<JsonObject> dataList = ((BaikeSafe) baikeBaseInfoModel).getData();
            for(JsonObject data : dataList) {
                for (String key : data.keySet()) {
                    String value = data.get(key).getAsString();
                    if ("危险标志".equals(key)) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_hor_list, null);
                        TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        tvChildTitle.setText(key);
                        List<BaikeSafeDanger> baikeSafeDangerList = new ArrayList<>();
                        // The split is on ASCII commas only. Tokens are trimmed and filtered
                        // through dangerNo, so unknown codes are dropped and duplicates are kept.
                        // For example, "GHS02, GHS07, X" yields GHS02 and GHS07.
                        if(value.contains(",")){
                            String[] valueArray = value.split(",");
                            for(String v : valueArray){
                                for(String d : dangerNo){
                                    if(v.trim().equals(d)){
                                        BaikeSafeDanger baikeSafeDanger = new BaikeSafeDanger();
                                        baikeSafeDanger.setNo(v.trim());
                                        baikeSafeDangerList.add(baikeSafeDanger);
                                    }
                                }
                            }
                        }else{
                            // A single value is added raw, untrimmed and unfiltered, so a lone
                            // unknown code still produces one grid item.
                            BaikeSafeDanger baikeSafeDanger = new BaikeSafeDanger();
                            baikeSafeDanger.setNo(value);
                            baikeSafeDangerList.add(baikeSafeDanger);
                        }

                        // The column count depends on the item count: 1 item gives 1 column, an
                        // even count gives 2, and an odd count above 1 gives 3. So 4 items form
                        // two rows of 2, and 5 items form a row of 3 and a row of 2. If the comma
                        // filter keeps nothing, 0 is even and gives 2 columns, which keeps the
                        // span count valid.
                        int column;
                        if(baikeSafeDangerList.size() == 1){
                            column = 1;
                        }else{
                            column = baikeSafeDangerList.size() % 2 == 0 ? 2 : 3;
                        }
                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        BaikeSafeDangerAdapter baikeSafeDangerAdapter = new BaikeSafeDangerAdapter(baikeSafeDangerList);
                        recyclerView.setAdapter(baikeSafeDangerAdapter);
                        baikeSafeDangerAdapter.notifyDataSetChanged();
                        addView(view);
                    } else if("危险性描述".equals(key)){
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_link, null);
                        TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                        TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                        tvChildTitle.setText(key);
                        tvChildContent.setText(StringUtils.ToDBC(value));
                        // The listener sits on the whole row, not just the text, and opens the
                        // in-app web route with the help title. The two link rows differ only in
                        // the URL constant they pass.
                        view.setOnClickListener(v -> ARouter.getInstance()
                                .build("/main/web")
                                .withString("title", getContext().getString(R.string.baike_catelog_title_help))
                                .withString("url", Constants.URL_H5_DANGER_DESC)
                                .navigation());
                        addView(view);
                    }else if("危险性防范说明".equals(key)){
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_link, null);
                        TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                        TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                        tvChildTitle.setText(key);
                        tvChildContent.setText(StringUtils.ToDBC(value));
                        view.setOnClickListener(v -> ARouter.getInstance()
                                .build("/main/web")
                                .withString("title", getContext().getString(R.string.baike_catelog_title_help))
                                .withString("url", Constants.URL_H5_DANGER_REFERENCE)
                                .navigation());
                        addView(view);
                    } else{
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
                        TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                        TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                        tvChildTitle.setText(key);
                        tvChildContent.setText(StringUtils.ToDBC(value));
                        addView(view);
                    }

                }
            }
        }
    }

    /**
     * 初始化--用途和说明
     */
    public void initUse(BaikeBaseInfoModel baikeBaseInfoModel){
        // Each pair becomes a row whose value is treated as HTML and converted by Html.fromHtml
        // into styled text, while the key is shown as plain text.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeUse){
            List<JsonObject> dataList = ((BaikeUse) baikeBaseInfoModel).getData();
            for(JsonObject data : dataList) {
                for (String key : data.keySet()) {
                    String value = data.get(key).getAsString();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_html, null);
                    TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
                    TextView tvChildContent = view.findViewById(R.id.tv_child_content);
                    tvChildTitle.setText(key);
                    tvChildContent.setText(Html.fromHtml(value));
                    addView(view);
                }
            }
        }
    }

    /**
     * 初始化--MSDS
     */
    public void initMsds(BaikeBaseInfoModel baikeBaseInfoModel){
        // Builds one collapsible WebView per MSDS entry, each with its own title and
        // expand/collapse label.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeMsds){
            // The index is kept, rather than using a for-each loop, because only entry 0 starts
            // expanded.
            for(int j = 0 ; j < ((BaikeMsds) baikeBaseInfoModel).getData().size() ; j++) {
                BaikeMsds.MsdsData data = ((BaikeMsds) baikeBaseInfoModel).getData().get(j);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_html_scroll, null);
                TextView tvChildTitle = view.findViewById(R.id.tv_title);
                TextView tvExpand = view.findViewById(R.id.tv_expand);
                WebView webView = view.findViewById(R.id.webView);
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WebSettings settings = webView.getSettings();
                settings.setSupportZoom(true);//支持缩放
                settings.setJavaScriptEnabled(true);//JS支持
                settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
                settings.setBuiltInZoomControls(true);//设置内置的缩放
                settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
                settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
                settings.setUseWideViewPort(true);
                // With a null base URL and history URL, any relative links in the file content
                // cannot resolve against a page address.
                tvChildTitle.setText(data.getTitle());
                // The HTML is passed as-is with UTF-8 given as its encoding, so non-ASCII text is
                // decoded as UTF-8.
                webView.loadDataWithBaseURL(null, data.getFileContent(), "text/html", "UTF-8", null);
                // 防止外层滚动容器拦截 WebView 的触摸事件
                webView.setOnTouchListener((v, event) -> {
                    ((WebView)v).requestDisallowInterceptTouchEvent(true);
                    // Returning false lets the WebView still receive and handle the event for
                    // scrolling and zoom. The disallow request is repeated on every event because
                    // a parent ViewGroup clears that flag at the start and end of each gesture.
                    return false;
                });
                // Only the first entry is shown and labelled with the close text; the others keep
                // the visibility and label that the inflated layout gives them.
                if (j == 0) {
                    AnimHelper.showView(webView);
                    tvExpand.setText(R.string.msds_close);
                }
                // The toggle decides from the WebView's visibility at click time, so the label
                // stays matched to the state even after repeated taps.
                tvExpand.setOnClickListener(v -> {
                    if (webView.getVisibility() == VISIBLE) {
                        AnimHelper.hideView(webView);
                        tvExpand.setText(R.string.msds_open);
                    } else {
                        AnimHelper.showView(webView);
                        tvExpand.setText(R.string.msds_close);
                    }
                });
                addView(view);
            }
        }
    }

    /**
     * 初始化--谱图
     */
    public void initSpectrum(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId){
        // All spectrum entries go into a single vertical RecyclerView, followed by a footer that
        // opens the full spectrum page with the compound id and getSize() as the count string.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeSpectrum){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_content_list, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter receives the model's own data list directly, not a copy.
            BaikeSpecAdapter baikeSpectrumAdapter = new BaikeSpecAdapter(((BaikeSpectrum) baikeBaseInfoModel).getData(), BaikeSpecAdapter.EXPAND_TYPE_TXT);
            recyclerView.setAdapter(baikeSpectrumAdapter);

            addView(view);
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/spectrum")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--分析
     */
    public void initAnalysis(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId){
        // Same shape as the spectrum section: one vertical list of analysis entries, then a footer
        // routing to the analysis page with the compound id and count.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeAnalysis){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_content_list, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            BaikeAnalysisAdapter baikeAnalysisAdapter = new BaikeAnalysisAdapter(((BaikeAnalysis) baikeBaseInfoModel).getData(), BaikeAnalysisAdapter.EXPAND_TYPE_TXT);
            recyclerView.setAdapter(baikeAnalysisAdapter);
            baikeAnalysisAdapter.notifyDataSetChanged();
            addView(view);
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/analysis")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--合成
     */
    public void initSynthesis(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId){
        // Each synthesis entry becomes a numbered 4-column grid of route steps. One footer follows
        // after all the entries.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeSynth){
            // Each route list is built as: the up-route steps, then a rate-only Route, then the
            // down-route steps. For example, up=[A,B] and down=[C] gives [A, B(last), rate,
            // C(last)].
            for(int k = 0 ;k < ((BaikeSynth) baikeBaseInfoModel).getData().size() ; k ++){
                BaikeSynth.Synth synth = ((BaikeSynth) baikeBaseInfoModel).getData().get(k);
                List<BaikeSynth.Synth.Route> routeList = new ArrayList<>();
                routeList.addAll(synth.getUpRoute());
                // Route is an inner (non-static) class of Synth, which is itself inner to
                // BaikeSynth, so Java's outer.new Inner() syntax needs throwaway outer instances
                // just to create it.
                BaikeSynth.Synth.Route route = ((new BaikeSynth()).new Synth()).new Route();
                route.setRate(synth.getRouteRate());
                // This requires a non-empty up route; an empty one makes get(-1) throw
                // IndexOutOfBoundsException. setLast changes the Route objects owned by the
                // response, not copies.
                routeList.get(routeList.size() - 1).setLast(true);
                routeList.add(route);
                routeList.addAll(synth.getDownRoute());
                // If the down route is empty, the last element here is the rate-only Route, so
                // that is the one flagged last.
                routeList.get(routeList.size() - 1).setLast(true);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_content_list, null);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                TextView tvIndex = view.findViewById(R.id.tv_index);
                tvIndex.setVisibility(VISIBLE);
                // Numbering is 1-based, so the first route reads "1.合成路线".
                tvIndex.setText((k + 1) + ".合成路线");
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                BaikeSynthesisAdapter baikeSynthesisAdapter = new BaikeSynthesisAdapter(routeList);
                recyclerView.setAdapter(baikeSynthesisAdapter);
                baikeSynthesisAdapter.notifyDataSetChanged();
                addView(view);
            }
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/synthesis")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--进口
     */
    public void initImport(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId) {
        // Only the first import record is shown: its country, HS code and month of last change.
        // The footer links to the full list.
        removeAllViewsInLayout();
        if (baikeBaseInfoModel instanceof BaikeImport) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_baike_group_import, null);
            TextView tvCountryValue = view.findViewById(R.id.tv_country_value);
            TextView tvHscodeValue = view.findViewById(R.id.tv_hscode_value);
            TextView tvUpdateTimeValue = view.findViewById(R.id.tv_update_time_value);
            BaikeImport importBean = (BaikeImport) baikeBaseInfoModel;
            // With no records, the three value views keep whatever text the layout gives them, but
            // the block and footer are still added.
            if (importBean.getData().size() > 0) {
                tvCountryValue.setText(importBean.getData().get(0).getChCountry());
                tvHscodeValue.setText(importBean.getData().get(0).getHscodeNo());
                SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM");
                // getModifyTime must be epoch milliseconds as a decimal string; anything else,
                // including null, makes Long.parseLong throw NumberFormatException. The "yyyy-MM"
                // output uses the device's default time zone and locale.
                Date date = new Date(Long.parseLong(importBean.getData().get(0).getModifyTime()));
                tvUpdateTimeValue.setText(sdFormatter.format(date));
            }
            addView(view);
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/import")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--前体
     */
    public void initPrecursor(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId){
        // Precursors are copied into a new list, so the adapter holds its own list rather than the
        // model's. The data list must be non-null, because addAll throws on null. They are shown
        // in a 4-column grid plus a footer.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikePreCursor){
            List<BaikePreCursor.PreCursorData> list = new ArrayList<>();
            list.addAll(((BaikePreCursor) baikeBaseInfoModel).getData());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_content_list, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            BaikePrecursorAdapter baikePrecursorAdapter = new BaikePrecursorAdapter(list);
            recyclerView.setAdapter(baikePrecursorAdapter);
            baikePrecursorAdapter.notifyDataSetChanged();
            addView(view);
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/precursor")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--下游
     */
    public void initDownstream(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId){
        // Same layout as precursors: the downstream data is copied into a new list, shown in a
        // 4-column grid, and followed by a footer linking to the downstream page.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeDownStream){
            List<BaikeDownStream.DownStreamData> list = new ArrayList<>();
            list.addAll(((BaikeDownStream) baikeBaseInfoModel).getData());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_content_list, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            BaikeDownstreamAdapter baikeDownstreamAdapter = new BaikeDownstreamAdapter(list);
            recyclerView.setAdapter(baikeDownstreamAdapter);
            baikeDownstreamAdapter.notifyDataSetChanged();
            addView(view);
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/downstream")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--毒性
     */
    public void initToxicity(BaikeBaseInfoModel baikeBaseInfoModel,String compoundId){
        // Same as the spectrum section: a vertical list of toxicity entries, passed to the adapter
        // directly, then a footer routing to the toxicity page.
        removeAllViewsInLayout();
        if(baikeBaseInfoModel instanceof BaikeToxicity){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_content_list, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            BaikeToxicityAdapter baikeToxicityAdapter = new BaikeToxicityAdapter(((BaikeToxicity) baikeBaseInfoModel).getData(), BaikeToxicityAdapter.EXPAND_TYPE_TXT);
            recyclerView.setAdapter(baikeToxicityAdapter);
            baikeToxicityAdapter.notifyDataSetChanged();
            addView(view);
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_footer, null);
            footer.findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                    .build("/baike/toxicity")
                    .withString("compound_id",compoundId)
                    .withString("count",baikeBaseInfoModel.getSize())
                    .navigation());
            addView(footer);
        }
    }

    /**
     * 初始化--进口详情
     */
    public void initImportDetail(BaikeImportDetial baikeImportDetial){
        // There is no type check here: the argument must be a non-null BaikeImportDetial with
        // non-null details. Each detail becomes a title/content row whose content is HTML
        // converted by Html.fromHtml. The rows have no footer.
        removeAllViewsInLayout();
        for(BaikeImportDetial.ImportDetail importDetail : baikeImportDetial.getDetails()){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_baike_group_item_title_content, null);
            TextView tvChildContent = view.findViewById(R.id.tv_child_content);
            TextView tvChildTitle = view.findViewById(R.id.tv_child_title);
            tvChildTitle.setText(importDetail.getTitel());
            tvChildContent.setText(Html.fromHtml(importDetail.getContent()));
            addView(view);
        }
    }

}
