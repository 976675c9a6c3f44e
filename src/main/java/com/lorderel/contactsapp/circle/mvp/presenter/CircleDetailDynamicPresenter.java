/*
 * Sends the post-detail screen's comment, like, unlike and post-delete requests through the model,
 * and reports each result back to the screen. Each request reads the current SNAPI value and,
 * where needed, the user id and name from PreferenceManager. It runs on the io scheduler, is
 * observed on the main thread and is bound to the root view's lifecycle. A response counts as
 * success only when its code is 20000. Comment and like changes go to mCircleView, which
 * setCircleView must set before any response arrives; a deleted post is broadcast on the EventBus
 * instead.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Handler;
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
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailDynamicContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentConfig;
import com.lorderel.contactsapp.widget.comment_favort.ICircleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 圈子-动态详情ViewPresenter
 */
@FragmentScope
public class CircleDetailDynamicPresenter extends BasePresenter<CircleDetailDynamicContract.Model, CircleDetailDynamicContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * Post id, reply target id and reply target name for the comment being sent. addComment writes
     * them, and its success callback reads these fields when the response arrives rather than
     * copies taken at call time.
     */
    private String did;
    private String replyId;
    private String replyName;
    /**
     * 评论管理类
     */
    public CircleCommentConfig mCommentConfig;
    /**
     * Refreshed from PreferenceManager on every addComment call. The comment success callback
     * reads meId and meName when it builds the local comment.
     */
    private String snapi;
    private String meId;
    private String meName;
    /**
     * 即将评论的动态下标
     */
    private int dyPostion;
    /**
     * 声明接口对象
     */
    public ICircleView mCircleView;

    /**
     * 设置接口回调对象，之后通过 mCircleView 回调界面的相应方法
     * @param baseView
     */
    public void setCircleView(ICircleView baseView) {
        // Every success callback that updates the list dereferences mCircleView, so it stays null
        // until this is called.
        this.mCircleView = baseView;
    }

    @Inject
    public CircleDetailDynamicPresenter(CircleDetailDynamicContract.Model model, CircleDetailDynamicContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 发布评论
     *
     * @param content
     * @param commentConfig
     */
    public void addComment(final String content, CircleCommentConfig commentConfig) {
        // A null config returns at once: no request is sent, no dialog opens and nothing is shown.
        if (null == commentConfig) {
            return;
        }
        // These are read again on each call, so a change to the stored user is picked up by the
        // next comment.
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        meId = PreferenceManager.getInstance().getCurrentUID();
        meName = PreferenceManager.getInstance().getCurrentNAME();
        // A reply targets a user taken from the config. Any other type sends replyName "" and
        // replyId "0", so a plain comment on post "12" sends did "12", replyId "0" and replyName
        // "". Both branches take the item position from the config.
        if(commentConfig.commentType == CircleCommentConfig.Type.REPLY){
            dyPostion = commentConfig.dyPosition;
            did = commentConfig.getDid();
            replyName =  commentConfig.getReplyUser();
            replyId =  commentConfig.getReplyId();
        }else{
            dyPostion = commentConfig.dyPosition;
            did = commentConfig.getDid();
            replyName = "";
            replyId = "0";
        }
        // The dialog opens when the request is subscribed to. doFinally closes it when the stream
        // completes, errors or is disposed, which includes disposal by the lifecycle binding.
        mModel.addComment(snapi, did, replyId, replyName, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable1 -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<CircleCommentResponse>() {
                    @Override
                    public void onSuccess(CircleCommentResponse response) {
                        // On success the new comment is built locally from the stored fields plus
                        // the server-assigned id in retval. The view can then insert it at
                        // dyPostion without reloading the post. Any other code shows the server's
                        // msg instead.
                        if(response.code == 20000){
                            CircleReplyInfo comment = new CircleReplyInfo();
                            comment.setName(meName);
                            comment.setTouid(replyId);
                            comment.setToname(replyName);
                            comment.setContent(content);
                            comment.setId(response.getRetval().getId());
                            comment.setDid(did);//动态ID
                            comment.setUid(meId);//评论人Id
                            mCircleView.update2AddComment(dyPostion,comment);
                        }else{
                            String msg = response.msg;
                            ArmsUtils.makeText(mRootView.getActivity(),msg);
                        }
                    }

                    // Failure shows a network error message. The dialog is still closed by doFinally.
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(),"网络异常");
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param circlePosition
     * @param commentId
     * @param mCommentConfig
     */
    public void deleteComment(final int circlePosition, final String commentId,final CircleCommentConfig mCommentConfig) {
        // The request carries only the SNAPI value and commentId. The view update on success uses
        // circlePosition and the id held by the passed config.
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        mModel.deleteComment(currentSNAPI,commentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable1 -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        // The view is updated only when the response code is 20000.
                        if(response.code == 20000){
                            mCircleView.update2DeleteComment(circlePosition,mCommentConfig.getComid());
                        }else{
                            ArmsUtils.makeText(mRootView.getActivity(),response.msg);
                        }
                        ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onFailure(ServerException e) {
                    }
                });
    }

    //添加点赞
    public void addCircleContactsFavort(final int circlePosition, CircleDynamicInfo mItem, final LottieAnimationView lottieAnimationView) {
        // No progress dialog is opened for a like. The Lottie animation played on success is the
        // feedback shown to the user.
        LogUtil.e("addCircleContactsFavort22");
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        // uid and uname are final locals captured by the success callback; they become the new
        // praise entry.
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        List<CirclePraiseInfo> praiseInfo = mItem.getPraise();
        String dId = mItem.getId();
        mModel.addLike(currentSNAPI,dId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        LogUtil.e("addLike", GsonUtils.toJson(response));
                        // A code other than 20000 changes nothing and shows no message.
                        if(response.code == 20000){
                            CirclePraiseInfo favortItems = new CirclePraiseInfo();
                            // The liker's uid and name are set whether or not the item already
                            // has a praise list.
                            favortItems.setUid(uid); //点赞者ID
                            favortItems.setRealname(uname);//点赞者name
                            // setAnimation, playAnimation and the delayed view update share one
                            // try block. If any animation call throws, the exception is printed
                            // and the list is not updated.
                            try {
                                lottieAnimationView.setAnimation(R.raw.dianzan);
                                lottieAnimationView.useHardwareAcceleration();
                                lottieAnimationView.playAnimation();
                                // The listener removes itself when the animated fraction reaches
                                // 1.0. Until then it stays attached to the view passed in.
                                lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // 动画播放完毕
                                        if (animation.getAnimatedFraction() == 1.0f) {
                                            LogUtil.e("动画结束");
                                            lottieAnimationView.removeUpdateListener(this);
                                        }
                                    }
                                });
                                // The no-argument Handler binds to the current thread's looper,
                                // which is the main thread because of observeOn. The view
                                // therefore gets the new praise entry on the main thread, 1000 ms
                                // after the animation starts.
                                new Handler().postDelayed(()->{
                                    //延迟一秒，等待动画播放
                                    mCircleView.update2AddFavorite(circlePosition,favortItems);
                                },1000);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(),"网络异常");
                        ProgressDialogUtils.dismiss();
                    }
                });

    }
    //取消点赞
    public void deleteCircleContactsFavort(final int circlePosition, CircleDynamicInfo mItem) {
        // Only the current user's id is sent to the view, which removes that user's praise from
        // the item at circlePosition. Unlike, like, shows a progress dialog.
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        String  dId = mItem.getId();
        mModel.disLike(currentSNAPI,dId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable1 -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        if(response.code == 20000){
                            mCircleView.update2DeleteFavort(circlePosition,uid);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(),"网络异常");
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    /**
     * 删除动态
     * @param position
     * @param didUrl
     */
    public void deleteDynamic(Integer position,String didUrl) {
        // didUrl is passed to the model unchanged as the post identifier.
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        mModel.deleteDynamic(currentSNAPI,didUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable1 -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        // The message is shown whatever the response code is; the event is posted
                        // only when the code is 20000.
                        // Subscribers to "event_delete_dynamic" receive the position given here.
                        ArmsUtils.makeText(mRootView.getActivity(),response.msg);
                        if(response.code == 20000){
                            EventBusManager.getInstance().post(new CircleEventCenter<>("event_delete_dynamic",position));
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // The error detail from the ServerException is shown instead of a fixed
                        // network message.
                        ArmsUtils.makeText(mRootView.getActivity(),e.getError().message);
                        ProgressDialogUtils.dismiss();
                    }
                });

    }

    /**
     * Only ever asks for the input area to be shown, passing the config on unchanged.
     */
    public void showEditTextBody(CircleCommentConfig commentConfig) {
        mCircleView.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

    @Override
    public void onDestroy() {
        // The base class cleanup runs first. The injected references are then cleared so that the
        // finished presenter does not keep the Application and managers reachable.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
