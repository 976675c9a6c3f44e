/*
 * Retrofit interface for one page of a compound's precursors. No request goes out until the
 * returned Observable is subscribed, and each subscription sends it again.
 */
package com.lorderel.contactsapp.baike.mvp.model.api.service;

import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface BaikePrecursorService {
    @GET("/1.0/compound/precursors")
    Observable<BaikePreCursor> getPrecursorList(@Header("Auth-Basic-Token") String reqToken, @Query("compound_id") String compound_id, @Query("page") int page, @Query("size") int size);
}
