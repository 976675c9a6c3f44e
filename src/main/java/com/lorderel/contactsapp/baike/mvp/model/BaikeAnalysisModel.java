/*
 * Fetches paged analysis records for a compound by asking the repository manager for a Retrofit
 * proxy of BaikeAnalysisService and returning that proxy's Observable unchanged. Gson and
 * Application are field-injected after the constructor runs, and onDestroy drops both references.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeAnalysisContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikeAnalysisService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeAnalysis;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaikeAnalysisModel extends BaseModel implements BaikeAnalysisContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public BaikeAnalysisModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaikeAnalysis> getAnalyseList(String token, String compoundId, int page, int size) {
        // Token, compoundId, page and size are forwarded in that order with no checks, so a null
        // string or a zero size reaches the service call as given.
        return mRepositoryManager.obtainRetrofitService(BaikeAnalysisService.class).getAnalyseList(token, compoundId, page, size);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, and then the injected references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
