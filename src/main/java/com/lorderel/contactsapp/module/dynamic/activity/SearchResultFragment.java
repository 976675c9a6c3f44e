/*
 * Hosts the search results in a ViewPager with a TabLayout, built once per fragment instance and
 * cached in mView. initValidata reads the "search" argument: "searchDynamic" or "searchContacts"
 * creates one page and hides the tab bar, and any other value creates both pages with fixed,
 * visible tabs. Each page is a SearchIndustryDyFragment or SearchContactsFragment given a bundle
 * carrying "search", "keyword" and a "single" flag, and all pages sit under the child fragment
 * manager. Each tab gets a custom view whose textView is recoloured on page change, and
 * mCurClassIndex tracks which tab currently carries the selected colour.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.adapter.SearchIndustryCNKFixedPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SearchResultFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Public so other code can reach the error row; both fields are assigned in onActivityCreated
     * from rl_error_item.
     */
    public RelativeLayout errorItem;
    public TextView errorText;
    /**
     * In the two-page branch titles[i] labels page i: index 0 is the SearchIndustryDyFragment and
     * index 1 the SearchContactsFragment.
     */
    private String[] titles = {"动态", "人脉圈儿"};
    /**
     * One-entry title array for the contacts-only branch, so the adapter's first title matches its
     * only page.
     */
    private String[] titleContacts = {"人脉圈儿"};
    private String mParam1;
    private String mParam2;
    private String searchValue, keyword;
    private OnFragmentInteractionListener mListener;
    private View mView;
    private ViewPager viewPager;
    private TabLayout tab_layout;
    private EditText etOutkeybord;
    private List<Fragment> fragments;
    private SearchIndustryCNKFixedPagerAdapter mPagerAdapter;
    private boolean hidden;
    private int mColorSelected;
    private int mColorUnSelected;
    /**
     * Starts at 0, so initValidata colours tab 0 as selected; onPageSelected then moves it to the
     * newly selected position.
     */
    private int mCurClassIndex = 0;
    private InputMethodManager inputMethodManager;

    public SearchResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchResultFragment.
     */
    public static SearchResultFragment newInstance(String param1, String param2) {
        // Stores only param1 and param2; initValidata calls equals on the "search" argument, so
        // callers must also place a non-null "search" string in the arguments.
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, searchValue stays null and initValidata throws when it compares it.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            searchValue = getArguments().getString("search");
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // Later calls skip this block and return the same mView, so initViews and initValidata
            // run once per fragment instance.
            mView = inflater.inflate(R.layout.fragment_search_result, container, false);
            // initViews must come first because initValidata uses viewPager and tab_layout.
            initViews();
            initValidata();
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returning here when the saved state has isConflict set to true leaves
        // inputMethodManager, errorItem and errorText null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // getView() is the cached mView returned by onCreateView, so rl_error_item must be in
        // fragment_search_result.
        errorItem = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
        errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
    }

    private void initLayoutValue() {
        fragments = new ArrayList<>();
        SearchIndustryDyFragment fragmentDyn = SearchIndustryDyFragment.newInstance("动态");
        SearchContactsFragment fragmentCon = SearchContactsFragment.newInstance("人脉圈儿");
        if (searchValue.equals("searchDynamic")) {
            fragments.add(fragmentDyn);
        } else if (searchValue.equals("searchContacts")) {
            fragments.add(fragmentCon);
        } else {
            fragments.add(fragmentDyn);
            fragments.add(fragmentCon);
        }

    }

    /**
     * Only hides the keyboard when the window's soft input mode is not already
     * SOFT_INPUT_STATE_HIDDEN and some view has focus. It relies on inputMethodManager, set in
     * onActivityCreated, so it must run after that. HIDE_NOT_ALWAYS leaves a keyboard open if the
     * user forced it open.
     */
    void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds the delete_message items after any entries from the base class, for every view that
        // asks this fragment for a context menu.
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    private void initViews() {
        viewPager = (ViewPager) mView.findViewById(R.id.info_viewpager);
        tab_layout = (TabLayout) mView.findViewById(R.id.tab_layout);
        etOutkeybord = (EditText) mView.findViewById(R.id.et_outkeybord);
    }

    /**
     * The child pages are created with the no-arg constructor and an explicit bundle rather than
     * newInstance, so they receive the "search", "keyword" and "single" keys that
     * SearchIndustryDyFragment reads in onCreate.
     */
    private void initValidata() {
        mColorSelected = getContext().getResources().getColor(R.color.color_selected);
        mColorUnSelected = getContext().getResources().getColor(R.color.color_unselected);
        fragments = new ArrayList<>();
        SearchIndustryDyFragment fragmentDyn = new SearchIndustryDyFragment();
        SearchContactsFragment fragmentCon = new SearchContactsFragment();
        if (searchValue.equals("searchDynamic")) {
            Bundle bundle = new Bundle();
            bundle.putString("extra", titles[0]);
            bundle.putString("search", "searchDynamic");
            bundle.putString("keyword", keyword);
            // "single" makes SearchIndustryDyFragment keep its own header visible with its label
            // set, standing in for the hidden tab bar.
            bundle.putString("single", "single");
            fragmentDyn.setArguments(bundle);
            fragments.add(fragmentDyn);
            // The child fragment manager nests the pages inside this fragment, so they follow its
            // lifecycle.
            mPagerAdapter = new SearchIndustryCNKFixedPagerAdapter(getChildFragmentManager());
            mPagerAdapter.setTitles(titles);
            mPagerAdapter.setFragments(fragments);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setOnPageChangeListener(this);

            // Tab 0 still gets a custom view, with its button and image hidden, even though the
            // whole bar is hidden next, because the selected-colour step at the end of this method
            // reads textView from that tab's custom view.
            tab_layout.setupWithViewPager(viewPager);
            tab_layout.setFillViewport(true);
            tab_layout.getTabAt(0).setCustomView(mPagerAdapter.getTabView(0));

            //自定义选项卡布局文件中的图片：
            TabLayout.Tab tab = tab_layout.getTabAt(0);
            View tabView = tab.getCustomView();
            View selectIndustryButton = tabView.findViewById(R.id.ib_selectIndustry);
            selectIndustryButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectIndustryButton, View.GONE);
            View tabImage = tab_layout.getTabAt(0).getCustomView().findViewById(R.id.imageView);
            tabImage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabImage, View.GONE);
            tab_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tab_layout, View.GONE);
        } else if (searchValue.equals("searchContacts")) {
            Bundle bundle = new Bundle();
            bundle.putString("extra", titles[1]);
            bundle.putString("search", "searchContacts");
            bundle.putString("keyword", keyword);
            bundle.putString("single", "single");
            fragmentCon.setArguments(bundle);
            fragments.add(fragmentCon);
            mPagerAdapter = new SearchIndustryCNKFixedPagerAdapter(getChildFragmentManager());
            // titleContacts is used instead of titles, whose first entry would label the contacts
            // page with the dynamic title.
            mPagerAdapter.setTitles(titleContacts);
            mPagerAdapter.setFragments(fragments);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setOnPageChangeListener(this);
            tab_layout.setupWithViewPager(viewPager);
            tab_layout.setFillViewport(true);
            tab_layout.getTabAt(0).setCustomView(mPagerAdapter.getTabView(0));

            //自定义选项卡布局文件中的图片：
            TabLayout.Tab tab = tab_layout.getTabAt(0);
            View tabView = tab.getCustomView();
            View selectIndustryButton = tabView.findViewById(R.id.ib_selectIndustry);
            selectIndustryButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectIndustryButton, View.GONE);
            View tabImage = tab_layout.getTabAt(0).getCustomView().findViewById(R.id.imageView);
            tabImage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabImage, View.GONE);
            tab_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tab_layout, View.GONE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra", titles[0]);
            bundle.putString("search", "searchDynamic");
            bundle.putString("keyword", keyword);
            // An empty "single" makes each child page hide its own header, because the visible tab
            // bar here labels both pages.
            bundle.putString("single", "");
            fragmentDyn.setArguments(bundle);
            fragments.add(fragmentDyn);


            Bundle bundle1 = new Bundle();
            bundle1.putString("extra", titles[1]);
            bundle1.putString("search", "searchContacts");
            bundle1.putString("keyword", keyword);
            bundle1.putString("single", "");
            fragmentCon.setArguments(bundle1);
            fragments.add(fragmentCon);

            mPagerAdapter = new SearchIndustryCNKFixedPagerAdapter(getChildFragmentManager());
            mPagerAdapter.setTitles(titles);
            mPagerAdapter.setFragments(fragments);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setOnPageChangeListener(this);
            tab_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tab_layout, View.VISIBLE);
            tab_layout.setupWithViewPager(viewPager);
            // MODE_FIXED lays both tabs out side by side without scrolling.
            tab_layout.setTabMode(TabLayout.MODE_FIXED);
            // The loop bound titles.length is 2, matching the two pages added above. Every tab
            // needs a custom view because the final colouring step and onPageSelected read
            // textView from whichever tab they index.
            for (int i = 0; i < titles.length; i++) {
                tab_layout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
            }
            for (int i = 0; i < titles.length; i++) {
                TabLayout.Tab tab = tab_layout.getTabAt(i);
                View tabView = tab.getCustomView();
                View selectIndustryButton = tabView.findViewById(R.id.ib_selectIndustry);
                selectIndustryButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(selectIndustryButton, View.GONE);
                View tabImage = tab_layout.getTabAt(i).getCustomView().findViewById(R.id.imageView);
                tabImage.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tabImage, View.GONE);
            }
        }

        // Runs for all three branches; with mCurClassIndex at 0 it colours the first tab's text as
        // selected.
        TextView mTypeTv = (TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView);
        mTypeTv.setTextColor(mColorSelected);
    }


    /**
     * Does nothing while mListener is null; onDetach resets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moving from page 0 to page 1, for example, recolours tab 0's text as unselected, sets
        // mCurClassIndex to 1, then colours tab 1's text as selected. The old index must be read
        // before it is overwritten.
        TextView mTypeTv = (TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView);
        mTypeTv.setTextColor(mColorUnSelected);
        mCurClassIndex = position;
        mTypeTv = (TextView) tab_layout.getTabAt(mCurClassIndex).getCustomView().findViewById(R.id.textView);
        mTypeTv.setTextColor(mColorSelected);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides both the pager and the tab bar; errorItem is not touched, so any error row stays as it
     * was.
     */
    public void goneViewpage() {
        viewPager.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewPager, View.GONE);
        tab_layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tab_layout, View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // These overrides call super, then report the event to VdsAgent.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
