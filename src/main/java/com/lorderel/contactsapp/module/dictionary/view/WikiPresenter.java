/*
 * Links the compound detail screen to the DictBiz data layer. Each search method passes its key to
 * dictBiz, with this presenter as the listener. The matching OnWikiBaseFinishedListener or
 * OnMolDataFinishedListener callback then hands the result unchanged to the matching WikiView
 * setter, and any server error goes to setServerError. Collection state is handled separately by
 * anonymous listeners, which switch the view's collect indicator or show a toast on failure. The
 * loading indicator given to the presenter is stored and also handed to dictBiz.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.comview.LoadingInducator.AVLoadingIndicatorView;
import com.lorderel.contactsapp.protocol.model.DetailCustoms;
import com.lorderel.contactsapp.protocol.model.DetailKeyValue;
import com.lorderel.contactsapp.protocol.model.DetailNmr;
import com.lorderel.contactsapp.protocol.model.DetailRoute;
import com.lorderel.contactsapp.protocol.model.DetailUpDown;
import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;
import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;

import java.util.List;

/**
 * 百科检索界面控制器
 */

public class WikiPresenter implements IWikiPresenter,
        OnWikiBaseFinishedListener,
        OnMolDataFinishedListener {
    /**
     * The screen that receives every result; on collect and unCollect failures it is cast to
     * Context, so the implementation must be a Context such as an Activity.
     */
    private WikiView wikiView;
    /**
     * Created in the constructor from the given Context; every lookup and collection call goes
     * through it.
     */
    private IDictBiz dictBiz;

    /**
     * Kept here as well as in dictBiz; only setAVLoadingIndicatorView updates both.
     */
    private AVLoadingIndicatorView mAVLoadingIndicatorView;

    public WikiPresenter(WikiView wikiView, Context context) {
        this.wikiView = wikiView;
        this.dictBiz = new DictBiz(context);
    }

    @Override
    public void searchWikiBase(String cas) {
        // Passes this as the listener, so the result comes back through onSuccessWiki or
        // onServerError.
        dictBiz.searchWikiBaseInfo(cas, this);
    }

    @Override
    public void searchMolDataDetailPc(String cas) {
        // Every searchMolData method follows this pattern: the result arrives in the matching
        // onSuccessMolData callback, and errors arrive in onServerError.
        dictBiz.searchMolDataPc(cas, this);
    }

    @Override
    public void searchMolDataDetailSecurity(String cas) {
        dictBiz.searchMolDataSecurity(cas, this);
    }

    @Override
    public void searchMolDataDetailPhy(String cas) {
        dictBiz.searchMolDataPhy(cas, this);
    }

    @Override
    public void searchMolDataDetailToxic(String cas) {
        dictBiz.searchMolDataToxic(cas, this);
    }

    @Override
    public void searchMolDataDetailMSDS(String cas) {
        dictBiz.searchMolDataMSDS(cas, this);
    }

    @Override
    public void searchMolDataDetailCustoms(String cas) {
        dictBiz.searchMolDataCustoms(cas, this);
    }

    @Override
    public void searchMolDataDetailRoute(int structureid, String cas) {
        // Unlike the other lookups, the route lookup needs a structure id in addition to the CAS
        // string.
        dictBiz.searchMolDataRoute(structureid, cas, this);
    }

    @Override
    public void searchMolDataDetailMap(String cas) {
        dictBiz.searchMolDataMap(cas, this);
    }

    @Override
    public void searchMolDataDetailStream(String cas) {
        dictBiz.searchMolDataStream(cas, this);
    }

    @Override
    public void setAVLoadingIndicatorView(AVLoadingIndicatorView avLoadingIndicatorView) {
        this.mAVLoadingIndicatorView = avLoadingIndicatorView;
        // Handed on so that dictBiz holds the same indicator as this presenter.
        dictBiz.setAVLoadingIndicatorView(avLoadingIndicatorView);
    }

    @Override
    public void isCollected(String chemId) {
        dictBiz.isCollected(chemId, new OnGetDataListListener<String>() {

            @Override
            public void onFinish(int skip, String obj) {
                // Only the exact string "1" marks the compound as collected; any other answer, for
                // example "0", shows it as not collected.
                if (obj.equals("1")) {
                    wikiView.setColletcView(true);
                } else {
                    wikiView.setColletcView(false);
                }

            }

            // A failure or the start notice leaves the collect indicator as it was.
            @Override
            public void onError(int skip, Exception e, String code) {

            }

            @Override
            public void onErrorT(int skip, Throwable e, String code) {

            }

            @Override
            public void onStart(int skip) {

            }
        });
    }

    @Override
    public void unCollect(final String chemId) {
        // The indicator is cleared only after the server call finishes, so a failure leaves it set
        // and shows a toast instead.
        dictBiz.unCollect(chemId, new OnGetDataListListener<String>() {

            @Override
            public void onFinish(int skip, String obj) {
                wikiView.setColletcView(false);

            }

            @Override
            public void onStart(int skip) {

            }

            @Override
            public void onError(int skip, Exception e, String code) {
                // The toast says that cancelling the collection failed; this cast requires
                // wikiView to be a Context.
                Toast toast = Toast.makeText((Context) wikiView, "取消收藏失败", Toast.LENGTH_SHORT);
                toast.show();
                // The shown toast is also reported to VdsAgent, as every toast in this class is.
                VdsAgent.showToast(toast);
            }

            @Override
            public void onErrorT(int skip, Throwable e, String code) {
                // Same handling for failures reported as a Throwable rather than an Exception.
                Toast toast = Toast.makeText((Context) wikiView, "取消收藏失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    @Override
    public void collect(final String chemId) {
        // Mirror of unCollect: success sets the collect indicator, and failure shows a
        // collect-failed toast.
        dictBiz.collect(chemId, new OnGetDataListListener<String>() {

            @Override
            public void onFinish(int skip, String obj) {
                wikiView.setColletcView(true);

            }

            @Override
            public void onStart(int skip) {

            }

            @Override
            public void onError(int skip, Exception e, String code) {
                Toast toast = Toast.makeText((Context) wikiView, "收藏失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }

            @Override
            public void onErrorT(int skip, Throwable e, String code) {
                Toast toast = Toast.makeText((Context) wikiView, "收藏失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    @Override
    public void onServerError(String error) {
        // Shared by both listener interfaces, so an error from any lookup ends up in the same view
        // method.
        wikiView.setServerError(error);
    }

    @Override
    public void onSuccessMolDataPc(List<DetailKeyValue> keyValueList) {
        // Each success callback passes its data straight to the view setter for the same section,
        // with no filtering done here.
        wikiView.setMolDataDetailPc(keyValueList);
    }

    @Override
    public void onSuccessMolDataSecurity(List<Detail_KeyValue> keyvalueList) {
        wikiView.setMolDataDetailSecurity(keyvalueList);
    }

    @Override
    public void onSuccessMolDataPhy(List<Detail_KeyValue> physicsValueList) {
        wikiView.setMolDataDetailPhy(physicsValueList);
    }

    @Override
    public void onSuccessMolDataToxic(String values) {
        wikiView.setMolDataDetailToxic(values);
    }

    @Override
    public void onSuccessMolDataMsds(String values) {
        wikiView.setMolDataDetailMSDS(values);
    }

    @Override
    public void onSuccessMolDataCustoms(List<DetailCustoms> keyvalueList) {
        wikiView.setMolDataDetailCustoms(keyvalueList);
    }

    @Override
    public void onSuccessMolDataRoute(List<DetailRoute> detalRouteList) {
        wikiView.setMolDataDetailRoute(detalRouteList);
    }

    @Override
    public void onSuccessMolDataMap(List<DetailNmr> detalMapList) {
        wikiView.setMolDataDetailMap(detalMapList);
    }

    @Override
    public void onSuccessMolDataStream(DetailUpDown detalStream) {
        wikiView.setMolDataDetailStream(detalStream);
    }

    @Override
    public void onSuccessWiki(WikiBaseInfo wikiBaseInfo) {
        wikiView.setWikiDetail(wikiBaseInfo);
    }

    /**
     * This getter and setter touch only the presenter's own field; unlike
     * setAVLoadingIndicatorView, the setter does not pass the indicator to dictBiz.
     */
    public AVLoadingIndicatorView getmAVLoadingIndicatorView() {
        return mAVLoadingIndicatorView;
    }

    public void setmAVLoadingIndicatorView(AVLoadingIndicatorView mAVLoadingIndicatorView) {
        this.mAVLoadingIndicatorView = mAVLoadingIndicatorView;
    }
}
