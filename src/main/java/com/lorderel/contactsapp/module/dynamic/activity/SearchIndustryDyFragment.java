/*
 * Builds one search-result list page and reuses it: the whole view tree is inflated in onCreate,
 * not onCreateView, and kept in mRootView for the fragment's lifetime. onCreate reads the
 * "search", "keyword" and "single" arguments and shows or hides a header row depending on
 * "single". It wraps the list in a SearchIndustryListView and routes every list callback to one
 * SearchIndustryListController, which receives the same argument strings. onCreateView only
 * returns the cached root, and the later lifecycle overrides forward events to the GrowingIO
 * VdsAgent after calling super.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dynamic.controller.SearchIndustryListController;
import com.lorderel.contactsapp.module.dynamic.view.SearchIndustryListView;

@Instrumented
public class SearchIndustryDyFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    /**
     * Value of the "search" argument; the fragment does not read it itself but passes it unchanged
     * to the controller.
     */
    private String mISSearch;
    private String keyword;
    /**
     * Value of the "single" argument; only the exact string "single" keeps the header visible,
     * while null, empty or any other value hides it.
     */
    private String single;
    private Activity mContext;
    private LoadMoreListView mIndustryListView;
    private View mContent;
    private SearchIndustryListController mIndyListController;
    private SearchIndustryListView mIndyListView;
    private View mRootView;
    private InputMethodManager imm;
    private RelativeLayout rlMsg;
    private LinearLayout mEditTextBody;

    private ListView indyListView;
    private ImageButton createGroupBtn;

    private LinearLayout llSearchIndustrytab;
    private TextView textView;

    public SearchIndustryDyFragment() {
    }

    /**
     * Stores only param1 under "param1", so a fragment built here gets null for "search",
     * "keyword" and "single" and takes the non-single branch in onCreate. SearchResultFragment
     * instead uses the no-arg constructor with its own bundle holding those keys.
     */
    public static SearchIndustryDyFragment newInstance(String param1) {
        SearchIndustryDyFragment fragment = new SearchIndustryDyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments all four fields stay null; the null-safe "single" check below then
        // treats the page as non-single.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mISSearch = getArguments().getString("search");
            keyword = getArguments().getString("keyword");
            single = getArguments().getString("single");
        }
        // Inflating here requires getActivity() to be non-null already. attachToRoot is false, so
        // main_view only supplies layout params and the view is not added to it; if main_view is
        // missing, findViewById returns null and inflation proceeds without a parent.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_search_industry_list, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        mEditTextBody = (LinearLayout) mRootView.findViewById(R.id.editTextBodyLl);
        mIndustryListView = (LoadMoreListView) mRootView.findViewById(R.id.indy_list_view);
        // The list wrapper is built from the indy_fragment_view subtree plus the LoadMoreListView
        // found above, so both ids must exist in fragment_search_industry_list.
        mIndyListView = new SearchIndustryListView(mRootView.findViewById(R.id.indy_fragment_view), getActivity(), mIndustryListView);

        llSearchIndustrytab = (LinearLayout) mRootView.findViewById(R.id.ll_search_single_tab);
        textView = (TextView) mRootView.findViewById(R.id.textView);
       final View linDig= mRootView.findViewById(R.id.lin_dig);
        // The constant is on the left so a null single takes the else branch instead of throwing.
        if ("single".equals(single)){
           textView.setText("动态");
        }else {
            llSearchIndustrytab.setVisibility(View.GONE);
            // Each visibility change is repeated to VdsAgent so the GrowingIO SDK records it
            // alongside the real change.
            VdsAgent.onSetViewVisibility(llSearchIndustrytab, View.GONE);
            linDig.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(linDig, View.GONE);
        }

        // initModule runs before the controller is created and before any listener is set, so the
        // wrapper's views are ready when the controller receives it.
        mIndyListView.initModule();
        // The same controller is registered for click, item, long-click, pull-to-refresh and
        // load-more callbacks, so all list interaction reaches this one object, along with the raw
        // search, keyword and single strings.
        mIndyListController = new SearchIndustryListController(mIndyListView, this, getActivity(), mEditTextBody, mIndustryListView, mRootView, mISSearch, keyword, single);
        mIndyListView.setListener(mIndyListController);
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);
        mIndyListView.setPtrHandler(mIndyListController);
        mIndyListView.setOnLoadMoreListener(mIndyListController);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView outlives the fragment's view, so it may still sit in an old container. It is
        // taken out of the old parent first, because adding a view that already has a parent throws.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Visibility and lifecycle overrides from here down call super first, then report to
        // VdsAgent.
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

}
