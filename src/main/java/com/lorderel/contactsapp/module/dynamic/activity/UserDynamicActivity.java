/*
 * Shows one user's feed of posts in a pull-to-refresh, load-more list under a profile header, and
 * lets the profile owner replace the header cover image. initData reads the uid, realname and
 * isFriend extras, attaches the adapter and a scroll listener, registers with EventBus, binds the
 * title and header views, then asks for page 1 through initDatas. Pull-to-refresh, a DynamicEvent
 * and load-more all call initDatas again with different REFRESH and MORE flags, and each response
 * fills the header (addHeadDatas) and the shared list (addDatas) that the adapter shows.
 * currentPage and nomoredate carry the paging state between these calls, and the cover change runs
 * through onActivityResult into loadCover.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.contacts.activity.CircleContactsPopupWindowActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.UserDynamicAllListAdapter;
import com.lorderel.contactsapp.module.dynamic.dialog.PopupWindowUtils;
import com.lorderel.contactsapp.module.dynamic.view.UserDynamicListView;
import com.lorderel.contactsapp.module.mine.view.AvatarImageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicListInfo;
import com.lorderel.contactsapp.protocol.model.PersonUser;
import com.lorderel.contactsapp.protocol.model.PersonalInfo;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetPersonalDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements PtrHandler for the pull-down refresh and LoadMoreListView.OnLoadMoreListener for
 * paging; UserDynamicListView routes both callbacks to this activity.
 */
