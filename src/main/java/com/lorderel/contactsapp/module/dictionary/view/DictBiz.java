/*
 * Turns each lookup or collect request from the dictionary screens into an asynchronous call on
 * the MBRetrofitClient singleton, then relays the answer to the listener supplied with that
 * request. Lookups read the current SN API token from PreferenceManager and enqueue the call. In
 * onSuccess they branch on the body's code string: "20000" hands retval to the matching listener
 * method, and anything else hands msg to onServerError. Every onFailure shows a toast through the
 * stored Context, and only the three collect-state methods also notify the listener. Nothing but
 * that Context is kept between calls, so requests may overlap and finish in any order.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import android.content.Context;
import android.util.Log;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.comview.LoadingInducator.AVLoadingIndicatorView;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CollectCheckBean;
import com.lorderel.contactsapp.protocol.model.DetailCustoms;
import com.lorderel.contactsapp.protocol.model.DetailKeyValue;
import com.lorderel.contactsapp.protocol.model.DetailRoute;
import com.lorderel.contactsapp.protocol.model.DetailUpDown;
import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;
import com.lorderel.contactsapp.protocol.model.MSDSInfo;
import com.lorderel.contactsapp.protocol.model.ToxicInfo;
import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetCasMoldataInfo;
import com.lorderel.contactsapp.protocol.response.GetCollectCheckInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataBasicInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataCustomsInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataMsdsInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataPhysicalInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataSecureInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataStreamInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataSyntheticInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataToxicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Every listener call in this class passes what = 0, so callers cannot tell concurrent requests
 * apart by that argument and need separate listener instances to keep them apart.
 */
public class DictBiz implements IDictBiz{
    /**
     * Used only for toasts inside the callbacks; each pending callback holds this object, and
     * through it this Context, until its request completes.
     */
    private Context mContext;

    public DictBiz(Context context){
        mContext = context;
    }


