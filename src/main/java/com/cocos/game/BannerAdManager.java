/*
 * Loads a banner at the bottom centre of the activity, trying each ad unit id in turn after a
 * failure. A success stores the view in AdManager.map under "banner", attaches a paid-event
 * listener and logs a load event; a click logs a click event. bannerAdIndex, mAdview and Id are
 * static and shared by every call, so the listener callbacks always read the most recently built
 * view and its id. A retry is a new call to loadBannerAd, which builds another view.
 */
package com.cocos.game;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdManager {
    /**
     * Position in ids of the current attempt. It returns to 0 after a success and after the last
     * id fails, so the next request starts from the first id.
     */
    public static int bannerAdIndex = 0;
    public static AdView mAdview;
    /**
     * One instance is reused: each success overwrites its fields and puts it into AdManager.map
     * again.
     */
    public static AdStateManager adStateManager = new AdStateManager();
    /**
     * Id of the current attempt, read by the listener when it logs events and sets up the
     * paid-event listener.
     */
    public static String Id;

    /**
     * ids must be non-empty, and bannerAdIndex must be below its length. Each call builds a new
     * AdView and attaches it, hidden, at the bottom centre.
     */
    public static void loadBannerAd(String[] ids, AppActivity appActivity) {
        mAdview = new AdView(appActivity);
        mAdview.setAdSize(AdSize.BANNER);
        Id = ids[bannerAdIndex];
        Log.i("TAG", "loadBannerAd: " + bannerAdIndex);

        mAdview.setAdUnitId(Id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        appActivity.addContentView(mAdview,params);

        // The view is attached hidden; nothing in this class makes it visible.
        mAdview.setVisibility(View.GONE);
        mAdview.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                if (mAdview != null) {
                    // Keys and values pair up by position: id, mediation adapter class name (empty
                    // when there is no response info), then the placement name.
                    String[] key = {"dyadurl", "sradurl", "wzadurl"};
                    String className = "";
                    if (mAdview.getResponseInfo() != null) {
                        className = mAdview.getResponseInfo().getMediationAdapterClassName();
                    }
                    String[] value = {Id, className, "banner"};
                    MyApplication.setevent(AdManager.djad, key, value);
                }
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The failed view is taken off the screen and released. With three ids the order
                // runs 0, 1, 2, then the load stops until the placement is requested again.
                Log.i("TAG", "loadBannerAd: " + loadAdError);
                ((ViewGroup) mAdview.getParent()).removeView(mAdview);
                // Releases the failed view before a retry replaces mAdview with a new one.
                mAdview.destroy();
                // Move on to the next ad unit id, wrapping around to the first one
                if (bannerAdIndex < ids.length - 1) {
                    bannerAdIndex++;
                    loadBannerAd(ids, appActivity);
                } else {
                    bannerAdIndex = 0;
                    // Reads the entry already in AdManager.map under "banner" and clears its
                    // loader flag. No further load runs here.
                    AdManager.map.get("banner").loader = false;
                }
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                adStateManager.adView = mAdview;
                adStateManager.id = Id;
                adStateManager.loader = false;
                AdManager.map.put("banner", adStateManager);
                // Resets the index so a later reload begins again from the first id.
                bannerAdIndex = 0;
                if (mAdview != null) {
                    AdMobListener listener = new AdMobListener();
                    String className = "";
                    if (mAdview.getResponseInfo() != null) {
                        className = mAdview.getResponseInfo().getMediationAdapterClassName();
                    }
                    listener.mediationAdapterClassName = className;
                    listener.adUnitId = Id;
                    // The paid-event listener carries the adapter class name and id, so revenue
                    // callbacks can tell which unit paid.
                    mAdview.setOnPaidEventListener(listener);

                }
                if (mAdview != null) {
                    String[] key = {"dyadurl", "sradurl", "wzadurl"};


                    String className = "";
                    if (mAdview.getResponseInfo() != null) {
                        className = mAdview.getResponseInfo().getMediationAdapterClassName();
                    }
                    String[] value = {Id, className, "banner"};
                    // Load event with the same keys as the click event, sent under AdManager.ppad
                    // instead of djad.
                    MyApplication.setevent(AdManager.ppad, key, value);
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });
    }
}
