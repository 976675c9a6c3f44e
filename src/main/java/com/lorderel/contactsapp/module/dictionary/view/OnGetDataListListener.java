package com.lorderel.contactsapp.module.dictionary.view;

/**
 * Callback for asynchronous data loading.
 *
 * @param <T> type of the delivered result
 */
public interface OnGetDataListListener<T> {
    public void onFinish(int what, T table);

    public void onStart(int what);

    public void onError(int what, Exception e, String logInfo);
    /**
     * DictBiz reports failures here, passing the raw Throwable with what 0.
     */
    public void onErrorT(int what, Throwable e, String logInfo);
}
