/*
 * Declares the backend's form-POST endpoints for Retrofit: every method sends its map as
 * url-encoded fields to a path relative to the base URL and returns a Call whose body is parsed
 * into BaseResponse.
 */
package com.dranodex.stonenew.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime; a returned Call sends nothing until execute or
 * enqueue is called, and each Call runs once.
 */
public interface StoneService {

    @FormUrlEncoded
    @POST("getActivityList")
    Call<BaseResponse> getActivityList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getStoreList")
    Call<BaseResponse> getStoreList(@FieldMap Map<String, String> params);

    /**
     * Like all fourteen methods, login accepts any map, so which fields the server receives is
     * decided only by the caller.
     */
    @FormUrlEncoded
    @POST("login")
    Call<BaseResponse> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("register")
    Call<BaseResponse> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("registerVerify")
    Call<BaseResponse> registerVerify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("resetPassword")
    Call<BaseResponse> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("resetPasswordVerify")
    Call<BaseResponse> resetPasswordVerify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("infoModify")
    Call<BaseResponse> infoModify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("modifyPassword")
    Call<BaseResponse> modifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getExchangeList")
    Call<BaseResponse> getExchangeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("exchangeConfirm")
    Call<BaseResponse> exchangeConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTxList")
    Call<BaseResponse> getTxList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("userInfo")
    Call<BaseResponse> userInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("deleteAccount")
    Call<BaseResponse> deleteAccount(@FieldMap Map<String, String> params);
}
