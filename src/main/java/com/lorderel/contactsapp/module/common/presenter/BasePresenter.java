/*
 * Lifecycle hooks with empty defaults for subclasses to override; onDestory forwards to the
 * business object only when one is set.
 */
package com.lorderel.contactsapp.module.common.presenter;

import com.lorderel.contactsapp.module.common.business.BaseBusiness;

public abstract class BasePresenter {


    private BaseBusiness mBusiness;


    public void onCreate() {
    }

    public void initBuiness() {
    }





    public void onDestory() {
        if (mBusiness != null) {
            mBusiness.onDestory();
        }
    }

    public void onResume() {
    }

    public void onStop() {
    }

 
}
