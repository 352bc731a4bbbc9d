/*
 * Hands out ApiService proxies built from RetrofitClient's shared Retrofit for the dish base
 * address; instance, INSTANCE and Companion all refer to the same object.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

/**
 * ApiService提供
 */
public final class ApiServiceProvider {
    public static final ApiServiceProvider instance = new ApiServiceProvider();
    public static final ApiServiceProvider INSTANCE = instance;
    public static final ApiServiceProvider Companion = instance;

    public static ApiService getInstance() {
        return instance.getApiService();
    }

    public final ApiService getApiService() {
        // Each call creates a new proxy, but every proxy runs over the one cached Retrofit client.
        ApiService apiService = RetrofitClient.instance.getClient("https://app.service.example/dish/")
                .create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(apiService, "RetrofitClient.getClient…e(ApiService::class.java)");
        return apiService;
    }
}
