/*
 * Shows the circle home feed. On first load and on each pull-to-refresh it asks the presenter for
 * join/apply ids, and getJoinOrApplyIds stores that status and calls requestData(token); bindData
 * then rebuilds the list adapter and picks one of two header layouts. A user with no created and
 * no joined circles gets the visitor header, with recommended circles and the hot feed. Anyone
 * else gets the user header, with a banner of created circles, a strip of joined circles and
 * hot/new tabs. Paging, refresh completion, empty and error states arrive as CircleEventCenter
 * events handled in event(), while the comment bar shares mCommentConfig with the presenter and
 * the ICircleView callbacks edit adapter items in place.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.BlurTransformation;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.widget.DialogCreator;
import com.jess.arms.widget.LorderelRefreshHeader;
import com.jess.arms.widget.RoundedImageView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.di.component.DaggerCircleIndexComponent;
import com.lorderel.contactsapp.circle.mvp.adapter.CircleHeaderAdapter;
import com.lorderel.contactsapp.circle.mvp.adapter.CircleIndexAdapter;
import com.lorderel.contactsapp.circle.mvp.contract.CircleIndexContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleListResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleIndexPresenter;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;
import com.lorderel.contactsapp.circle.tools.ContentLinearLayoutManager;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.utils.SoftKeyboardStateHelper;
import com.lorderel.contactsapp.widget.DragFloatActionButton;
import com.lorderel.contactsapp.widget.GlideRoundTransform;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentConfig;
import com.lorderel.contactsapp.widget.comment_favort.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.widget.comment_favort.ICircleView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the MVP view for CircleIndexPresenter and as the ICircleView the presenter calls back
 * for likes and comments; setCircleView(this) in initData and bindData hands it over for the
 * second role.
 */
public class CircleIndexFragment extends BaseFragment<CircleIndexPresenter> implements CircleIndexContract.View,View.OnClickListener,ICircleView {
    /**
     * Rebuilt by every bindData call; event() and the update2 callbacks dereference it, so they
     * need bindData to have run at least once.
     */
    private CircleIndexAdapter indexAdapter;
    /**
     * Points at whichever strip adapter was built last, either the joined-circle strip in bindData
     * or the recommended strip in bindRecommendCircleData; both click listeners read items through
     * this field rather than through their adapter argument.
     */
    private CircleHeaderAdapter headerAdapter;
    /**
     * Replaced by the server's lists in bindData, so it may become null; createCircles.size() also
     * supplies the total in the banner page label.
     */
    List<CircleIndexInfo> createCircles = new ArrayList<>();
    /**
     * bindData inserts an empty placeholder at index 0 of the server's list before handing it to
     * the strip adapter, so a list of 3 joined circles becomes 4 items.
     */
    List<CircleIndexInfo> joinCricles = new ArrayList<>();
    @BindView(com.lorderel.contactsapp.R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.lorderel.contactsapp.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.lorderel.contactsapp.R.id.dragBtnPublish)
    DragFloatActionButton actionButton;

    @BindView(com.lorderel.contactsapp.R.id.rootView)
    RelativeLayout root;

