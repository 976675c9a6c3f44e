/*
 * Contract for the add-tag screen. The Model's calls return Observables that write industry or
 * product tags and load the product and industry lists, and the View takes those lists and exposes
 * its host Activity.
 */
package com.lorderel.contactsapp.module.business.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Products;
import com.lorderel.contactsapp.module.business.mvp.model.entity.SetTags;

import io.reactivex.Observable;

public interface BusinessAddTagContract {

    interface Model extends IModel {

        /**
         * The implementation passes these four strings to the service unchanged and in this order.
         */
        Observable<SetTags> setIndustries(String token,String address, String text, String key);

        Observable<SetTags> setProducts(String token, String id, String text);

        Observable<Products> getProducts();

        Observable<Industry> getIndustrys();
    }

    /**
     * Each list method receives one result from the matching Model load.
     */
    interface View extends IView {

        void getProducts(Products products);

        void getIndustrys(Industry industry);

        Activity getActivity();

    }
}
