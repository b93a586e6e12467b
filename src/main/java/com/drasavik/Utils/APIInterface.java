package com.drasavik.Utils;

import com.drasavik.Model.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends url and key as form fields to POST "video", relative to the client's base address.
 */
public interface APIInterface {

    /**
     * Resolves a video page link into its title, source, thumbnail and media.
     */
    @FormUrlEncoded
    @POST("video")
    Call<Response> Parms(@Field("url") String link, @Field("key") String key);
}
