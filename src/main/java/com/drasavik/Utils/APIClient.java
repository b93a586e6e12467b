package com.drasavik.Utils;

import com.drasavik.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video-link API; its address is the string setting api_base_url.
 */
public class APIClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Built on the first call and reused; needs MyApp created, since the address comes from
        // its resources, and Retrofit requires that address to end in "/".
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApp.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
