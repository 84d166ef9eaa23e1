/*
 * Shows every video in the device's media store as a three-column thumbnail grid. Once
 * SelectionState.selectedPositions holds exactly SelectionState.maxSelection entries, it opens the
 * one-, two- or four-screen player that matches that count. onCreate first sets up two banners
 * and, when online, an interstitial. It then clears the shared selection, refills the static
 * videoPaths and videoNames through loadVideos, and hands videoPaths to VideoThumbAdapter. The
 * next button either shows a loaded interstitial, whose dismiss callback runs the count check, or
 * runs the same check at once. Before a player starts, VideoPlaylist.paths is pointed at
 * videoPaths.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import unnamed.AdRequestFactory;
import unnamed.NetworkUtils;
import unnamed.PrefsHelper;
import unnamed.VideoPlaylist;

public class All_Video_Selected_Player extends AppCompatActivity {
        VideoThumbAdapter videoAdapter;
      RecyclerView videoListView;
    private InterstitialAd interstitialAd;
    ImageView backButton , nextButton;
      RelativeLayout toolbarLayout ;
    /**
     * Absolute file paths from the media store's DATA column, in the query's sort order. onCreate
     * binds a new list here on each creation, so anything still holding the previous object keeps
     * the previous contents.
     */
    public   static ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Display names kept in parallel with videoPaths. loadVideos adds to both in the same step, so
     * index i in each list refers to the same video.
     */
    public   static ArrayList<String> videoNames = new ArrayList<>();
    private AdView bannerAd;



    /**
     * Adds a Google banner to the center container, using the unit id stored under ADMOB_BANNER,
     * or an empty string if none is stored. The container's visibility is then set by the
     * listener: it is hidden when loading fails and shown once an ad arrives.
     */
    private void loadBannerAd() {

        String bannerId_Admob = PrefsHelper.getString(All_Video_Selected_Player.this, "ADMOB_BANNER","");

        final RelativeLayout adContainer = findViewById(R.id.relative_ads_screen_center);

        AdRequest request_Admob = AdRequestFactory.getInstance().newRequest();

        com.google.android.gms.ads.AdView adView_Admob = new com.google.android.gms.ads.AdView(All_Video_Selected_Player.this);
        adView_Admob.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView_Admob.setAdUnitId(bannerId_Admob);
        adView_Admob.loadAd(request_Admob);
        adContainer.addView(adView_Admob);

        adView_Admob.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Hiding the container frees the space an empty banner would take; the error code
                // is only logged.
                adContainer.setVisibility(View.GONE);
                Log.e("error" , ""+errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_video_select_plyer);


        loadBannerAd();

        // Both the Facebook banner and the interstitial are created only when online. Offline,
        // interstitialAd stays null and the next button goes straight to the selection check.
        if (NetworkUtils.isInternetOn(All_Video_Selected_Player.this)) {
            String firstbannerid = PrefsHelper.getString(All_Video_Selected_Player.this, "facebk_Ad_banner", "");
            RelativeLayout bannerContainer = findViewById(R.id.ads_count_number_screen);
            bannerAd = new AdView(this, firstbannerid, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();

            String interstitial_id = PrefsHelper.getString(getApplicationContext(), "facebk_interstitial_ad","");
            interstitialAd = new InterstitialAd(All_Video_Selected_Player.this, interstitial_id);
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Runs after the user closes the ad. Example: in two-screen mode with two
                    // videos picked, size 2 equals maxSelection 2 and the two-screen player
                    // starts. With one video picked, the toast asks to "Select Any 2 Video"
                    // instead.
                    if (SelectionState.selectedPositions.size() == SelectionState.maxSelection) {
                        // Hands the players this same list object, not a copy, so later changes to
                        // videoPaths are seen through VideoPlaylist.paths.
                        VideoPlaylist.paths=videoPaths;
                        // Only 1, 2 and 4 start a screen; any other maxSelection with a matching
                        // count sets the playlist and opens nothing.
                        if (SelectionState.maxSelection == 1) {
                            Intent intent = new Intent(All_Video_Selected_Player.this, Multipoale_Scereen_Video_One.class);
                            startActivity(intent);
                        } else if (SelectionState.maxSelection == 2) {
                            Intent intent = new Intent(All_Video_Selected_Player.this, Multiplae_Video_Screen_Two.class);
                            startActivity(intent);
                        } else if (SelectionState.maxSelection == 4) {
                            Intent intent = new Intent(All_Video_Selected_Player.this, Multiplae_Screen_Video_Four.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(All_Video_Selected_Player.this, "Select Any " + SelectionState.maxSelection + " Video", Toast.LENGTH_SHORT).show();
                        // Requests a fresh ad so the next tap on the next button can show one
                        // again.
                        interstitialAd.loadAd();
                    }
                }
                @Override
                public void onError(Ad ad, AdError adError) {}
                @Override
                public void onAdLoaded(Ad ad) {
                }
                @Override
                public void onAdClicked(Ad ad) {}
                @Override
                public void onLoggingImpression(Ad ad) {}
            };
            interstitialAd.setAdListener(listener);
            interstitialAd.loadAd();
        }

        // Resetting the selection and both lists must happen before loadVideos fills them and before
        // the adapter is built. Otherwise entries from an earlier launch stay behind, or the
        // adapter holds the old list.
        SelectionState.selectedPositions.clear();
        videoPaths = new ArrayList<>();
        videoNames= new ArrayList<>();
        loadVideos();
        videoListView =  findViewById(R.id.all_video_plylistview);
         // The item click listener does nothing here, so this activity reacts to no thumbnail tap
         // itself; the adapter gets the videoPaths list that loadVideos just filled.
         videoAdapter = new VideoThumbAdapter(videoPaths, this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        // Three thumbnails per row.
        videoListView.setLayoutManager(new GridLayoutManager(this, 3));
        videoListView.setItemAnimator(new DefaultItemAnimator());
        videoListView.setAdapter(videoAdapter);


        toolbarLayout = findViewById(R.id.realtiuve_tolbarset);
         backButton = findViewById(R.id.img_screen_privieus_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nextButton = findViewById(R.id.select_video_click_right_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A loaded interstitial takes precedence: the navigation then happens only in its
                // dismiss callback, not in this handler.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else{
                if (SelectionState.selectedPositions.size() == SelectionState.maxSelection) {
                    // Same handoff as in the dismiss callback, so the player reads the listed
                    // paths through VideoPlaylist.paths.
                    VideoPlaylist.paths=videoPaths;
                    if (SelectionState.maxSelection == 1) {
                        Intent intent = new Intent(All_Video_Selected_Player.this, Multipoale_Scereen_Video_One.class);
                        startActivity(intent);
                    } else if (SelectionState.maxSelection == 2) {
                        Intent intent = new Intent(All_Video_Selected_Player.this, Multiplae_Video_Screen_Two.class);
                        startActivity(intent);
                    } else if (SelectionState.maxSelection == 4) {
                        Intent intent = new Intent(All_Video_Selected_Player.this, Multiplae_Screen_Video_Four.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(All_Video_Selected_Player.this, "Select Any " + SelectionState.maxSelection + " Video", Toast.LENGTH_SHORT).show();

                }

            }
            }
        });

        setLay();
    }

    /**
     * Queries the external video collection, newest DATE_TAKEN first. For each row it appends the
     * DATA path to videoPaths and the DISPLAY_NAME to videoNames. It appends without clearing, so
     * callers reset both lists first, as onCreate does. A null cursor leaves both lists unchanged
     * and the grid empty. Only two of the projected columns are read.
     */
    public  void  loadVideos(){
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns._ID, MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION};

        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        // Stays 0 when the cursor is null, but the loop below is then skipped, so it is never
        // used.
        int column_index = 0;
        if (cursor != null) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(column_index);
                int nameColumn=cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                videoPaths.add(videoPath);
                videoNames.add(cursor.getString(nameColumn));
            }
            // Releases the cursor once the last row has been read.
            cursor.close();
        }
    }

    /**
     * Sizes the toolbar and both buttons against a 1080x1920 reference screen. Example: on
     * 720x1280 the toolbar is 720 wide and 1280*174/1920 = 116 px high. Each button is 720*65/1080
     * = 43 by 1280*65/1920 = 43 px, since integer division drops the fraction. The fields must
     * already be bound, which is why onCreate calls this last.
     */
    public void setLay() {

        toolbarLayout.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (getResources().getDisplayMetrics().heightPixels * 174) / 1920));
        LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 65) / 1080,
                (getResources().getDisplayMetrics().heightPixels * 65) / 1920);
        // Both buttons share one LayoutParams object, so they always get the same size.
        backButton.setLayoutParams(buttonParams);
        nextButton.setLayoutParams(buttonParams);
    }

}
