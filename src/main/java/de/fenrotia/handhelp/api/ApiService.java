/*
 * Declares the form-encoded registration calls that ApiClient.getService turns into a Retrofit
 * implementation. Each method returns void and runs asynchronously, handing the parsed
 * StatusResponse or the failure to its callback.
 */
package de.fenrotia.handhelp.api;

import de.fenrotia.handhelp.api.response.StatusResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ApiService
{
    @FormUrlEncoded
    @POST("/phoneRegistrationKey")
    public void phoneRegistrationKey(@Field("phone") String phone, @Field(value = "country") String country, Callback<StatusResponse> cb);

    @FormUrlEncoded
    @POST("/emailRegistrationKey")
    public void emailRegistrationKey(@Field("email") String email, @Field(value = "country") String country, Callback<StatusResponse> cb);

    @FormUrlEncoded
    @POST("/registerValidation")
    public void registerValidation(@Field("email") String email, @Field("phone") String phone, @Field("key") String key, Callback<StatusResponse> cb);
}
