/*
 * Loads native ads with an AdLoader that tries a list of ad unit ids in order, and draws a loaded
 * ad into a container view. loadNativeAd builds a loader for ids[i] and stores it in mAdLoader,
 * but it sends a request only when a retry calls it. The loader's native-ad callback keeps the
 * newest ad in mnativeAd and draws it into navRoot. Its ad listener publishes the loader in
 * AdManager.map under "native" on success, or rebuilds it with the next id on failure.
 * disPlayANativeAd inflates R.layout.native_xml, fills the headline, body, call-to-action and icon
 * views, and replaces whatever the container held. The statics i, Id, navRoot, mAdLoader and
 * mnativeAd are shared by all calls and callbacks.
 */
package com.cocos.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mi.shooter1.R;

public class NativeAdManager {
    /**
     * The loader built most recently; each loadNativeAd call replaces it, so the callbacks see
     * whichever loader is current.
     */
    public static AdLoader mAdLoader;
    /**
     * The container that loaded ads are drawn into; it is set again on every build.
     */
    public static  FrameLayout navRoot;
    public static AdStateManager adStateManager = new AdStateManager();
    /**
     * Index into ids of the loader being built; it resets to 0 on a success or after the last id
     * fails.
     */
    public static int i = 0;
    /**
     * The ad kept for display and click reporting; an older ad is destroyed when a newer one
     * arrives.
     */
    public static NativeAd mnativeAd;
    public static String Id;

