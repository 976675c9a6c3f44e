/*
 * Declares the Retrofit endpoints for the circle feature: Retrofit builds the implementation and
 * turns each method into one HTTP request resolved against the client's base URL. Two request
 * styles coexist. The /1.0/ routes use path and query parameters, several of them adding the
 * Auth-Basic-Token header, while the group and dynamic routes are form-encoded POSTs that carry
 * SN_API as a form field. Most methods return an RxJava Observable, which sends the request only
 * when subscribed. agree, getCircleDetailDynamic, getCircleDetailMembers and getCircleFriends
 * return a Retrofit Call, which the caller must execute or enqueue. Some routes are declared twice
 * with different return types, so the same reply is parsed into whichever class the chosen method
 * names.
 */
package com.lorderel.contactsapp.circle.mvp.model.api.service;

import com.lorderel.contactsapp.circle.mvp.entity.ApplyStatusRersponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleBaseInfoResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleListResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMemberResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMyResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePersonIdsResonse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.Categorys;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.GetMyGroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CircleApiService {

    /*获取分类*/
    @GET("/1.0/forums/categorys")
    Observable<Categorys> getCategorys();

    /**
     * 圈子列表数据
     */
    @GET("/1.0/forums")
    Observable<CircleListResponse> getCircleListData(@QueryMap Map<String, String> params);

    /**
     * 添加圈子，传cid
     */
    @GET("/1.0/forums")
    Observable<ForumsResponse> getCircleListDataNew(@QueryMap Map<String, String> params);

    /**
     * 我的圈子
     */
    @GET("/1.0/forums/my")
    Observable<CircleMyResponse> getMyCircleData(@Header("Auth-Basic-Token") String authBasicToken,@Query("keyword") String keyword);


    /**
     * 圈子首页
     */
    @FormUrlEncoded
    @POST("/group/myGroup")
    Observable<CircleIndexResponse> getMyCircleData(
            @Field("SN_API") String SN_API);

    @FormUrlEncoded
    @POST("/group/myGroup")
    Observable<GetMyGroupInfo>getmyGroup(@Field("SN_API")String SN_API);
    /**
     * 圈子申请列表
     */
    @FormUrlEncoded
    @POST("/group/applyList")
    Observable<CircleApplyResponse> getCircleApplyData(
            @Field("SN_API") String SN_API,
            @Field("gid") String gid);

    /**
     * 同意申请
     */
    @FormUrlEncoded
    @POST("/group/agree")
    Call<CircleApplyResponse> agree(
            @Field("SN_API") String SN_API,
            @Field("gid") String gid,
            @Field("uids") String uids);


    /**
     * 搜索，分类
     */
    @GET("/1.0/forums/categories/{cid}/items")
    Observable<ForumsResponse> getForums(@Header("Auth-Basic-Token") String authBasicToken, @Path("cid") String cid,
                                         @Query("page") String page, @Query("size") String size);


    /**
     * 搜索关键字
     */
    @GET("/1.0/forums")
    Observable<ForumsResponse> getForumsAboutKey(@Header("Auth-Basic-Token")String authBasicToken, @Query("keyword")String keyword, @Query("page")String page,
                                                 @Query("size")String size);

    /**
     * 查圈子详情
     */
    @GET("/1.0/forums/{fid}/basic_info")
    Observable<CircleBaseInfoResponse>getCircleBaseInfo(@Path("fid")String fid);

    /**
     * 申请加入圈子
     */
    @PUT("/1.0/forums/{fid}/members/join")
    Observable<MemberResponse> joinCircle(@Header("Auth-Basic-Token") String authBasicToken,@Path("fid") String fid);

    /**
     * 申请加入圈子
     */
    @PUT("/1.0/forums/{fid}/members/join")
    Observable<CircleJoinResponse> joinCircleApply(@Header("Auth-Basic-Token") String authBasicToken,@Path("fid") String fid);

    /**
     * 撤回圈子申请
     */
    @DELETE("/1.0/forums/{fid}/members/join")
    Observable<ApplyStatusRersponse> deleteGroupApply(@Header("Auth-Basic-Token") String authBasicToken,@Path("fid") String fid,@Query("uids") String uids);

    /**
     * 圈子详情获取动态
     */
    @GET("/1.0/forums/{fid}/statuses/public_timeline")
    Call<CircleDynamicResponse> getCircleDetailDynamic(@Path("fid") String fid,@Query("max_time")String max_time,@Query("size")String size);

    /**
     * 圈子详情获取成员
     */
    @GET("/1.0/forums/{fid}/members")
    Call<CircleMemberResponse> getCircleDetailMembers(@Path("fid") String fid,
                                                      @Query("page")String page,
                                                      @Query("size")String size,
                                                      @Query("tid")String tid);

    /**
     * 圈子-热门
     */
    /**
     * 获取圈子热门数据
     */
    @GET("/1.0/forums/statuses/hot_timeline")
    Observable<CircleDynamicResponse> getCircleHotData(@Query("max_time")String page,@Query("size")int size);

    /**
     * 我加入的圈子id
     */
    @GET("/1.0/forums/my/fids")
    Observable<MyForumsResponse>getMyForums(@Header("Auth-Basic-Token")String authBasicToken);

    /**
     * 圈子的申请状态
     */
    @GET("/1.0/forums/my/fids")
    Observable<CircleApplyStatusResponse>getCircleApplyIds(@Header("Auth-Basic-Token")String authBasicToken);

    /**
     * 某成员在圈子中的申请状态
     */
    @GET("/1.0/forums/{fid}/members/{uid}/status")
    Observable<CircleApplyStatusResponse> getCircleApplyStatus(@Header("Auth-Basic-Token")String authBasicToken,
                                                               @Path("fid") String fid,
                                                               @Path("uid") String uid);

    /**
     * 圈子模块好友ID
     */
    @GET("/1.0/friendship/my/fids")
    Call<CirclePersonIdsResonse> getCircleFriends(@Header("Auth-Basic-Token")String authBasicToken);

    /**
     * 圈子列表-最新
     */
    /**
     * 获取圈子最新数据
     */
    @GET("/1.0/forums/statuses/home_timeline")
    Observable<CircleDynamicResponse> getCircleNewData(@Header("Auth-Basic-Token")String authBasicToken,@Query("max_time")String page,@Query("size")int size);

    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("/dynamic/praise")
    Observable<CircleStatusResponse>getZanDatas(@Field("SN_API")String SN_API,
                                                 @Field("did")String did);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("/dynamic/delete")
    Observable<CircleStatusResponse>deleteDynamicDetail(@Field("SN_API")String SN_API,
                                                         @Field("did")String did);

    /**
     * 回复动态评论
     */
    @FormUrlEncoded
    @POST("/dynamic/reply")
    Observable<CircleCommentResponse> getReplyComment(@Field("SN_API")String SN_API,
                                                      @Field("did")String did,
                                                      @Field("uid")String uid,
                                                      @Field("name") String name,
                                                      @Field("content")String content);

    /**
     * 删除动态评论
     */
    @FormUrlEncoded
    @POST("/dynamic/deleteReply")
    Observable<CircleStatusResponse> getDeleteCommentInfo(@Field("SN_API")String SN_API,
                                                          @Field("id") String id);

    /**
     * 动态取消点赞
     */
    @FormUrlEncoded
    @POST("dynamic/cancelPraise")
    Observable<CircleStatusResponse> cancelPraise(@Field("SN_API")String SN_API,
                                                  @Field("did") String id);


    /**
     * 退出群
     */
    @FormUrlEncoded
    @POST("/group/quit")
    Observable<CircleStatusResponse> groupQuit(@Field("SN_API")String SN_API,
                                               @Field("gid") String gid);
}
