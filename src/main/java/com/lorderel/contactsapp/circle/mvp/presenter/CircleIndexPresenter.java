/*
 * Drives the circle home screen: the request methods each call one model method, run it on the IO
 * scheduler, deliver the result on the Android main thread and tie it to the view's lifecycle.
 * Results go one of three ways: to mRootView through bind or getter callbacks, to the ICircleView
 * set by setCircleView for comment and like list updates, or out as CircleEventCenter events on
 * the EventBusManager bus for paging and empty states. Most requests show a progress dialog on
 * subscribe and dismiss it in doFinally. addComment writes the shared fields below, and its
 * success callback reads them back.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.contract.CircleIndexContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleListResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentConfig;
import com.lorderel.contactsapp.widget.comment_favort.ICircleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fragment-scoped presenter; BasePresenter supplies mModel and mRootView from the two constructor
 * arguments.
 */
@FragmentScope
public class CircleIndexPresenter extends BasePresenter<CircleIndexContract.Model, CircleIndexContract.View> {

    /**
     * Field-injected after construction and set back to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Null until setCircleView runs, so it must be set before any comment, like or edit-box call;
     * their callbacks dereference it and would throw NullPointerException.
     */
    public ICircleView mCircleView;

    /**
     * Written by addComment before its request and read by its success callback when the response
     * arrives, not at call time. Other methods declare locals with the same names and leave these
     * fields alone.
     */
    private String snapi, meId, replyId, replyName, meName, did;
    /**
     * Index of the dynamic item in the list that receives the new comment.
     */
    private int dyPostion;
    public CircleCommentConfig mCommentConfig;

    @Inject
    public CircleIndexPresenter(CircleIndexContract.Model model, CircleIndexContract.View rootView) {
        super(model, rootView);

    }


    /**
     * Must run before the methods that update the list directly: addComment, deleteComment, the
     * two like methods and showEditTextBody.
     */
    public void setCircleView(ICircleView view) {
        mCircleView = view;
    }

    /**
     * @Title: requestData
     * @annotation 请求圈子首页网络数据
     */
    public void requestData(String max_id) {

        // max_id is passed to the model unchanged as the paging cursor. No progress dialog is
        // shown for this request.
        mModel.getMyCircleData(max_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<CircleIndexResponse>() {
                    @Override
                    public void onSuccess(CircleIndexResponse response) {
                        // The whole response goes to the view, which decides how to render it.
                        mRootView.bindData(response);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // On failure the error is only logged. The view gets no callback, and the
                        // completion event below is not posted from here.
                        LogUtil.e("圈子首页", GsonUtils.toJson(e));

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Posted after a successful run so listeners know the refresh ended.
                        // requestRecommendCircleData posts the same event, so a refresh that fires
                        // both requests produces it twice.
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh_completed"));
                    }
                });
    }


