/*
 * Retrofit request for ad settings, keyed by the app query parameter, returning an untyped body.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi {
    @GET(value = "ads_api_master.php?")
    Call<Object> getAdId(@Query(value = "app") String appName);

}
