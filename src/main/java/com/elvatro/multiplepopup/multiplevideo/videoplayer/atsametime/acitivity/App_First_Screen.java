/*
 * Splash screen that waits one second and then checks for a network connection. When one is found,
 * it fetches ad settings through AdApi, stores them in preferences and then moves to
 * App_min_Screen_Acitivity. Every outcome of the request ends the same way: an interstitial load
 * is requested, the next screen opens and this one finishes. The outcomes are a stored result, a
 * non-200 code, a parse error or a failure. Without a connection the next screen opens at once,
 * with neither the request nor the interstitial load.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.AdApi;
import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ApiClient;
import retrofit2.Response;
import com.google.gson.Gson;
import unnamed.NetworkUtils;
import unnamed.PrefsHelper;

public class App_First_Screen extends AppCompatActivity {

    /**
     * Created during activity construction on the main thread, so it uses that thread's looper and
     * the delayed Runnable runs on the main thread.
     */
    Handler splashHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_first_screen);
        splashHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over

                if(NetworkUtils.isInternetOn(App_First_Screen.this)){
                    start_details();
                }
                else {
                    startActivity(new Intent(getApplicationContext(), App_min_Screen_Acitivity.class));
                    finish();
                }

            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the first second drops the pending start.
        splashHandler.removeCallbacksAndMessages(null);
    }



    public void start_details() {


        AdApi adApi = ApiClient.getClient().create(AdApi.class);
        Call<Object> call = adApi.getAdId("YOUR_APP_ID");
        // enqueue runs the request in the background; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so starting activities in them is allowed.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                int statusCode = response.code();
                // isSuccessful covers any 2xx code, but only 200 stores settings; other 2xx codes
                // skip straight to the next screen.
                if (response.isSuccessful()) {
                    try{
                        Object item = response.body();

                        if(statusCode == 200){

                            Gson gson = new Gson();
                            // The untyped body is serialized back to JSON text so org.json can
                            // read it by key.
                            String jsonStr = gson.toJson(item);

                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // The settings sit under the data key, and that value is parsed again
                            // as its own object.
                            String data_response = jsonObject.getString("data");

                            JSONObject jsonObject_ad = new JSONObject(data_response);

                            // Each getString throws JSONException when its key is absent; every
                            // read comes before any write, so one missing key stores nothing and
                            // falls through to the catch.
                            String Admob_Ads_Banner_ID = jsonObject_ad.getString("Admob_Ads_Banner_ID");
                            String Admob_Ads_Native_ID = jsonObject_ad.getString("Admob_Ads_Native_ID");

                            String Admob_Ads_Interstitial_ID = jsonObject_ad.getString("Admob_Ads_Interstitial_ID");
                            String StartApp_AdsID = jsonObject_ad.getString("StartApp_AdsID");
                            String Facebook_Ads_Banner_ID = jsonObject_ad.getString("Facebook_Ads_Banner_ID");
                            String Facebook_Ads_Interstitial_ID = jsonObject_ad.getString("Facebook_Ads_Interstitial_ID");
                            String Facebook_Ads_Interstitial_ID1 = jsonObject_ad.getString("Facebook_Ads_Interstitial_ID1");
                            String Facebook_Ads_Native_ID = jsonObject_ad.getString("Facebook_Ads_Native_ID");

                            String Admob_Ads_Appli_ID = jsonObject_ad.getString("Admob_Ads_Appli_ID");

                            String Unity_Game_ID = jsonObject_ad.getString("Unity_Game_ID");
                            String is_Active = jsonObject_ad.getString("is_Active");

                            String new_app_pkg = jsonObject_ad.getString("new_app_pkg");
                            String update_app_msg = jsonObject_ad.getString("update_app_msg");

                            // Preference keys differ from the response keys, for example NATIVEAD
                            // and interstitial, so readers must use these stored names.
                            PrefsHelper.setString(App_First_Screen.this,"ADMOB_BANNER",Admob_Ads_Banner_ID);
                            PrefsHelper.setString(App_First_Screen.this,"NATIVEAD",Admob_Ads_Native_ID);
                            PrefsHelper.setString(App_First_Screen.this,"interstitial",Admob_Ads_Interstitial_ID);
                            PrefsHelper.setString(App_First_Screen.this,"start_app_ad_sid",StartApp_AdsID);
                            PrefsHelper.setString(App_First_Screen.this,"facebk_interstitial_ad",Facebook_Ads_Interstitial_ID);
                            PrefsHelper.setString(App_First_Screen.this,"facebk_interstitil_ad1",Facebook_Ads_Interstitial_ID1);
                            PrefsHelper.setString(App_First_Screen.this,"facebk_Ad_banner",Facebook_Ads_Banner_ID);
                            PrefsHelper.setString(App_First_Screen.this,"facebk_ad_native",Facebook_Ads_Native_ID);

                            PrefsHelper.setString(App_First_Screen.this,"mobile_app_ad_id",Admob_Ads_Appli_ID);
                            PrefsHelper.setString(App_First_Screen.this,"Unity_APP_ID",Unity_Game_ID);
                            PrefsHelper.setString(App_First_Screen.this,"app_is_active",is_Active);

                            PrefsHelper.setString(App_First_Screen.this,"app_new_pakage",new_app_pkg);
                            PrefsHelper.setString(App_First_Screen.this,"app_update_msg",update_app_msg);

                            // finish() after startActivity takes the splash off the back stack, so
                            // Back from the next screen does not return here.
                            NetworkUtils.getInstance().load_interstitial_ad(App_First_Screen.this);
                            startActivity(new Intent(App_First_Screen.this, App_min_Screen_Acitivity.class));
                            finish();
                        }
                        else {
                            NetworkUtils.getInstance().load_interstitial_ad(App_First_Screen.this);
                            startActivity(new Intent(App_First_Screen.this, App_min_Screen_Acitivity.class));
                            finish();
                        }
                    }
                    catch (JSONException e){
                        // Nothing is written to preferences on this path, so values already stored
                        // there are left as they were.
                        e.printStackTrace();
                        NetworkUtils.getInstance().load_interstitial_ad(App_First_Screen.this);
                        startActivity(new Intent(App_First_Screen.this, App_min_Screen_Acitivity.class));
                        finish();
                    }

                }
                else {
                    // A non-2xx code leaves the same way as a stored result, without touching
                    // preferences.
                    NetworkUtils.getInstance().load_interstitial_ad(App_First_Screen.this);

                    startActivity(new Intent(App_First_Screen.this, App_min_Screen_Acitivity.class));
                    finish();
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network and conversion failures also move on, so the splash always closes once
                // the request ends.
                NetworkUtils.getInstance().load_interstitial_ad(App_First_Screen.this);
                startActivity(new Intent(App_First_Screen.this, App_min_Screen_Acitivity.class));
                finish();

            }
        });
    }


}
