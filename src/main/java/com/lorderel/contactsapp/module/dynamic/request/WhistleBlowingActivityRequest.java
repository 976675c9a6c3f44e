/*
 * Submits a report, first uploading any selected images. Each image file is uploaded as its own
 * multipart request. The server paths that come back are joined with commas into the "images"
 * entry of the report parameters, and the report is then posted. Without images the report is
 * posted at once. Progress goes to the caller through OnEventListener. Success also shows a toast
 * and posts a DynamicEvent on the default EventBus.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.os.Build.VERSION_CODES;
import android.support.annotation.RequiresApi;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.bean.ReportResponse;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.FileUploadResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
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
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class WhistleBlowingActivityRequest extends BaseRequest {

    private OnEventListener mOnEventListener;

    private  Map<String,RequestBody> images = new TreeMap<>();


    /**
     * Holds the request from the latest submission; each postData replaces it.
     */
    private Call<ReportResponse> call;
    /**
     * Set when a submission starts and read in onSuccess to measure the elapsed time.
     */
    private Date startDate;

    /**
     * The listener must be non-null, because the report callbacks call it without a check.
     */
    public WhistleBlowingActivityRequest(OnEventListener onEventListener, WhistleBlowingActivity activity) {
        mOnEventListener = onEventListener;
    }

    /**
     * reportParams is changed in place: an "images" entry is added when there are images.
     * showImagePrths must not be null, since its size is read at once.
     */
    public void setOnAddReportClick(final Map<String,String> reportParams, final ArrayList<String> showImagePrths) {

        PreferenceManager.getInstance();
        PreferenceManager.getCurrentSNAPI();
        startDate = new Date(System.currentTimeMillis());

        List<MultipartBody.Part> parts = new ArrayList<>();
        if (showImagePrths.size() >= 1) {
            //有图片先上传图片,然后再提交
            //遍历所有图片路径并为每张图片创建一个MultipartBody.Part
            final List<String> imagePath = new ArrayList<>();
            for (int i =0;i<showImagePrths.size();i++) {
                File file = new File(showImagePrths.get(i));
                // Each file is sent as image/png under the field "media" with the fixed name
                // "image.png", whatever its real format.
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("media", "image.png", fileRequestBody));
            }
            // Each part becomes its own upload. concatArrayEager runs them concurrently and
            // delivers paths in selection order.
            Observable[] observablesApr = new Observable[parts.size()];
            for (int i = 0; i < observablesApr.length; i++) {
                Observable<FileUploadResponse> uploadResponse = MBRetrofitClient.getInstance().uploadFile("report", parts.get(i));
                observablesApr[i] = uploadResponse;
            }
            //并发送请求
            Observable.concatArrayEager(observablesApr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object uploadFileResponse) {
                            FileUploadResponse mFileUploadResponse = (FileUploadResponse) uploadFileResponse;
                            LogUtil.e("上传图片", mFileUploadResponse.toString());
                            // Paths are collected in selection order, as concatArrayEager emits
                            // them.
                            imagePath.add(mFileUploadResponse.getPath());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error from any upload ends the stream, so onComplete never runs
                            // and the report is not posted; the user sees a toast and the progress
                            // dialog is closed.
                            LogUtil.e("上传图片失败",e.getMessage());
                            ToastUtils.showError(ContactsApplication.getInstance(),"图片上传失败，请重试~");
                            ProgressDialogUtils.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("上传图片完成", GsonUtils.toJson(imagePath));
                            // With uploaded paths "a" and "b", the entry becomes "a,b".
                            reportParams.put("images", StringUtils.join(imagePath.toArray(), ','));
                            postData(reportParams);
                        }
                    });
        } else {
            postData(reportParams);
        }
    }


    private void postData(Map<String,String> reportParams) {
        // The report is sent asynchronously; enqueue returns at once, and the callbacks carry the
        // outcome.
        call = MBRetrofitClient.getInstance().repoort(reportParams);
        call.enqueue(new MBJsonCallback<ReportResponse>() {

            @Override
            public void onStart() {
                // The caller is told the request has started before the base callback's own start
                // handling.
                mOnEventListener.onRequestStart();
                LogUtil.e("开始网络请求");
                super.onStart();
            }

            @Override
            @RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(ReportResponse response) {
                // Order matters: progress is dismissed, a toast is shown, and DynamicEvent reaches
                // its subscribers before onRequestSuccess tells the caller.
                super.onSuccess(response);
                mOnEventListener.onRequestDismisse();
                LogUtil.e("举报投诉返回数据", GsonUtils.toJson(response));
                Date endDate = new Date(System.currentTimeMillis());
                long diff = endDate.getTime() - startDate.getTime();
                ToastUtils.showSuccess(ContactsApplication.getInstance(), "提交成功");
                EventBus.getDefault().post(new DynamicEvent());
                mOnEventListener.onRequestSuccess();
            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                LogUtil.e("网络请求失败 = ", GsonUtils.toJson(response.getError()));
                // Server-reported errors are shown as a toast with the message from the error
                // body.
                ToastUtils.showError(ContactsApplication.getInstance(), response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e("网络请求失败 = ", GsonUtils.toJson(t));
                // On a transport failure, progress is dismissed and ToastUtils.handleError picks
                // the message from the throwable.
                mOnEventListener.onRequestDismisse();
                ToastUtils.handleError(ContactsApplication.getInstance(), t);
            }
        });
    }

    /**
     * onRequestStart fires when the report request starts, onRequestDismisse after a success or a
     * transport failure, and onRequestSuccess last on success only.
     */
    public interface OnEventListener {

        void onRequestStart();

        void onRequestDismisse();

        void onRequestSuccess();

    }

}