public class UserDynamicActivity extends CommonActivity implements PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private RelativeLayout title_rl;
    private ImageView ib_back;
    private TextView message_title;
    private ImageView iv_search;
    private LinearLayout llEverydayDynamic;
    private ImageView iv_add_dynamic;
    private TextView tv_time;


    /**
     * Written by both item click listeners and only printed to standard output.
     */
    private int lastVisiblePosition;

    /**
     * Assigned in initData; the popups, progress dialogs and Picasso loads use it, so it is null
     * until initData runs.
     */
    private UserDynamicActivity mContext;

    private String realname;
    private Bundle extras;
    /**
     * Id of the user whose feed is shown; it is compared with the logged-in UID to decide
     * owner-only behaviour such as the cover change and the compose shortcut.
     */
    private String uid;
    /**
     * Forwarded to DynamicDetailActivity, replaced by an empty string when null or empty.
     */
    private String isFriend;
    /**
     * Set when a response carries no retval; onLoadMore then stops requesting pages. Refresh and
     * DynamicEvent reset it to false.
     */
    private boolean nomoredate = false;
    /**
     * 1-based page number; onLoadMore increments it before requesting, and a failed load-more
     * rolls it back.
     */
    private int currentPage = 1;
    /**
     * 自定义的下拉刷新列表控件
     */
    private UserDynamicListView userDynamiCall;
    /**
     * Has headerView at adapter position 0, so a row's index in list is its position minus one.
     */
    private LoadMoreListView lvDynamicAll;
    /**
     * Holds every page loaded so far; a refresh clears it, and addDatas hands the whole list to
     * the adapter after each page.
     */
    private List<DynamicListInfo> list = new ArrayList<>();
    private UserDynamicAllListAdapter userDynamicAllListAdapter;
    private View headerView;
    private LinearLayout ll_user_dynamic_head;
    private PersonalInfo retval;
    private AvatarImageView userAvatar;
    private TextView userNick;
    private TextView tvUserPosition;
    private TextView tvUserCompany;

    private ImageView cover;
    private TextView clickChangeCover;
    private DynamicPopupWindows dynamicPopupWindows;
    private TextView more_data_msg;
    private View view;
    /**
     * Filled by getLocationOnScreen with the anchor's x and y on screen.
     */
    private int[] viewLocation;
    private LinearLayout back_ll;
    private PopupWindow popupWindow;
    private PopupWindowUtils mPopupWindowUtils;
    private ImageView user_type;
    public static final int PIC_CODE = 1001;
    /**
     * Request code for ImageSelectorActivity; its result carries the picked image paths.
     */
    private static final int REQUEST_IMAGE = 2;

    private PopupWindow popupFWindow;
    /**
     * The most recent feed request; each initDatas call replaces it.
     */
    private Call<GetPersonalDynamicInfo> call;

    @Override
    protected int getLayoutId() {
        return R.layout.user_dynamic_all;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false; this activity registers itself with EventBus in initData and unregisters
        // in onDestroy.
        return false;
    }

    @Override
    protected void initView() {
        // Popup helper is created and bound to this activity before any view is looked up.
        mPopupWindowUtils = new PopupWindowUtils();
        mPopupWindowUtils.init(this);
        llEverydayDynamic = (LinearLayout) findViewById(R.id.ll_everyday_dynamic);
        lvDynamicAll = (LoadMoreListView) findViewById(R.id.lv_dynamic_all);
        title_rl = (RelativeLayout) findViewById(R.id.title_rl);
        more_data_msg = (TextView) findViewById(R.id.more_data_msg);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // The collapsed title bar and the year label start hidden; the scroll listener shows them
        // once the list is scrolled far enough.
        tv_time.setVisibility(View.GONE);
        title_rl.setVisibility(View.GONE);

        // Wraps the list so that pull-down and load-more events reach checkCanDoRefresh,
        // onRefreshBegin and onLoadMore on this activity.
        userDynamiCall = new UserDynamicListView(findViewById(R.id.user_dynamic_all), this, lvDynamicAll);
        userDynamiCall.initModule();

        userDynamiCall.setPtrHandler(this);
        userDynamiCall.setOnLoadMoreListener(this);


        headerView = getLayoutInflater().inflate(R.layout.user_dynamic_head, null);
        ll_user_dynamic_head = (LinearLayout) headerView.findViewById(R.id.ll_user_dynamic_head);
        back_ll = (LinearLayout) headerView.findViewById(R.id.back_ll);
        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header is added here, before initData calls setAdapter, which ListView required on
        // older platform versions; it occupies position 0 of the list.
        lvDynamicAll.addHeaderView(headerView);
        // The profile block stays hidden until addHeadDatas has filled it from the first response.
        ll_user_dynamic_head.setVisibility(View.GONE);
    }


    /**
     * Inflates the card popup and shows it right-aligned: x offset is 70% of the anchor width, y
     * is the anchor's screen top plus 1.5 anchor heights. Example: an anchor 200 wide and 40 high
     * at screen y 300 gives offset 140 and y 360.
     */
    private LinearLayout showPopupWindows(View anchor) {
        viewLocation = new int[2];
        DynamicPopupWindows windows = new DynamicPopupWindows(null);
        anchor.getLocationOnScreen(viewLocation);
        LinearLayout pupupView = (LinearLayout) View.inflate(mContext,R.layout.popup_windows_others_card, null);
        popupFWindow = windows.getPopupWindow();
        popupFWindow.setContentView(pupupView);
        popupFWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, (int) (anchor.getWidth() * 0.7), viewLocation[1] + (int) (anchor.getHeight() * 1.5));
        return (LinearLayout) pupupView;
    }

    @Override
    protected void initData() {
        // All three extras are read as strings; uid drives every feed request.
        extras = getIntent().getExtras();
        uid = extras.getString("uid");
        realname = extras.getString("realname");
        isFriend = extras.getString("isFriend");
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        mContext = this;
        // Estimates how far the list has scrolled by recording the height and top of each item
        // while it is first visible, then switches between the full header and the compact title
        // bar at 640 pixels.
        lvDynamicAll.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Maps adapter position to its last recorded ItemRecord.
            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentFirstVisibleItem = 0;

            class ItemRecord {
                int height = 0;
                int top = 0;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentFirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    // Reuses the record for this position or makes one; append replaces any
                    // earlier record under the same key.
                    ItemRecord itemRecord = (ItemRecord) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecord();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    int h = getScrollY();
                    // Below 640 the header stays visible with a light status bar; at 640 or more
                    // the title bar and year label show and the header is hidden.
                    if (h < 640) {
                        title_rl.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                        headerView.setVisibility(View.VISIBLE);
                        StatusBarUtil.setStatusBarDarkTheme(UserDynamicActivity.this, false);
                    } else {
                        StatusBarUtil.setStatusBarDarkTheme(UserDynamicActivity.this, true);
                        title_rl.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.VISIBLE);
                        headerView.setVisibility(View.GONE);
                        if (userDynamicAllListAdapter != null) {
                            // Removes the header offset; with one header and first visible
                            // position 3, the data index is 2. The bounds check skips the header
                            // and positions past the data.
                            int dataIndex = firstVisibleItem - lvDynamicAll.getHeaderViewsCount();
                            if (userDynamicAllListAdapter.mlist != null && dataIndex >= 0 && dataIndex < userDynamicAllListAdapter.mlist.size()) {
                                String strDate = userDynamicAllListAdapter.mlist.get(dataIndex).date;
                                if (!TextUtils.isEmpty(strDate)) {
                                    // The year label shows the first four characters of the item's
                                    // date followed by the year character.
                                    String year = strDate.substring(0, 4);
                                    tv_time.setText(year + "年");
                                }
                            }
                        }
                    }
                }
            }

            // Sums the recorded heights of all positions above the first visible one, then
            // subtracts that item's top, which is zero or negative. Example: records of 500 and
            // 300 for positions 0 and 1, with position 2 at top -50, give 850. Positions never
            // recorded count as zero.
            private int getScrollY() {
                int h = 0;
                for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
                    ItemRecord itemRecord = (ItemRecord) recordSp.get(i);
                    if (null != itemRecord) {
                        h += itemRecord.height;
                    }
                }
                ItemRecord itemRecord = (ItemRecord) recordSp.get(mCurrentFirstVisibleItem);
                if (null == itemRecord) {
                    itemRecord = new ItemRecord();
                }
                return h - itemRecord.top;
            }
        });

        // The adapter is created after the header has been added in initView.
        userDynamicAllListAdapter = new UserDynamicAllListAdapter(this);
        lvDynamicAll.setAdapter(userDynamicAllListAdapter);

        // Paired with unregister in onDestroy; onEventMainThread is the subscriber.
        EventBus.getDefault().register(this);

        //初始化Views
        initView(headerView);

        //初始化Datas
        initDatas(uid, currentPage, false, false);
        //对于Item进行单机事件
        setOnCLickItem();
        //设置监听
        setIbBackClick();
        // These setters need ib_back, iv_search and iv_add_dynamic, which initView(headerView)
        // finds just above; calling them earlier would meet null fields.
        setIvSearchClick();
        setIvAddDynamicClick();
    }

    private void setOnclickPopuView() {
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS in the window flags, leaving the other bits as
     * they were, then reapplies the attributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Nothing is handled here; each control gets its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 点击创建动态按钮
     */

    private void setIvAddDynamicClick() {
        // Opens ReleaseDyActivity with no extras.
        iv_add_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ReleaseDyActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setIvSearchClick() {
        // Opens DynamicSearchActivity with no extras.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DynamicSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setIbBackClick() {
        // The title-bar back button finishes the activity, just as back_ll in the header does.
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Long click and click share the same routing: position 0 is the header, so valid rows run
     * from 1 to list.size(). Row 1 opens ReleaseDyActivity when the viewer owns the feed; every
     * other row opens DynamicDetailActivity with the item's id and isFriend.
     */
    private void setOnCLickItem() {
        lvDynamicAll.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                lastVisiblePosition = lvDynamicAll.getLastVisiblePosition();
                System.out.println("lastVisiblePosition..lastVisiblePosition...." + lastVisiblePosition);
                // With five items, positions 1 to 5 pass and map to list indices 0 to 4; the
                // header and any position past the data do nothing.
                if (list != null && position > 0 && position - 1 < list.size()) {
                    if (position == 1) {
                        String uid = PreferenceManager.getInstance().getCurrentUID();
                        // The local uid is the logged-in user; the owner check compares it with
                        // the feed's uid field.
                        if (uid != null && !"".equals(uid) && uid.equals(UserDynamicActivity.this.uid)) {
                            Intent i = new Intent(getApplicationContext(), ReleaseDyActivity.class);
                            // The long-press path adds long_click set to "1"; the plain click path
                            // opens the same screen without it.
                            i.putExtra("long_click", "1");
                            startActivity(i);
                        } else {
                            String dynamicId = list.get(position - 1).getId();
                            Intent i = new Intent(getApplicationContext(), DynamicDetailActivity.class);
                            i.putExtra("dynamicId", dynamicId);
                            if (isFriend != null && isFriend.length() > 0) {
                                i.putExtra("isFriend", isFriend);
                            } else {
                                i.putExtra("isFriend", "");
                            }
                            startActivity(i);
                        }
                    } else {
                        String dynamicId = list.get(position - 1).getId();
                        Intent i = new Intent(getApplicationContext(), DynamicDetailActivity.class);
                        i.putExtra("dynamicId", dynamicId);
                        if (isFriend != null && isFriend.length() > 0) {
                            i.putExtra("isFriend", isFriend);
                        } else {
                            i.putExtra("isFriend", "");
                        }
                        startActivity(i);
                    }
                }
                // Returning true consumes the long press, so onItemClick does not also fire for
                // it.
                return true;
            }
        });
        lvDynamicAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                lastVisiblePosition = lvDynamicAll.getLastVisiblePosition();
                System.out.println("lastVisiblePosition..lastVisiblePosition...." + lastVisiblePosition);
                // Same bounds check and routing as the long-click listener.
                if (list != null && position > 0 && position - 1 < list.size()) {
                    if (position == 1) {
                        String uid = PreferenceManager.getInstance().getCurrentUID();
                        if (uid != null && !"".equals(uid) && uid.equals(UserDynamicActivity.this.uid)) {
                            Intent i = new Intent(getApplicationContext(), ReleaseDyActivity.class);

                            startActivity(i);
                        } else {
                            String dynamicId = list.get(position - 1).getId();
                            Intent i = new Intent(getApplicationContext(), DynamicDetailActivity.class);
                            i.putExtra("dynamicId", dynamicId);
                            if (isFriend != null && isFriend.length() > 0) {
                                i.putExtra("isFriend", isFriend);
                            } else {
                                i.putExtra("isFriend", "");
                            }
                            startActivity(i);
                        }
                    } else {
                        String dynamicId = list.get(position - 1).getId();
                        Intent i = new Intent(getApplicationContext(), DynamicDetailActivity.class);
                        i.putExtra("dynamicId", dynamicId);
                        if (isFriend != null && isFriend.length() > 0) {
                            i.putExtra("isFriend", isFriend);
                        } else {
                            i.putExtra("isFriend", "");
                        }
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Binds the title-bar views from the activity and the profile views from the given header. The
     * owner check sets the adapter flags isTodayAdd and isOtherUser and picks the title text.
     */
    private void initView(View view) {
        ib_back = (ImageView) findViewById(R.id.ib_back);
        message_title = (TextView) findViewById(R.id.message_title);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_add_dynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        // Needs the adapter, so it must run after initData has created it.
        if (PreferenceManager.getInstance().getCurrentUID().equals(uid)) {
            userDynamicAllListAdapter.isTodayAdd = false;
            message_title.setText("动态");
        } else {
            message_title.setText(realname + "的动态");
            userDynamicAllListAdapter.isOtherUser = true;
            userDynamicAllListAdapter.isTodayAdd = true;
        }
        cover = (ImageView) view.findViewById(R.id.cover);
        userAvatar = (AvatarImageView) view.findViewById(R.id.userAvatar);
        tvUserCompany = (TextView) view.findViewById(R.id.tv_user_company);
        userNick = (TextView) view.findViewById(R.id.userNick);
        tvUserPosition = (TextView) view.findViewById(R.id.tv_user_position);
        clickChangeCover = (TextView) view.findViewById(R.id.click_change_cover);
        user_type = (ImageView) view.findViewById(R.id.user_type);
        String uid = PreferenceManager.getInstance().getCurrentUID();
        // Only the owner sees the change-cover hint and gets the cover click listener.
        if (uid != null && !"".equals(uid) && uid.equals(this.uid)) {
            clickChangeCover.setVisibility(View.VISIBLE);
            setOnBackgroundClickListener(cover);
        } else {
            clickChangeCover.setVisibility(View.GONE);
        }
    }


    /**
     * Requests page i of uid's feed using the session's SNAPI value. With both flags false it is
     * the first load, shown with a progress dialog; REFRESH marks a pull-down or event reload;
     * MORE marks a load-more page.
     */
    private void initDatas(String uid, int i, final boolean REFRESH, final boolean MORE) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        call = MBRetrofitClient.getInstance().getPersonalDynamicInfo(snapi, uid, "" + i);
        call.enqueue(new MBJsonCallback<GetPersonalDynamicInfo>() {
            @Override
            public void onStart() {
                // The progress dialog appears only for the first load; refreshes and load-more use
                // their own list indicators.
                if (!REFRESH && !MORE) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetPersonalDynamicInfo response) {
                super.onSuccess(response);
                LogUtil.e("动态数据", GsonUtils.toJson(response));
                // Closes whichever indicator onStart chose: the dialog for the first load,
                // otherwise the pull-to-refresh header.
                if (!REFRESH && !MORE) {
                    ProgressDialogUtils.dismiss();
                }else {
                    userDynamiCall.refreshComplete();
                }
                // Every outcome ends the load-more footer state, so the list can ask for another
                // page.
                lvDynamicAll.onLoadMoreComplete();
                // A retval fills the header and the list; without one, the feed is treated as
                // finished and the footer shows its end text.
                if (response.getRetval() != null && !"".equals(response.getRetval())) {
                    retval = response.getRetval();
                    addHeadDatas(retval, REFRESH, MORE, i);
                    addDatas(retval, REFRESH, MORE, i);
                } else {
                    nomoredate = true;
                    userDynamiCall.refreshComplete();
                    lvDynamicAll.onLoadMoreComplete();
                    lvDynamicAll.mLabLoadMore.setText("没有更多了");
                    lvDynamicAll.mProgressBarLoadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetPersonalDynamicInfo> call, Throwable t) {
                if (!REFRESH && !MORE) {
                    ProgressDialogUtils.dismiss();
                }else {
                    userDynamiCall.refreshComplete();
                }
                lvDynamicAll.onLoadMoreComplete();
                // Rolls the page back only if currentPage still equals the failed page, so a
                // refresh that reset it to 1 meanwhile is not undone. Example: page 3 fails,
                // currentPage becomes 2, and the next load-more asks for page 3 again.
                if (MORE && UserDynamicActivity.this.currentPage == i) {
                    UserDynamicActivity.this.currentPage--;
                }
                super.onFailure(call, t);
                Toast.makeText(getApplicationContext(), R.string.load_no_network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The first load (not REFRESH, page 1) fills the cover, avatar, name, company and position; a
     * refresh only notifies the adapter and reveals the header, keeping the texts already shown.
     */
    private void addHeadDatas(PersonalInfo retval, boolean REFRESH, boolean MORE, int i) {
        PersonUser user = retval.getUser();
        if (!REFRESH) {
            if (user != null && i == 1) {
                // The background counts as absent when null, empty or the literal text "null";
                // when present it replaces the change-cover hint.
                if (user.getBackground() != null && !"".equals(user.getBackground()) && !"null".equals(user.getBackground())) {
                    clickChangeCover.setVisibility(View.GONE);

                    Picasso.with(mContext).load(user.getBackground()).error(R.drawable.ic_circle_default).fit().into(cover);
                }
                if (user.getAvatar() != null && !"".equals(user.getAvatar()) && user.getAvatar().length() > 0) {
                    // The avatar path is passed through ImageUtils.getImagePath before loading,
                    // with placeholder and error drawables set.
                    String imagePath = ImageUtils.getImagePath(user.getAvatar(),180,180,2);
                    Picasso.with(getApplicationContext())
                            .load(imagePath)
                            .placeholder(R.drawable.ic_circle_default)
                            .error(R.drawable.ic_circle_default)
                            .fit()
                            .centerCrop()
                            .into(userAvatar);
                }
                userNick.setText(user.getRealname());
                tvUserCompany.setText(user.getCompany());
                tvUserPosition.setText(user.getPosition());

                // The profile block becomes visible only after its fields have been set.
                ll_user_dynamic_head.setVisibility(View.VISIBLE);
                user.getCard_verify();
            }
        } else {
            if (userDynamicAllListAdapter != null) {
                userDynamicAllListAdapter.notifyDataSetChanged();
                ll_user_dynamic_head.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A refresh clears list before appending, so page 1 replaces the old data; other calls append.
     * Example: a first page of 10 items then a load-more page of 10 gives a 20-item list and
     * setPage(2).
     */
    private void addDatas(PersonalInfo retval, boolean REFRESH, boolean MORE, int i) {
        if (REFRESH) {
            list.clear();
        }

        retval.getUser();

        // Both branches pass the full list and the page number to the adapter and redraw it.
        if (retval.getList() != null) {
            list.addAll(retval.getList());
            if (!MORE) {
                userDynamicAllListAdapter.setmDatas(list);
                userDynamicAllListAdapter.setPage(i);
                userDynamicAllListAdapter.notifyDataSetChanged();
            } else {
                userDynamicAllListAdapter.setmDatas(list);
                userDynamicAllListAdapter.setPage(i);
                userDynamicAllListAdapter.notifyDataSetChanged();
            }

            more_data_msg.setVisibility(View.GONE);
        } else {
            // A load-more response without a list shows the end text in the footer; nomoredate is
            // left unchanged here.
            if (MORE) {
                lvDynamicAll.mLabLoadMore.setText("没有更多了");
                lvDynamicAll.mProgressBarLoadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置封面点击监听事件
     */
    private void setOnBackgroundClickListener(ImageView coverIv) {
        // Opens the contacts popup activity with the "cover" extra under request code 2112; its
        // reply is handled in onActivityResult.
        coverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("cover", "cover");
                intent.setClass(mContext, CircleContactsPopupWindowActivity.class);
                UserDynamicActivity.this.startActivityForResult(intent, 2112);
            }
        });
    }

    /**
     * Starts the image selector for a result under REQUEST_IMAGE and always returns true; the
     * picked path comes back through onActivityResult.
     */
    public boolean pickPhoto(int the_code) {
        ImageSelectorActivity.start(mContext, 1, REQUEST_IMAGE, true, true, true, 2, 1);
        return true;
    }

    /**
     * Three flows, chosen by request code: 2112 replies with switch set to "cover" and starts the
     * picker; REQUEST_IMAGE returns picked paths; 2114 returns clipped bitmap bytes. The last two
     * both save a copy, show it on the cover and upload it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, as from a cancelled screen, skips every branch.
        if (data != null && !"".equals(data)) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    if (resultCode == RESULT_OK) {
                        // outputList is a serializable list of file paths; only the first one is
                        // used.
                        List<String> path = (List<String>) data.getSerializableExtra("outputList");
                        Bitmap bmp = BitmapFactory.decodeFile(path.get(0));
                        // Each save gets a random numeric name, so a new cover is written under a
                        // file name not used before.
                        File f = BitmapSaveUtils.getAbsoluteImagePath(this, bmp, String.valueOf(new Random().nextLong()));
                        Picasso.with(mContext).load(f).error(R.drawable.ic_circle_default).fit().into(cover);
                        loadCover(f);
                        clickChangeCover.setVisibility(View.GONE);
                    }
                    break;
            }

            // 裁剪后的封面图片
            if (requestCode == 2114 && data != null) {
                // Carries the bytes returned by UserDynamicClipPictureActivity, started with code
                // 2114 below.
                byte[] bis = data.getByteArrayExtra("bitmap");
                Bitmap bmp = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                File f = BitmapSaveUtils.getAbsoluteImagePath(this, bmp, String.valueOf(new Random().nextLong()));
                Picasso.with(mContext).load(f).error(R.drawable.ic_circle_default).fit().into(cover);
                loadCover(f);
                clickChangeCover.setVisibility(View.GONE);
            }

            if (requestCode == 2112) {
                if ("cover".equals(data.getStringExtra("switch"))) {
                    pickPhoto(PIC_CODE);
                }
            }
        }

    }

    /**
     * Sends the image URL to the clipping screen; its result comes back under request code 2114.
     */
    public void startUserDynamicPictureActivity(String bmp) {
        Intent intent = new Intent();
        intent.setClass(this, UserDynamicClipPictureActivity.class);
        intent.putExtra("imgUrl", bmp);
        startActivityForResult(intent, 2114);
    }


    /**
     * Uploads the file as a multipart/form-data body with the session SNAPI. The cover already
     * shows the local copy, so the result only drives the dialog and any error toast.
     */
    private void loadCover(File file) {

        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Call<GetImagesInfo> call = MBRetrofitClient.getInstance().upLoadCover(snapi, requestFile);
        call.enqueue(new MBJsonCallback<GetImagesInfo>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetImagesInfo response) {
                String code = response.code;
                ProgressDialogUtils.dismiss();
                // Any code other than "20000" shows the server's message; the dialog closes in
                // every case.
                if (!"20000".equals(code)) {
                    Toast.makeText(getApplicationContext(),
                            response.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                // A failed request shows the change_cover_failed string.
                Toast.makeText(getApplicationContext(),
                        R.string.change_cover_failed,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        // The owner check is run again because the adapter flag has to match the feed being
        // reloaded.
        String uid = PreferenceManager.getInstance().getCurrentUID();
        if (uid != null && !"".equals(uid) && uid.equals(this.uid)) {
            userDynamicAllListAdapter.isTodayAdd = false;
        } else {
            userDynamicAllListAdapter.isTodayAdd = true;
        }
        // A DynamicEvent reloads the feed from page 1 as a refresh, then scrolls the list back to
        // the top.
        this.currentPage = 1;
        nomoredate = false;
        initDatas(this.uid, this.currentPage, true, false);
        if (lvDynamicAll != null) {
            lvDynamicAll.setSelection(0);
        }
    }

    /**
     * Raises the page before requesting it; once nomoredate is set it only closes the footer.
     */
    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            currentPage++;
            initDatas(uid, currentPage, false, true);
        } else {
            lvDynamicAll.onLoadMoreComplete();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows a pull only while the content can't
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging and recomputes the adapter's isTodayAdd flag, as the DynamicEvent handler
        // does, before reloading page 1 as a refresh.
        this.currentPage = 1;
        nomoredate = false;
        String uid = PreferenceManager.getInstance().getCurrentUID();
        if (uid != null && !"".equals(uid) && uid.equals(this.uid)) {
            userDynamicAllListAdapter.isTodayAdd = false;
        } else {
            userDynamicAllListAdapter.isTodayAdd = true;
        }
        initDatas(this.uid, this.currentPage, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here is paired with page end in onPause under the same mPageName.
        MobclickAgent.onPageStart(mPageName);
        // The page start here pairs with onPageEnd in onPause, and onResume with onPause, for
        // analytics timing.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String mPageName= "UserDynamicActivity";
}
