/*
 * Drives a search screen made of a text field, a back button, a search button and two type buttons
 * that set the field's hint to dynamic search or circle search. Pressing search with blank input
 * shows a notice dialog. Otherwise the keyword goes to the server, and a non-empty result replaces
 * the ll_search_button container with a SearchResultFragment. That fragment's arguments carry a
 * search type taken from the current hint. A result with nothing in it hides both type panels and
 * shows the no-data layout. The view references are fetched once in the constructor, so the view
 * must already hold them by then.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SearchResultFragment;
import com.lorderel.contactsapp.module.dynamic.view.DynamicSelectorView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import java.lang.reflect.Field;

import retrofit2.Call;

public class DynamicSelectorController implements View.OnClickListener {


    public  DynamicSelectorView mDynamicSelectorView;
    public DynamicSearchActivity mContext;
    private LinearLayout llDynamic;
    private LinearLayout llContacts;
    private EditText etOutkeybord;
    private RelativeLayout rl_no_datas;
    /**
     * Holds the most recent search request; each press of search overwrites it.
     */
    private Call<GetSearchDynamicInfo> call;
    private SearchDynamicInfo retval;

    public DynamicSelectorController(DynamicSelectorView view, DynamicSearchActivity context) {
        this.mDynamicSelectorView=view;
        this.mContext=context;
        // These lookups run once, so views the layout creates later are never seen by this
        // controller.
        etOutkeybord=mDynamicSelectorView.getEditText();
        llDynamic = mDynamicSelectorView.getLlDynamic();
        llContacts=mDynamicSelectorView.getLlContacts();
        rl_no_datas = mDynamicSelectorView.getRlNoDatas();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            // The keyboard is hidden before finish() so it does not stay on screen over the
            // previous activity.
            case R.id.iv_back:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mDynamicSelectorView.getWindowToken(
            ),0);
                mContext.finish();
                break;
            case R.id.bt_search:
            // Trimmed only for the emptiness check: "   " becomes "" and opens the dialog, while
            // setSearchClickListener reads the untrimmed text, so " abc " is sent with its spaces.
            String hintText = etOutkeybord.getText().toString().trim();
                if("".equals(hintText)){
                    isHasText();
                }else{
                    setSearchClickListener();
                }
                break;
            // Both type buttons hide the two panels and only change the hint; the hint text later
            // decides the search type.
            case R.id.ib_dynamic:
                etOutkeybord.setHint("搜索动态");
                llDynamic.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDynamic, View.GONE);
                llContacts.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llContacts, View.GONE);
                break;
            case R.id.ib_contacts:
                etOutkeybord.setHint("搜索人脉圈");
                llDynamic.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDynamic, View.GONE);
                llContacts.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llContacts, View.GONE);
                break;
        }
    }
    /**
     * Shown when search is pressed with blank input. Both buttons close it, because AlertDialog
     * dismisses itself after a button listener runs.
     */
    private void isHasText(){
        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.search_text_null);  //搜索内容为空
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);

        try
        /*
         * 通过反射修改title的颜色
         */
        {
            // Runs after show() so the dialog's internal views exist. If these private fields are
            // missing on a platform version, the exception is printed and the title keeps its
            // default colour. A dialog without a title has no title view to recolour.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField(
                    "mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        }
        catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the last result fragment so that a later empty search can hide its pager.
     */
    private SearchResultFragment searchResultFragment;
    private FragmentManager fragmentManager;
    /**
     * 搜索动态或者人脉圈
     */
    private void setSearchClickListener() {
        //获取输入框中的内容
        String key = etOutkeybord.getText().toString();
        // The hint, not a separate flag, carries the chosen search type, so it must equal the
        // literals set in onClick.
        String value = etOutkeybord.getHint().toString();
        PreferenceManager.getInstance();
        String snapi = PreferenceManager.getCurrentSNAPI();
        call=MBRetrofitClient.getInstance().getSearchIndustryDynamic(snapi,key,"1","0");
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>(){
            @Override
            public void onSuccess(GetSearchDynamicInfo info) {
                if(info.getRetval()!=null){
                    retval = info.getRetval();
                    // Both lists must be non-null to change the screen; if either is null the
                    // reply leaves the UI as it was.
                    if(retval.getDynamic() != null && retval.getGroup() != null){
                        // Only when both lists are empty does the no-data layout show. Example: 0
                        // dynamics and 0 groups shows it; 3 dynamics and 0 groups builds a result
                        // fragment.
                        if(retval.getDynamic().size() == 0 && retval.getGroup().size() == 0){
                            System.out.println("/动态没数据。人脉圈没数据，显示无结果");
                            llDynamic.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llDynamic, View.GONE);
                            llContacts.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llContacts, View.GONE);
                            if(rl_no_datas != null){
                                rl_no_datas.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(rl_no_datas, View.VISIBLE);
                            }
                            // An earlier result fragment stays in the container, so its pager is
                            // hidden to keep old results from showing under the no-data layout.
                            if (searchResultFragment != null) {
                                searchResultFragment.goneViewpage();
                            }
                        }else {
                            rl_no_datas.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rl_no_datas, View.GONE);
                            Bundle bundle = new Bundle();
                            // The two type hints map to "searchDynamic" and "searchContacts"; any
                            // other hint, such as the layout's initial one, searches "all".
                            if(value.equals("搜索动态")){
                                bundle.putString("search", "searchDynamic");
                                bundle.putString("keyword", key);
                            }else if(value.equals("搜索人脉圈")){
                                bundle.putString("search", "searchContacts");
                                bundle.putString("keyword", key);
                            }else{
                                bundle.putString("search", "all");
                                bundle.putString("keyword", key);
                            }
                            // A fresh fragment is made on each successful search. addToBackStack
                            // lets back return to the screen as it was before this result.
                            searchResultFragment = new SearchResultFragment();
                            fragmentManager = mContext.getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            searchResultFragment.setArguments(bundle);
                            VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.ll_search_button, searchResultFragment, null,
                                    fragmentTransaction.replace(R.id.ll_search_button, searchResultFragment, null));
                            fragmentTransaction.addToBackStack(null);
                            // The reply may come after the screen was left or put in the
                            // background; the transaction is then dropped or kept, not a crash.
                            fragmentTransaction.commitAllowingStateLoss();

                        }
                    }
                }else{
                    // A missing retval gives the same no-data state, but any earlier result
                    // fragment is left untouched.
                    System.out.println("/动态没数据。人脉圈没数据，显示无结果");
                    llDynamic.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llDynamic, View.GONE);
                    llContacts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llContacts, View.GONE);
                    rl_no_datas.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rl_no_datas, View.VISIBLE);
                }
            }


            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable t) {
                // Failure handling is left to the base callback; nothing on screen changes here.
                super.onFailure(call, t);
            }
        });

    }


}
