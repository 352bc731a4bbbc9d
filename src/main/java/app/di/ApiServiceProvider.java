package app.di;

import rc.k_2;

import unnamed.ApiService;

/**
 * ApiService提供
 */
public final class ApiServiceProvider {
    public static final ApiServiceProvider instance = new ApiServiceProvider();

    public final ApiService getApiService() {
        ApiService apiService = RetrofitClient.instance.getClient("https://app.service.example/dish/")
                .b(ApiService.class);
        k_2.e(apiService, "RetrofitClient.getClient…e(ApiService::class.java)");
        return apiService;
    }
}
