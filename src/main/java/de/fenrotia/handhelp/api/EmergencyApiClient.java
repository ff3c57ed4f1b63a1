/*
 * Retrofit interface for the multipart emergency upload, implemented once and shared by
 * EmergencyClientManager.
 */
package de.fenrotia.handhelp.api;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Posts a JSON string, a file and a receipt string as three named parts; the callback receives the
 * reply parsed as a Gson JsonObject.
 */
public interface EmergencyApiClient
{
    //  data,docfile,receipt,callback
    @Multipart
    @POST("/emergency")
    public void sendEmergencyData(@Part("json") String json,
                                  @Part("attachment") TypedFile attachment,
                                  @Part("receipt") String receipt,
                                  Callback<JsonObject> callback);
}
