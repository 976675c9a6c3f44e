/*
 * Retrofit interface for a compound's customs records. getImportList pages through the rows, and
 * getImportDetail fetches one record chosen by country and hscodeNo, the same values each
 * BaikeImport.ImportData row carries.
 */
package com.lorderel.contactsapp.baike.mvp.model.api.service;

import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImportDetial;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface BaikeImportService {
    /**
     * Unlike the list call, this sends no page or size. Retrofit leaves a null country or hscodeNo
     * out of the query.
     */
    @GET("/1.0/compound/customs/details")
    Observable<BaikeImportDetial> getImportDetail(@Header("Auth-Basic-Token") String reqToken, @Query("compound_id") String compound_id, @Query("country") String country, @Query("hscodeNo") String hscodeNo);

    @GET("/1.0/compound/customs")
    Observable<BaikeImport> getImportList(@Header("Auth-Basic-Token") String reqToken, @Query("compound_id") String compound_id, @Query("page") int page, @Query("size") int size);
}