    /**
     * Hover copy of the hot/new tabs, pinned above the list; the scroll listener toggles it only
     * for non-visitors.
     */
    @BindView(com.lorderel.contactsapp.R.id.ll_tab_hover)
    LinearLayout llTabHover;
    /**
     * Not bound by ButterKnife: tvHot and tvNew live inside userHeader and are looked up again
     * each time that header is inflated.
     */
    TextView tvHot;
    TextView tvNew;
    @BindView(com.lorderel.contactsapp.R.id.tv_new_hover)
    TextView tvNewHover;
    @BindView(com.lorderel.contactsapp.R.id.tv_hot_hover)
    TextView tvHotHover;
    /**
     * Comment input bar; it is shown and hidden only through updateEditTextBodyVisible, which
     * keeps the presenter's comment config in step with it.
     */
    @BindView(com.lorderel.contactsapp.R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(com.lorderel.contactsapp.R.id.circleEt)
    EditText circleEt;
    @BindView(com.lorderel.contactsapp.R.id.sendIv)
    ImageView sendIv;


    //用户未加入任何圈子
    View visitorHeader;
    // 用户创建的圈子
    View userHeader;
    /**
     * Banner of created circles; the page label next to it reads "current/total" with the total
     * taken from createCircles.size().
     */
    XBanner xBannerCreate;
    TextView tvCreatePage;

    LinearLayout ll_recommand;
    RecyclerView rv_recommand;
    //游客圈子列表
    RecyclerView rv_top;
    //用户创建的圈子
    LinearLayout llCreate;
    //用户加入的圈子
    LinearLayout llJoin;
    RecyclerView rvJoin;
    RelativeLayout rlJoin;


    /**
     * Selected feed tab: 0 for hot, 1 for new. It survives reloads, so bindData and load-more
     * choose both the request and the tab styling from it.
     */
    int type = 0;

    int keyboardType = 0;
    ContentLinearLayoutManager layoutManager;
    SoftKeyboardStateHelper softKeyboardStateHelper;

    /**
     * True when the last bindData found neither created nor joined circles; it decides what the
     * publish button does, where the recommended strip is placed and whether the hover tabs may
     * appear.
     */
    boolean isVisitor = false;
    /**
     * Passed to requestData on every reload. Set by newInstance and restored from arguments in
     * initData.
     */
    String token;

    /**
     * The token is stored in a field and in arguments, so it is restored if the fragment is
     * recreated by the system.
     */
    public static CircleIndexFragment newInstance(String token) {
         CircleIndexFragment fragment = new CircleIndexFragment();
         fragment.token = token;
         Bundle args = new Bundle();
         args.putString("token", token);
         fragment.setArguments(args);
         return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger injects mPresenter here with this fragment as the view; initData and every
        // callback below dereference mPresenter.
        DaggerCircleIndexComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_index, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The field is set only by newInstance; after the system recreates the fragment it is null
        // and is read back from the arguments bundle.
        if (token == null && getArguments() != null) {
            token = getArguments().getString("token");
        }
        // Registered so the @Subscriber method event() receives CircleEventCenter posts.
        EventBusManager.getInstance().register(this);

        // Closing the soft keyboard also hides the comment bar, and that hide clears the
        // presenter's comment config.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(root);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        swipeRefreshLayout.setRefreshHeader(new LorderelRefreshHeader(getActivity()));

        //游客
        visitorHeader = getLayoutInflater().inflate(R.layout.layout_header_circle_visitor, null);
        //用户
        userHeader = getLayoutInflater().inflate(R.layout.layout_header_circle_user, null);


        // Child views are looked up in the userHeader just inflated; bindData inflates new headers
        // and repeats these lookups, so these first references stay valid only until the first
        // bindData.
        xBannerCreate = (XBanner) userHeader.findViewById(R.id.banner_create);
        tvCreatePage = (TextView) userHeader.findViewById(R.id.tv_craete_page);
        llCreate = (LinearLayout) userHeader.findViewById(R.id.ll_create);
        llJoin = (LinearLayout) userHeader.findViewById(R.id.ll_join);
        rvJoin = (RecyclerView) userHeader.findViewById(R.id.rv_join);
        rlJoin = (RelativeLayout) userHeader.findViewById(R.id.rl_join);
        tvHot = (TextView) userHeader.findViewById(R.id.tv_hot);
        tvNew = (TextView) userHeader.findViewById(R.id.tv_new);
        ll_recommand = (LinearLayout) userHeader.findViewById(R.id.ll_recommand);
        rv_recommand = (RecyclerView) userHeader.findViewById(R.id.rv_recommand);

        tvHot.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        // The send button's listener is attached only here and not in bindData, because sendIv is
        // bound from the fragment layout rather than from a header.
        sendIv.setOnClickListener(this);

        // Registers this fragment as the presenter's ICircleView, so the like and comment results
        // can come back through the update2 methods.
        mPresenter.setCircleView(this);
        tvHotHover.setOnClickListener(this);
        tvNewHover.setOnClickListener(this);
        rlJoin.setOnClickListener(this);
        rv_top = (RecyclerView) visitorHeader.findViewById(R.id.rv_top);

        // Initial load; the refresh listener below issues the same call, so the first load and
        // every pull-to-refresh follow one path.
        mPresenter.joinOrApplyIds();
        swipeRefreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.joinOrApplyIds());


        // Any touch on the list hides the comment bar; returning false leaves the touch to the
        // RecyclerView, so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateEditTextBodyVisible(View.GONE, null);
                return false;
            }
        });
        rvJoin.setOnClickListener(this);
        llJoin.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // 添加RecyclerView滚动

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the layoutManager that bindData assigned. The scroll offset is estimated as
                // position times the first visible row's height minus its top, which treats rows
                // as equal in height. Example: position 2, height 300, top -50 gives 600 + 50 =
                // 650 ≥ 300, so the hover tabs show; position 0, height 800, top -100 gives 100 <
                // 800, so they stay hidden.
                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePos);
                int itemHeight = firstVisibleView.getHeight();
                int scrollHeight = firstVisiblePos * itemHeight - firstVisibleView.getTop();
                if (!isVisitor) {
                    if (scrollHeight >= itemHeight) {
                        // Visibility is checked first, so setVisibility runs only on a change and
                        // not on every scroll frame.
                        if (llTabHover.getVisibility() == View.GONE) {
                            llTabHover.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (llTabHover.getVisibility() == View.VISIBLE) {
                            llTabHover.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    /**
     * This method will be invoked when a view is clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dragBtnPublish) {
            // Visitors cannot publish: the dialog's action dismisses it and opens
            // CircleSortActivity with is_recommend set to true. Members go to the release route
            // with isCircle true and an empty fid.
            if (isVisitor) {
               // The field is assigned before show() is called, so dialog.dismiss() inside the
               // lambda refers to this same dialog.
               dialog = DialogCreator.createNoJoinCircleDialog(getActivity(), v1 -> {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), CircleSortActivity.class);
                    intent.putExtra("is_recommend", true);
                    startActivity(intent);
                });
                dialog.show();
            } else {
                ARouter.getInstance().build("/main/release/dy").withBoolean("isCircle", true).withString("fid", "").navigation();
            }
        } else if (v.getId() == R.id.tv_hot) {
            // Hot tab: sets type 0, gives both hot tabs bold dark text and both new tabs grey
            // normal text so the inline and hover bars match, and then requests the hot feed.
            type = 0;
            tvHot.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNew.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvHotHover.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvHotHover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNewHover.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvNewHover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            mPresenter.requestHotData("");

        } else if (v.getId() == R.id.tv_new) {
            // New tab mirrors the hot branch with the styles swapped; type 1 also makes later
            // load-more calls use requestNewData.
            type = 1;
            tvHot.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvNew.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvHotHover.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvHotHover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvNewHover.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvNewHover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mPresenter.requestNewData("");
        } else if (v.getId() == R.id.sendIv) {
            // The text is trimmed, so a blank or whitespace-only entry only shows a toast and
            // sends nothing.
            String content = circleEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ArmsUtils.makeText(getActivity(), "评论内容不能为空");
                return;
            }
            // addComment must read mCommentConfig before the bar is hidden, because
            // updateEditTextBodyVisible(GONE, null) below overwrites it with null.
            mPresenter.addComment(content, mPresenter.mCommentConfig);

            if (editTextBodyLl.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
            }
        } else if (v.getId() == R.id.rl_join || v.getId() == R.id.ll_join) {
            // Both the joined-circle row and its container open the circle list screen.
            startActivity(new Intent(getActivity(), CircleSortActivity.class));
        } else if (v.getId() == R.id.tv_hot_hover) {
            // Hover hot tab: it has the same effect as tv_hot, including the styling of the inline
            // tabs.
            type = 0;
            tvHot.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNew.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvHotHover.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvHotHover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNewHover.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvNewHover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPresenter.requestHotData("");

        } else if (v.getId() == R.id.tv_new_hover) {
            // Hover new tab: it has the same effect as tv_new.
            type = 1;
            tvHot.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvNew.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvHotHover.setTextColor(getResources().getColor(R.color.color_circle_999999));
            tvHotHover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvNewHover.setTextColor(getResources().getColor(R.color.color_circle_333333));
            tvNewHover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mPresenter.requestNewData("");
        }
    }


    /**
     * Join/apply status stored by getJoinOrApplyIds and passed to each new CircleIndexAdapter in
     * bindData; it is null until that callback has run.
     */
    CircleApplyStatusResponse applyStatusResponse;

    @Override
    public void bindData(CircleIndexResponse data) {
        // The join button callback records the tapped button and row, with isHeaderClick false
        // marking the main list, and then asks the presenter to apply to the post's forum.
        indexAdapter = new CircleIndexAdapter(null, false, applyStatusResponse, (view, postion, item) -> {
            isHeaderClick = false;
            mPresenter.joinCircleApply(item.getForum().getId());
            joinClickButton = (Button) view;
            joinClickPoistion = postion;
        });
        indexAdapter.setResponse(applyStatusResponse);
        // With header-and-empty turned on, the header stays visible when event() installs the
        // empty view.
        indexAdapter.setHeaderAndEmpty(true);

        //游客
        visitorHeader = getLayoutInflater().inflate(R.layout.layout_header_circle_visitor, null);
        // New headers are inflated on every bindData and every header field is fetched again from
        // them; listeners are attached again because the previous header views are dropped.
        rv_top = (RecyclerView) visitorHeader.findViewById(R.id.rv_top);
        //用户
        userHeader = getLayoutInflater().inflate(R.layout.layout_header_circle_user, null);

        xBannerCreate = (XBanner) userHeader.findViewById(R.id.banner_create);
        tvCreatePage = (TextView) userHeader.findViewById(R.id.tv_craete_page);
        llCreate = (LinearLayout) userHeader.findViewById(R.id.ll_create);
        llJoin = (LinearLayout) userHeader.findViewById(R.id.ll_join);
        rvJoin = (RecyclerView) userHeader.findViewById(R.id.rv_join);
        rlJoin = (RelativeLayout) userHeader.findViewById(R.id.rl_join);
        tvHot = (TextView) userHeader.findViewById(R.id.tv_hot);
        tvNew = (TextView) userHeader.findViewById(R.id.tv_new);
        ll_recommand = (LinearLayout) userHeader.findViewById(R.id.ll_recommand);
        rv_recommand = (RecyclerView) userHeader.findViewById(R.id.rv_recommand);

        tvHot.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        mPresenter.setCircleView(this);
        try {
            tvHotHover.setOnClickListener(this);
            tvNewHover.setOnClickListener(this);
            rlJoin.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a null response or a null retval, the layout is left as it was, and only the item
        // click listener below is attached to the new adapter, which has not been set on the
        // RecyclerView.
        if (data != null && data.getRetval() != null) {
            createCircles = data.getRetval().getCreate();
            joinCricles = data.getRetval().getJoin();
            // Both lists null or empty means visitor mode; for example, create = [] with join =
            // null counts as a visitor.
            if ((createCircles == null || createCircles.size() == 0)
                    && (joinCricles == null || joinCricles.size() == 0)) {  //用户未加入任何圈子
                isVisitor = true;
                // Visitor mode loads the recommended strip into rv_top and always shows the hot
                // feed with comment and like controls hidden; type is not consulted.
                mPresenter.requestRecommendCircleData();
                mPresenter.requestHotData("");
                layoutManager = new ContentLinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(indexAdapter);
                indexAdapter.setShowCommentAndZan(false);
                // Any old header is removed first, so exactly one header is attached.
                if (indexAdapter.getHeaderLayoutCount() > 0) {
                    indexAdapter.removeAllHeaderView();
                }
                indexAdapter.addHeaderView(visitorHeader);
                indexAdapter.setCirclePresenter(mPresenter);
                // Visitor paging always asks for more hot posts, passing the published_time of the
                // last loaded item; with 20 items loaded, that is item 19's.
                indexAdapter.setOnLoadMoreListener(() -> {
                    mPresenter.requestHotData(indexAdapter.getItem(indexAdapter.getData().size() - 1).published_time);
                }, recyclerView);
            } else {
                layoutManager = new ContentLinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(indexAdapter);
                }
                indexAdapter.setCirclePresenter(mPresenter);
                isVisitor = false;

                // Created circles fill the banner. The page label is set to "1/n" only when the
                // banner has more than one page, and onPageSelected turns position 2 of 5 into
                // "3/5".
                if (createCircles != null && createCircles.size() > 0) {
                    llCreate.setVisibility(View.VISIBLE);
                    xBannerCreate.setBannerData(R.layout.layout_item_circle_create, createCircles);
                    xBannerCreate.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // A banner page whose model is not a CircleIndexInfo is left unbound.
                            if (model instanceof CircleIndexInfo) {
                                RoundedImageView ivBlur = (RoundedImageView) view.findViewById(R.id.iv_blur);
                                RoundedImageView ivAvatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
                                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

                                CircleIndexInfo info = (CircleIndexInfo) model;
                                tvName.setText(info.getName());
                                tvContent.setText(info.getInfo());
                                // An empty pic falls back to the default icon for both the avatar
                                // and the blurred background; otherwise the same URL feeds both
                                // images, each with its own transform.
                                if (TextUtils.isEmpty(info.getPic())) {
                                    GlideUtils.loadImage(getActivity(), ivAvatar, R.mipmap.icon_circle_default, new GlideRoundTransform(getActivity(), 5), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
                                    GlideUtils.loadImage(getActivity(), ivBlur, R.mipmap.icon_circle_default, new BlurTransformation(250), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
                                } else {
                                    GlideUtils.loadImage(getActivity(), ivAvatar, info.getPic(), new GlideRoundTransform(getActivity(), 5), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
                                    GlideUtils.loadImage(getActivity(), ivBlur, info.getPic(), new BlurTransformation(250), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
                                }
                            }

                        }
                    });
                    if (xBannerCreate.getRealCount() > 1) {
                        tvCreatePage.setText("1" + "/" + createCircles.size());
                    }

                    xBannerCreate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            tvCreatePage.setText(position + 1 + "/" + createCircles.size());
                        }
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

                    xBannerCreate.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            // Tapping a banner page opens that circle's detail screen and passes
                            // its id as fid.
                            if (model instanceof CircleIndexInfo) {
                                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("fid", ((CircleIndexInfo) model).getId());
                                startActivity(intent);
                            }
                        }
                    });

                } else {
                    llCreate.setVisibility(View.GONE);
                }
                if (joinCricles != null && joinCricles.size() > 0) {
                    // The placeholder at index 0 acts as the strip's entry to the full circle
                    // list: tapping it opens CircleSortActivity, while every other position needs
                    // a non-null item with a non-empty id, or a toast is shown instead.
                    joinCricles.add(0, new CircleIndexInfo());
                    llJoin.setVisibility(View.VISIBLE);

                    headerAdapter = new CircleHeaderAdapter(joinCricles, false);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvJoin.setLayoutManager(manager);
                    rvJoin.setAdapter(headerAdapter);

                    headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                            if (position != 0) {
                                if (headerAdapter.getItem(position) == null || TextUtils.isEmpty(headerAdapter.getItem(position).getId())) {
                                    ArmsUtils.makeText(getActivity(), "圈子已被删除");
                                    return;
                                }
                                intent.setClass(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("fid", headerAdapter.getData().get(position).getId());
                            } else {
                                intent.setClass(getActivity(), CircleSortActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    // With created circles but no joined ones, the recommended strip is shown
                    // inside the user header; bindRecommendCircleData puts it in rv_recommand
                    // because isVisitor was set to false above.
                    llJoin.setVisibility(View.GONE);
                    //推荐圈子
                    ll_recommand.setVisibility(View.VISIBLE);
                    mPresenter.requestRecommendCircleData();
                }
                // The header is replaced rather than added, so repeated reloads never stack more
                // than one user header.
                try {
                    if (indexAdapter.getHeaderLayoutCount() > 0) {
                        indexAdapter.removeAllHeaderView();
                    }
                    indexAdapter.addHeaderView(userHeader);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reloads the feed for the remembered tab and restyles the newly inflated inline
                // tabs, which start from the layout's defaults, together with the hover copies.
                if (type == 0) {
                    mPresenter.requestHotData("");
                    tvHot.setTextColor(getResources().getColor(R.color.color_circle_333333));
                    tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvNew.setTextColor(getResources().getColor(R.color.color_circle_999999));
                    tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    tvHotHover.setTextColor(getResources().getColor(R.color.color_circle_333333));
                    tvHotHover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvNewHover.setTextColor(getResources().getColor(R.color.color_circle_999999));
                    tvNewHover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (type == 1) {
                    mPresenter.requestNewData("");
                    tvHot.setTextColor(getResources().getColor(R.color.color_circle_999999));
                    tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvNew.setTextColor(getResources().getColor(R.color.color_circle_333333));
                    tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    tvHotHover.setTextColor(getResources().getColor(R.color.color_circle_999999));
                    tvHotHover.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvNewHover.setTextColor(getResources().getColor(R.color.color_circle_333333));
                    tvNewHover.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                // Member paging reads type when each page is requested, so switching tabs changes
                // which feed the next page comes from; the last loaded item's published_time is
                // passed along.
                indexAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if (type == 0) {
                            mPresenter.requestHotData(indexAdapter.getItem(indexAdapter.getData().size() - 1).published_time);
                        } else {
                            mPresenter.requestNewData(indexAdapter.getItem(indexAdapter.getData().size() - 1).published_time);
                        }
                    }
                }, recyclerView);
            }
        }
        // A tap on the main list opens the circle detail of that post's forum; a missing forum or
        // an empty forum id shows a toast instead.
        indexAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (indexAdapter.getItem(position).getForum() == null || TextUtils.isEmpty(indexAdapter.getItem(position).getForum().getId())) {
                ArmsUtils.makeText(getActivity(), "圈子已被删除");
                return;
            }
            Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
            intent.putExtra("fid", indexAdapter.getItem(position).getForum().getId());
            startActivity(intent);
        });
    }

    /**
     * Button and row of the last join tap; both the main-list callback and the recommended-strip
     * callback set them.
     */
    Button joinClickButton;
    int joinClickPoistion;

    @Override
    public void bindRecommendCircleData(CircleListResponse data) {
        // An empty CircleIndexInfo is appended to the server's list, so 5 recommended circles give
        // 6 items, and the last position opens CircleSortActivity instead of a detail page.
        List<CircleIndexInfo> responses = data.getForums();
        responses.add(new CircleIndexInfo());
        // Join taps here set isHeaderClick to true and apply with the circle's own id rather than
        // a post's forum id.
        headerAdapter = new CircleHeaderAdapter(responses, true, (view, poistion, item) -> {
            isHeaderClick = true;
            mPresenter.joinCircleApply(item.getId());
            joinClickButton = (Button) view;
            joinClickPoistion = poistion;
        });
        headerAdapter.setNewData(responses);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // isVisitor, set in bindData before the recommended request is made, decides whether the
        // strip goes into the visitor header or the user header.
        if (isVisitor) {
            rv_top.setLayoutManager(manager);
            rv_top.setAdapter(headerAdapter);
        } else {
            rv_recommand.setLayoutManager(manager);
            rv_recommand.setAdapter(headerAdapter);
        }

        headerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The position test depends on the appended placeholder being the last item.
            if (position != headerAdapter.getData().size() - 1) {
                intent.setClass(getActivity(), CircleDetailActivity.class);
                intent.putExtra("fid", headerAdapter.getData().get(position).getId());
            } else {
                intent.setClass(getActivity(), CircleSortActivity.class);
            }
            startActivity(intent);
        });
    }

    /**
     * Holds the visitor's no-circle dialog, so the dialog's own button callback can dismiss it.
     */
    Dialog dialog;

    @Override
    public void bindHotData(CircleDynamicResponse data) {
        // Hot posts are shown without comment and like controls; setNewData replaces whatever was
        // loaded before.
        indexAdapter.setShowCommentAndZan(false);
        indexAdapter.setNewData(data.getStatuses());
    }


    @Override
    public void bindNewData(CircleDynamicResponse data) {
        // The new feed turns comment and like controls on; setNewData replaces the current list.
        indexAdapter.setShowCommentAndZan(true);
        indexAdapter.setNewData(data.getStatuses());

    }

    @Override
    public EditText getCommentEditText() {
        return circleEt;
    }

    @Override
    public LinearLayout getCommentView() {
        return editTextBodyLl;
    }

    @Override
    public void getJoinOrApplyIds(CircleApplyStatusResponse data) {
        // Stores the status before requesting the index, so the adapter that bindData builds
        // afterwards gets the current join state; token is whatever newInstance or the arguments
        // supplied.
        this.applyStatusResponse = data;
        mPresenter.requestData(token);
    }

    /**
     * Tells whether the last join tap came from the recommended strip (true) or from the main list
     * (false).
     */
    boolean isHeaderClick = false;

    @Override
    public void getApplyStatus(CircleJoinResponse response) {
        // After a join application, the join/apply ids are fetched again through the same call
        // used at startup.
        mPresenter.joinOrApplyIds();
    }


    /**
     * 显示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 显示信息
     *
     * @param message 消息内容, 不能为 {@code null}
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * 跳转页面
     *
     * @param intent {@link Intent} 不能为 {@code null}
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);


    }

    /**
     * 关闭自己
     */
    @Override
    public void killMyself() {

    }


    @Override
    public void setData(@Nullable Object message) {

    }

    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to this root; initData dereferences several of them, so the
        // binding must happen before it runs.
        View root = inflater.inflate(R.layout.fragment_circle_index, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Receives posts through the registration made in initData. Cases are matched by exact string
     * equality, so senders must use these literals character for character; any other type is
     * ignored.
     */
    @Subscriber
    private void event(CircleEventCenter centerEvent) {
        switch (centerEvent.getType()) {
            case "event_circle_index_refresh_completed":
                // Ends the pull-to-refresh animation.
                swipeRefreshLayout.finishRefresh();
                break;
            case "evnent_circle_error":
                // Puts the load-more footer into its failed state.
                indexAdapter.loadMoreFail();
                break;
            case "event_circle_no_data":
                // Empty result: clears the list and shows an empty view that names the current
                // tab; because header-and-empty is on, the header remains above it.
                View emptyView = getLayoutInflater().inflate(R.layout.layout_circle_empty, null);
                String text = type == 0 ? "热门话题" : "最新动态";
                ((TextView) emptyView.findViewById(R.id.textNull)).setText("暂时没有" + text);
                indexAdapter.setNewData(null);
                indexAdapter.setEmptyView(emptyView);
                indexAdapter.notifyDataSetChanged();
                break;
            case "evnent_circle_no_more_data":
                // No further pages: the adapter stops asking for more.
                indexAdapter.loadMoreEnd();
                break;
            case "event_circle_more_data":
                Object object = centerEvent.getObj();
                // Appends the next page and completes the pending load; a payload of any other
                // type is ignored.
                if (object instanceof CircleDynamicResponse) {
                    indexAdapter.addData(((CircleDynamicResponse) object).getStatuses());
                    indexAdapter.loadMoreComplete();
                }
                break;
            case "event_circle_index_refresh":
                // Starts a refresh from code, as a pull would, so the refresh listener set in
                // initData runs again.
                swipeRefreshLayout.autoRefresh();
                break;
        }
    }


    /**
     * 添加赞
     *
     * @param circlePosition
     * @param item
     */
    @Override
    public void update2AddFavorite(int circlePosition, CirclePraiseInfo item) {
        // circlePosition indexes the adapter's data list, which excludes the header; a null item
        // changes nothing.
        if (item != null) {
            indexAdapter.getData().get(circlePosition).getPraise().add(item);
            indexAdapter.notifyDataSetChanged();//更新数据
        }
    }

    /**
     * 取消赞
     *
     * @param circlePosition
     * @param favortId id
     */
    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        // The progress dialog is dismissed first, even when nothing is removed.
        ProgressDialogUtils.dismiss();
        if (favortId != null && indexAdapter != null) {
            // Iterator.remove deletes every praise whose uid equals favortId without a
            // ConcurrentModificationException; with zero matches the list is unchanged, but the
            // list still redraws.
            Iterator<CirclePraiseInfo> iterator = indexAdapter.getData().get(circlePosition).getPraise().iterator();
            while (iterator.hasNext()) {
                CirclePraiseInfo favortItem = iterator.next();
                if (favortItem.getUid().equals(favortId)) {
                    iterator.remove();
                }
            }
            indexAdapter.notifyDataSetChanged();//更新数据
        }
    }

    /**
     * 添加评论
     *
     * @param circlePosition
     * @param item
     */
    @Override
    public void update2AddComment(int circlePosition, CircleReplyInfo item) {
        if (item != null) {
            indexAdapter.getData().get(circlePosition).getReply().add(item);
            indexAdapter.notifyDataSetChanged();//更新数据
        }
        // The input is cleared even when item is null.
        circleEt.setText("");
    }

    /**
     * 删除评论
     *
     * @param circlePosition
     * @param commentId id
     */
    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        // Removes every reply whose uid equals commentId through the iterator, so removing during
        // traversal is allowed; the list redraws even when nothing matched.
        Iterator<CircleReplyInfo> iterator = indexAdapter.getData().get(circlePosition).getReply().iterator();
        while (iterator.hasNext()) {
            CircleReplyInfo commentItem = iterator.next();
            if (commentItem.getUid().equals(commentId)) {
                iterator.remove();
            }
        }
        indexAdapter.notifyDataSetChanged();//更新数据
    }

    /**
     * 更新评论框隐藏显示
     *
     * @param visibility
     * @param commentConfig
     */

    @Override
    public void updateEditTextBodyVisible(int visibility, CircleCommentConfig commentConfig) {
        // The config is kept on the presenter for the send button; every hide passes null, so any
        // close path discards the target of an unsent reply.
        mPresenter.mCommentConfig = commentConfig;
        editTextBodyLl.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            // Focus is requested at once, but the keyboard is shown 200 ms later through the edit
            // text's message queue.
            circleEt.requestFocus();
            //弹出键盘
            circleEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(circleEt);
                }
            }, 200);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(circleEt);
            // Closing also posts CircleIsClickZanCommentEvent(false) on greenrobot's default
            // EventBus.
            EventBus.getDefault().post(new CircleIsClickZanCommentEvent(false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the comment bar, hides the keyboard and clears the comment
        // config.
        updateEditTextBodyVisible(View.GONE, null);
    }


}
