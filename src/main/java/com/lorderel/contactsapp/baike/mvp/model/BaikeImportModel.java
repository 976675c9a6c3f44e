/*
 * Serves two requests for a compound through one BaikeImportService proxy from the repository
 * manager: a paged import list, and the import detail for one country and hscodeNo. Both methods
 * return the service's Observable unchanged. Gson and Application are field-injected after
 * construction and cleared in onDestroy.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeImportContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikeImportService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImportDetial;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaikeImportModel extends BaseModel implements BaikeImportContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public BaikeImportModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaikeImport> getImportList(String token, String compoundId, int page, int size) {
        // The service proxy is requested from the repository manager on each call. page and size
        // pass through unchecked.
        return mRepositoryManager.obtainRetrofitService(BaikeImportService.class).getImportList(token, compoundId, page, size);
    }

    @Override
    public Observable<BaikeImportDetial> getImportDetail(String token,String compoundId,String country,String hscodeNo) {
        // Unlike the list call, this one has no paging: country and hscodeNo narrow the request
        // instead. All four strings are forwarded unchecked, so a null in any of them reaches the
        // service call.
        return mRepositoryManager.obtainRetrofitService(BaikeImportService.class).getImportDetail(token,compoundId,country,hscodeNo);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, and then both injected references are released.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
