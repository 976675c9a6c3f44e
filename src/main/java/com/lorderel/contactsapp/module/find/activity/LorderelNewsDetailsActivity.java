/*
 * Shows one news article: its body loads in a WebView, while tags, related articles, a like count
 * and a paged comment list come from network calls keyed by the article id in the launching
 * intent. onCreate binds the views, checks connectivity, requests the article details, then
 * installs the WebView client, the listeners and the related-list adapter. The details callback
 * loads the body URL with an authorization cookie, fills the tag cloud and related list, and
 * fetches the first comment page. Comment paging is driven by count, more and isLoadingMore, which
 * the scroll handler, the submit handler and getReplyList read and reset together. A layout
 * listener swaps between the collapsed bar and the full comment input depending on whether the
 * soft keyboard seems open.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.FinishWebViewEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.view.MyCardListView;
import com.lorderel.contactsapp.module.dictionary.view.TagCloudLayout;
import com.lorderel.contactsapp.module.find.adapter.LeaveMessageAdapter;
import com.lorderel.contactsapp.module.find.adapter.RecommendInformationAdapter;
import com.lorderel.contactsapp.module.find.adapter.TagInformationAdapter;
import com.lorderel.contactsapp.module.find.view.ShowImageWebView;
import com.lorderel.contactsapp.module.work.activity.SharePopupActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.NewDetailsInfo;
import com.lorderel.contactsapp.protocol.model.ReplyListInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetNewDetailsInfo;
import com.lorderel.contactsapp.protocol.response.GetReplyListInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * molbase新闻详情
 */

