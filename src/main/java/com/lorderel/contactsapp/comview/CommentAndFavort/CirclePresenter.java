/*
 * Sends like, unlike, comment and comment-delete requests for feed items through MBRetrofitClient
 * and, when a request returns, tells the ICircleView what to change at a given list position.
 * Every request method first reads session values (SNAPI, UID, name) from PreferenceManager and
 * enqueues one asynchronous call. The view is updated only from that call's callback, so the list
 * changes after the server answers. Most success paths act only when the response code is "20000",
 * and every failure path dismisses the progress dialog and shows a fixed toast. The field call is
 * replaced by each like, unlike or delete request, while addComment fills the reply fields and
 * then copies them into locals for its callback.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.DeleteCommentEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CircleDynamicInfo;
import com.lorderel.contactsapp.protocol.model.CommentsID;
import com.lorderel.contactsapp.protocol.model.Dynamic;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.FriendsInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetCommentsResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Keeps no list data of its own; every visible change goes through the ICircleView methods, using
 * the position the caller passed in.
 */
public class CirclePresenter {

    /**
     * Used to create progress dialogs and toasts inside the callbacks, which can run after the
     * method that enqueued the request has returned.
     */
    Context mContext;
    /**
     * Receives every result. Its update2* methods get the row position given to the request
     * method, not a position looked up again when the response arrives.
     */
    ICircleView mCircleView;

    /**
     * Holds only the most recently started like, unlike or delete-comment request; each such
     * method replaces it, and addComment enqueues without storing its call here.
     */
    private Call<BaseResponse> call;

    /**
     * meId through did are written by addComment, which copies them into locals before the
     * request is enqueued, so each callback records the name, ids and row of its own request.
     */
    private String meId;

    private String meName;
    private String replyId;
    private String replyName;
    private String snapi;
    private int dyPostion;
    private String did;


