/*
 * Runs the work screen: it sets up the sales list adapter, loads the user's department list and
 * handles taps on the more button and on list rows. On creation a background thread reads the
 * department list cached as JSON under "deptInfos". If nothing is cached, loadAppIndexInfoJava
 * fetches account data, writes account and first-department values to preferences, and caches the
 * list through saveOptions so later starts can skip the request. Either path leaves the list in
 * deptInfoList and turns on the department selector only when there are two or more departments.
 * refresh records the index chosen in the popup and writes that department's values to
 * preferences.
 */
package com.lorderel.contactsapp.module.find.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.find.activity.DeptSelectPopWindow;
import com.lorderel.contactsapp.module.find.activity.WorkActivity;
import com.lorderel.contactsapp.module.find.adapter.SalesListAdapter;
import com.lorderel.contactsapp.module.find.view.WorkView;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.AppIndexInfoJava;
import com.lorderel.contactsapp.protocol.model.DeptInfo2;
import com.lorderel.contactsapp.protocol.model.LastVisit;
import com.lorderel.contactsapp.protocol.model.RequestInfo;
import com.lorderel.contactsapp.protocol.response.GetAppIndexJavaResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class WorkController implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    private WorkView mWorkView;

    private SalesListAdapter mListAdapter;

    /**
     * The adapter wraps this same list, so onItemClick reads the tapped row from it by adapter
     * position.
     */
    private List<LastVisit> mDatas = new ArrayList<>();

    private WorkActivity mContext;

    /**
     * Empty until the cache read or the network load replaces it; the popup and refresh both read
     * it.
     */
    private   List<DeptInfo2> deptInfoList =new ArrayList<>();
    /**
     * -1 means no department has been picked yet; refresh overwrites it and it is passed to each
     * new popup.
     */
    private int selectDept = -1;
    public WorkController(final WorkView mWorkView, final WorkActivity mContext){
        this.mWorkView = mWorkView;
        this.mContext = mContext;
        mListAdapter = new SalesListAdapter(mContext, mDatas);
        this.mWorkView.setSalesListAdapter(mListAdapter);

        // The cache is read off the UI thread, and view changes are posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String  deptInfo = ACache.get(mContext).getAsString("deptInfos");
                if(deptInfo != null && deptInfo.length() > 0){
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds DeptInfo2
                    // objects rather than maps.
                    deptInfoList = gson.fromJson(deptInfo, new TypeToken<List<DeptInfo2>>(){}.getType());
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a cached list with one department disables the selector
                            // because there is nothing to switch to.
                            if(deptInfoList != null && deptInfoList.size() > 1){
                                mWorkView.setDeptSelect(true);
                            }else{
                                mWorkView.setDeptSelect(false);
                            }
                        }
                    });
                }else{
                    // Reached when the cache has no entry or an empty string; a successful
                    // response then fills the cache.
                    loadAppIndexInfoJava(mContext);
                }
            }
        }).start();
    }





    //加载账号信息和部门列表
    public void loadAppIndexInfoJava(final Context context) {
        // The request carries the current session token and is enqueued asynchronously, so this
        // method returns before any data arrive.
        ApiService service = MBRetrofitClientJava.getInstance();
        final String token = PreferenceManager.getInstance().getCurrentSNAPI();
        service.getOnLoadJava(new RequestInfo(token)).enqueue(new MBJsonCallback<GetAppIndexJavaResponse>() {
            @Override
            public void onSuccess(GetAppIndexJavaResponse response) {
                // 获取账号信息  成功
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" is handled; any other code is ignored, and msg is read but not
                // used.
                if ("20000".equals(code)) {
                    AppIndexInfoJava appInfo = response.getRetval();
                    if (appInfo != null) {
                        String roleMenuIds = appInfo.getRoleMenuIdStr();
                        PreferencesUtils.setValue(context, "roleMenuIds", appInfo.getRoleMenuIdStr());
                        // "isPartner" becomes "1" only when the role menu string holds the id 5. A
                        // null string also gives "0".
                        if (roleMenuIds != null && ("$" + roleMenuIds).contains("$5$")) {
                            // The leading "$" lets the first id match: "5$7" becomes "$5$7" and
                            // matches, "15$7" does not, and a lone "5" gives "$5", which also does
                            // not.
                            PreferencesUtils.setValue(context, "isPartner", "1");
                        } else {
                            PreferencesUtils.setValue(context, "isPartner", "0");
                        }
                        List<DeptInfo2> deptList = appInfo.getDepts();
                        // The first department becomes the current one, storing the same values
                        // that refresh(0) would.
                        if (deptList != null && deptList.size() > 0) {
                            PreferencesUtils.setValue(context, "dept_id", deptList.get(0).getDept_id());
                            PreferencesUtils.setValue(context, "dept_name", deptList.get(0).getDept_name());
                            PreferencesUtils.setValue(context, "dept_level", deptList.get(0).getGrade());
                            PreferencesUtils.setValue(context, "menuIds", deptList.get(0).getMenuIdStr());
                            saveOptions(deptList, context);
                            // Replaces the list the popup and refresh read, then updates the
                            // selector by the same rule as the cached path.
                            deptInfoList = deptList;
                            if(deptInfoList != null && deptInfoList.size()>1){
                                mWorkView.setDeptSelect(true);
                            }else{
                                mWorkView.setDeptSelect(false);
                            }
                        }

                        //该用户的oa_uid和oa_realname
                        PreferencesUtils.setValue(context, "oa_uid", appInfo.getOa_uid());
                        PreferencesUtils.setValue(context, "oa_realname", appInfo.getOa_realname());
                        //该用户默认角色oa_uid和oa_realname
                        PreferencesUtils.setValue(context, "defaultOa_uid", appInfo.getOa_uid());
                        PreferencesUtils.setValue(context, "defaultRealname", appInfo.getOa_realname());

                        PreferenceManager.getInstance().setCurrentGId(appInfo.getGid());

                        // A cid of zero or below gives type "0"; any positive cid gives "1".
                        if (appInfo.getCid() > 0) {
                            PreferenceManager.getInstance().setCurrentType("1");
                        } else {
                            PreferenceManager.getInstance().setCurrentType("0");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAppIndexJavaResponse> call, Throwable t) {
                // Only the base callback's handling runs, so the selector keeps whatever state it
                // had before.
                super.onFailure(call, t);
            }
        });
    }



    //缓存部门列表
    public void saveOptions(final List<DeptInfo2> forms,Context context) {
        Gson gson = new Gson();
        String jsonForm = gson.toJson(forms);

        // Uses the same key the constructor reads, so the next controller loads departments from
        // the cache.
        ACache.get(context).put("deptInfos", jsonForm);
    }





    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.iv_more:
                // Each tap builds a new popup from the current list and selection, anchored to the
                // more button.
                DeptSelectPopWindow deptPop =new DeptSelectPopWindow(mContext,deptInfoList,selectDept);
                deptPop.showPopupWindow(mContext.findViewById(R.id.iv_more));
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent _intence =new Intent();
        // On an empty list the tap does nothing; otherwise position is used directly as the index
        // into mDatas.
        if(null != mDatas && mDatas.size() > 0){
            LastVisit bean = mDatas.get(position);
            _intence.setClass(mContext, BusinessCardActivity.class);
            // Only the visited user's id is passed, under the "uid" extra.
            _intence.putExtra("uid",bean.getVuid());
            mContext.startActivity(_intence);
        }

    }

    public SalesListAdapter getAdapter(){
        return mListAdapter;
    }

    public void refresh(int position){
        // The index is stored even if it is out of range, but preferences change only for a valid
        // index; refresh(-1) just clears the selection.
        selectDept =position;
        if(deptInfoList!=null && position>=0 && position<deptInfoList.size()){
            PreferencesUtils.setValue(mContext, "dept_id", deptInfoList.get(position).getDept_id());
            PreferencesUtils.setValue(mContext, "dept_name", deptInfoList.get(position).getDept_name());
            PreferencesUtils.setValue(mContext, "dept_level", deptInfoList.get(position).getGrade());
            PreferencesUtils.setValue(mContext, "menuIds", deptInfoList.get(position).getMenuIdStr());

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no other handler acts on it.
        return true;
    }
}
