/*
 * Publishes a dynamic post, either by uploading local images first and then submitting their URLs,
 * or by directly submitting a video, topic or plain-text post. setOnAddDynamicClick builds the
 * server call into the shared call field and records startDate, then hands off to postData, which
 * enqueues that call. postData therefore must run only after call has been assigned. Outcomes are
 * reported through OnEventListener, EventBus events, toasts and, for one response code, the owning
 * ReleaseDyActivity.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.Event.common.DissolvedGroupReleaseDyEvent;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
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

public class ReleaseDyActivityRequest extends BaseRequest {
    private OnEventListener           mOnEventListener;
    private Map<String, RequestBody>  images = new TreeMap<>();
    /**
     * Written by setOnAddDynamicClick and read by postData; it holds whichever publish variant was
     * chosen for the current attempt.
     */
    private Call<BaseResponse>        call;
    private Date                      startDate;
    private ReleaseDyActivity         releaseDyActivity;

    public ReleaseDyActivityRequest(OnEventListener onEventListener,
            ReleaseDyActivity releaseDyActivity) {
        mOnEventListener = onEventListener;
        this.releaseDyActivity = releaseDyActivity;
    }

    public void setOnAddDynamicClick(String etString, String mGid, ArrayList<String> listpath,
            String videoImageUrl, String topicId, String videoUrl, String videoImageUrl2) {
        LogUtil.e("发布动态网络请求参数 = ",
                "content = " + etString + "   mGid = " + mGid + "     listpath= " + GsonUtils.toJson(listpath));
        PreferenceManager.getInstance();
        String currentSN = PreferenceManager.getCurrentSNAPI();
        // A null or empty group id becomes "0"; for example, mGid "" sends gid "0", and that same
        // value reaches postData.
        final String gid = mGid == null || "".equals(mGid) ? "0" : mGid;
        //发布时间
        startDate = new Date(System.currentTimeMillis());
        final List<MultipartBody.Part> parts = new ArrayList<>();
        // The image branch needs at least one path; a null or empty list falls through to the
        // video, topic or text branch.
        if (listpath!=null&&listpath.size() >=1) {
            LogUtil.e("listPath", listpath.size() + "," + GsonUtils.toJson(listpath));
            final List<String> imagePath = new ArrayList<>();
            for (int i = 0; i < listpath.size(); i++) {
                File file = new File(listpath.get(i));
                // Every file is sent as a form part named "media" with filename image.png and type
                // image/png, whatever its real format.
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData("media", "image.png", RequestBody
                                .create(MediaType.parse("image/png"), file));
                parts.add(part);
            }
            // One upload per image, run concurrently. URLs are delivered in listpath order,
            // whatever order the uploads complete in.
            Observable[] observables = new Observable[parts.size()];
            for (int i = 0; i < parts.size(); i++) {
                // Each upload is built separately with the "status" argument, so n paths give n
                // independent requests.
                observables[i] = MBRetrofitClient.getInstance()
                        .uploadFile("status", parts.get(i));
            }
            // Uploads are subscribed on the io scheduler, while onNext, onError and onComplete run
            // on the main thread, so imagePath is only touched there.
            Observable.concatArrayEager(observables)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull Object response) {
                            // This cast assumes each element emitted by uploadFile is a
                            // FileUploadResponse.
                            FileUploadResponse fileResponse = (FileUploadResponse) response;
                            LogUtil.e("上传图片", fileResponse.toString());
                            imagePath.add(fileResponse.getUrl());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An upload error ends the stream, so onComplete never runs and no
                            // publish call is made; URLs already collected are dropped with
                            // imagePath.
                            LogUtil.e("上传图片失败", e.getMessage());
                            ToastUtils.showError(ContactsApplication.getInstance(),
                                    "图片上传失败，请重试~");
                            ProgressDialogUtils.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e("上传图片完成", GsonUtils.toJson(imagePath));
                            // The URLs are joined with commas; for example, two uploads returning
                            // "a" and "b" send "a,b". topicId is not used on this path.
                            call = MBRetrofitClient.getInstance()
                                    .getDynamicPublish(currentSN, etString,
                                            StringUtils.join(imagePath.toArray(), ','), gid);
                            postData(gid);
                        }
                    });
        } else {
            // A non-null videoUrl selects the video publish, sending videoImageUrl, the fixed
            // argument "3", videoUrl and videoImageUrl2; topicId is ignored here too.
            if (videoUrl != null) {
                call = MBRetrofitClient.getInstance()
                        .getDynamicPublish(currentSN, etString, videoImageUrl, gid, "3", videoUrl,
                                videoImageUrl2);
            } else {
                // A null or empty topicId gives a plain text post; otherwise the topic variant is
                // sent with the fixed argument "4".
                if (TextUtils.isEmpty(topicId)) {
                    call = MBRetrofitClient.getInstance()
                            .getDynamicTextPublish(currentSN, etString, gid);
                } else {
                    call = MBRetrofitClient.getInstance()
                            .getDynamicTextPublishNew(currentSN, etString, gid, topicId, "4");
                }
            }
            // Without images there is nothing to upload, so the call is enqueued at once instead
            // of after onComplete.
            postData(gid);
        }
    }

    /**
     * finalMGid is only used to build the event for response code 50020.
     */
    private void postData(String finalMGid) {
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                // The listener hears about the start before the base callback runs its own onStart
                // handling.
                mOnEventListener.onRequestStart();
                LogUtil.e("开始网络请求");
                super.onStart();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                // The listener is told to dismiss on every server response, before the code is
                // checked.
                mOnEventListener.onRequestDismisse();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only the exact code "20000" counts as success; any other code takes the failure
                // branch.
                if (code.equals("20000")) {
                    LogUtil.e("网络请求成功 = ", GsonUtils.toJson(response));
                    Date date = new Date(System.currentTimeMillis());
                    long l = date.getTime();
                    long timeS = startDate.getTime();
                    ToastUtils.showSuccess(ContactsApplication.getInstance(), msg);
                    // Other screens are notified through DynamicEvent before the listener's
                    // onRequestSuccess runs.
                    EventBus.getDefault().post(new DynamicEvent());
                    mOnEventListener.onRequestSuccess();
                } else {
                    LogUtil.e("网络请求失败 = ", GsonUtils.toJson(response));
                    // Every non-success code first posts the "event_post_dy_fail" event, and then
                    // the code is branched on.
                    EventBus.getDefault()
                            .post(new EventCenter<BaseResponse>("event_post_dy_fail"));
                    // For 50020, the group id (possibly "0") is sent in a
                    // DissolvedGroupReleaseDyEvent, and the server message is shown.
                    if ("50020".equals(code)) {
                        EventBus.getDefault()
                                .post(new DissolvedGroupReleaseDyEvent(finalMGid));
                        ToastUtils.showError(ContactsApplication.getInstance(), msg);
                    }else if ("50071".equals(code)){
                        // For 50071 no toast is shown; handling passes to the activity's
                        // isGetToVip.
                        releaseDyActivity.isGetToVip();
                    } else {
                        ToastUtils.showError(ContactsApplication.getInstance(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                // A transport-level failure dismisses progress and shows a toast through
                // handleError, but posts no EventBus event, unlike a server error code.
                super.onFailure(call, e);
                LogUtil.e("网络请求失败 = ", GsonUtils.toJson(e));
                mOnEventListener.onRequestDismisse();
                ToastUtils.handleError(ContactsApplication.getInstance(), e);
            }
        });
    }

    /**
     * onRequestStart fires when the call starts, onRequestDismisse fires on any response or
     * failure, and onRequestSuccess fires only for code 20000; a failed image upload triggers none
     * of them.
     */
    public interface OnEventListener {
        void onRequestStart();

        void onRequestSuccess();

        void onRequestDismisse();
    }
}
