/*
 * Shows the detail page for one supplied product, identified by the "productId" extra of the
 * launching intent. initData hands that id to a ProductDetailActivityRequest and fills a
 * horizontal image strip, a detail list, the seller card, the price and spec fields and a bottom
 * action bar from what the request holds. After that, EventCenter events delivered on the main
 * thread toggle the image strip, close the screen, and keep followStatus and the favourite menu
 * icon in step. Several handlers compare the product's uid with the current user's uid to choose
 * between owner actions (edit, delete) and visitor actions (contact, report).
 */
package com.lorderel.contactsapp.module.market.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.dynamic.request.ProductDetailActivityRequest;
import com.lorderel.contactsapp.module.market.adapter.ProductImgsAdapter;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.ProductDetailInfo;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.DateFormat;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.widget.FixScrollerRecyclerView;
import com.lorderel.contactsapp.widget.detail.AllDetailAdapter;
import com.lorderel.contactsapp.widget.detail.ProductsBottomDetailLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.unit.Subunits;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 局部产品详情页
 */

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_imgs)
    FixScrollerRecyclerView rvImgs;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * Backs the vertical detail list. It is created in initData(Bundle) and filled from the
     * request's setData() there and in initData().
     */
    AllDetailAdapter mAllDetailAdapter;
    /**
     * Assigned only by setOtherInfo, and only when the request supplies a non-null detail. Until
     * then it stays null.
     */
    ProductDetailInfo productDetailInfo;
    TextView cas_tv;
    TextView gongsiname_tv;
    TextView cas_tv_content;
    TextView text_title_right;
    TextView desc_text_report;

    RecyclerView mRecyclerView;
    List<BannerBean> bannerList = new ArrayList<>();

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_purity)
    TextView tvPurity;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.bottom)
    ProductsBottomDetailLayout bottom;

    /**
     * Looked up by findViewById with the same id that ButterKnife binds to bottom, so both fields
     * name one view. Its click listener and text mode are set through this reference.
     */
    ProductsBottomDetailLayout mBottomDetailLayout;
    /**
     * Taken from productDetailInfo.getUser() in setOtherInfo. setUserData and onViewClicked read
     * it afterwards.
     */
    private ProductDetailInfo.UserInfo userInfo;
    /**
     * Replaced in initData by the intent extra, so it becomes null when the extra is missing. It
     * is then passed to the request and to the edit and share screens.
     */
    String productId = "";
    /**
     * Holds the item at index 0 of menu_products once onCreateOptionsMenu has run. The event
     * handlers null-check it because an event can arrive before the menu exists.
     */
    MenuItem menuItem;
    /**
     * Uses 1 for followed and 2 for not followed, as set by the event handler. The default 0 is
     * not 2, so a follow tap made before any status event calls cancelInquiryCollects.
     */
    private int followStatus;
    ProductDetailActivityRequest mProductDetailActivityRequest;

    /**
     * Handles taps on the seller avatar, company row and person row. It returns early until
     * setOtherInfo has set both productDetailInfo and userInfo.
     */
    @OnClick({R.id.iv_avatar, R.id.rl_company, R.id.rl_person_info})
    public void onViewClicked(View view) {
        if (productDetailInfo == null || userInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_person_info:
                // Opens the person page through the router, using the product owner's uid rather
                // than a field of userInfo.
                String uid = productDetailInfo.uid;
                ARouter.getInstance().build("/main/persion")
                        .withString("uid", uid)
                        .navigation();
                break;
            case R.id.rl_company:
                // Searches for the seller's company name, with search type 0, on the search result
                // screen.
                Intent intent = new Intent(this, MainSearchResultActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("search", userInfo.getCompany());
                startActivity(intent);
                break;
            case R.id.iv_avatar:
                // Builds a one-element list, so the picture browser opens at index 0 on the avatar
                // image.
                ArrayList<String> strings = new ArrayList<>();
                strings.add(userInfo.avatar);
                ARouter.getInstance().build("/main/picbrowser")
                        .withInt("image_index", 0)
                        .withStringArrayList("image_urls", strings)
                        .navigation();
                break;
        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.product_details;
    }

    /**
     * The order of steps matters here. The router is initialised before inject, and the views are
     * looked up before the request object is built with productId. The adapter is attached before
     * data is pushed into it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);
        //设置全局单位
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false).setSupportSubunits(Subunits.NONE);
        // 初始化toobar
        initToolBar(toolbar, tvTitle, true, "", R.mipmap.icon_back);
        // Makes the status bar translucent over the content. When dark status icons cannot be set,
        // it falls back to the ARGB color 0x55000000, which is black at alpha 0x55 (85 of 255,
        // about a third opaque).
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // getStringExtra returns null when no "productId" extra was sent.
        productId = getIntent().getStringExtra("productId");
        cas_tv = (TextView) findViewById(R.id.cas_tv);
        gongsiname_tv = (TextView) findViewById(R.id.gongsiname_tv);
        cas_tv_content = (TextView) findViewById(R.id.cas_tv_content);
        text_title_right = (TextView) findViewById(R.id.text_title_right);
        desc_text_report = (TextView) findViewById(R.id.desc_text_report);
        mBottomDetailLayout = (ProductsBottomDetailLayout) findViewById(R.id.bottom);
        // Routes the bottom bar's clicks (contact, delete, edit, follow and others) into this
        // activity's onClick.
        mBottomDetailLayout.setOnClick(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_details);
        // With nested scrolling off, the enclosing scroll container drives the scrolling instead
        // of this list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAllDetailAdapter = new AllDetailAdapter();
        mRecyclerView.setAdapter(mAllDetailAdapter);
        // followStatus stays at 0 until a query_follow_goods_status event sets it.
        mProductDetailActivityRequest = new ProductDetailActivityRequest(this, productId);
        // 查询用户是否收藏了该产品
        mProductDetailActivityRequest.queryFollowStatus(productId);
        // The data is read at once, right after the request is built. If getProductDetailInfo() is
        // still null here, setOtherInfo leaves the fields untouched.
        mAllDetailAdapter.setData(mProductDetailActivityRequest.setData());
        setBannerData();
        setOtherInfo(mProductDetailActivityRequest.getProductDetailInfo());
    }

    /**
     * Repeats the last three steps of initData(Bundle) without looking views up again or
     * rebuilding the request. It therefore needs that method to have run first, so that
     * mAllDetailAdapter and mProductDetailActivityRequest are non-null.
     */
    public void initData() {
        mAllDetailAdapter.setData(mProductDetailActivityRequest.setData());
        setBannerData();
        setOtherInfo(mProductDetailActivityRequest.getProductDetailInfo());
    }

    /**
     * Requires userInfo and productDetailInfo to be set, which holds because only setOtherInfo
     * calls it, after assigning both. An empty position or company is shown as "--".
     */
    private void setUserData() {
        GlideUtils.loadImage(this, ivAvatar, userInfo.getAvatar());
        tvName.setText(userInfo.getRealname());
        CollectionsUtil.setTextView(tvName, userInfo.getRealname());
        CollectionsUtil.setTextView(tvPosition, TextUtils.isEmpty(userInfo.getPosition())
                ? "--" : userInfo.getPosition());
        CollectionsUtil.setTextView(tvCompany, TextUtils.isEmpty(userInfo.getCompany())
                ? "--" : userInfo.getCompany());
        // When updated_at is empty or "--", it is shown raw with "前" appended: "--" becomes "--前"
        // and null becomes "前". Otherwise it is parsed with the pattern yyyy-MM-dd HH:mm:ss,
        // passed through DateFormat.format, and suffixed with "前".
        if (TextUtils.isEmpty(productDetailInfo.getUpdated_at()) || TextUtils.equals("--", productDetailInfo.getUpdated_at())) {
            CollectionsUtil.setTextView(tvTime, (productDetailInfo.getUpdated_at() == null ? "" : productDetailInfo.getUpdated_at()) + "前");
        } else {
            String updated_at = DateFormat.format(DateFormat.timeUtil(productDetailInfo.getUpdated_at(), "yyyy-MM-dd HH:mm:ss"));
            CollectionsUtil.setTextView(tvTime, updated_at + "前");
        }
    }

    /**
     * Hides menuItem when the current user owns the product and shows it otherwise. This
     * dereferences menuItem, so the options menu must already exist. Example: price "120" with
     * unit "kg" gives "￥120/kg". Spec count 25, unit "kg" and package "bag" give "25kg/bag".
     * Purity 99 gives "99%".
     */
    private void setProductData() {
        if (productDetailInfo.uid.equals(PreferenceManager.getCurrentUID())) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);
        }
        tvGoodsName.setText(productDetailInfo.getName());
        tvPriceUnit.setText("￥" + productDetailInfo.getPrice() + "/" + productDetailInfo.getPrice_unit());
        tvUnit.setText(productDetailInfo.getSpec_count() + productDetailInfo.getSpec_unit() + "/" + productDetailInfo.getSpec_package());
        tvPurity.setText(productDetailInfo.getPurity() + "%");
    }

    /**
     * Installs a fresh horizontal layout manager on each call. The strip is shown with a new
     * ProductImgsAdapter only when the request's banner list is non-null and non-empty; otherwise
     * it is GONE.
     */
    private void setBannerData() {
        //设置是否是横向滑动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvImgs.setLayoutManager(linearLayoutManager);
        if (mProductDetailActivityRequest.getBannerData() != null && mProductDetailActivityRequest.getBannerData().size() != 0) {
            rvImgs.setVisibility(View.VISIBLE);
            ProductImgsAdapter imgsAdapter = new ProductImgsAdapter(this, mProductDetailActivityRequest.getBannerData());
            rvImgs.setAdapter(imgsAdapter);
        } else {
            rvImgs.setVisibility(View.GONE);
        }

    }

    /**
     * A null body changes nothing. productDetailInfo and userInfo are assigned before
     * setProductData and setUserData run, because both read them. userInfo must be non-null, since
     * its company is read straight away.
     */
    private void setOtherInfo(ProductDetailInfo body) {
        if (body != null) {
            this.productDetailInfo = body;
            userInfo = body.getUser();
            cas_tv_content.setText(body.getCas());
            gongsiname_tv.setText(userInfo.getCompany());
            desc_text_report.setText(body.getInfo());
            // 页面按钮的显示

            if (body.getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
                // Mode 1 is used for the owner and mode 2 for everyone else. The mode decides
                // which buttons the bottom bar shows.
                mBottomDetailLayout.setTextData(1);
            } else {
                mBottomDetailLayout.setTextData(2);
            }
            setProductData();
            setUserData();
        }
    }


    /**
     * Clears the toolbar's own title so that only the custom title TextView shows text.
     * setSupportActionBar must run before getSupportActionBar, which returns null otherwise.
     */
    @Override
    public void initToolBar(Toolbar mToolBar, TextView titleName, boolean isShowBacking, String title, int id) {
        titleName.setText(title);
        mToolBar.setTitle("");
        if (isShowBacking)
            mToolBar.setNavigationIcon(id);//设置导航栏图标
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isShowBacking);
    }


    /**
     * EventBus calls this on the main thread, so it may touch views directly. Event types not
     * listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {

        switch (eventCenter.getType()) {

            case "CALLBACK_GY_DETAIL_BANNER":
                // The request's isBanner flag, not the banner list, decides whether the strip is
                // visible.
                if (mProductDetailActivityRequest.isBanner) {
                    rvImgs.setVisibility(View.VISIBLE);
                } else {
                    rvImgs.setVisibility(View.GONE);
                }

                break;
            // Both of these events close the screen.
            case "PUBLIC_DATA_PRODUCT_SUCCESS":
                finish();
                break;
            case "CALLBACK_GY":
                finish();
                break;
            // The icon and followStatus change here, after the request reports the result, not at
            // the moment of the tap.
            case "do_follow_goods":
                if (menuItem != null) {
                    menuItem.setIcon(R.mipmap.icon_title_collected);
                }
                followStatus = 1;
                break;
            case "event_cancel_follow_goods":
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.icon_title_collect);
                }
                followStatus = 2;
                break;
            case "query_follow_goods_status":
                // 如果是用户收藏了商品，就会显示该图标
                int goodsStatus = Integer.parseInt(String.valueOf(eventCenter.getObj()));//1表示关注，2表示取消关注
                LogUtil.e("查询用户是否关注供应结果", String.valueOf(goodsStatus));
                if (menuItem != null) {
                    menuItem.setIcon(goodsStatus == 1 ?
                            R.mipmap.icon_title_collected : R.drawable.icon_title_collect);
                }
                followStatus = goodsStatus;
                break;
        }
    }

    /**
     * Receives clicks from the bottom bar and other views that have this activity as their
     * listener. Most branches dereference productDetailInfo, so they expect setOtherInfo to have
     * run with a non-null body.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // The owner gets the edit screen. Anyone else gets the seller's business card followed
            // by a chat screen; the chat is started second, so it sits on top of the card in the
            // back stack.
            case R.id.lianxi_tv:
                Intent intent = new Intent();
                if (productDetailInfo.getUid().equals(PreferenceManager.getInstance().getCurrentUID())) {
                    Intent intent1 = new Intent(this, ReleaseProductActivity.class);
                    intent1.putExtra("type", "edit");
                    intent1.putExtra("tag", "8");
                    intent1.putExtra("productId", productId);
                    startActivity(intent1);
                } else {
                    intent.setClass(this, BusinessCardActivity.class);
                    intent.putExtra("uid", productDetailInfo.getUid());
                    //跳转到名片详情
                    startActivity(intent);

                    //im会话页 自动发送欢迎语
                    Intent intentIm = new Intent();
                    intentIm.setClass(this, ChatActivity.class);
                    intentIm.putExtra("uName", productDetailInfo.user.getRealname());
                    // The chat peer id is the owner's uid prefixed with "renmai".
                    intentIm.putExtra("userId", "renmai" + productDetailInfo.uid);
                    Random random = new Random();
                    // nextInt(2) returns only 0 or 1, so exactly one of the two greetings is
                    // attached. For example, 0 gives the "可以和您聊聊…的供应吗" message.
                    int nextInt = random.nextInt(2);
                    if (nextInt == 0) {
                        intentIm.putExtra("randomMsg", "您好，可以和您聊聊" + productDetailInfo.name + "的供应吗?");
                    } else if (nextInt == 1) {
                        intentIm.putExtra("randomMsg", "您好，我想和您沟通下" + productDetailInfo.name + "这个产品供应的细节，期待您的回复。");
                    }
                    startActivity(intentIm);
                }

                break;
            // Both this id and delete_tv open the same delete confirmation.
            case R.id.lianxi_tv_me:
                showDialog();
                break;
            case R.id.delete_tv:
                showDialog();
                break;
            // Sends the same extras as the owner branch of lianxi_tv.
            case R.id.baojia_tv_me:
                Intent intentMe = new Intent(this, ReleaseProductActivity.class);
                intentMe.putExtra("type", "edit");
                intentMe.putExtra("tag", "8");
                intentMe.putExtra("productId", productId);
                startActivity(intentMe);
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.rl_header:
                Intent intent_shang = new Intent(this, BusinessCardActivity.class);
                intent_shang.putExtra("uid", productDetailInfo.getUid());
                startActivity(intent_shang);
                break;
            // Follows the same rule as the favourite menu item: only status 2 follows, and any
            // other value cancels. followStatus itself is updated by onEventMainThread.
            case R.id.follow_ll:
                if (followStatus == 2) {
                    mProductDetailActivityRequest.doFollowGoods(productId);
                } else {
                    mProductDetailActivityRequest.cancelInquiryCollects(productId);
                }
                break;
            case R.id.desc_text://举报
                // Report type "5" is sent together with the product's id.
                Intent intent3 = new Intent(this, WhistleBlowingActivity.class);
                intent3.putExtra("id", productDetailInfo.getId());
                intent3.putExtra("type", "5");
                startActivity(intent3);
                break;
            case R.id.iv_rigth_2:
                // The first object carries the share text and URL. The second carries the title, a
                // price summary and the first image, or "" when the image list is null or empty.
                // Unlike the menu share, this path does not set hide_navigation.
                KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
                KnowledgeDetailInfo mKnowledgeDetailInfo2 = new KnowledgeDetailInfo();
                mKnowledgeDetailInfo.setSummary("你也打开看看吧，我提供" + productDetailInfo.getName());
                mKnowledgeDetailInfo.setTitle("一条供应详情，性价比高的那种");
                mKnowledgeDetailInfo.setShare_url(productDetailInfo.getShare_url());
                mKnowledgeDetailInfo2.setTitle(productDetailInfo.getName() + ",供应详情");
                mKnowledgeDetailInfo2.setSummary(productDetailInfo.getPrice() + "/" + productDetailInfo.getPrice_unit());
                mKnowledgeDetailInfo2.setFirst_img(productDetailInfo.getImages() != null && productDetailInfo.getImages().size() > 0 ? productDetailInfo.getImages().get(0) : "");
                mKnowledgeDetailInfo2.setId(productId);
                Intent intent2 = new Intent(this, ShareDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
                bundle.putSerializable("mKnowledgeDetailInfo2", mKnowledgeDetailInfo2);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button calls deleteProduct; both
     * buttons then dismiss the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_deleteproduct_message);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                mProductDetailActivityRequest.deleteProduct();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Changes nothing and returns the superclass result.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Keeps the first inflated item so that setProductData and the follow events can change its
     * visibility and icon later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_products, menu);
        menuItem = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for the three handled ids (favourite, share, report). Any other item falls
     * through to the superclass.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.navigation_icon1) {//收藏
            if (followStatus == 2) {
                mProductDetailActivityRequest.doFollowGoods(productId);
            } else {
                mProductDetailActivityRequest.cancelInquiryCollects(productId);
            }
            return true;
        } else if (item.getItemId() == R.id.navigation_icon2) {//转发
            KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
            KnowledgeDetailInfo mKnowledgeDetailInfo2 = new KnowledgeDetailInfo();
            mKnowledgeDetailInfo.setSummary("你也打开看看吧，我提供" + productDetailInfo.getName());
            mKnowledgeDetailInfo.setTitle("一条供应详情，性价比高的那种");
            mKnowledgeDetailInfo.setShare_url(productDetailInfo.getShare_url());
            mKnowledgeDetailInfo2.setTitle(productDetailInfo.getName() + ",供应详情");
            mKnowledgeDetailInfo2.setSummary(productDetailInfo.getPrice() + "/" + productDetailInfo.getPrice_unit());
            mKnowledgeDetailInfo2.setFirst_img(productDetailInfo.getImages() != null && productDetailInfo.getImages().size() > 0 ? productDetailInfo.getImages().get(0) : "");
            mKnowledgeDetailInfo2.setId(productId);
            Intent intent = new Intent(this, ShareDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
            bundle.putSerializable("mKnowledgeDetailInfo2", mKnowledgeDetailInfo2);
            // Asks the share screen to hide navigation, which the iv_rigth_2 share path does not
            // do.
            bundle.putBoolean("hide_navigation", true);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.navigation_icon3) {//举报
            Intent intent3 = new Intent(this, WhistleBlowingActivity.class);
            intent3.putExtra("id", productDetailInfo.getId());
            intent3.putExtra("type", "5");
            startActivity(intent3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is injected from the AppComponent for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
