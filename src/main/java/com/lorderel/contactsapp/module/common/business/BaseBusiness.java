/*
 * Abstract base for business objects that must release resources when destroyed.
 */
package com.lorderel.contactsapp.module.common.business;

public abstract class BaseBusiness {
    /**
     * 销毁
     */
    public abstract void onDestory();

}
