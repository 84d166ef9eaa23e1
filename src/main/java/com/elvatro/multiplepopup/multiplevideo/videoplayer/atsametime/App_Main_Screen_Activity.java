/*
 * Serves as the hub screen: a navigation drawer for sharing, rating, more apps, policy and exit,
 * plus three buttons. Each button sets SelectionState.maxSelection to 1, 2 or 4 and opens
 * All_Video_Selected_Player. Each button puts a different ad before that step. The two-screen
 * button shows a preloaded Facebook interstitial whose dismiss callback navigates. The four-screen
 * button shows a StartApp ad and navigates whether it was hidden or not displayed. The one-screen
 * button goes through a NetworkUtils interstitial callback when online. Back closes an open drawer
 * or else opens App_min_Screen_Acitivity, and onDestroy destroys the two Facebook ads.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.acitivity.App_min_Screen_Acitivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

import softpro.naseemali.ShapedNavigationView;

import com.google.android.material.navigation.NavigationView;
import unnamed.NetworkUtils;
import unnamed.PrefsHelper;

public class App_Main_Screen_Activity extends AppCompatActivity implements View.OnClickListener,NavigationView.OnNavigationItemSelectedListener {

    ImageView backButton;
    private StartAppAd startAppAd ;
    ImageView  videoPlayerTwoButton, videoPlayerFourButton;
     ImageView  videoPlayerOneButton ;
     RelativeLayout toolbarLayout ;
     private InterstitialAd interstitialAd;
     private NativeAd nativeAd ;
    private ShapedNavigationView navigationView ;

    /**
     * The StartApp ad is built with this activity as context before onCreate runs, so it exists by
     * the time the four-screen button can be tapped.
     */
    public App_Main_Screen_Activity() {
        startAppAd = new StartAppAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen_select);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer; syncState makes that icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list lets the menu icons keep their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);


        // Without a connection, neither the native ad nor the interstitial is created.
        // interstitialAd then stays null, and the two-screen button navigates directly.
        if (NetworkUtils.isInternetOn(App_Main_Screen_Activity.this)) {
            loadNativeAd();

            String interstitial_id = PrefsHelper.getString(getApplicationContext(), "facebk_interstitil_ad1","");
            interstitialAd = new InterstitialAd(App_Main_Screen_Activity.this, interstitial_id);
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Carries out the navigation that the two-screen tap deferred, then requests a
                    // new ad so a later tap can show one again.
                    SelectionState.maxSelection = 2;
                    Intent intent = new Intent(App_Main_Screen_Activity.this, All_Video_Selected_Player.class);
                    startActivity(intent);
                    interstitialAd.loadAd();
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                }
                @Override
                public void onAdLoaded(Ad ad) {
                }
                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            interstitialAd.setAdListener(listener);
            interstitialAd.loadAd();
        }

        toolbarLayout=findViewById(R.id.realtiuve_tolbarset);
        backButton = findViewById(R.id.img_screen_privieus_btn);
        backButton.setOnClickListener(this);

        videoPlayerOneButton = findViewById(R.id.video_player_one_screen);
        videoPlayerOneButton.setOnClickListener(this);
        videoPlayerTwoButton = findViewById(R.id.video_player_two_screen);
        videoPlayerTwoButton.setOnClickListener(this);
        videoPlayerFourButton = findViewById(R.id.video_player_four_screen);
        videoPlayerFourButton.setOnClickListener(this);

        // From API 23 the modify-system-settings access is granted on a system page, so that page
        // opens on each creation for as long as it is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                askWriteSettingsPermission();
            }
        }

        setLay();
    }

    /**
     * Requests a native ad with the id stored under facebk_ad_native. The view is built only in
     * onAdLoaded; an error leaves the ad container empty.
     */
    private void loadNativeAd(){
        String native_ad = PrefsHelper.getString(App_Main_Screen_Activity.this, "facebk_ad_native","");
        nativeAd = new NativeAd(App_Main_Screen_Activity.this, native_ad);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores the callback for any ad other than the one this activity currently holds
                // in nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                showNativeAd(nativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
    /**
     * Inflates small_ads_screen into the ad container and fills its title, body, social context,
     * call-to-action and sponsored label from the ad. It then registers the view with its media
     * and icon views, so only the social-context text and the button count as ad clicks.
     * unregisterView first detaches the ad from any view it was registered with before.
     */
    private void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        LinearLayout adContainer = findViewById(R.id.ll_main_screen_ads_vfb);
        LayoutInflater inflater = LayoutInflater.from(App_Main_Screen_Activity.this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.small_ads_screen, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.hafe_ads_horizantal_screen);
        AdChoicesView adChoicesView = new AdChoicesView(App_Main_Screen_Activity.this, nativeAd, true);
        // Index 0 places the AdChoices view before any other child of its container.
        adChoicesContainer.addView(adChoicesView, 0);
        ImageView nativeAdIcon = adView.findViewById(R.id.hafe_ads_app_img);
        TextView nativeAdTitle = adView.findViewById(R.id.hafe_ads_screen_name);
        MediaView nativeAdMedia = adView.findViewById(R.id.fb_hafe_ads_player);
        TextView nativeAdSocialContext = adView.findViewById(R.id.name_hafe_ads_screen_id);
        TextView nativeAdBody = adView.findViewById(R.id.name_hafe_screen_ads_banner);
        TextView sponsoredLabel = adView.findViewById(R.id.application_name_hafe);
        Button nativeAdCallToAction = adView.findViewById(R.id.hafe_ads_click_btn_screen);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);




    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handled items start their action, and the drawer is then closed for every item.
        // Returning true marks the tapped item as selected. For exit, finish plus finishAffinity
        // closes this activity and those below it in the same task.
        int id = item.getItemId();
        if (id == R.id.share) {
            ShareCompat.IntentBuilder.from(App_Main_Screen_Activity.this)
                    .setType("text/plain").setChooserTitle(getString(R.string.app_name))
                    .setText("Let me Recommended you this  Amazing Multi Screen Video Player Application"+"\n\n"
                            +"http://play.google.com/store/apps/details?id=" + getPackageName()).startChooser();
        } else if (id == R.id.rate) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(in);
        } else if (id == R.id.more) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(in);
        } else if (id == R.id.policy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/sample-studio/home")));
        } else if (id == R.id.exit) {
            finish();
            finishAffinity();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Views not listed here are ignored, since the switch has no default branch.
        switch (view.getId()){
            case R.id.img_screen_privieus_btn:
                  onBackPressed();
                break;
            // If the interstitial is loaded, its dismiss callback sets maxSelection to 2 and
            // navigates; otherwise this branch does both right away.
            case R.id.video_player_two_screen:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else {
                    SelectionState.maxSelection = 2;
                    startActivity(new Intent(App_Main_Screen_Activity.this, All_Video_Selected_Player.class));
                }
                break;
            case R.id.video_player_four_screen:
                // adHidden and adNotDisplayed do the same thing, so the four-screen picker opens
                // whether or not the StartApp ad appears. A click or display alone does not
                // navigate.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        SelectionState.maxSelection = 4;
                        startActivity(new Intent(getApplicationContext(), All_Video_Selected_Player.class));
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        SelectionState.maxSelection = 4;
                        startActivity(new Intent(getApplicationContext(), All_Video_Selected_Player.class));
                    }
                });

                break;
            // Offline, the picker opens at once. Online, setting maxSelection and navigating
            // happen only in the callback passed to Interstitial_display.
            case R.id.video_player_one_screen:
                 if (!NetworkUtils.isInternetOn(App_Main_Screen_Activity.this)) {
                    SelectionState.maxSelection = 1;
                    startActivity(new Intent(App_Main_Screen_Activity.this, All_Video_Selected_Player.class));
                } else {
                    NetworkUtils.getInstance().Interstitial_display(App_Main_Screen_Activity.this, new NetworkUtils.InterstitialCallback() {
                        @Override
                        public void callbackCall() {
                            SelectionState.maxSelection = 1;
                            startActivity(new Intent(App_Main_Screen_Activity.this, All_Video_Selected_Player.class));
                        }
                    });
                }
        }
    }


    /**
     * Opens the system page for this package's modify-system-settings access, with a toast telling
     * the user what to allow. The result is not checked when the user comes back.
     */
    public  void askWriteSettingsPermission(){
        Toast.makeText(this, "Allow Permission", Toast.LENGTH_SHORT).show();
        Intent intent =new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
    /**
     * Uses the same 1080x1920 scaling as the picker screen, but only the back button is resized
     * here. Example: on a 1080x1920 screen the toolbar is 1080 by 174 px and the button is 65 by
     * 65 px.
     */
    public void setLay() {



        toolbarLayout.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (getResources().getDisplayMetrics().heightPixels * 174) / 1920));
        backButton.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*65)/1080,
                (getResources().getDisplayMetrics().heightPixels*65)/1920));

    }

    /**
     * Back never finishes this screen itself. An open drawer is closed; otherwise
     * App_min_Screen_Acitivity is started on top. The toolbar's back button takes this same path.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent start = new Intent(getApplicationContext(), App_min_Screen_Acitivity.class);
            startActivity(start);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ads hold this screen as their context and listener.
        if (interstitialAd != null) interstitialAd.destroy();
        if (nativeAd != null) nativeAd.destroy();
    }
}
