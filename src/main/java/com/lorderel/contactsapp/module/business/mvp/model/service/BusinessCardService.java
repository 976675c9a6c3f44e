/*
 * Declares the Retrofit endpoints behind the business card and tag screens, each returning an
 * RxJava Observable that callers subscribe to. The two profile reads take a complete relative path
 * built by BusinessCardPresenter. The two tag writes send the token in the Auth-Basic-Token header
 * and the user id as the {uid} path segment. The remaining reads take either no arguments or plain
 * query parameters.
 */
package com.lorderel.contactsapp.module.business.mvp.model.service;

import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCardStats;
import com.lorderel.contactsapp.module.business.mvp.model.entity.FriendShip;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Products;
import com.lorderel.contactsapp.module.business.mvp.model.entity.SetTags;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 企信名片
 */

public interface BusinessCardService {

    @GET
    Observable<BusinessCard> getBusinessCardData(@Url String url);

    /**
     * Receives paths such as "/1.0/user/42/stats" built by requestStatusData.
     */
    @GET
    Observable<BusinessCardStats> getBusinessCardStatus(@Url String url);

    /**
     * 设置标签
     * @param token
     * @param uid
     * @param type
     * @param ids
     * @return
     */
    @PUT("/1.0/user/{uid}/industries")
    Observable<SetTags> setIndustries(@Header("Auth-Basic-Token") String token,@Path("uid") String uid, @Query("type") String type, @Query("industry_ids") String ids);

    /**
     * 设置产品标签
     * @param token
     * @param uid
     * @param casNos
     * @return
     */
    @PUT("/1.0/user/{uid}/follow_products")
    Observable<SetTags> setProducts(@Header("Auth-Basic-Token") String token,@Path("uid") String uid, @Query("cas_nos") String casNos);

    /**
     * 获取产品
     * @return
     */
    @GET("/1.0/cms/recommend_products")
    Observable<Products> getProducts();

    /**
     * 获取行业、偏好
     * @return
     */
    @GET("/1.0/user/industry_types")
    Observable<Industry> getIndustrys();

    /**
     * Both ids go out as query parameters, with the first argument as source_uid and the second as
     * target_uid, so swapping them changes which side of the relation is asked about.
     */
    @GET("/1.0/friendship/show")
    Observable<FriendShip> queryFriendShip(@Query("source_uid") String yourId, @Query("target_uid") String otherId);
}
