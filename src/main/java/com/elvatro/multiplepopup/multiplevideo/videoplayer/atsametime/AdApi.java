package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import unnamed.ApiCall;
import unnamed.HttpGet;
import unnamed.QueryParam;

/**
 * Requests the ad configuration, passing the app name as the query parameter "app".
 */
public interface AdApi {
    @HttpGet(value = "ads_api_master.php?")
    ApiCall<Object> getAdId(@QueryParam(value = "app") String appName);

}
