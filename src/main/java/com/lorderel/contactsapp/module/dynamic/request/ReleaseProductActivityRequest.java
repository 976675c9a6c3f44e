/*
 * Runs the product-release screen's network and form work. It fills the activity's input layouts
 * from cached product data or with hint texts, loads the dropdown options and then an optional
 * draft, saves drafts, and publishes a supply listing. Publishing and draft saving both first
 * split the photo list into URLs that are already remote and local files. They upload the local
 * files with RxJava, join all URLs into the "images" parameter, and only then send the form map.
 * Results reach the screen through the activity's public fields and methods, the optional
 * OnDialogDismissListener, and EventBus posts.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.text.TextUtils;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsDetailResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ProductBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleaseProductDownActivityResponse;
import com.lorderel.contactsapp.module.dynamic.bean.RequestPublicDataResponse;
import com.lorderel.contactsapp.module.dynamic.bean.SaveDraftsResponse;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.FileUploadResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Every form write goes through public layout fields and methods of the ReleaseProductActivity
 * passed to the constructor, so renaming those members on the activity breaks this class.
 */
public class ReleaseProductActivityRequest extends BaseRequest {

    private Map<String, RequestBody> images = new TreeMap<>();
    private ReleaseProductActivity mReleaseProductActivity;
    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * Holds the last value getCacheData read for the current user. isGetCacheData(true) tests this
     * field, not the JSON it loads, to decide whether to fill the form.
     */
    private String cacheData;

    public ReleaseProductActivityRequest(ReleaseProductActivity releaseProductActivity) {
        mReleaseProductActivity = releaseProductActivity;
    }


    /**
     * With true, it parses the "details_product" ACache entry as a ProductBeanResponse and copies
     * its retval into the form through setCacheData. With false, it shows the default hint texts
     * instead. Missing JSON or a null retval leaves the form untouched.
     */
    public void isGetCacheData(boolean fromCache) {
        if (fromCache) {
            // This local shadows the cacheData field: the local holds the product JSON, while the
            // condition on the next line reads the field.
            String cacheData = ACache.get(mReleaseProductActivity).getAsString("details_product");
            // Filling runs only while the field is empty or holds the literal text "null". The
            // outcome therefore depends on whether getCacheData ran earlier and what it found for
            // the current user.
            if (TextUtils.isEmpty(this.cacheData) || "null".equals(this.cacheData)) {
                ProductBeanResponse productBeanResponse = GsonUtils.fromJson(cacheData, ProductBeanResponse.class);
                if (productBeanResponse != null && productBeanResponse.retval != null) {
                    //获取传递过来的信息数据
                    ProductBeanResponse.Retval retval = productBeanResponse.retval;
                    if (retval != null) {
                        // Argument order matters here: spec_count, spec_unit and spec_package land
                        // in setCacheData's packaging, measure and package_type parameters.
                        setCacheData(
                                retval.name,           //商品名称
                                retval.cas,            //cas
                                retval.purity,         //纯度
                                retval.product_level,  //产品等级
                                retval.brand,          //商品品牌
                                retval.spec_count,     //商品批量规格
                                retval.spec_unit,      //商品规格单位
                                retval.spec_package,   //商品包装
                                retval.price,          //商品单价
                                retval.price_unit,     //商品单位
                                retval.period,         //商品货期
                                retval.province,       //商品货源地省
                                retval.city,           //商品货源地市
                                retval.info            //商品备注信息
                        );
                    }
                }
            }
        } else {
            setTextViewEditTextData(null);
        }
    }