public class LorderelNewsDetailsActivity extends BaseActivity
		implements
			View.OnClickListener,
			DownloadListener,
			TagCloudLayout.TagItemClickListener {

	private String category; // 分类
	private String url; // 正文Url
	private String shareUrl = "";
	private String imgUrl; // 分享图标Url
	private String content;
	private ShowImageWebView wvDetail;
	private LorderelNewsDetailsActivity mContext;
	private LinearLayout ll_wifi_net_failed;
	private LinearLayout ll_page_load_failed;
	private TextView messageTitle;
	private ImageView black;
	private ImageView ivShare;
	/**
	 * Set once in initView and refreshed only by the network-failure retry; loadURL and the
	 * page-failure retry read it without rechecking.
	 */
	private boolean isHasNet;
	private LinearLayout activity_lorderel_news;
	/**
	 * Article details from the last successful detail request; null until then, and the share
	 * handler checks for that.
	 */
	private NewDetailsInfo mRetval;
	private TagInformationAdapter mAdapter;
	private RecommendInformationAdapter mListAdapter;
	private LeaveMessageAdapter mCommentAdapter;
	private String msgid;
	private EditText mEtOutkeybord;
	private ImageView mIvComment;
	private ImageView mIvShare;
	private EditText mEtEditComment;
	private Button mBtSubmitComment;
	private String mId;
	private ScrollView myScrollview;
	private LinearLayout mLlRecommend;
	private LinearLayout mLlLeave;
	private TextView mTvLike;
	private String type;
	private MyCardListView lvCollect;
	private LinearLayout mLlComment;
	private RelativeLayout mLlCommentdd;
	private MyCardListView mLvRecommendList;
	private TagCloudLayout mHotsearchgroup;
	private TextView no_comment;
	/**
	 * Next comment page to request. It starts at 1 and each non-empty page response increments it,
	 * so after the first page it holds 2.
	 */
	private int count = 1;
	/**
	 * Load-more footer inflated in initViewDate; added before a paged request and removed when a
	 * reply-list response arrives.
	 */
	private View mFooterView;
	/**
	 * Comments received so far: a fresh load clears and refills it, and later pages append to it.
	 */
	private List<ReplyListInfo> mData = new ArrayList<>();
	/**
	 * Cleared when a page returns fewer than ten comments, or an empty page after the first, which
	 * stops scroll-triggered loading; posting a comment sets it back to true.
	 */
	private boolean more = true;
	/**
	 * True while a paged request is in flight, so repeated touches at the bottom do not queue
	 * duplicate requests.
	 */
	private boolean isLoadingMore = false;
	private String mTitle;
	/**
	 * Praise count string from the details, used as the base when a like succeeds.
	 */
	private String mCount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lorderel_news_details;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		activity_lorderel_news = (LinearLayout) this
				.findViewById(R.id.activity_lorderel_news);
		// onDestroy unregisters, so the two calls must stay paired.
		EventBus.getDefault().register(this);
		// 接收Intent传递过来的参数
		Intent intent = getIntent();
		category = intent.getStringExtra("category");
		url = intent.getStringExtra("url");
		shareUrl = intent.getStringExtra("shareUrl");
		imgUrl = intent.getStringExtra("imgUrl");
		content = intent.getStringExtra("content");
		type = intent.getStringExtra("type");
		msgid = intent.getStringExtra("msgid");
		mTitle = intent.getStringExtra("title");
		mId = intent.getStringExtra("id");
		if (type != null && !"".equals(type)) {
			if ("lorderelOfficial".equals(type)) {
			}
		}
		updataMsg(); // 更新消息
		initView(category, url, shareUrl, content); // 初始化数据

		// Runs after initView because its callback writes to views bound there.
		initDate(mId);

		// Needs wvDetail, so it must follow initView.
		isLoadSuccess();
		initListener(); // 初始化点击事件

		// initViewDate calls updateListView on this adapter, so the adapter must exist before the
		// detail response is handled.
		initCollectListAdapter();

	}

	private void initCollectListAdapter() {
		mListAdapter = new RecommendInformationAdapter(mContext);
		mLvRecommendList.setAdapter(mListAdapter);
	}

	/**
	 * Requests the article details for the id with the current API token. Only the code "20000"
	 * leads to loading the body, fetching comment page 1 and filling the views; any other code
	 * shows the server message.
	 */
	private void initDate(String mId) {
		MBRetrofitClient.getInstance().getNewsDetail(
				PreferenceManager.getCurrentSNAPI(), mId)
				.enqueue(new MBJsonCallback<GetNewDetailsInfo>() {
					@Override
					public void onStart() {
						ProgressDialogUtils.create(mContext);
					}

					@Override
					public void onSuccess(GetNewDetailsInfo loginInfo) {

						String code = loginInfo.getCode();
						String msg = loginInfo.getMsg();
						ProgressDialogUtils.dismiss();
						if ("20000".equals(code)) {
							mRetval = loginInfo.getRetval();
							// A success with no payload ends here, after the progress dialog has
							// already been dismissed.
							if (mRetval == null)
								return;
							String url = mRetval.getUrl();
							loadURL(url);
							mEtOutkeybord.setFocusable(true);
							// Page "1" with isPage false builds a new comment adapter instead of
							// appending.
							getReplyList(mId, "1", false);

							initViewDate(mRetval);
							// Stored after the views are filled, so a later like can add one to
							// it.
							mCount = mRetval.getPraise_count();
						} else {
							ToastUtils.showError(mContext, msg);
						}

					}

					@Override
					public void onFailure(Call<GetNewDetailsInfo> call,
							Throwable t) {
						ProgressDialogUtils.dismiss();
						ToastUtils.handleError(mContext, t);
						super.onFailure(call, t);
					}
				});
	}

	/**
	 * Posts a comment. On success it clears the input and resets paging (count to 1, more to true)
	 * before reloading page 1, so the reloaded list replaces the old one instead of being appended
	 * to it.
	 */
	private void getNewsReply(final String newsId, String content) {
		MBRetrofitClient.getInstance().getNewsReply(
				PreferenceManager.getCurrentSNAPI(), newsId, content)
				.enqueue(new MBJsonCallback<BaseResponse>() {
					@Override
					public void onStart() {
						ProgressDialogUtils.create(mContext);
					}

					@Override
					public void onSuccess(BaseResponse loginInfo) {

						String code = loginInfo.getCode();
						String msg = loginInfo.getMsg();
						ProgressDialogUtils.dismiss();
						if ("20000".equals(code)) {
							mEtEditComment.setText("");
							count = 1;
							more = true;
							getReplyList(mId, "1", false);
							ToastUtils.showError(mContext, msg);
						} else {
							ToastUtils.showError(mContext, msg);
						}

					}

					@Override
					public void onFailure(Call<BaseResponse> call, Throwable t) {
						ProgressDialogUtils.dismiss();
						ToastUtils.handleError(mContext, t);
						super.onFailure(call, t);
					}
				});
	}

	/**
	 * Sends a like. On success it switches to the liked icon and shows mCount plus one, so a
	 * stored "12" displays 13. The shown value is always computed from mCount, not from the
	 * current text.
	 */
	private void getNewsPraise(String newsId) {
		MBRetrofitClient.getInstance().getNewsPraise(
				PreferenceManager.getCurrentSNAPI(), newsId)
				.enqueue(new MBJsonCallback<BaseResponse>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(BaseResponse loginInfo) {

						String code = loginInfo.getCode();
						String msg = loginInfo.getMsg();
						if ("20000".equals(code)) {
							mTvLike.setCompoundDrawablesWithIntrinsicBounds(
									getResources().getDrawable(
											R.drawable.icon_likeed), null, null,
									null);
							mTvLike.setText(""
									+ (Integer.parseInt(mCount) + 1));
						} else {
							ToastUtils.showError(mContext, msg);
						}

					}

					@Override
					public void onFailure(Call<BaseResponse> call, Throwable t) {
						ToastUtils.handleError(mContext, t);
						super.onFailure(call, t);
					}
				});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Opens the search screen with the clicked tag's name as keyword; the position indexes the
	 * same tag list that was given to the tag adapter.
	 */
	@Override
	public void itemClick(int position) {
		Intent intent = new Intent(mContext, SearchInformationActivity.class);
		intent.putExtra("keyword", mRetval.getTags().get(position).getName());
		startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final FinishWebViewEvent event) {
	}

	/**
	 * Reveals the recommend, comment and like sections and fills them. It runs on every successful
	 * detail load, so a reload replaces the tag adapter, the footer view and the scroll touch
	 * listener.
	 */
	private void initViewDate(NewDetailsInfo mRetval) {
		mLlRecommend.setVisibility(View.VISIBLE);
		mLlLeave.setVisibility(View.VISIBLE);
		mTvLike.setVisibility(View.VISIBLE);
		mHotsearchgroup.setVisibility(View.VISIBLE);
		mAdapter = new TagInformationAdapter(mContext, mRetval.getTags());
		mHotsearchgroup.setAdapter(mAdapter);
		mListAdapter.updateListView(mRetval.getRelated());
		mTvLike.setText(mRetval.getPraise_count());
		// A new footer is inflated on each call; paging adds and removes whichever instance is
		// current.
		mFooterView = View.inflate(this, R.layout.load_more_footer, null);
		// A praised value of "1" selects the liked icon; any other value, including null, shows
		// the unliked one.
		if ("1".equals(mRetval.getPraised())) {
			mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.icon_likeed), null, null, null);
		} else {
			mTvLike.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.icon_like), null, null, null);
		}
		myScrollview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP :
						// 滑到底部时加载下一页评论
						if ((myScrollview.getChildAt(0).getMeasuredHeight() <= myScrollview
								.getScrollY()
								+ myScrollview.getHeight())
								&& more && !isLoadingMore) {
							isLoadingMore = true;
							lvCollect.addFooterView(mFooterView);
							// Requests the page held in count, which is 2 after the first page.
							getReplyList(mId, "" + count, true);
						}
						break;
				}
				// Every touch hides the keyboard; returning false lets the ScrollView still
				// scroll.
				hideSoftInput();
				return false;
			}
		});
	}

	/**
	 * 更新
	 */
	private void updataMsg() {
		if (msgid != null && !"".equals(msgid)) {
		}
	}

	/**
	 * 检测网络
	 */
	public boolean isNetworkConnected(Context context) {
		// Returns true only when a context is given and its active network reports available; a
		// null context or no active network gives false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 初始化数据
	 */
	private void initView(String category, String url, String shareUrl,
			String content) {
		// All views are bound here, and every later method assumes these fields are set.
		black = (ImageView) findViewById(R.id.black);
		messageTitle = (TextView) findViewById(R.id.message_title);
		wvDetail = (ShowImageWebView) findViewById(R.id.wv_detail);
		ll_wifi_net_failed = (LinearLayout) findViewById(R.id.ll_wifi_net_failed);
		ll_page_load_failed = (LinearLayout) findViewById(R.id.ll_page_load_failed);
		ivShare = (ImageView) findViewById(R.id.iv_share);
		mHotsearchgroup = (TagCloudLayout) findViewById(R.id.hotsearchgroup);
		mTvLike = (TextView) findViewById(R.id.tv_like);
		no_comment = (TextView) findViewById(R.id.no_comment);
		mLvRecommendList = (MyCardListView) findViewById(R.id.lv_recommend_list);
		lvCollect = (MyCardListView) findViewById(R.id.lv_leave_list);
		mEtOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
		mIvComment = (ImageView) findViewById(R.id.iv_comment);
		mIvShare = (ImageView) findViewById(R.id.iv_share);
		mEtEditComment = (EditText) findViewById(R.id.et_edit_comment);
		mBtSubmitComment = (Button) findViewById(R.id.bt_submit_comment);
		myScrollview = (ScrollView) findViewById(R.id.my_scrollview);
		mLlRecommend = (LinearLayout) findViewById(R.id.ll_recommend);
		mLlLeave = (LinearLayout) findViewById(R.id.ll_leave);
		mLlComment = (LinearLayout) findViewById(R.id.ll_comment);
		mLlCommentdd = (RelativeLayout) findViewById(R.id.ll_commentdd);
		// Mixed-content mode exists only from Lollipop, so older versions skip the call.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			wvDetail.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		isHasNet = isNetworkConnected(mContext);
		if (!isHasNet) {
			wvDetail.setVisibility(View.GONE);
			ll_wifi_net_failed.setVisibility(View.VISIBLE);
			ll_page_load_failed.setVisibility(View.GONE);
		} else {
			wvDetail.setVisibility(View.VISIBLE);
			ll_wifi_net_failed.setVisibility(View.GONE);
			ll_page_load_failed.setVisibility(View.GONE);
		}

		// 根据软键盘是否弹出切换评论输入栏
		activity_lorderel_news.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						activity_lorderel_news
								.getWindowVisibleDisplayFrame(r);
						int screenHeight = activity_lorderel_news.getRootView()
								.getHeight();
						// The visible frame shrinks when the keyboard opens. For example, a 1920
						// px root with a 1100 px visible frame leaves 820 px, which is above 100
						// dp (300 px at 3x density), so the full input bar shows.
						int heightDifference = screenHeight - (r.bottom - r.top);
						if (heightDifference > DensityUtil.dip2px(mContext, 100)) {
							mLlComment.setVisibility(View.VISIBLE);
							mLlCommentdd.setVisibility(View.GONE);
							// The lists give up focus so that the comment field keeps focus while
							// the keyboard is up.
							mLvRecommendList.setFocusable(false);
							lvCollect.setFocusable(false);
							mEtEditComment.setFocusable(true);
						} else {
							mLlCommentdd.setVisibility(View.VISIBLE);
							mLlComment.setVisibility(View.GONE);
						}
					}
				});
		myScrollview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoftInput();

			}
		});
	}

	/**
	 * Loads the body only when isHasNet is true; otherwise nothing loads and the offline panel
	 * stays as initView set it.
	 */
	private void loadURL(String url) {
		if (isHasNet) {
			List<String> cookies = new ArrayList<String>();
			// The API token goes into an Authorization cookie, so the page request carries the
			// same credential as the API calls. The Secure attribute is appended only when the
			// URL's scheme is https.
			String authCookie = "Authorization="
					+ PreferenceManager.getCurrentSNAPI();
			if (url != null
					&& "https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
				authCookie += "; Secure";
			}
			cookies.add(authCookie);
			// Cookies are stored before loadUrl so that the first page request includes them.
			syncCookieToWebView(url, cookies);
			WebSettings wSet = wvDetail.getSettings();
			wSet.setUserAgentString(
					"Mozilla/5.0 (Windows NT 6.1; WoW64; rv:9.0.1) Gecko/20100101 Firefox/9.0.1 Android");
			wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 自适应.
			wSet.setUseWideViewPort(true); // 任意比例缩放
			wSet.setLoadWithOverviewMode(true); // 自适应
			wSet.setGeolocationEnabled(true); // 开启地理定位应用
			wSet.setDomStorageEnabled(true); // 开启DOM存储
			wSet.setBuiltInZoomControls(true);
			wvDetail.requestFocus(); // 当webview调用requestFocus时为webview设置节点
			wvDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间
			wvDetail.setInitialScale(100); // 设置WebView组件默认的缩放比例
			wvDetail.loadUrl(url);
		} else {
			System.out.println("无网络连接");
		}
	}

	/**
	 * Writes each cookie string for the URL into the shared WebView cookie store, then persists
	 * it: flush from API 22, CookieSyncManager.sync before that. A null list only enables cookie
	 * acceptance and persists.
	 */
	private void syncCookieToWebView(String url, List<String> cookies) {
		CookieSyncManager.createInstance(this); // 一定要走这句话

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		if (cookies != null) {
			for (String cookie : cookies) {
				cookieManager.setCookie(url, cookie);
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager.getInstance().sync();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mLlComment.setVisibility(View.GONE);
		return true;
	}

	/**
	 * 判断是否加载成功并监听
	 */
	private void isLoadSuccess() {
		// 加载的webView是否成功
		wvDetail.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				wvDetail.setImageClickListner();
				wvDetail.parseHTML(view);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				wvDetail.setVisibility(View.GONE);
				ll_wifi_net_failed.setVisibility(View.GONE);
				ll_page_load_failed.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && wvDetail.canGoBack()) {
			wvDetail.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监听
	 */
	private void initListener() {
		black.setOnClickListener(this);
		ll_wifi_net_failed.setOnClickListener(this);
		ll_page_load_failed.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		wvDetail.setDownloadListener(this);
		mHotsearchgroup.setItemClickListener(this);
		mTvLike.setOnClickListener(this);
		mBtSubmitComment.setOnClickListener(this);
		mIvComment.setOnClickListener(this);
		mLvRecommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The new screen receives only the id extra, so its category, url and content
				// extras are null.
				Intent intent = new Intent(mContext,
						LorderelNewsDetailsActivity.class);
				intent.putExtra("id", mRetval.getRelated().get(position)
						.getId());
				startActivity(intent);
			}
		});
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.black :
				finish();
				break;
			case R.id.iv_share : // 分享

				MobclickAgentEvents.actionEvent(mContext, "news", "share");
				// Before the details arrive, a share tap records the analytics event and does
				// nothing else.
				if (mRetval == null)
					break;
				KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
				// A missing or empty summary falls back to fixed text, and that text is kept in
				// content for later shares.
				if (content == null || content.length() == 0 || content.equals(""))
					content = "化工圈：建立最大的基于社交和内容的化工交易圈";
				mKnowledgeDetailInfo.setSummary(content);
				mKnowledgeDetailInfo.setTitle(mRetval.getTitle());
				mKnowledgeDetailInfo.setShare_url(mRetval.getShare_url());
				mKnowledgeDetailInfo.setFirst_img(mRetval.getSrc());

				Intent intent = new Intent(mContext, SharePopupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mKnowledgeDetailInfo",
						mKnowledgeDetailInfo); // 传递一个对象
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				break;
			case R.id.ll_page_load_failed : // 重新加载数据
				// This retry uses the stored isHasNet rather than checking connectivity again.
				if (!isHasNet) {
					wvDetail.setVisibility(View.GONE);
					ll_wifi_net_failed.setVisibility(View.VISIBLE);
					ll_page_load_failed.setVisibility(View.GONE);
				} else {
					wvDetail.setVisibility(View.VISIBLE);
					ll_wifi_net_failed.setVisibility(View.GONE);
					ll_page_load_failed.setVisibility(View.GONE);
					initDate(mId);
				}
				break;
			case R.id.ll_wifi_net_failed : // 网络连接状态失败，重新连接
				// Rechecks connectivity; if still offline, the panel stays and no request is made.
				isHasNet = isNetworkConnected(this);
				if (isHasNet) {
					wvDetail.setVisibility(View.VISIBLE);
					ll_wifi_net_failed.setVisibility(View.GONE);
					ll_wifi_net_failed.setVisibility(View.GONE);
					initDate(mId);
				}
				break;
			case R.id.iv_comment :
				myScrollview.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			case R.id.bt_submit_comment : // 提交评论
				// Trimmed input must be non-empty and at most 72 characters; a 73-character
				// comment shows the limit toast and sends nothing.
				String commentText = mEtEditComment.getText().toString().trim();
				if (commentText.equals("")) {
					ToastUtils.showError(mContext, "请输入评论内容！");
					return;
				} else if (commentText.length() > 72) {
					ToastUtils.showError(mContext, "最多输入72个字符！");
					return;
				}
				getNewsReply(mId, commentText);
				break;
			case R.id.tv_like :
				getNewsPraise(mId);
				break;
			default :
				break;
		}
	}

	/**
	 * 下载
	 */
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Hands the download URL to whatever app handles VIEW for it; when none exists, the
		// exception is printed and nothing else happens.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches one comment page. isPage true appends to the existing adapter for scroll paging;
	 * false builds a new adapter from the page for a first load or after posting.
	 */
	private void getReplyList(String newsId, String page,
			final boolean isPage) {
		MBRetrofitClient.getInstance().getReplyList(
				PreferenceManager.getCurrentSNAPI(), newsId, page)
				.enqueue(new MBJsonCallback<GetReplyListInfo>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(GetReplyListInfo loginInfo) {
						// Removed on every successful response, whether or not this request added
						// the footer.
						lvCollect.removeFooterView(mFooterView);
						if (isPage)
							isLoadingMore = false;
						String code = loginInfo.getCode();
						String msg = loginInfo.getMsg();
						no_comment.setVisibility(View.VISIBLE);
						List<ReplyListInfo> mRetval = loginInfo
								.getRetval();

						if ("20000".equals(code)) {
							if (mRetval != null && mRetval.size() > 0) {
								lvCollect.setVisibility(View.VISIBLE);
								// Fewer than ten results marks the last page. For example, 7
								// comments show the end text and set more to false, while exactly
								// 10 keep paging open.
								if (mRetval.size() < 10) {
									no_comment
											.setText(R.string.over_load_review);
									more = false;
								} else {
									no_comment.setText(R.string.up_load_review);
								}
								// 评论回复
								if (isPage) {
									mCommentAdapter.updateListView(mRetval);
									mData.addAll(mRetval);
									// Both branches advance count, so after a fresh load it is 2
									// and the next scroll asks for page 2.
									count++;
								} else {
									mData.clear();
									mData.addAll(mRetval);
									mCommentAdapter = new LeaveMessageAdapter(
											mContext,
											mRetval);
									lvCollect.setAdapter(mCommentAdapter);
									count++;
								}
								lvCollect.setSelection(1);
							} else {
								// An empty page after paging has started marks the end, while an
								// empty first load hides the list.
								if (count > 1 && isPage) {
									no_comment.setText(R.string.over_load_review);
									more = false;
								} else {
									lvCollect.setVisibility(View.GONE);
								}
							}
						} else {
							ToastUtils.showError(mContext, msg);
						}
					}

					@Override
					public void onFailure(Call<GetReplyListInfo> call,
							Throwable t) {
						// Only a paged request added the footer and set isLoadingMore, so only a
						// paged failure undoes them.
						if (isPage) {
							lvCollect.removeFooterView(mFooterView);
							isLoadingMore = false;
						}
						super.onFailure(call, t);
					}
				});
	}

	public void hideSoftInput() {
		// Uses the comment field's window token, which belongs to the whole window, so the
		// keyboard closes whichever field in this window opened it.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEtEditComment.getWindowToken(), 0);
	}
}