    @Override
    public void searchWikiBaseInfo(String searchText, final OnWikiBaseFinishedListener listener ) {

        // The return value of getInstance is unused. The token comes from the static
        // getCurrentSNAPI, which each lookup reads afresh per call, so a changed token applies
        // from the next request on.
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        // enqueue returns at once; the listener is called later from a callback below, never from
        // this method itself.
        MBRetrofitClient.getInstance().getCasMoldata(snApi,searchText).enqueue(new MBJsonCallback<GetCasMoldataInfo>() {

            @Override
            public void onStart() {
                // Adds nothing to the base callback; the same pass-through override appears on
                // every request in this class.
                super.onStart();
            }

            @Override
            public void onSuccess(GetCasMoldataInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                // Success is decided by the body's code string, not the HTTP status. Only the
                // literal "20000" passes retval on; any other value, including a null code, sends
                // the server's msg to onServerError.
                if ("20000".equals(code)) {
                    WikiBaseInfo wikiBaseInfo = info.getRetval();
                    // retval is forwarded even when null, so the listener must cope with a null
                    // WikiBaseInfo.
                    listener.onSuccessWiki(wikiBaseInfo);
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetCasMoldataInfo> call, Throwable e) {
                // The listener gets no callback here, so a screen waiting for onSuccessWiki or
                // onServerError hears nothing after a failure; only the toast reports it.
                ToastUtils.handleError(mContext,e);
            }
        });
    }

    @Override
    public void searchDict(String curStr, String pre, final OnSearchFinishedListener listener){

    }

    @Override
    public void searchDictDetail(String content,final OnSearchFinishedListener listener){
    }


    @Override
    public void searchHotDict(String content, final OnSearchFinishedListener listener){
    }


    /**
     * Same request flow as searchWikiBaseInfo, on getMoldataBasic; retval goes to
     * onSuccessMolDataPc without a null check.
     */
    @Override
    public void searchMolDataPc(String search_show, final OnMolDataFinishedListener listener ) {
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataBasic(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataBasicInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataBasicInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    listener.onSuccessMolDataPc(info.getRetval());
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataBasicInfo> call, Throwable e) {
               ToastUtils.handleError(mContext,e);
            }
        });
    }

    /**
     * Same flow on getMoldataSecure, delivering retval unchanged to onSuccessMolDataSecurity.
     */
    @Override
    public void searchMolDataSecurity(String search_show, final OnMolDataFinishedListener listener ) {
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataSecure(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataSecureInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataSecureInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    listener.onSuccessMolDataSecurity(info.getRetval());
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataSecureInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });
    }

    /**
     * Same flow on getMoldataToxic, but retval is a list and only part of it is delivered.
     */
    @Override
    public void searchMolDataToxic(String search_show, final OnMolDataFinishedListener listener ) {
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataToxic(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataToxicInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataToxicInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    List<ToxicInfo> toxicList = info.getRetval();
                    // Only the first entry's content is delivered; for example, a list of three
                    // entries yields get(0).getContent() alone. A null or empty list runs neither
                    // listener method, so that search gets no reply.
                    if (null != toxicList && toxicList.size() > 0) {
                        listener.onSuccessMolDataToxic(toxicList.get(0).getContent());
                    }
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataToxicInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });
    }

    /**
     * Same shape as searchMolDataToxic: only the content of the first MSDSInfo entry reaches the
     * listener.
     */
    @Override
    public void searchMolDataMSDS(String search_show, final OnMolDataFinishedListener listener ) {
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataMsds(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataMsdsInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataMsdsInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    List<MSDSInfo> msdsList = info.getRetval();
                    // A null or empty list ends the callback with no listener call, neither
                    // success nor onServerError.
                    if (null != msdsList && msdsList.size() > 0) {
                        listener.onSuccessMolDataMsds(msdsList.get(0).getContent());
                    }
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataMsdsInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });
    }


    @Override
    public void searchMolDataMap(String search_show, final OnMolDataFinishedListener listener ) {
    }

    /**
     * Reads the stream to its end in 12288-byte chunks and decodes all the bytes at once with the
     * platform default charset. The stream is left open, so closing it is up to the caller.
     */
    public static String inputStream2String(InputStream is) throws IOException{
        StringBuffer out = new StringBuffer();
        byte[] b = new byte[12288];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // read returns how many bytes it actually filled, so only b[0..n) is copied; the loop
        // stops when read returns -1 at end of stream.
        for (int n; (n = is.read(b)) != -1;) {
            bytes.write(b, 0, n);
        }
        out.append(new String(bytes.toByteArray()));
        // Logs the decoded character count, which can differ from the byte count; with a UTF-8
        // default, 6 bytes forming two three-byte characters log 2.
        Log.i("String的长度", new Integer(out.length()).toString());
        return out.toString();
    }

    /**
     * Same flow on getMoldataCustoms; unlike the toxic and MSDS cases, the whole DetailCustoms
     * list is delivered.
     */
    @Override
    public void searchMolDataCustoms(String search_show, final OnMolDataFinishedListener listener ) {

        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataCustoms(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataCustomsInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataCustomsInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    List<DetailCustoms> customsList = info.getRetval();
                    // Empty lists are filtered out, so onSuccessMolDataCustoms always receives at
                    // least one entry; a list of 0 yields no callback, and a list of 3 is passed
                    // with all 3.
                    if (null != customsList && customsList.size() > 0) {
                        listener.onSuccessMolDataCustoms(customsList);
                    }
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataCustomsInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });

    }
    /**
     * Same flow on getMoldataSynthetic, delivering the DetailRoute list.
     */
    @Override
    public void searchMolDataRoute(int structureid,String search_show, final OnMolDataFinishedListener listener ) {

        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataSynthetic(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataSyntheticInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataSyntheticInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    List<DetailRoute> routeList = info.getRetval();
                    // As in the customs case, only a non-empty list reaches the listener;
                    // otherwise nothing is called.
                    if (null != routeList && routeList.size() > 0) {
                        listener.onSuccessMolDataRoute(routeList);
                    }
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataSyntheticInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });

    }

    /**
     * Same flow on getMoldataStream; retval here is a single DetailUpDown rather than a list.
     */
    @Override
    public void searchMolDataStream(String search_show, final OnMolDataFinishedListener listener ) {

        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataStream(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataStreamInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataStreamInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    DetailUpDown streamInfo = info.getRetval();
                    // Only null is filtered; a present object is passed on even if its fields are
                    // empty.
                    if (null != streamInfo) {
                        listener.onSuccessMolDataStream(streamInfo);
                    }
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataStreamInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });

    }
    /**
     * Same flow as searchMolDataPc on getMoldataPhysical, with retval passed to
     * onSuccessMolDataPhy without a null check.
     */
    @Override
    public void searchMolDataPhy(String search_show, final OnMolDataFinishedListener listener ) {
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMoldataPhysical(snApi,search_show).enqueue(new MBJsonCallback<GetMoldataPhysicalInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetMoldataPhysicalInfo info) {
                String code = info.getCode();
                String msg = info.getMsg();
                if ("20000".equals(code)) {
                    listener.onSuccessMolDataPhy(info.getRetval());
                } else {
                    listener.onServerError(msg);
                }
            }

            @Override
            public void onFailure(Call<GetMoldataPhysicalInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });
    }



    /**
     * Reports collect state as a string flag through onFinish with what = 0: "1" when the check
     * says collected, "0" otherwise.
     */
    @Override
    public void isCollected(String baike_id, final OnGetDataListListener<String> listener ) {
        PreferenceManager.getInstance();
        String snApi = PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().getCollectCheck(snApi,baike_id).enqueue(new MBJsonCallback<GetCollectCheckInfo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetCollectCheckInfo info) {
                String code = info.getCode();
                info.getMsg();
                // Any code other than "20000" ends here with no listener call, because
                // OnGetDataListListener has no onServerError to route it to.
                if ("20000".equals(code)) {
                    CollectCheckBean checkBean = info.getRetval();
                    // The flags "1" and "0" match what collect and unCollect send on success, so
                    // one handler can track state from all three methods.
                    listener.onFinish(0,checkBean.isCollected()?"1":"0");
                }
            }

            @Override
            public void onFailure(Call<GetCollectCheckInfo> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
                // Unlike the lookups, a failure also reaches the listener: after the toast,
                // onErrorT is called with what 0 and an empty log string.
                listener.onErrorT(0,e,"");
            }
        });

    }

    @Override
    public void unCollect(String baike_id, final OnGetDataListListener<String> listener ) {
        // This call carries no SN API token. Any 2xx response counts as success, since the body is
        // never inspected; a refusal ({"error":{...}}) goes to the listener's onError.
        MBRetrofitClient.getInstance().cancelBaikeCollects(baike_id).enqueue(new MBJsonCallback<FollowStatusResponse>(){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(FollowStatusResponse info) {
                // On success the order is: toast, then MyCollectEvent on the default EventBus for
                // any registered subscriber, then "0" to the listener, meaning no longer
                // collected.
                ToastUtils.showSuccess(mContext,"移除成功");
                EventBus.getDefault().post(new MyCollectEvent());
                listener.onFinish(0,"0");
            }

            @Override
            public void onError(ErrorResponse response) {
                // Passes on the message from the error body. The exception argument is null
                // because only onFailure has a Throwable, and no toast is shown on this path.
                listener.onError(0,null,response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
                listener.onErrorT(0,e,"");
            }
        });
    }

    /**
     * Counterpart of unCollect: it calls followBaike with only the id and reports "1" on success.
     * Server errors and failures are routed as in unCollect.
     */
    @Override
    public void collect(String baike_id,final OnGetDataListListener<String> listener) {
        LogUtil.e("收藏百科参数",baike_id);
        PreferenceManager.getInstance();
        PreferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().followBaike(baike_id).enqueue(new MBJsonCallback<FollowStatusResponse>(){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(FollowStatusResponse info) {
                // Here the event is posted before the toast, the reverse of unCollect; both still
                // happen before onFinish.
                EventBus.getDefault().post(new MyCollectEvent());
                ToastUtils.showSuccess(mContext,"收藏成功");
                listener.onFinish(0,"1");
            }

            @Override
            public void onError(ErrorResponse response) {
                listener.onError(0,null,response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
                listener.onErrorT(0,e,"");
            }
        });
    }

    @Override
    public void setAVLoadingIndicatorView(AVLoadingIndicatorView avi) {

    }
}