    /**
     * @Title: requestRecommendCircleData
     * @annotation 请求推荐网络数据
     */
    public void requestRecommendCircleData() {

        // Recommended circles are requested through a filter map; is_recommend set to "1" is the
        // only entry.
        Map<String, String> map = new HashMap<>();
        map.put("is_recommend", "1");
        mModel.getRecommendCircleData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<CircleListResponse>() {
                    @Override
                    public void onSuccess(CircleListResponse response) {
                        mRootView.bindRecommendCircleData(response);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        LogUtil.e("Recommend", GsonUtils.toJson(e));

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh_completed"));
                    }
                });
    }

    /**
     * @Title: requestHotData
     * @annotation 请求热门网络数据
     */
    public void requestHotData(String max_id) {
        // An empty or null max_id means a first load, and any other value means load more. For
        // example, "" with zero statuses posts event_circle_no_data, while a cursor with zero
        // statuses posts evnent_circle_no_more_data.
        mModel.getCircleDynamicHotData(max_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    // The dialog appears only for a first load. doFinally still dismisses on every
                    // path, including disposal by the lifecycle.
                    if (TextUtils.isEmpty(max_id))
                        ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleDynamicResponse>() {
                    @Override
                    public void onSuccess(CircleDynamicResponse circleDynamicResponse) {
                        // A first load with data binds straight into the view. Later pages travel
                        // through the bus with the response attached, so the listener appends
                        // them.
                        if (TextUtils.isEmpty(max_id)) {
                            if (circleDynamicResponse.getStatuses().size() == 0)
                                EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_no_data"));
                            else
                                mRootView.bindHotData(circleDynamicResponse);
                        } else {

                            if (circleDynamicResponse.getStatuses().size() == 0)
                                EventBusManager.getInstance().post(new CircleEventCenter<>("evnent_circle_no_more_data"));
                            else
                                EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_more_data", circleDynamicResponse));
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A failed first load looks the same as an empty one. A failed later page
                        // posts a separate error event.
                        if (TextUtils.isEmpty(max_id)) {
                            EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_no_data"));

                        } else {
                            EventBusManager.getInstance().post(new CircleEventCenter<>("evnent_circle_error"));
                        }
                    }
                });
    }

    /**
     * @Title: requestNewData
     * @annotation 请求最新网络数据
     */
    public void requestNewData(String max_id) {


        // Same paging rules as requestHotData, but the request also carries the current user's
        // SNAPI. A first page is bound through bindNewData.
        mModel.getCircleDynamicNewData(PreferenceManager.getCurrentSNAPI(), max_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    if (TextUtils.isEmpty(max_id))
                        ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleDynamicResponse>() {
                    @Override
                    public void onSuccess(CircleDynamicResponse circleDynamicResponse) {
                        if (TextUtils.isEmpty(max_id)) {
                            if (circleDynamicResponse.getStatuses().size() == 0)
                                EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_no_data"));
                            else
                                mRootView.bindNewData(circleDynamicResponse);
                        } else {
                            if (circleDynamicResponse.getStatuses().size() == 0)
                                EventBusManager.getInstance().post(new CircleEventCenter<>("evnent_circle_no_more_data"));
                            else
                                EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_more_data", circleDynamicResponse));
                        }


                    }

                    @Override
                    public void onFailure(ServerException e) {
                        if (TextUtils.isEmpty(max_id)) {
                            // Unlike requestHotData, a failed first load here posts
                            // event_circle_new_no_data, not event_circle_no_data.
                            EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_new_no_data"));

                        } else {
                            EventBusManager.getInstance().post(new CircleEventCenter<>("evnent_circle_error"));

                        }

                    }
                });
    }

    /**
     * @Title: addComment
     * @annotation 发表评论
     */
    public void addComment(final String commentContent, CircleCommentConfig commentConfig) {
        // With no config there is no target dynamic, so no request is sent and no dialog appears.
        if (commentConfig == null) {
            return;
        }
        // The identity is read from preferences on every call, so a user switch shows up in the
        // next comment.
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        meId = PreferenceManager.getInstance().getCurrentUID();
        meName = PreferenceManager.getInstance().getCurrentNAME();

        // A reply copies the target user from the config. A top-level comment uses an empty reply
        // name and reply id "0". Both branches take the list position and dynamic id from the
        // config.
        if (commentConfig.commentType == CircleCommentConfig.Type.REPLY) {
            dyPostion = commentConfig.dyPosition;
            did = commentConfig.getDid();
            replyName = commentConfig.getReplyUser();
            replyId = commentConfig.getReplyId();
        } else {
            dyPostion = commentConfig.dyPosition;
            did = commentConfig.getDid();
            replyName = "";
            replyId = "0";
        }

        // A progress dialog covers the request from subscribe until doFinally.
        mModel.addComment(snapi, did, replyId, replyName, commentContent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleCommentResponse>() {
                    @Override
                    public void onSuccess(CircleCommentResponse response) {
                        // Only code 20000 counts as success here. Any other code shows the
                        // server's msg and leaves the list unchanged.
                        if (response.code == 20000) {
                            // Builds the comment locally from the request values plus the id the
                            // server returned, so the list can show it without reloading.
                            CircleReplyInfo replyInfo = new CircleReplyInfo();
                            replyInfo.setName(meName);
                            replyInfo.setTouid(replyId);
                            replyInfo.setToname(replyName);
                            replyInfo.setContent(commentContent);
                            replyInfo.setId(response.getRetval().getId());
                            replyInfo.setDid(did);
                            replyInfo.setUid(meId);
                            // Inserts the new reply into the dynamic at the position saved when
                            // the request started.
                            mCircleView.update2AddComment(dyPostion, replyInfo);
                        } else {
                            ArmsUtils.makeText(mRootView.getActivity(), response.msg);
                        }


                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // Transport failures show a generic network message; the list is not
                        // changed.
                        ArmsUtils.makeText(mRootView.getActivity(), "网络异常");
                    }
                });
    }

    /**
     * @Title: deleteComment
     * @annotation 删除评论
     */
    public void deleteComment(int circlePosition, String did, CircleCommentConfig mCommentItem) {

        // A local that hides the snapi field, which is left untouched.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();

        // The server is sent the did argument; the list update below uses the config's comment id.
        mModel.deleteComment(snapi, did).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {

                        // The list removes the item by the comment id from mCommentItem, while the
                        // server request uses the did argument. Only code 20000 removes it.
                        if (response.code == 20000) {
                            mCircleView.update2DeleteComment(circlePosition, mCommentItem.getComid());
                        } else {
                            ArmsUtils.makeText(mRootView.getActivity(), response.msg);
                        }
                        ProgressDialogUtils.dismiss();
                    }

                    // A failure shows nothing. doFinally still closes the dialog.
                    @Override
                    public void onFailure(ServerException e) {
                    }
                });
    }

    /**
     * @Title: addCircleContactsFavort
     * @annotation 添加点赞
     */
    public void addCircleContactsFavort(int circlePosition, CircleDynamicInfo info, LottieAnimationView animationView) {
        // These locals hide the fields of the same names, so this call does not disturb a pending
        // addComment.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        String meId = PreferenceManager.getInstance().getCurrentUID();
        String meName = PreferenceManager.getInstance().getCurrentNAME();
        List<CirclePraiseInfo> praise = info.getPraise();
        String did = info.getId();


        // The like request needs only the session and the dynamic id taken from info.
        mModel.addLike(snapi, did).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());

                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        LogUtil.e("addLike", GsonUtils.toJson(response));

                        // When the code is not 20000 nothing happens beyond the log line: no
                        // message, no animation, no list change.
                        if (response.code == 20000) {

                            CirclePraiseInfo favortInfo = new CirclePraiseInfo();

                            // uid and realname identify the current user as the liker.
                            favortInfo.setUid(meId);
                            favortInfo.setRealname(meName);
                            try {
                                // Loads the like animation from a raw resource and starts it.
                                animationView.setAnimation(R.raw.dianzan);
                                animationView.useHardwareAcceleration();
                                animationView.playAnimation();//开始播放动画效果
                                animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // Only logs, then removes itself so likes do not pile up
                                        // listeners. Nothing else waits for the animation to end.
                                        if (animation.getAnimatedFraction() == 1) {//判断动画是否结束
                                            //动画结束时执行的操作
                                            LogUtil.e("动画结束");
                                            animationView.removeUpdateListener(this);
                                        }
                                    }
                                });
                                //动画播放延时1s
                                new Handler().postDelayed(() -> {
                                    mCircleView.update2AddFavorite(circlePosition, favortInfo);
                                }, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), "网络异常");
                        ProgressDialogUtils.dismiss();

                    }
                });

    }

    /**
     * @Title: deleteCircleContactsFavort
     * @annotation 取消点赞
     */
    public void deleteCircleContactsFavort(int circlePosition, CircleDynamicInfo info) {

        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        String meId = PreferenceManager.getInstance().getCurrentUID();
        String did = info.getId();


        // On code 20000 the current user's like is removed from the item by user id. Other codes
        // change nothing and show no message.
        mModel.disLike(snapi, did).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {

                        if (response.code == 20000) {

                            mCircleView.update2DeleteFavort(circlePosition, meId);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), "网络异常");
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    /**
     * @Title: joinCircleApply
     * @annotation 申请加入圈子
     */
    public void joinCircleApply(String circleId) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();


        // Sends a join request for one circle, with the progress dialog shown for its duration.
        mModel.joinCircleApply(snapi, circleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleJoinResponse>() {
                    @Override
                    public void onSuccess(CircleJoinResponse response) {
                        LogUtil.e("joinCircleApply", GsonUtils.toJson(response));

                        // Member type 1 means joined and 0 means an application was filed. Any
                        // other type shows no toast, but the view still receives the response.
                        if (response.getMember().getType() == 1)
                            ArmsUtils.makeText(mRootView.getActivity(), "挖呜~加入成功~！");
                        else if (response.getMember().getType() == 0)
                            ArmsUtils.makeText(mRootView.getActivity(), "挖呜~申请成功~！");
                        mRootView.getApplyStatus(response);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // Shows the message carried by the server error.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().message);
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    /**
     * @Title: joinOrApplyIds
     * @annotation 查询已加入或已申请的圈子
     */
    public void joinOrApplyIds() {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();


        // Fetches the circles the user has joined or applied to and passes the result to the view
        // unchanged. A failure gives the view no callback.
        mModel.joinOrApplyIds(snapi).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleApplyStatusResponse>() {
                    @Override
                    public void onSuccess(CircleApplyStatusResponse response) {

                        mRootView.getJoinOrApplyIds(response);

                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ProgressDialogUtils.dismiss();

                    }
                });
    }


    /**
     * Tells the circle view to show the comment input with the given config. No request is sent.
     */
    public void showEditTextBody(CircleCommentConfig commentConfig) {
        mCircleView.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }


    /**
     * The base teardown runs first, then the injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
