/*
 * Drives a screen that shows reference data for a search key: requestData fires two independent
 * requests, one for a basic-info response stored in a field and one whose response dealData turns
 * into expandable sections plus a table of contents for the view. The two answers may arrive in
 * either order, so the stored response and boundData let whichever lands second trigger the
 * binding that carries both. queryFollowStatus reports the saved state to the view, and addCollect
 * and delCollect change that state and then query it again so the view refreshes. Each request
 * runs on the io scheduler, delivers on the main thread and is tied to the view's lifecycle.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeBaseInfoModel;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeCatelog;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeCatelogSection;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSectionEntity;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Scoped to one activity, so the activity-level component keeps one presenter; the constructor
 * reads rootView.getActivity(), so the view must already return its activity when the presenter is
 * built, and that activity becomes mContext for the presenter's life.
 */
@ActivityScope
public class BaikePresenter extends BasePresenter<BaikeContract.Model, BaikeContract.View> {

    /**
     * Filled by member injection right after the constructor runs and set back to null in
     * onDestroy, as are the three fields below it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    /**
     * The view's activity, captured once in the constructor; dealData uses it for string resources
     * and the collect handlers use it for toasts.
     */
    Context mContext;

    /**
     * Latest basic-info response; null until getBaikeBasicInfo answers, and dealData passes it to
     * bindBaikeData as it stands, so sections that arrive first are bound with null.
     */
    private BaikeDetailResponse baikeDetailResponse;
    /** The sections dealData bound last; null until the sections request has answered. */
    private List boundData;

    @Inject
    public BaikePresenter(BaikeContract.Model model, BaikeContract.View rootView) {
        super(model, rootView);
        this.mContext = rootView.getActivity();
    }

