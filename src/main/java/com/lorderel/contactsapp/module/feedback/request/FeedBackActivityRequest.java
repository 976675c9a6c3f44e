/*
 * Submits a feedback form, uploading any attached images first. setOnAddFeedBackClick builds the
 * form fields. When image paths are given, it uploads each file as its own multipart request and
 * collects the returned server paths in order. Only after all uploads finish does it add them as a
 * comma-joined images field and call postData. postData sends the form through a queued Retrofit
 * call and reports its start and end to the OnEventListener. On each outcome it dismisses the
 * shared progress dialog and shows a toast, and on success it also posts a DynamicEvent on the
 * default EventBus.
 */
package com.lorderel.contactsapp.module.feedback.request;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.feedback.activity.FeedBackActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FeedBackInfo;
import com.lorderel.contactsapp.protocol.model.FeedBackTypeInfo;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class FeedBackActivityRequest extends BaseRequest {
    /**
     * Receives the start, end and success notices of the form post; it must be non-null by the
     * time postData's callbacks run.
     */
    private OnEventListener mOnEventListener;
    private FeedBackActivity releaseDyActivity;


    public FeedBackActivityRequest(OnEventListener mOnEventListener, FeedBackActivity cardDetailActivity) {
        this.mOnEventListener = mOnEventListener;
        this.releaseDyActivity = cardDetailActivity;
    }

    /**
     * Holds the most recently enqueued feedback call; each postData call replaces it.
     */
    private Call<FeedBackInfo> call;


    /**
     * info and pathLists must be non-null. feedback_type and content are always put, while
     * contact_info is sent only when contact is non-empty. startDate is stamped before any upload,
     * so it covers the whole submission.
     */
    public void setOnAddFeedBackClick(FeedBackTypeInfo info, String content, String contact, ArrayList<String> pathLists) {
        startDate = new Date(System.currentTimeMillis());
        final Map<String, String> map = new HashMap<>();
        map.put("feedback_type", info.getValue());
        map.put("content", content);
        if (!TextUtils.isEmpty(contact)) {
            map.put("contact_info", contact);
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (pathLists.size() >= 1) {

            final List<String> imageslist = new ArrayList<>();
            for (int i = 0; i < pathLists.size(); i++) {
                // Every file is sent as image/png under the form field media with the fixed file
                // name image.png, whatever its real type or name.
                final File file = new File(pathLists.get(i));

                RequestBody requestUniversityFile =
                        RequestBody.create(MediaType.parse("image/png"), file);

                MultipartBody.Part part =MultipartBody.Part.createFormData("media", "image.png", requestUniversityFile);
                parts.add(part);

            }

            // One upload Observable per part, each against the feedback upload target, combined
            // into a single stream below.
            Observable[] observable = new Observable[parts.size()];
            for (int i = 0; i < parts.size(); i++) {
                observable[i] = MBRetrofitClient.getInstance().uploadFile("feedback", parts.get(i));
            }

            // concatArrayEager runs the uploads concurrently and emits results in pathLists order.
            // onComplete runs only after every upload succeeds; one failure goes to onError and the
            // form is never posted.
            Observable.concatArrayEager(observable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object o) {

                            // Each emitted item is cast to FileUploadResponse and its path is
                            // appended. With two paths whose uploads return p1 and p2, the images
                            // field later becomes p1,p2.
                            FileUploadResponse fileUploadResponse = (FileUploadResponse) o;
                            LogUtil.e("上传图片", fileUploadResponse.toString());
                            imageslist.add(fileUploadResponse.getPath());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e("上传图片失败", e.getMessage());
                            ToastUtils.showError(ContactsApplication.getInstance(), "图片上传失败，请重试~");
                            ProgressDialogUtils.dismiss();//取消弹框

                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("上传图片完成", GsonUtils.toJson(imageslist));
                            // imageslist is filled by onNext on the main thread, so every returned
                            // path is present when onComplete joins them.
                            map.put("images", StringUtils.join(imageslist.toArray(), ','));
                            postData(map);
                        }
                    });


        } else {
            // No image paths were given, so the form is posted at once without an images field.
            postData(map);
        }

    }


    /**
     * Called either directly from setOnAddFeedBackClick or from the upload stream's onComplete, so
     * with images it runs only after every upload has returned its path.
     */
    private void postData(Map<String, String> map) {
        call = MBRetrofitClient.getInstance().feedback(map);
        call.enqueue(new MBJsonCallback<FeedBackInfo>() {

            @Override
            public void onStart() {
                mOnEventListener.onRequestStart();
                LogUtil.e("开始网络请求");
                super.onStart();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(FeedBackInfo feedBackInfo) {
                super.onSuccess(feedBackInfo);
                // Dismisses the dialog and calls the listener's dismiss hook before the success
                // toast. onRequestSuccess comes last, after the DynamicEvent has been posted to
                // EventBus subscribers.
                ProgressDialogUtils.dismiss();
                mOnEventListener.onRequestDismisse();
                LogUtil.e("意见反馈返回数据", GsonUtils.toJson(feedBackInfo));
                long time = new Date(System.currentTimeMillis()).getTime();
                long time1 = startDate.getTime();
                ToastUtils.showSuccess(ContactsApplication.getInstance(), "提交成功");
                DynamicEvent eventBusObj = new DynamicEvent();
                EventBus.getDefault().post(eventBusObj);
                mOnEventListener.onRequestSuccess();
            }

            @Override
            public void onError(ErrorResponse error) {
                // Like onSuccess and onFailure, this path calls onRequestDismisse.
                // error.getError() must not be null here.
                super.onError(error);
                ProgressDialogUtils.dismiss();
                mOnEventListener.onRequestDismisse();
                LogUtil.e("意见反馈网络请求失败 = ", GsonUtils.toJson(error.getError()));
                ToastUtils.showError(ContactsApplication.getInstance(), error.getError().getMessage());
            }


            @Override
            public void onFailure(Call<FeedBackInfo> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                // Here the error arrives as a Throwable rather than an ErrorResponse, so it goes
                // to ToastUtils.handleError instead of reading a message field.
                LogUtil.e("意见反馈网络请求失败 = ", GsonUtils.toJson(e));
                mOnEventListener.onRequestDismisse();
                ToastUtils.handleError(ContactsApplication.getInstance(), e);
            }
        });


    }

    private Date startDate;


    private Map<String, RequestBody> images = new TreeMap<>();


    /**
     * onRequestStart comes from the call's onStart, and onRequestSuccess only follows a successful
     * post, after onRequestDismisse.
     */
    public interface OnEventListener {
        void onRequestStart();

        void onRequestDismisse();

        void onRequestSuccess();


    }


}
