package com.jess.arms.integration;

import android.support.annotation.NonNull;

/**
 * Hands models the Retrofit services of the app's one Retrofit client.
 */
public interface IRepositoryManager {
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