    /**
     * Fetches one draft by id and, when the response carries a draft, posts the whole response on
     * EventBus under the key "event_draft_product". The screen is not touched here. Error replies
     * go only to the base callback, and transport failures are only logged.
     */
    public void getDraftDetail(String draft_id) {
        // The id is appended to BASE_URL + "/1.0/drafts/", so id 42 requests the path ending in
        // "/1.0/drafts/42".
        MBRetrofitClient.getInstance().getDraftDetail(MBRetrofitClient.BASE_URL + "/1.0/drafts/" + draft_id).enqueue(new MBJsonCallback<DraftsDetailResponse>() {

            @Override
            public void onSuccess(DraftsDetailResponse draftsDetailResponse) {
                super.onSuccess(draftsDetailResponse);
                LogUtil.e("获取草稿箱内容成功", GsonUtils.toJson(draftsDetailResponse));
                // A response without a draft produces no event, so the form keeps whatever it
                // already shows.
                if (draftsDetailResponse.getDraft() != null) {
                    EventBus.getDefault().post(new EventCenter<>("event_draft_product", draftsDetailResponse));
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);

            }

            @Override
            public void onFailure(Call<DraftsDetailResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("获取草稿箱内容失败", t.getMessage());
            }
        });

    }

    /**
     * Reads the per-user entry whose key is "ReleaseProductActivity_data" followed by the current
     * UID, so UID 7 reads "ReleaseProductActivity_data7". The value is stored in cacheData as well
     * as returned, and that side effect changes what isGetCacheData(true) does afterwards.
     */
    public String getCacheData() {
        cacheData =
                ACache.get(ContactsApplication.getInstance()).getAsString("ReleaseProductActivity_data" +
                        PreferenceManager.getInstance().getCurrentUID());
        return cacheData;
    }


    /**
     * Fills the form from a map keyed "release_purchase_one" through "release_purchase_fourteen",
     * or shows placeholder hints when the map is null or empty. Within this class it is only
     * called with null, so only the hint branch runs from here.
     */
    private void setTextViewEditTextData(HashMap<String, String> para) {

        if (para != null && !para.isEmpty()) {
            mReleaseProductActivity.mPurchaseOneLayout_one.setHintText(para.get("release_purchase_one"));
            mReleaseProductActivity.mPurchaseOneLayout_two.setDefaultText(para.get("release_purchase_two"));
            mReleaseProductActivity.mPurchaseTwoLayout_one.imput_num_edit(para.get("release_purchase_three"));
            mReleaseProductActivity.mPurchaseTwoLayout_one.imput_g_text(para.get("release_purchase_four"));
            mReleaseProductActivity.mPurchaseOneLayout_three.setDefaultText(para.get("release_purchase_five"));
            mReleaseProductActivity.mPurchaseSixLayout.imput_num_edit(para.get("release_purchase_six"));
            mReleaseProductActivity.mPurchaseSixLayout.imput_g_text(para.get("release_purchase_seven"));
            mReleaseProductActivity.mPurchaseSixLayout.imput_g_textTwo(para.get("release_purchase_eight"));
            mReleaseProductActivity.mPurchaseTwoLayout_two.imput_num_edit(para.get("release_purchase_nine"));
            mReleaseProductActivity.mPurchaseTwoLayout_two.imput_g_text(para.get("release_purchase_ten"));
            mReleaseProductActivity.mPurchaseFiveLayout.setDefault_time(para.get("release_purchase_eleven"));
            mReleaseProductActivity.mPurchaseThreeLayout.setProvinceData(para.get("release_purchase_twelve"));
            mReleaseProductActivity.mPurchaseThreeLayout.setCityData(para.get("release_purchase_thirteen"));
            mReleaseProductActivity.mPurchaseFourLayout.setDefault_view(para.get("release_purchase_fourteen"));
        } else {
            // The hint branch leaves the province and city layout untouched and preselects the
            // units "g" and "桶" and the price unit "g".
            mReleaseProductActivity.mPurchaseOneLayout_one.setHintText("商品名称、CAS号必填一项");
            mReleaseProductActivity.mPurchaseOneLayout_two.setDefaultText("商品名称、CAS号必填一项", true);
            mReleaseProductActivity.mPurchaseTwoLayout_one.imput_num_edit("请输入纯度", true);
            mReleaseProductActivity.mPurchaseTwoLayout_one.imput_g_hint("请输入商品级别");
            mReleaseProductActivity.mPurchaseOneLayout_three.setDefaultText("请输入商品品牌", true);
            mReleaseProductActivity.mPurchaseSixLayout.imput_num_edit("请输入数量", true);
            mReleaseProductActivity.mPurchaseSixLayout.imput_g_text("g");
            mReleaseProductActivity.mPurchaseSixLayout.imput_g_textTwo("桶");
            mReleaseProductActivity.mPurchaseTwoLayout_two.imput_num_edit("请输入商品售价", true);
            mReleaseProductActivity.mPurchaseTwoLayout_two.imput_g_text("g");
            mReleaseProductActivity.mPurchaseFiveLayout.setDefault_time_hit("请选择商品货期");
            mReleaseProductActivity.mPurchaseFourLayout.setDefault_view("请输入商品纯度、包装、运输方式、品牌需求、货期等信息以便供应商快速报价", true);
        }
    }

