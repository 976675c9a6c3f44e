/*
 * A two-tab host: a circle page and a contacts (conversation) page sit in a view pager under a
 * custom tab layout. Page changes and tab clicks both switch the pager and show one header action
 * per tab: the create label on the circle tab, the new-contact icon on the contacts tab. The
 * search button opens a different search screen depending on the current page. The plus icon opens
 * a popup with group chat, add contact and scan actions. The scan result is forwarded to
 * MainActivity's mine fragment. An EventCenter subscriber turns the tab layout's notice marker on
 * and off.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSearchActivity;
import com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleIndexFragment;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleSearchContactsActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.main.adapter.ViewPagerAdapter;
import com.lorderel.contactsapp.module.main.view.NoScrollViewPager;
import com.lorderel.contactsapp.widget.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 人脉的选择
 */
public class PeopleBaseFragment extends BaseFragment implements CustomTabLayout.OnScreenGoodsLayoutListener {
    /**
     * Set in onCreateView and released in onDestroyView. The bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_new_contact)
    ImageView ivNewContact;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    /**
     * Replaced in initFragments. Index 0 is the circle page and index 1 the conversation page,
     * matching the order of mTitles and the position checks below.
     */
    private List<Fragment> fragments = new ArrayList<>();
    ConversationFragment conversationFragment = new ConversationFragment();
    /**
     * Tab order must match the fragments list: "圈子" at index 0 and "人脉" at index 1.
     */
    private final String[] mTitles = { "圈子", "人脉" };
    private PopupWindow popupWindow;
    /**
     * A reused buffer filled by getLocationOnScreen. Index 1 holds the anchor's top on screen.
     */
    private int[] viewLocation = new int[2];
    /**
     * The request code for the scanner. onActivityResult matches it before forwarding the result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 0x2711;
    @Override
    public void setData(@Nullable Object data) {

    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_people_base, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registers this fragment so the @Subscriber method event receives EventCenter posts.
        // initFragments then relies on tabLayout and viewPager, which are only bound once
        // onCreateView has run.
        EventBusManager.getInstance().register(this);
        initFragments();
    }
    private void initFragments() {
        tabLayout.setTitles(mTitles);
        tabLayout.setTextSize(18, 18);
        tabLayout.setTextColor(getResources().getColor(R.color.color_111111), getResources().getColor(R.color.color_3d79fe));
        tabLayout.setTextStyle(Typeface.NORMAL, Typeface.BOLD);
        // Marks the first tab as selected, in step with setCurrentItem(0) below.
        tabLayout.setOne();
        tabLayout.setOnScreenGoodsLayoutListener(this);

        fragments = new ArrayList<>();
        fragments.add(CircleIndexFragment.newInstance(PreferenceManager.getCurrentSNAPI()));
        fragments.add(conversationFragment);

        // The child fragment manager is used because both pages are nested inside this fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 (contacts) shows the new-contact icon and hides the create label.
                // Position 0 does the reverse. INVISIBLE keeps each hidden view's space in the
                // header.
                if (position == 1) {
                    tabLayout.setTwo();
                    ivNewContact.setVisibility(View.VISIBLE);
                    tvCreate.setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    tabLayout.setOne();
                    ivNewContact.setVisibility(View.INVISIBLE);
                    tvCreate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * 选择圈子第2个选项
     */
    public void toCircleIndexTwo() {
        // If the pager is not already on index 1, switching fires onPageSelected, which updates
        // the tab and the header buttons.
        viewPager.setCurrentItem(1);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound here, so every @BindView field and every @OnClick
        // handler becomes usable from this point.
        View mRootView = inflater.inflate(R.layout.fragment_people_base, container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_search, R.id.iv_new_contact, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent();
                // Index 1 opens the contacts search with type "contacts" and isAll true. Any other
                // page opens the circle search. Neither screen is started for a result.
                if (viewPager.getCurrentItem() == 1) {
                    intent.setClass(mContext, SingleSearchContactsActivity.class);
                    intent.putExtra("type", "contacts");
                    intent.putExtra("isAll", true);

                    mContext.startActivity(intent);
                } else {
                    intent.setClass(mContext, CircleSearchActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_new_contact:
                // The popup is shown first, and its inflated content is then given the three row
                // click handlers.
                LinearLayout linearLayout = showPopupWindows(view);
                setOnclickPopuView(linearLayout);
                break;
            case R.id.tv_create:
                //个人圈创建
                ARouter.getInstance().build("/main/circle/add").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出更多
     *
     * @param v
     */
    private LinearLayout showPopupWindows(View v) {

        DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(null);
        v.getLocationOnScreen(viewLocation);


        LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.popup_windows_msg, null);

        // The popup is kept in a field so each row's click handler can dismiss it.
        popupWindow = dynamicPopupWindows.getPopupWindow();
        popupWindow.setContentView(layout);
        // The popup is anchored top-right: x is 30% of the anchor's width in from the right edge,
        // and y is the anchor's screen top plus 80% of its height. For an anchor 100 wide and 50
        // high whose top is at 200, x = 30 and y = 200 + 40 = 240.
        popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, (int) (v.getWidth() * 0.3), viewLocation[1] + (int) (v.getHeight() * 0.8));

        return layout;
    }
    //弹窗内各项的点击：发起群聊、添加联系人、扫一扫
    private void setOnclickPopuView(LinearLayout linearLayout) {
        // Each row starts its action and then dismisses the popup.
        RelativeLayout rl_msg_new = (RelativeLayout) linearLayout.findViewById(R.id.rl_msg_new);
        RelativeLayout rl_msg_add = (RelativeLayout) linearLayout.findViewById(R.id.rl_msg_add);
        RelativeLayout rl_msg_code = (RelativeLayout) linearLayout.findViewById(R.id.rl_msg_code);
        rl_msg_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group chat route receives the same token value that is used to build the
                // circle page.
                ARouter.getInstance().build("/groupchat/choice_contacts").withString("token", PreferenceManager.getCurrentSNAPI()).navigation();
                popupWindow.dismiss();
            }
        });
        rl_msg_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, AddContactsSearchActivity.class));
                popupWindow.dismiss();

            }
        });
        rl_msg_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext, "addcontacts", "scanbar");
                Intent intent = new Intent();
                intent.setClass(mContext, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started from the fragment for a result, so the answer comes back to this
                // fragment's onActivityResult with SCANNIN_GREQUEST_CODE.
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

                popupWindow.dismiss();
            }

        });
    }



    /**
     * The scanner's answer goes to the mine tab, which handles the same scanner under the same
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof test also rules out a null host. Results with any other request code stop
        // at super.
        if (requestCode == SCANNIN_GREQUEST_CODE && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).mMainController.mMeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAClick() {
        // onAClick and onBClick apply the same button visibility as onPageSelected does for
        // positions 0 and 1.
        viewPager.setCurrentItem(0);
        ivNewContact.setVisibility(View.INVISIBLE);
        tvCreate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBClick() {
        viewPager.setCurrentItem(1);
        ivNewContact.setVisibility(View.VISIBLE);
        tvCreate.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCClick() {

    }

    @Override
    public void onDClick() {

    }

    @Override
    public void onEClick() {

    }

    @Subscriber
    private void event(EventCenter<Boolean> eventCenter) {
        // Only "event_show_notice" is handled; every other type is ignored.
        switch (eventCenter.getType()) {
            case "event_show_notice":
                // The bindings are cleared in onDestroyView, so an event arriving after that finds
                // tabLayout null and returns early.
                if (tabLayout == null)
                    return;
                try {
                    // A null payload throws while unboxing. The catch prints the error and leaves
                    // the notice marker unchanged.
                    boolean state = eventCenter.getObj();
                    if (state) {
                        tabLayout.setbNotice(true);
                    } else {
                        tabLayout.setbNotice(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
