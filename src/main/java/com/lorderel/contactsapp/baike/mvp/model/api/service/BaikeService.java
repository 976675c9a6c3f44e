/*
 * Retrofit interface for a compound's detail page and its favorite state. The two token-free GETs
 * return BaikeDetailResponse, while the favorite add, remove and status calls send the token and
 * return BaikeStatus.
 */
package com.lorderel.contactsapp.baike.mvp.model.api.service;

import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeStatus;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaikeService {
    @GET("/1.0/compound/info")
    Observable<BaikeDetailResponse> getBaikeBasicInfo(@Query("id") String compound_id);

    @GET("/1.0/compound/baike/info")
    Observable<BaikeDetailResponse> getBaikeInfo(@Query("id") String compound_id);

    /**
     * Adding and removing share one path and differ only by HTTP verb. Adding passes the id as
     * mol_id, while removing and the status check use mol_ids.
     */
    @POST("/1.0/favorites/baike")
    Observable<BaikeStatus> addCollect(@Header("Auth-Basic-Token") String reqToken, @Query("mol_id") String compound_id);

    @DELETE("/1.0/favorites/baike")
    Observable<BaikeStatus> delCollect(@Header("Auth-Basic-Token") String reqToken, @Query("mol_ids") String compound_id);

    @GET("/1.0/favorites/baike/status")
    Observable<BaikeStatus> queryBaikeFollowStatus(@Header("Auth-Basic-Token") String reqToken, @Query("mol_ids") String compound_id);
}
