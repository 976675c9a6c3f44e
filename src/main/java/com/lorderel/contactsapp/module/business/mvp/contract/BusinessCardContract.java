/*
 * Contract for the business card screen. The Model fetches card data, card stats and the
 * friendship state as Observables, and the View has one method for each result plus access to its
 * host Activity.
 */
package com.lorderel.contactsapp.module.business.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCardStats;
import com.lorderel.contactsapp.module.business.mvp.model.entity.FriendShip;

import io.reactivex.Observable;

public interface BusinessCardContract {

    interface Model extends IModel {

        /**
         * BusinessCardModel names this argument urlString and hands it to the service unchanged.
         */
        Observable<BusinessCard> getBusinessCardData(String id);

        /**
         * The implementation names this argument name, not token, and forwards it as is.
         */
        Observable<BusinessCardStats> getBusinessCardStatus(String token);

        Observable<FriendShip> findFriendShip(String token, String id);
    }

    interface View extends IView {

        void bindBusinessCardData(BusinessCard businessCard);

        void bindBusinessCardStatus(BusinessCardStats businessCard);

        Activity getActivity();

        /**
         * Despite the get prefix, this receives a loaded FriendShip, like the bind methods above.
         */
        void getFriendShip(FriendShip friendShip);
    }
}
