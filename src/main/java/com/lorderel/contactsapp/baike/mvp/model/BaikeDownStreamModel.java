/*
 * Fetches a paged downstream list for a compound through a Retrofit proxy of
 * BaikeDownStreamService, which comes from the repository manager. The service's Observable is
 * returned without any transformation. Gson and Application are field-injected after construction
 * and released in onDestroy.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeDownStreamContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikeDownStreamService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDownStream;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaikeDownStreamModel extends BaseModel implements BaikeDownStreamContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BaikeDownStreamModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaikeDownStream> getDownStreamList(String token, String compoundId, int page, int limit) {
        // The fourth argument is named limit here, where the analysis and import models use size.
        // It is forwarded unchanged and unchecked, together with token, compoundId and page.
        return mRepositoryManager.obtainRetrofitService(BaikeDownStreamService.class).getDownStreamList(token,compoundId,page,limit);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the injected fields are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