    /**
     * 上传图片后发布供应的网络请求
     */
    public void requestPublicData(final HashMap<String, String> para, final ArrayList<String> photoPath) {
        // The caller's photoPath list is changed in place: its last entry is removed before
        // anything else. An empty list skips images entirely and uses the other requestPublicData
        // overload, which posts through RequestCenter instead of Retrofit.
        LogUtil.e("发布供应的图片数据 = ", GsonUtils.toJson(photoPath));
        Observable mObservable;
        final List<MultipartBody.Part> imagesTemp = new ArrayList<>();
        final List<String> imageUrls = new ArrayList<>();

        // A list of exactly one entry is empty after the removal, so there are no uploads.
        // concatArrayEager over zero sources completes at once, and onComplete publishes with an
        // empty URL list.
        if (photoPath.size() >= 1) {
            photoPath.remove(photoPath.size() - 1);
            splitPhotoPaths(photoPath, imagesTemp, imageUrls);
            Observable[] observables = new Observable[imagesTemp.size()];
            for (int i = 0; i < imagesTemp.size(); i++) {
                observables[i] = MBRetrofitClient.getInstance().uploadFile("goods", imagesTemp.get(i));
            }
            // Uploads run in parallel on the io scheduler. Results come back on the main thread,
            // so onNext adds to imageUrls one at a time, in the order of photoPath.
            mObservable = Observable.concatArrayEager(observables)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            mObservable.subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Object o) {
                    LogUtil.e("上传图片", o.toString());
                    // The cast relies on each upload emitting a FileUploadResponse. Its URL is
                    // appended after the remote URLs that splitPhotoPaths already placed in
                    // imageUrls.
                    FileUploadResponse response = (FileUploadResponse) o;
                    imageUrls.add(response.getUrl());
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // An upload error ends the stream, so onComplete never runs and nothing is
                    // published. Only the progress dialog is dismissed here; the listener's
                    // hide-loading callback is not called.
                    LogUtil.e("上传图片失败", e.getMessage());
                    ToastUtils.showError(ContactsApplication.getInstance(), "图片上传失败，请重试~");
                    ProgressDialogUtils.dismiss();
                }

                @Override
                public void onComplete() {
                    LogUtil.e("上传图片完成", GsonUtils.toJson(imageUrls));
                    // Writes into the caller's map, replacing any earlier "images" value. For
                    // imageUrls ["u1","u2"] the value becomes "u1,u2".
                    para.put("images", StringUtils.join(imageUrls.toArray(), ','));
                    LogUtil.e("发布供应的图片数据 ******** images.size() = ", images.size());
                    // Sends nineteen values looked up in para by key; a key that is absent from
                    // the map is passed as null.
                    MBRetrofitClient.getInstance().getGoodsPublishNew(
                            para.get("name"),
                            para.get("cas"),
                            para.get("spec_count"),
                            para.get("spec_unit"),
                            para.get("price_unit"),
                            para.get("spec_package"),
                            para.get("purity"),
                            para.get("brand"),
                            para.get("price"),
                            para.get("product_level"),
                            para.get("period"),
                            para.get("info"),
                            para.get("country"),
                            para.get("province"),
                            para.get("city"),
                            para.get("is_add"),
                            para.get("id"),
                            para.get("SN_API"),
                            para.get("images")
                    ).enqueue(new MBJsonCallback<RequestPublicDataResponse>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(RequestPublicDataResponse requestPublicDataResponse) {
                            // Hide-loading fires before the reply code is checked, so the dialog
                            // closes for every server reply, refusals included.
                            if (mOnDialogDismissListener != null) {
                                mOnDialogDismissListener.OnDialogDismissListener();
                            }
                            LogUtil.e("发布供应的网络请求成功", GsonUtils.toJson(requestPublicDataResponse));
                            // A success triggers two separate notifications: the EventBus
                            // ReleaseProductSucsEvent reaches every subscriber, and
                            // onProductSuccess reaches only the listener, if one is set.
                            if ("20000".equals(requestPublicDataResponse.code)) {//成功
                                EventBus.getDefault().post(new ReleaseProductSucsEvent());
                                if (mOnDialogDismissListener != null) {
                                    mOnDialogDismissListener.onProductSuccess(requestPublicDataResponse);
                                }
                            } else if (requestPublicDataResponse.code.equals("50073")) {//限制发布供应
                                mReleaseProductActivity.isGetToVip();
                            } else if (requestPublicDataResponse.code.equals("50075")) {//该供应已发布
                                ToastUtils.showShort(ContactsApplication.getInstance(), "你已经发布过该供应");
                            } else {
                                ToastUtils.showShort(ContactsApplication.getInstance(), requestPublicDataResponse.msg);
                            }
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            super.onError(errorResponse);
                            if (mOnDialogDismissListener != null) {
                                mOnDialogDismissListener.OnDialogDismissListener();
                            }
                            // The toast text is read through errorResponse.getError(), so an error
                            // reply must carry an error object.
                            ToastUtils.showShort(ContactsApplication.getInstance(), errorResponse.getError().getMessage());
                        }

                        @Override
                        public void onFailure(Call<RequestPublicDataResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            if (mOnDialogDismissListener != null) {
                                mOnDialogDismissListener.OnDialogDismissListener();
                            }
                            // A transport failure is only logged; apart from the dialog closing,
                            // the user sees nothing.
                            LogUtil.e("发布供应的网络请求失败", t);
                        }
                    });
                }
            });

        } else {
            requestPublicData(para);
        }
    }

    /**
     * 发布供应的网络请求
     */
    public void requestPublicData(HashMap<String, String> para) {
        // Only keys with non-empty values are sent, so the map {"name":"x","cas":""} posts just
        // name=x.
        final RequestParams params = new RequestParams();
        for (Map.Entry<String, String> entry : para.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.e("发布供应的请求参数 = ", GsonUtils.toJson(params));

        RequestCenter.postRequest(UrlConfig.PUBLIC_PRODUCT_URL_TEXT, params, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                // Unlike the upload path, success here posts no ReleaseProductSucsEvent. Code
                // "50075" has no message of its own and falls into the generic msg toast.
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                if (responseObj != null) {
                    // The raw reply is treated as a JSON string. A null reply skips all code
                    // handling but is still logged below.
                    RequestPublicDataResponse requestPublicDataResponse = GsonUtils.fromJson((String) responseObj, RequestPublicDataResponse.class);

                    if ("20000".equals(requestPublicDataResponse.code)) {//成功
                        if (mOnDialogDismissListener != null) {
                            mOnDialogDismissListener.onProductSuccess(requestPublicDataResponse);
                        }
                    } else if (requestPublicDataResponse.code.equals("50073")) {//限制发布供应
                        mReleaseProductActivity.isGetToVip();
                    } else {
                        ToastUtils.showShort(ContactsApplication.getInstance(), requestPublicDataResponse.msg);
                    }
                }
                LogUtil.e("发布供应的网络请求成功", (String) responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("发布供应的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * 发布采购的下拉框网络请求
     */
    public void requestPublicDownData(final String draft_id) {
        // The dropdown request carries an empty parameter set, and the log line shows that empty
        // set.
        RequestParams params = new RequestParams();
        LogUtil.e("发布采购的请求参数 = ", GsonUtils.toJson(params));
        RequestCenter.getRequest(UrlConfig.PUBLIC_GOODS_DOWN_URL, params, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                String responseObjs = (String) responseObj;
                ReleaseProductDownActivityResponse downActivityResponse = GsonUtils.fromJson(responseObjs, ReleaseProductDownActivityResponse.class);
                // The listener first hides its dialog and then gets the parsed options. Both calls
                // are skipped when no listener is set, but the draft fetch below still runs.
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDownData(downActivityResponse);
                }
                LogUtil.e("发布采购的下拉框的网络请求成功", responseObjs);

                // The draft is requested only after the options were passed on, so its
                // "event_draft_product" post can only come after onDownData. A null or empty
                // draft_id skips the request.
                if (!TextUtils.isEmpty(draft_id)) {
                    getDraftDetail(draft_id);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // On failure no draft is fetched, even when a draft_id was given.
                LogUtil.e("发布采购的下拉框的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * Entries starting with "http" are already uploaded and are kept as they are. They are added
     * to imageUrls before any upload finishes, so they come first in "images". For example, a
     * remote a.png, a local b.png and the dropped last entry give "a.png address,uploaded b.png
     * address". Every other entry becomes an upload part.
     */
    private static void splitPhotoPaths(List<String> photoPath, List<MultipartBody.Part> imagesTemp, List<String> imageUrls) {
        for (int i = 0; i < photoPath.size(); i++) {
            if (!photoPath.get(i).startsWith("http")) {
                File file = new File(photoPath.get(i));
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("media", "image.png", RequestBody.create(MediaType.parse("image/png"), file));
                imagesTemp.add(filePart);
            } else {
                imageUrls.add(photoPath.get(i));
            }
        }
    }

    /**
     * Opens a progress dialog at once. Every path except an upload error ends in saveDrafts, which
     * closes the dialog; an upload error closes it itself. As with publishing, the last photoPath
     * entry is removed from the caller's list first.
     */
    public void saveDataToDrafts(final Map<String, String> para, final List<String> photoPath) {
        ProgressDialogUtils.create(mReleaseProductActivity);
        Observable mObservable;
        final List<MultipartBody.Part> imagesTemp = new ArrayList<>();
        final List<String> imageUrls = new ArrayList<>();
        if (photoPath.size() >= 1) {
            LogUtil.e("保存到草稿箱 图片数据", GsonUtils.toJson(photoPath));
            photoPath.remove(photoPath.size() - 1);
            // When the removed entry was the only one, the draft is saved without writing
            // "images", so any value already in para stays as it was.
            if (photoPath.size() == 0) {
                saveDrafts(para);
                return;
            }
            splitPhotoPaths(photoPath, imagesTemp, imageUrls);
            Observable[] observables = new Observable[imagesTemp.size()];
            for (int i = 0; i < imagesTemp.size(); i++) {
                observables[i] = MBRetrofitClient.getInstance().uploadFile("goods", imagesTemp.get(i));
            }
            if (observables.length > 0) {
                mObservable = Observable.concatArrayEager(observables)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                mObservable.subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        LogUtil.e("上传图片", o.toString());
                        FileUploadResponse response = (FileUploadResponse) o;
                        imageUrls.add(response.getUrl());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On an upload failure the draft is not saved. The dialog is closed here
                        // because saveDrafts, which would otherwise close it, is never reached.
                        LogUtil.e("上传图片失败", e.getMessage());
                        ToastUtils.showError(ContactsApplication.getInstance(), "图片上传失败，请重试");
                        ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("上传图片完成", GsonUtils.toJson(imageUrls));
                        // As in publishing, the joined list overwrites para's "images" before the
                        // draft request goes out.
                        para.put("images", StringUtils.join(imageUrls.toArray(), ','));
                        saveDrafts(para);
                    }
                });
            } else {
                para.put("images", StringUtils.join(imageUrls.toArray(), ','));
                saveDrafts(para);
            }

        } else {
            saveDrafts(para);
        }
    }

    /**
     * Sends the whole map as the draft through Retrofit. It never opens the progress dialog itself
     * but dismisses it on success, error reply and transport failure alike.
     */
    public void saveDrafts(final Map<String, String> para) {
        MBRetrofitClient.getInstance().saveDrafts(para).enqueue(new MBJsonCallback<SaveDraftsResponse>() {
            @Override
            public void onSuccess(SaveDraftsResponse saveDraftsResponse) {
                // The id the server returns overwrites the activity's draft_id field, replacing
                // any earlier id.
                mReleaseProductActivity.draft_id = saveDraftsResponse.getDraft_id();
                ToastUtils.showSuccess(mReleaseProductActivity, "成功保存至草稿箱");
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ToastUtils.showError(mReleaseProductActivity, errorResponse.getError().getMessage());
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Call<SaveDraftsResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("保存至草稿箱失败", t.getMessage());
                ProgressDialogUtils.dismiss();
            }
        });
    }


    /**
     * Writes fourteen values into the form layouts in order. Parameter names differ from the
     * product keys, so packaging, for example, receives spec_count. period must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public void setCacheData(String spu_name, String cas, String purity, String grade, String brand, String packaging, String measure, String package_type, String transaction_price, String price_unit, String period, String provinceId, String cityId, String info) {


        //商品名称
        mReleaseProductActivity.mPurchaseOneLayout_one.setDefaultText(spu_name);

        //cas
        mReleaseProductActivity.mPurchaseOneLayout_two.setDefaultText(cas);

        //纯度
        mReleaseProductActivity.mPurchaseTwoLayout_one.imput_num_edit(purity);

        //产品等级
        mReleaseProductActivity.mPurchaseTwoLayout_one.imput_g_text(grade);

        //商品品牌
        mReleaseProductActivity.mPurchaseOneLayout_three.setDefaultText(brand);

        //商品批量规格
        mReleaseProductActivity.mPurchaseSixLayout.imput_num_edit(packaging);

        //商品规格单位
        mReleaseProductActivity.mPurchaseSixLayout.imput_g_text(measure);

        //商品包装
        mReleaseProductActivity.mPurchaseSixLayout.imput_g_textTwo(package_type);

        //商品单价
        mReleaseProductActivity.mPurchaseTwoLayout_two.imput_num_edit(transaction_price);

        //商品单位
        mReleaseProductActivity.mPurchaseTwoLayout_two.imput_g_text(price_unit);

        //商品货期
        String period_s = "";
        // Codes "1" to "8" map to delivery-time labels, so "3" gives "3-5天". Any other code leaves
        // period_s empty, and the layout receives "".
        switch (period) {
            case "1":
                period_s = "现货";
                break;
            case "2":
                period_s = "1-3天";
                break;
            case "3":
                period_s = "3-5天";
                break;
            case "4":
                period_s = "1周";
                break;
            case "5":
                period_s = "1-2周";
                break;
            case "6":
                period_s = "2-3周";
                break;
            case "7":
                period_s = "1月";
                break;
            case "8":
                period_s = "1-2月";
                break;
        }
        mReleaseProductActivity.mPurchaseFiveLayout.setDefault_time(period_s);

        //商品货源地省
        mReleaseProductActivity.mPurchaseThreeLayout.setProvinceData(provinceId);
        //商品货源地市
        mReleaseProductActivity.mPurchaseThreeLayout.setCityData(cityId);

        //         商品备注信息
        mReleaseProductActivity.mPurchaseFourLayout.setDefault_view(info);
    }

    /**
     * The listener is optional: every call site checks it for null, so leaving it unset only drops
     * the dialog and result callbacks.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        mOnDialogDismissListener = onDialogDismissListener;
    }

    /**
     * Callbacks from this class to the screen. Hide-loading fires on every reply and failure of
     * the publish and dropdown requests, but not on image-upload errors or in the draft calls.
     */
    public interface OnDialogDismissListener {
        /**
         * hide loading dialog
         */
        void OnDialogDismissListener();

        /**
         * Called on dropdown success, before any draft fetch starts.
         */
        void onDownData(ReleaseProductDownActivityResponse releaseProductDownActivityResponse);

        /**
         * Called only for code "20000", from either publish path. On the upload path a
         * ReleaseProductSucsEvent is posted just before it.
         */
        void onProductSuccess(RequestPublicDataResponse requestPublicDataResponse);
    }
}