    /**
     * Likes a circle contacts item by sending its id with the session SNAPI; on success it adds a
     * PraiseInfo for the current user at dyPostion.
     */
    public void addCircleContactsFavort(int dyPostion, CircleDynamicInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        // uid and uname are final locals captured before the call, so a later change of session
        // values does not alter what the callback adds.
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // "20000" is the only code treated as a successful like; any other code leaves the
                // view unchanged and shows nothing.
                if(response.getCode().equals("20000")){
                    PraiseInfo info = new PraiseInfo();
                    // The view receives the current user's uid and name even when the item had
                    // no praise list yet.
                    info.setUid(uid);
                    info.setRealname(uname);
                    mCircleView.update2AddFavorite(dyPostion, info);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Unlikes the item with cancelPraise on its id, using the session UID captured here to
     * identify which praise the view should drop.
     */
    public void deleteCircleContactsFavort(int dyPostion, CircleDynamicInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().cancelPraise(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The view removes the current user's praise only when the server answers "20000".
                if(response.getCode().equals("20000")) {
                    mCircleView.update2DeleteFavort(dyPostion, uid);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }


    /**
     * Both arguments are stored as given, and every later method dereferences them from inside
     * asynchronous callbacks.
     */
    public CirclePresenter(ICircleView mCircleView, Context mContext) {
        this.mCircleView = mCircleView;
        this.mContext = mContext;
    }


    /**
     * Only forwards View.VISIBLE and the config to the view; no request is made here.
     */
    public void showEditTextBody(CommentConfig config) {
        mCircleView.updateEditTextBodyVisible(View.VISIBLE, config);
    }


    /**
     * Posts a comment or a reply. On success it builds a Reply from the session user, the reply
     * target and the server-assigned id, then appends it at the row taken from
     * commentConfig.dyPosition.
     */
    public void addComment(final String content, int dyPostion, CommentConfig commentConfig) {

        // A null config sends nothing and leaves both the view and the shared fields unchanged.
        if (commentConfig == null) {
            return;
        }
        // Session values go into the shared fields first; the branch below then sets the row, did
        // and reply target.
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        meId = PreferenceManager.getInstance().getCurrentUID();
        meName = PreferenceManager.getInstance().getCurrentNAME();
        // Example: a REPLY config with dyPosition 2 and replyId "u9" yields a Reply at row 2 whose
        // touid is "u9" and whose toname is the config's reply user.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // The row refreshed on success comes from commentConfig.dyPosition. The callback reads
            // the copy taken before the request is sent.
            this.dyPostion = commentConfig.dyPosition;
            this.did = commentConfig.getDid();
            this.replyName = commentConfig.getReplyUser();
            this.replyId = commentConfig.getReplyId();
        } else {
            this.dyPostion = commentConfig.dyPosition;
            this.did = commentConfig.getDid();
            this.replyName = "";
            this.replyId = "0";
        }
        // Anonymous callbacks can capture only effectively final locals, hence these copies of the
        // fields, including the row as replyPostion.
        final String meId = this.meId, meName = this.meName, did = this.did;
        final String replyId = this.replyId, replyName = this.replyName;
        final int replyPostion = this.dyPostion;
        // Type "2" selects the ad endpoint, which is addressed by advert_id and a literal "2"
        // instead of did. Any other value, including null, takes the general endpoint in the else
        // branch, and the null check keeps equals from being called on null.
        if (commentConfig.type != null && commentConfig.type.equals("2")) {

            MBRetrofitClient.getInstance()
                    .getReplyComment(snapi, "2", commentConfig.advert_id, replyId, replyName, content)
                    .enqueue(new MBJsonCallback<CommentsID>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            ProgressDialogUtils.create(mContext);
                        }

                        @Override
                        public void onSuccess(CommentsID getCommentsBean) {
                            System.out.println("评论成功");
                            Reply reply = new Reply();
                            reply.setName(meName);
                            reply.setTouid(replyId);
                            reply.setToname(replyName);
                            reply.setContent(content);
                            reply.setId(getCommentsBean.getId());
                            // did still comes from the config here, even though this request was
                            // addressed by advert_id.
                            reply.setDid(did);
                            reply.setUid(meId);
                            mCircleView.update2AddComment(replyPostion, reply);
                            ProgressDialogUtils.dismiss();
                            super.onSuccess(getCommentsBean);
                        }

                        @Override
                        public void onFailure(Call<CommentsID> call, Throwable e) {
                            ProgressDialogUtils.dismiss();
                            Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            super.onFailure(call, e);
                        }
                    });
        } else {
            //调用接口
            MBRetrofitClient.getInstance()
                    .getReplyComment(snapi, did, replyId, replyName, content)
                    .enqueue(new MBJsonCallback<GetCommentsResponse>() {
                        // The general endpoint sends did with the reply target and content; its
                        // response carries a code and a retval that holds the new comment's id.
                        @Override
                        public void onStart() {
                            super.onStart();
                            ProgressDialogUtils.create(mContext);
                        }

                        @Override
                        public void onSuccess(GetCommentsResponse getCommentsBean) {
                            // Only code "20000" appends the reply, with getRetval().getId() as its
                            // id. Any other code shows the server's message through
                            // ToastUtils.showError and leaves the list unchanged.
                            if(getCommentsBean.getCode().equals("20000")){
                                System.out.println("评论成功");
                                Reply reply = new Reply();
                                reply.setName(meName);
                                reply.setTouid(replyId);
                                reply.setToname(replyName);
                                reply.setContent(content);
                                reply.setId(getCommentsBean.getRetval().getId());
                                reply.setDid(did);
                                reply.setUid(meId);
                                mCircleView.update2AddComment(replyPostion, reply);
                            } else {
                                String msg = getCommentsBean.getMsg();
                                ToastUtils.showError(mContext, msg);

                            }


                            // Dismissed after either outcome, so the dialog opened in onStart
                            // closes even when the server rejects the comment.
                            ProgressDialogUtils.dismiss();
                            super.onSuccess(getCommentsBean);
                        }

                       @Override
                        public void onFailure(Call<GetCommentsResponse> call, Throwable e) {
                            // A transport failure closes the dialog and shows the fixed toast; no
                            // Reply is built and the list is not touched.
                            ProgressDialogUtils.dismiss();
                            Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            super.onFailure(call, e);
                        }
                    });

        }

    }


    /**
     * Deletes one comment by dcId and, on success, removes it from row circlePosition.
     * mCommentItem and its type must be non-null, because type is compared before any request is
     * built.
     */
    public void deleteComment(int circlePosition, String dcId, CommentConfig mCommentItem) {
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        System.out.println("commentId.........。。。。。" + dcId);
        // Type "1" uses the two-argument endpoint. Every other value goes to the endpoint that
        // takes a literal "2", the same marker that the ad comment path in addComment sends.
        if (mCommentItem.type.equals("1")) {
            call = MBRetrofitClient.getInstance()
                    .getDeleteCommentInfo(snapi, dcId);
        } else {
            call = MBRetrofitClient.getInstance()
                    .getDeleteCommentInfo(snapi, "2", dcId);
        }
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                LogUtil.e("删除评论成功", GsonUtils.toJson(baseResponse));
                // Subscribers get the event before this view drops the row. The row is found by
                // the config's getComid(), not by dcId. Only result code "20000" removes the
                // comment.
                if(baseResponse.getCode().equals("20000")) {
                    EventBus.getDefault().post(new DeleteCommentEvent(mCommentItem));
                    mCircleView.update2DeleteComment(circlePosition,  mCommentItem.getComid());
                }
                // The dialog is dismissed for any code, but the event and the row removal above
                // happen only on success.
                ProgressDialogUtils.dismiss();
                super.onSuccess(baseResponse);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                super.onFailure(call, e);
            }
        });

    }



    /**
     * Likes a feed item and plays the like animation on the given view before the row is updated.
     * On code "20000" the order is: dismiss the dialog, build a PraiseInfo for the session user,
     * start the Lottie animation, then post the view update 1000 ms later.
     */
    public void addFavort(final int circlePosition, DynamicInfo msgItem, final LottieAnimationView lottieAnimationView) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        // A null praise list is printed as size 0.
        System.out.println("praiseList = msgItem.getPraise();.................."+ (praiseList == null ? 0 : praiseList.size()));
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                System.out.println("点赞成功"+response.getCode());
                if(response.getCode().equals("20000")){
                    ProgressDialogUtils.dismiss();
                    final PraiseInfo info = new PraiseInfo();
                    info.setUid(uid);
                    info.setRealname(uname);
                    // Animation setup and the delayed post share one try block. If any step
                    // throws, the exception is printed and the view is not updated, because the
                    // post comes last.
                    try {

                        lottieAnimationView.setAnimation(R.raw.dianzan);
                        lottieAnimationView.useHardwareAcceleration();
                        lottieAnimationView.playAnimation();
                        // The update listener only logs when the animation reaches its end, then
                        // removes itself, so repeated likes do not pile up listeners.
                        lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                if (valueAnimator.getAnimatedFraction() == 1) {
                                    LogUtil.e("动画结束");
                                    lottieAnimationView.removeUpdateListener(this);
                                }
                            }
                        });
                        // new Handler() binds to the looper of the thread running onSuccess, so
                        // the update runs on that thread one second later. It still uses the
                        // position captured when addFavort was called. If that thread had no
                        // looper, the constructor would throw and the catch below would print the
                        // exception.
                        new Handler().postDelayed(() -> {
                            mCircleView.update2AddFavorite(circlePosition, info);
                        }, 1000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    /**
     * Sends the same request and applies the same code check as the animated overload, but updates
     * the view at once, with no animation or delay.
     */
    public void addFavort(final int circlePosition, DynamicInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        // As in the animated overload, a null praise list is printed as size 0.
        System.out.println("praiseList = msgItem.getPraise();.................."+ (praiseList == null ? 0 : praiseList.size()));
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                System.out.println("点赞成功"+response.getCode());
                // The dialog is dismissed only on code "20000"; other codes leave both the dialog
                // and the row as they were.
                if(response.getCode().equals("20000")){
                    ProgressDialogUtils.dismiss();
                    PraiseInfo info = new PraiseInfo();
                    info.setUid(uid);
                    info.setRealname(uname);
                    mCircleView.update2AddFavorite(circlePosition, info);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Likes an ad item: the request adds the literal "2" before the id, and the success path plays
     * the animation and updates the view after 1000 ms like addFavort, but without a try block.
     */
    public void addFavortAds(final int circlePosition, DynamicInfo msgItem, final LottieAnimationView lottieAnimationView) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        System.out.println("praiseList = msgItem.getPraise();.................."+ (praiseList == null ? 0 : praiseList.size()));
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, "2", id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                System.out.println("点赞成功"+response.getCode());
                    // No result code is checked here: any parsed response dismisses the dialog,
                    // plays the animation and adds the session user's praise.
                    ProgressDialogUtils.dismiss();
                    final PraiseInfo info = new PraiseInfo();
                    info.setUid(uid);
                    info.setRealname(uname);
                    lottieAnimationView.setAnimation(R.raw.dianzan);
                    lottieAnimationView.useHardwareAcceleration();
                    lottieAnimationView.playAnimation();
                    lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            if (valueAnimator.getAnimatedFraction() == 1) {
                                LogUtil.e("动画结束");
                                lottieAnimationView.removeUpdateListener(this);
                            }
                        }
                    });
                    // The delayed post uses the looper of the callback thread, as in addFavort,
                    // and delays the row update by 1000 ms.
                    new Handler().postDelayed(() -> {
                        mCircleView.update2AddFavorite(circlePosition, info);
                    }, 1000);
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Likes an ad item without animation, using the same "2"-marked request as the animated
     * version.
     */
    public void addFavortAds(final int circlePosition, DynamicInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        System.out.println("praiseList = msgItem.getPraise();.................."+ (praiseList == null ? 0 : praiseList.size()));
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, "2",id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                System.out.println("点赞成功"+response.getCode());
                    // Any parsed response updates the row at once; the code is only printed, never
                    // compared.
                    ProgressDialogUtils.dismiss();
                    PraiseInfo info = new PraiseInfo();
                    info.setUid(uid);
                    info.setRealname(uname);
                    mCircleView.update2AddFavorite(circlePosition, info);

                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Likes a friends-list item through the same getZanDatas(snapi, id) request as addFavort. On
     * code "20000" it adds the session user's PraiseInfo, and it dismisses no dialog on success.
     */
    public void addFriendsFavort(final int circlePosition, FriendsInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response.getCode().equals("20000")) {
                    PraiseInfo info = new PraiseInfo();
                    info.setUid(uid);
                    info.setRealname(uname);
                    mCircleView.update2AddFavorite(circlePosition, info);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Unlikes a friends-list item the same way deleteFavort does, removing the session user's uid
     * from row circlePosition only on code "20000".
     */
    public void deleteFriendsFavort(final int circlePosition, FriendsInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().cancelPraise(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response.getCode().equals("20000")) {
                    mCircleView.update2DeleteFavort(circlePosition, uid);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Unlikes a feed item by id; on code "20000" the view removes the praise whose uid matches the
     * session UID captured when this method ran.
     */
    public void deleteFavort(final int circlePosition, DynamicInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().cancelPraise(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response.getCode().equals("20000")) {
                    mCircleView.update2DeleteFavort(circlePosition, uid);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Unlikes an ad item: cancelPraise receives the literal "2" marker before the id, matching the
     * "2"-marked like requests in addFavortAds.
     */
    public void deleteFavortAds(final int circlePosition, DynamicInfo msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().cancelPraise(snapi,"2",id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                    // The row update happens for any parsed response, with no result-code check,
                    // unlike deleteFavort.
                    mCircleView.update2DeleteFavort(circlePosition, uid);
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Likes from a detail screen for a Dynamic item. On code "20000" it plays the animation and
     * posts the view update 1000 ms later. Unlike addFavort, it dismisses no progress dialog on
     * success and has no try block around the animation.
     */
    public void addDetailFavort(final int circlePosition, Dynamic msgItem, final LottieAnimationView lottieAnimationView) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        final String uname = PreferenceManager.getInstance().getCurrentNAME();
        final List<PraiseInfo> praiseList = msgItem.getPraise();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().getZanDatas(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response.getCode().equals("20000")){
                    final PraiseInfo info = new PraiseInfo();
                    info.setUid(uid);
                    info.setRealname(uname);
                    lottieAnimationView.setAnimation(R.raw.dianzan);
                    lottieAnimationView.useHardwareAcceleration();
                    lottieAnimationView.playAnimation();
                    lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            if (valueAnimator.getAnimatedFraction() == 1) {
                                LogUtil.e("动画结束");
                                lottieAnimationView.removeUpdateListener(this);
                            }
                        }
                    });
                    // The row position is the one passed in, captured as a final parameter, so the
                    // update lands on that index one second later.
                    new Handler().postDelayed(() -> {
                        mCircleView.update2AddFavorite(circlePosition, info);
                    }, 1000);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Unlikes from a detail screen, using the same cancelPraise(snapi, id) request and "20000"
     * check as deleteFavort, for a Dynamic item.
     */
    public void deleteDetailFavort(final int circlePosition, Dynamic msgItem) {
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        final String uid = PreferenceManager.getInstance().getCurrentUID();
        String id = msgItem.getId();
        call = MBRetrofitClient.getInstance().cancelPraise(snapi, id);
        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response.getCode().equals("20000")) {
                    mCircleView.update2DeleteFavort(circlePosition, uid);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                Toast toast = Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }
}
