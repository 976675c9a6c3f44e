/*
 * Lets the user pick between searching dynamics and contact circles, then runs a keyword search
 * over the network and shows what comes back. The two image buttons only change the text field's
 * hint, and the hint read at search time decides which mode is passed on. The search click sends
 * the keyword with the current SNAPI value through MBRetrofitClient. A reply holding any dynamics
 * or groups replaces the search container with a SearchResultFragment on the back stack, while an
 * empty or missing reply opens SearchIndustryNoDatasActivity instead. The back arrow pops the
 * activity's fragment back stack.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;

import retrofit2.Call;

@Instrumented
public class DynamicSelectorFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate, so both must use the same constants for the
     * values to round-trip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private EditText etOutkeybord;
    /**
     * Holds the most recent search request; each click on the search button replaces it with a new
     * one.
     */
    private Call<GetSearchDynamicInfo> call;
    /**
     * Last non-null reply body, stored only from successful searches.
     */
    private SearchDynamicInfo retval;
    private boolean isDatas;

    /**
     * Arguments go through setArguments, so the framework keeps them when it recreates the
     * fragment; plain fields set after construction would be lost at that point.
     */
    public static DynamicSelectorFragment newInstance(String param1, String param2) {
        DynamicSelectorFragment fragment = new DynamicSelectorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty public constructor is required because the framework recreates fragments by
     * reflection.
     */
    public DynamicSelectorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built through the constructor, both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_dynamic_selector, container, false);
        ImageButton ibDynamic = (ImageButton) root.findViewById(R.id.ib_dynamic);
        ImageButton ibContacts = (ImageButton) root.findViewById(R.id.ib_contacts);
        // Kept in a field because the toggle listeners change its hint and the search listener
        // reads its text and hint later.
        etOutkeybord = (EditText) root.findViewById(R.id.et_outkeybord);
        Button searchButton = (Button) root.findViewById(R.id.bt_search);
        ImageView back = (ImageView) root.findViewById(R.id.iv_back);

        setSearchClickListener(searchButton);

//        返回按钮监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Pops the top transaction of the activity's manager; with an empty back stack
                // nothing is popped.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                manager.popBackStack();
            }
        });
//        点击动态切换回调监听
        setOnClickIbDynamicListener(ibDynamic);
//        点击人脉圈切换
        setOnClickIbContactsListener(ibContacts);

        return root;
    }

    private void setOnClickIbContactsListener(ImageButton ibContacts) {
        ibContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only the hint changes here; the search listener later compares this exact text
                // to pick the contacts mode.
                etOutkeybord.setHint("搜索人脉圈");
                CommonUtils.showSoftInput(getContext(),null);
            }
        });
    }

    private void setOnClickIbDynamicListener(ImageButton ibDynamic) {
        ibDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // This text is what the search listener matches to choose the dynamic mode.
                etOutkeybord.setHint("搜索动态");
                CommonUtils.showSoftInput(getContext(),null);
            }
        });
    }

    private void setSearchClickListener(Button searchButton) {
        System.out.println("据，显示");
        searchButton.setOnClickListener(new View.OnClickListener() {//点击搜索键的连网方法
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Keyword and hint are read into locals at click time, so the reply is handled
                // with what was actually searched even if the field changes while the request is
                // in flight.
                String keyword = etOutkeybord.getText().toString();
                // String.valueOf turns a null hint into the text "null", which matches neither
                // toggle and so leads to the "all" mode.
                String hint = String.valueOf(etOutkeybord.getHint());
                String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
                // Only the keyword and SNAPI vary; the two trailing arguments are fixed, and the
                // mode chosen by the hint is not part of the request.
                call = MBRetrofitClient.getInstance().getSearchIndustryDynamic(currentSNAPI, keyword, "1", "0");
                call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
                    @Override
                    public void onSuccess(GetSearchDynamicInfo info) {
                        // A reply that comes after the screen was left has no activity to show in.
                        if (!isAdded()) return;
                        // A null retval is handled the same way as an empty result.
                        if (info.getRetval() != null) {
                            retval = info.getRetval();
                            // Results exist if either list is non-null and non-empty; zero
                            // dynamics with two groups still shows the result screen, while an
                            // empty dynamic list with a null group list falls through to the
                            // no-data screen.
                            if ((retval.getDynamic() != null && retval.getDynamic().size() != 0) || (retval.getGroup() != null && retval.getGroup().size() != 0)) {
                                System.out.println("hint。。。。。。。。。。。。。。。。。"+hint);
                                System.out.println("keyword。。。。。。。。。。。。。。。。。"+keyword);
                                Bundle bundle = new Bundle();
                                // The mode follows the hint: the dynamic toggle gives
                                // searchDynamic, the contacts toggle gives searchContacts,
                                // anything else gives all. For example, keyword "abc" after
                                // tapping the contacts button yields search=searchContacts and
                                // keyword=abc.
                                if (hint.equals("搜索动态")) {
                                    bundle.putString("search", "searchDynamic");
                                    bundle.putString("keyword", keyword);
                                } else if (hint.equals("搜索人脉圈")) {
                                    bundle.putString("search", "searchContacts");
                                    bundle.putString("keyword", keyword);
                                } else {
                                    bundle.putString("search", "all");
                                    bundle.putString("keyword", keyword);
                                }
                                CommonUtils.showSoftInput(getContext(), null);
                                SearchResultFragment searchResultFragment = new SearchResultFragment();
                                FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                                searchResultFragment.setArguments(bundle);
                                // The replace call is the last argument, so it runs before
                                // VdsAgent is told of the transaction; the result fragment takes
                                // over the ll_search_button container.
                                VdsAgent.onFragmentTransactionReplace(fragmentManager, R.id.ll_search_button, searchResultFragment,
                                        null, fragmentManager.replace(R.id.ll_search_button, searchResultFragment, null));
                                // Added to the back stack so the back key leaves the results and
                                // returns to this screen.
                                fragmentManager.addToBackStack(null);
                                // The reply may come while the app is in the background, after
                                // the state was saved.
                                fragmentManager.commitAllowingStateLoss();
                            } else {//无结果，跳转到别的界面
                                System.out.println("/动态没数据。人脉圈没数据，显示无结果");
                                // The no-data screen is opened with nodata=all whichever mode the
                                // hint chose.
                                Intent intent = new Intent(getContext(), SearchIndustryNoDatasActivity.class);
                                intent.putExtra("nodata", "all");
                                startActivity(intent);
                            }
                        } else {//无结果，跳转到别的界面
                            System.out.println("/动态没数据。人脉圈没数据，显示无结果");
                            Intent intent = new Intent(getContext(), SearchIndustryNoDatasActivity.class);
                            intent.putExtra("nodata", "all");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSearchDynamicInfo> call, Throwable t) {
                        System.out.println("获取数据失败");
                        // After logging, the failure is passed to the base MBJsonCallback; no
                        // screen change happens here.
                        super.onFailure(call, t);
                    }
                });
            }
        });
    }

    /**
     * Forwards to the listener only when one is set; onDetach clears it back to null.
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

    /**
     * The lifecycle overrides below each call the superclass first and then pass the same event on
     * to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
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