    /**
     * Starts the basic-info and section requests together without chaining them, so neither waits
     * for the other; only the section request drives the loading indicator, and the key goes to
     * the model unchecked.
     */
    public void requestData(String baikeSearchKey) {
        // Basic-info request: success only stores the response, and binds only when sections are
        // already held in boundData.
        mModel.getBaikeBasicInfo(baikeSearchKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<BaikeDetailResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeDetailResponse baikeDetailResponse) {
                        // Stored before the check below so that a dealData running later also
                        // picks this response up.
                        BaikePresenter.this.baikeDetailResponse = baikeDetailResponse;
                        // Sections that answered first were bound without the compound: bound
                        // again with it, the header (name, CAS) shows and the ask and supply taps
                        // have their compound.
                        if (boundData != null) {
                            mRootView.bindBaikeData(baikeDetailResponse, boundData);
                        }
                    }

                    @Override
                    public void onFailure(ServerException error) {
                        // Failure leaves the stored response as it was, so sections bound later go
                        // out with it unchanged.
                        ArmsUtils.makeText(mRootView.getActivity(), error.getError().getMessage());
                    }
                });
        // Section request; the loading indicator spans from subscription to termination.
        mModel.getBaikeInfo(baikeSearchKey)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs when the chain is subscribed, before any result arrives.
                    mRootView.showLoading();//显示进度条
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    // doFinally runs after success, failure or disposal by the lifecycle, so the
                    // indicator is hidden in each case.
                    mRootView.hideLoading();//隐藏进度条
                })
                .subscribe(new RxSubscriber<BaikeDetailResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeDetailResponse baikeDetailResponse) {
                        // Builds the sections and the table of contents and binds both to the
                        // view.
                        dealData(baikeDetailResponse);
                    }

                    @Override
                    public void onFailure(ServerException error) {
                        // A failed section request binds nothing and leaves boundData as it was,
                        // so a basic-info answer arriving later binds only sections from an
                        // earlier call, if any.
                        ArmsUtils.makeText(mRootView.getActivity(), error.getError().getMessage());
                    }
                });
    }

    /**
     * Fetches the saved state for a compound and hands each value of the returned status map to
     * followStatus, one call per key in the map's iteration order; an empty map makes no call.
     */
    public void queryFollowStatus(String header, String mol_id) {
        mModel.queryBaikeFollowStatus(header, mol_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<BaikeStatus>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeStatus baikeStatus) {
                        for (String key : baikeStatus.status.keySet()) {
                            mRootView.followStatus(baikeStatus.status.get(key));
                        }
                    }

                    @Override
                    public void onFailure(ServerException error) {
                        ArmsUtils.makeText(mRootView.getActivity(), error.getError().getMessage());
                    }
                });
    }

    /**
     * Saves the compound for the user; header and mol_id go straight to the model and are reused
     * for the status refresh on success.
     */
    public void addCollect(String header, String mol_id) {
        // The progress dialog is created on subscription and dismissed in doFinally, so it closes
        // on success, failure or lifecycle disposal.
        mModel.addCollect(header, mol_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeStatus>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeStatus baikeStatus) {
                        // ok carries the server-side result; only on success is the status queried
                        // again so followStatus receives the new state, which starts a second
                        // request with the same header and mol_id.
                        if (baikeStatus.ok) {
                            ArmsUtils.makeText(mContext, "收藏成功");
                            queryFollowStatus(header, mol_id);
                        } else {
                            ArmsUtils.makeText(mContext, "收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(ServerException error) {
                        ArmsUtils.makeText(mRootView.getActivity(), error.getError().getMessage());
                    }
                });
    }

    /**
     * Removes the saved compound; the dialog handling and the status refresh on success are the
     * same as in addCollect.
     */
    public void delCollect(String header, String mol_id) {
        mModel.delCollect(header, mol_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeStatus>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeStatus baikeStatus) {
                        if (baikeStatus.ok) {
                            ArmsUtils.makeText(mContext, "移除书签成功");
                            queryFollowStatus(header, mol_id);
                        } else {
                            ArmsUtils.makeText(mContext, "移除失败");
                        }
                    }

                    @Override
                    public void onFailure(ServerException error) {
                        ArmsUtils.makeText(mRootView.getActivity(), error.getError().getMessage());
                    }
                });
    }

    /**
     * Turns a section response into two lists: data holds one section entity per non-null part of
     * the response in a fixed order, and catelog holds a title row, one entry per section pointing
     * at that section's index in data, then a help title and three help entries. A null response
     * binds nothing and leaves boundData untouched. Example: with only description, properties and
     * safe non-null, data has 3 entries at 0 to 2 and catelog has 8 rows, the help entries
     * pointing at 3, 4 and 5.
     */
    private void dealData(BaikeDetailResponse response) {
        List data = new ArrayList<>();
        List catelog = new ArrayList<>();

        if (response != null) {
            // The first catalog row is a title row, marked by the true argument.
            catelog.add(new BaikeCatelogSection(true, mContext.getString(R.string.baike_catelog_title)));

            BaikeDetailResponse.BaikeInfo baikeInfo = response.getBaike_info();
            // Writes a static field, so image URLs built later anywhere in the app use this
            // response's base.
            Constants.URL_BAIKE_IMG_ROOT = response.getExtra().getNmr().getImage_base_url();
            // With no baike_info no sections are added, but the help rows below are still built
            // and an empty data list is bound.
            if (baikeInfo != null) {

                if (baikeInfo.getDescription() != null) {
                    List<BaikeBaseInfoModel> children = new ArrayList<>();
                    children.add(baikeInfo.getDescription());
                    // data.size() == 0 is true only for whichever section is added first, here
                    // description whenever it exists; each entity wraps its single part in a
                    // one-element children list.
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_description), "", data.size() == 0, children, R.mipmap.icon_basic);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_description), R.mipmap.icon_basic, data.size() - 1);
                    // The entry built above points back at data.size() - 1, the index of the
                    // section just added.
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getProperties() != null) {
                    List<BaikeBaseInfoModel> children = new ArrayList<>();
                    children.add(baikeInfo.getProperties());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_properties), "", data.size() == 0, children, R.mipmap.icon_properties);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_properties), R.mipmap.icon_properties, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getSafe() != null) {
                    List<BaikeBaseInfoModel> children = new ArrayList<>();
                    children.add(baikeInfo.getSafe());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_safe), "", data.size() == 0, children, R.mipmap.icon_safe);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_safe), R.mipmap.icon_safe, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getUse() != null) {
                    List<BaikeBaseInfoModel> children = new ArrayList<>();
                    children.add(baikeInfo.getUse());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_use), "", data.size() == 0, children, R.mipmap.icon_use);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_use), R.mipmap.icon_use, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getMsds() != null) {
                    List<BaikeBaseInfoModel> children = new ArrayList<>();
                    children.add(baikeInfo.getMsds());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_msds), "", data.size() == 0, children, R.mipmap.icon_msds);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_msds), R.mipmap.icon_msds, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getSpectrum() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getSpectrum());
                    // From spectrum on, sections also carry an HTML count line built from
                    // getData().size(); for example 12 spectra put 12 inside the coloured font
                    // tag, so getData() has to be non-null here.
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_spctrum), "", data.size() == 0
                            , children, "共找到<font color='#3F6BDC'>" + baikeInfo.getSpectrum().getData().size() + "</font>条图谱", R.mipmap.icon_spectrum);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_spctrum), R.mipmap.icon_spectrum, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getAnalysis() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getAnalysis());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_analysis),
                            "", data.size() == 0, children,
                            "共找到<font color='#3F6BDC'>" + baikeInfo.getAnalysis().getData().size() + "</font>个分析方法", R.mipmap.icon_analysis);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_analysis), R.mipmap.icon_analysis, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getSynthesis() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getSynthesis());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_synthesis),
                            ""
                            , data.size() == 0, children
                            , "共找到<font color='#3F6BDC'>" + baikeInfo.getSynthesis().getData().size() + "</font>条合成路线", R.mipmap.icon_synthesis);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_synthesis), R.mipmap.icon_synthesis, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
                if (baikeInfo.getImports() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getImports());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_import),
                            ""
                            , data.size() == 0, children
                            , "共找到<font color='#3F6BDC'>" + baikeInfo.getImports().getData().size() + "</font>个国家海关数据", R.mipmap.icon_import);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_import), R.mipmap.icon_import, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }

                if (baikeInfo.getPrecursor() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getPrecursor());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_precursor),
                            ""
                            , data.size() == 0, children
                            , "共找到<font color='#3F6BDC'>" + baikeInfo.getPrecursor().getData().size() + "</font>个上游原料", R.mipmap.icon_precursor);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_precursor), R.mipmap.icon_precursor, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }

                if (baikeInfo.getDownstream() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getDownstream());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_downstream),
                            ""
                            , data.size() == 0, children
                            , "共找到<font color='#3F6BDC'>" + baikeInfo.getDownstream().getData().size() + "</font>个下游产品", R.mipmap.icon_downstream);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_downstream), R.mipmap.icon_downstream, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }

                if (baikeInfo.getToxicity() != null) {
                    List children = new ArrayList<>();
                    children.add(baikeInfo.getToxicity());
                    BaikeSectionEntity entity = new BaikeSectionEntity(mContext.getResources().getString(R.string.baike_group_name_toxicity),
                            ""
                            , data.size() == 0, children
                            , "共找到<font color='#3F6BDC'>" + baikeInfo.getToxicity().getData().size() + "</font>条毒性信息", R.mipmap.icon_toxicity);
                    data.add(entity);
                    //添加到目录列表
                    BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_group_name_toxicity), R.mipmap.icon_toxicity, data.size() - 1);
                    catelog.add(new BaikeCatelogSection(catelogEntity));
                }
            }

            //帮助
            catelog.add(new BaikeCatelogSection(true, mContext.getString(R.string.baike_catelog_title_help)));
            // Help entries take indices just past the last section, data.size(), then +1 and +2,
            // so they never clash with a section index; each repeats its title and carries a URL
            // from Constants.
            BaikeCatelog catelogEntity = new BaikeCatelog(mContext.getString(R.string.baike_catelog_item_danger_icon), R.mipmap.icon_danger, data.size(), mContext.getString(R.string.baike_catelog_item_danger_icon), Constants.URL_H5_DANGER_ICON);
            catelog.add(new BaikeCatelogSection(catelogEntity));

            BaikeCatelog catelogEntityDesc = new BaikeCatelog(mContext.getString(R.string.baike_catelog_item_danger_desc), R.mipmap.icon_danger_des, data.size() + 1, mContext.getString(R.string.baike_catelog_item_danger_desc), Constants.URL_H5_DANGER_DESC);
            catelog.add(new BaikeCatelogSection(catelogEntityDesc));

            BaikeCatelog catelogEntityHelp = new BaikeCatelog(mContext.getString(R.string.baike_catelog_item_danger_help), R.mipmap.icon_help, data.size() + 2, mContext.getString(R.string.baike_catelog_item_danger_help), Constants.URL_H5_DANGER_REFERENCE);
            catelog.add(new BaikeCatelogSection(catelogEntityHelp));

            // Recorded before binding so that a basic-info answer arriving afterwards rebinds
            // these same sections.
            boundData = data;
            // Passes the stored field, not the response argument; it is null while basic info has
            // not yet answered.
            mRootView.bindBaikeData(baikeDetailResponse, data);
            mRootView.bindCatelogData(catelog);
        }
    }

    @Override
    public void onDestroy() {
        // Calls the base class first, then clears the four injected references; mContext,
        // baikeDetailResponse and boundData are not cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