    /**
     * nativeAd must not be null. Afterwards adPlacementView holds only the new ad view.
     */
    public static void disPlayANativeAd(ViewGroup adPlacementView, NativeAd nativeAd) {
        LayoutInflater layoutInflater = (LayoutInflater) adPlacementView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the view's layout parameters come from addView at the end.
        NativeAdView nativeAdView = (NativeAdView)layoutInflater.inflate(R.layout.native_xml, null);

        // Registering each asset view with the NativeAdView tells the SDK which view shows which
        // asset.
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon_image_view));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_title_text_view));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body_text_view));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta_button));

        View iconView = nativeAdView.getIconView();

        View headlineView = nativeAdView.getHeadlineView();
        View bodyView = nativeAdView.getBodyView();
        View callToActionView = nativeAdView.getCallToActionView();

        if (headlineView instanceof TextView) {
            ((TextView) headlineView).setText(nativeAd.getHeadline());
        }

        String bodyText = nativeAd.getBody();

        // A missing body, call to action or icon is set INVISIBLE, not GONE, so it keeps its
        // space. For example, an ad with an empty body leaves a blank area where the body text
        // would go.
        if (bodyView instanceof TextView) {
            boolean isTextEmpty = TextUtils.isEmpty(bodyText);
            bodyView.setVisibility(isTextEmpty ? View.INVISIBLE : View.VISIBLE);

            if (!isTextEmpty) {
                ((TextView) bodyView).setText(bodyText);
            }
        }

        String callToActionText = nativeAd.getCallToAction();

        if (callToActionView instanceof TextView) {
            boolean isTextEmpty = TextUtils.isEmpty(callToActionText);
            callToActionView.setVisibility(isTextEmpty ? View.INVISIBLE : View.VISIBLE);

            if (!isTextEmpty) {
                ((TextView) callToActionView).setText(callToActionText);
            }
        }

        NativeAd.Image icon = nativeAd.getIcon();

        if (iconView instanceof ImageView) {
            boolean isIconNull = icon == null;
            iconView.setVisibility(isIconNull ? View.INVISIBLE : View.VISIBLE);

            if (!isIconNull) {
                ((ImageView) iconView).setImageDrawable(icon.getDrawable());
            }
        }

        // The ad is attached only after every asset view is registered and filled, so it is tied
        // to the finished view.
        nativeAdView.setNativeAd(nativeAd);

        // Clearing first keeps repeated displays from stacking ad views in the container.
        adPlacementView.removeAllViews();
        adPlacementView.addView(nativeAdView);
    }
    /**
     * fmRoot is kept in navRoot for the loaded callback. This throws if ids is empty or i is
     * out of range.
     */
    public static void loadNativeAd(final String[] ids, AppActivity activity,FrameLayout fmRoot) {

        Id = ids[i];
        navRoot = fmRoot;
        mAdLoader = new AdLoader.Builder(activity, Id)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            // OnLoadedListener implementation.
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                                // An ad that arrives after the activity has been destroyed is
                                // destroyed too, and it is neither kept nor shown.
                                if (activity.isDestroyed()) {
                                    nativeAd.destroy();
                                    return;
                                }
                                // The previous ad is destroyed before it is replaced, so only one
                                // ad is held at a time.
                                if (mnativeAd != null) {
                                    mnativeAd.destroy();
                                }
                                mnativeAd = nativeAd;
                                AdMobListener adMobListener = new AdMobListener();
                                adMobListener.mediationAdapterClassName = nativeAd.getResponseInfo() == null ? "" : nativeAd.getResponseInfo().getMediationAdapterClassName();
                                // In this manager the place field gets the ad's price.
                                adMobListener.place = nativeAd.getPrice();
                                nativeAd.setOnPaidEventListener(adMobListener);

                                // isLoading stays true while a request for several ads is still
                                // pending, so only the ad that arrives once loading has finished
                                // is drawn.
                                if (!mAdLoader.isLoading()) {
                                    disPlayANativeAd(navRoot, nativeAd);
                                }

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {

                                // Clicks are reported for mnativeAd, the last ad kept, which is
                                // the one on screen.
                                if (mnativeAd != null){

                                    String[] mkey = {"dyadurl", "sradurl", "wzadurl"};
                                    String mediationAdapterClassName = mnativeAd.getResponseInfo() == null ? "" :mnativeAd.getResponseInfo().getMediationAdapterClassName();

                                    String[] mvalue = {Id, mediationAdapterClassName,"native"};
                                    MyApplication.setevent(AdManager.djad,mkey,mvalue);
                                }
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Wraps like the other managers: with three ids, attempts go 0, 1,
                                // 2. Each failure rebuilds the loader with the next id and
                                // requests from it; after the last, the loader on the first id
                                // waits for the next show.
                                if (i < ids.length-1){
                                    i++;
                                } else {
                                    i = 0;
                                }
                                // Rebuilding sets mAdLoader, Id and navRoot for the new index, but
                                // the call itself requests nothing.
                                loadNativeAd(ids,activity,fmRoot);
                                // i is 0 here only after wrapping past the last id, and that is
                                // the one case with no new request.
                                if (i > 0) {
                                    mAdLoader.loadAd(new AdRequest.Builder().build());
                                }
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();

                            }

                            @Override
                            public void onAdLoaded() {
                                // For this placement the loader, not an ad, is stored, and
                                // clearing loader marks it ready. Resetting i makes the next
                                // rebuild start from the first id.
                                adStateManager.mAdLoader = mAdLoader;
                                adStateManager.loader = false;
                                adStateManager.id = Id;
                                i = 0;
                                AdManager.map.put("native", adStateManager);
                                if (mnativeAd != null){

                                    String[] mkey = {"dyadurl", "sradurl", "wzadurl"};
                                    String mediationAdapterClassName = mnativeAd.getResponseInfo() == null ? "" :mnativeAd.getResponseInfo().getMediationAdapterClassName();

                                    String[] mvalue = {Id, mediationAdapterClassName,"native"};
                                    // Uses the same keys and value order as the click event, under
                                    // the AdManager.ppad token.
                                    MyApplication.setevent(AdManager.ppad,mkey,mvalue);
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
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                // Methods in the NativeAdOptions.Builder class can be
                                // used here to specify individual options settings.
                                .build())
                        .build();
    }
}
