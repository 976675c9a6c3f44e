/*
 * Declares the chat backend's HTTP endpoints for Retrofit: the friend list, friendship and online
 * status, friend requests, and chat groups with their members, details, owner, leaving and
 * disbanding. Every method except getContactsData sends the caller's token in the Auth-Basic-Token
 * header. Eleven methods return an RxJava Observable that issues the request when subscribed,
 * while updateChatGroupField returns a Call the caller must execute or enqueue. Form-encoded
 * methods send their Field values in the request body; the DELETE calls carry uids as a query
 * parameter instead, since they send no form body.
 */
package com.lorderel.contactsapp.chat.mvp.model.api.service;

import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.ContactsInfoResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendStatusResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths begin with a slash, so Retrofit resolves them against the root of the base URL's host and
 * ignores any path the base URL has. The same path can mean different actions by verb:
 * /1.0/chat/groups/{group_id} reads details with GET, edits fields with PUT and disbands the group
 * with DELETE, while leaveGroup deletes /1.0/chat/groups/my/{group_id}. Retrofit rejects a null
 * Path value when the request is built, but leaves out null Header, Query and Field values.
 */
public interface ChatApiService {

    //获取好友列表
    @FormUrlEncoded
    @POST("/friend/myFriend")
    Observable<ContactsInfoResponse> getContactsData(@Field("SN_API") String deviceId);

    /**
     * 获取联系人好友关系及在线状态
     */
    @GET("/1.0/friendship/status")
    Observable<FriendStatusResponse> getContactsStatus(@Header("Auth-Basic-Token") String auth_token, @Query("all_phone") String phones);

    /**
     * 创建聊天群
     */
    @FormUrlEncoded
    @POST("/1.0/chat/groups")
    Observable<ChatGroupResponse> createGruop(@Header("Auth-Basic-Token") String auth_token, @Field("uids") String uids);


    /**
     * 添加组员
     */
    @FormUrlEncoded
    @POST("/1.0/chat/groups/{group_id}/users")
    Observable<StatusEntity> addGroupMembers(@Header("Auth-Basic-Token") String auth_token,
                                             @Path("group_id") String group_id,
                                             @Field("uids") String uids);

    /**
     * 删除组员
     */
    @DELETE("/1.0/chat/groups/{group_id}/users")
    Observable<StatusEntity> delGroupMembers(@Header("Auth-Basic-Token") String auth_token,
                                             @Path("group_id") String group_id,
                                             @Query("uids") String uids);

    //查询聊天组列表
    @GET("/1.0/chat/groups/my")
    Observable<List<ChatGroupEntity>> getChatGroupListData(@Header("Auth-Basic-Token") String auth_token, @Query("keyword") String keyword);

    /**
     * 查询聊天组详情
     */
    @GET("/1.0/chat/groups/{group_id}")
    Observable<ChatGroupResponse> getChatGroupData(@Header("Auth-Basic-Token") String auth_token, @Path("group_id") String group_id);

    /**
     * 修改聊天组信息
     */
    @FormUrlEncoded
    @PUT("/1.0/chat/groups/{group_id}")
    Call<StatusEntity> updateChatGroupField(@Header("Auth-Basic-Token") String auth_token,
                                            @Path("group_id") String group_id,
                                            @FieldMap Map<String, String> params);

    /**
     * 添加联系人好友
     */
    @FormUrlEncoded
    @POST("/1.0/friendship/add_friend")
    Observable<StatusEntity> addContactsFriend(@Header("Auth-Basic-Token") String auth_token,
                                               @Field("phone") String another_phone,
                                               @Field("name") String name);


    /**
     * 成员自动退群
     */
    @DELETE("/1.0/chat/groups/my/{group_id}")
    Observable<StatusEntity> leaveGroup(@Header("Auth-Basic-Token") String auth_token, @Path("group_id") String group_id);

    /**
     * 解散群
     */
    @DELETE("/1.0/chat/groups/{group_id}")
    Observable<StatusEntity> destroyGroup(@Header("Auth-Basic-Token") String auth_token, @Path("group_id") String group_id);

    /**
     * 更该聊天组群主
     */
    @FormUrlEncoded
    @PUT("/1.0/chat/groups/{group_id}/change_owner")
    Observable<StatusEntity> changeGroupOwner(@Header("Auth-Basic-Token") String auth_token,
                                              @Path("group_id") String group_id,
                                              @Field("new_owner") String new_owner);
}
