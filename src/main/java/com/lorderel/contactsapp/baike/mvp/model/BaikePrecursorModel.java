/*
 * Fetches a paged precursor list for a compound through a Retrofit proxy of BaikePrecursorService
 * from the repository manager, and returns the service's Observable unchanged. Gson and
 * Application are field-injected after construction and cleared in onDestroy.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikePrecursorContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikePrecursorService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaikePrecursorModel extends BaseModel implements BaikePrecursorContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BaikePrecursorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaikePreCursor> getPreCursorList(String token, String compoundId, int page, int limit) {
        // The contract method getPreCursorList maps to the service's getPrecursorList. token,
        // compoundId, page and limit are forwarded in order without checks.
        return mRepositoryManager.obtainRetrofitService(BaikePrecursorService.class).getPrecursorList(token, compoundId, page, limit);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, and then both injected fields are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
