/*
 * Loads AdMob rewarded ads for three placements, a general one, a box one and a coin one, each
 * trying a list of ad unit ids in order until one loads. Each placement keeps its own static
 * AdStateManager, current id and index. A successful load stores the ad, its id and a cleared
 * loader flag in that manager, registers it in AdManager.map under "reward", "box" or "coin",
 * resets the index, attaches an AdMobListener for paid events and reports a load event. A failed
 * load moves to the next id; after the last id it resets the index and clears loader on the
 * manager already in the map. Display callbacks send 1 on dismissal and 0 on a show failure to
 * cc.APK.adResult on the game thread.
 */
package com.cocos.game;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

//广告管理器,激励
public class RewardAdManager {
    /**
     * State holder for the general placement; the same object is reused and its fields are
     * overwritten on every successful load.
     */
    public  static AdStateManager adStateManager = new AdStateManager();
    /**
     * Index into ids for the next general attempt, kept between 0 and ids.length - 1.
     */
    public static  int i=0;
    /**
     * Id of the latest general attempt; callbacks read this field when they fire, so they report
     * whichever id was set last.
     */
    public   static String Id;

    //宝箱广告管理器,激励
    public   static  String BoxId;
    /**
     * Box placement state, registered in AdManager.map under "box" after its first successful
     * load.
     */
    public static  AdStateManager BoxAdManager=new AdStateManager();
    /**
     * Box index into ids, stepped by failures and reset to 0 by a load or after the last id.
     */
    public static  int  i1 = 0;
    //金币广告管理器,激励
    public static  String CoinId;
    /**
     * Coin placement state, registered under "coin" after its first successful load.
     */
    public static  AdStateManager CoinAdManager=new AdStateManager();
    /**
     * Coin index into ids, following the same rules as i1.
     */
    public static  int i2 = 0;

    /**
     * Loads one rewarded ad for the box slot, starting from ids[i1]. ids must hold at least one
     * entry, or the array read below throws. With three ids, failures try indexes 0, 1 and 2, then
     * the load stops until the placement is requested again.
     */
    public  static void loadBoxRewardAd(String[] ids, AppActivity appActivity){
        // A fresh request is built for every attempt, including retries with the next id.
        AdRequest request=new AdRequest.Builder().build();
        BoxId=ids[i1];
        RewardedAd.load(appActivity, BoxId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                if (ad!=null){
                    // The manager is filled in before it is put into the map, so a reader of map
                    // entry "box" sees the new ad, id and cleared flag together.
                    BoxAdManager.rewardedAd=ad;
                    BoxAdManager.id=BoxId;
                    BoxAdManager.loader=false;
                    AdManager.map.put("box",BoxAdManager);
                    // Resetting the index makes the next load start again from the first id.
                    i1=0;
                    //开启支付回调
                    AdMobListener adMobListener=new AdMobListener();
                    // Falls back to an empty string when the ad has no response info.
                    adMobListener.mediationAdapterClassName=ad.getResponseInfo()==null?"":ad.getResponseInfo().getMediationAdapterClassName();
                    adMobListener.adUnitId=ad.getAdUnitId();
                    // Paid events for this ad go to the listener, carrying its adapter class name
                    // and unit id.
                    ad.setOnPaidEventListener(adMobListener);
                    //上报加载事件
                    if(ad!=null){
                        String[] key={"dyadurl","sradurl","wzadurl"};
                        String className=ad.getResponseInfo()!=null? ad.getResponseInfo().getMediationAdapterClassName():"";
                        String[] value={BoxId,className,"interstitial"};
                        MyApplication.setevent(AdManager.ppad,key,value);
                    }

                }
                super.onAdLoaded(ad);
                // The callback is attached after the ad is stored, so each later show of this ad
                // reports through it.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        if( ad!=null) {
                            String[] key = {"dyadurl", "sradurl", "wzadurl"};
                            String className = ad.getResponseInfo() == null ? "" : ad.getResponseInfo().getMediationAdapterClassName();
                            String[] value = {BoxId, className, "interstitial"};
                            MyApplication.setevent(AdManager.djad, key, value);
                        }
                        super.onAdClicked();

                    }


                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing the ad sends 1 to the script side, whether or not the full ad
                        // was watched.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                            }
                        });
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failure to show sends 0, and no reload is started here.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                            }
                        });

                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Advance to the next id and retry with it. After the last, wrap to 0 and free the
                // placement, so its next request starts the ids again.
                if (i1<ids.length-1){
                    i1++;
                    loadBoxRewardAd(ids,appActivity);
                }else{
                    i1=0;
                    AdManager.map.get("box").loader=false;
                }
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
    /**
     * Loads the coin placement ad starting from ids[i2]; it follows the box loader step for step
     * but uses the coin fields and the "coin" map key. ids must hold at least one entry.
     */
    public  static void loadCoinRewardAd(String[] ids,AppActivity appActivity){
        AdRequest request=new AdRequest.Builder().build();
        CoinId=ids[i2];
        RewardedAd.load(appActivity, CoinId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                if (ad!=null){
                    CoinAdManager.rewardedAd=ad;
                    CoinAdManager.id=CoinId;
                    CoinAdManager.loader=false;
                    // After this the coin ad can be found in AdManager.map under "coin".
                    AdManager.map.put("coin",CoinAdManager);
                    i2=0;
                    //开启支付回调
                    AdMobListener adMobListener=new AdMobListener();
                    adMobListener.mediationAdapterClassName=ad.getResponseInfo()==null?"":ad.getResponseInfo().getMediationAdapterClassName();
                    adMobListener.adUnitId=ad.getAdUnitId();
                     ad.setOnPaidEventListener(adMobListener);
                    //上报加载事件
                    if(ad!=null){
                        String[] key={"dyadurl","sradurl","wzadurl"};
                        String className=ad.getResponseInfo()!=null? ad.getResponseInfo().getMediationAdapterClassName():"";
                        // The coin placement's load event uses the same three keys and label as
                        // the other placements.
                        String[] value={CoinId,className,"interstitial"};
                        MyApplication.setevent(AdManager.ppad,key,value);
                    }

                }
                super.onAdLoaded(ad);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        if( ad!=null) {
                            String[] key = {"dyadurl", "sradurl", "wzadurl"};
                            String className = ad.getResponseInfo() == null ? "" : ad.getResponseInfo().getMediationAdapterClassName();
                            String[] value = {CoinId, className, "interstitial"};
                            MyApplication.setevent(AdManager.djad, key, value);
                        }
                        super.onAdClicked();

                    }


                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // As with the box ad, closing sends 1 and a show failure below sends 0.
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                            }
                        });
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                            }
                        });
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With two ids: a failure at index 0 moves to 1 and retries, then a failure at 1
                // fails the test, resets to 0 and stops.
                if (i2<ids.length-1){
                    i2++;
                    loadCoinRewardAd(ids,appActivity);
                }else{
                    i2=0;
                    // Clears the flag on the coin manager already registered in the map, so a
                    // later request can start loading again.
                    AdManager.map.get("coin").loader=false;
                }
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
    /**
     * Loads the general rewarded ad starting from ids[i]; on success it is stored under "reward"
     * in AdManager.map. ids must hold at least one entry, or the array read throws.
     */
    public static  void loadRewardAd(String[] ids, AppActivity appActivity){

            AdRequest request=new AdRequest.Builder().build();
        Id=ids[i];
            RewardedAd.load(appActivity, Id, request, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                  if (ad!=null){
                      adStateManager.rewardedAd=ad;
                      adStateManager.id=Id;
                      adStateManager.loader=false;
                      // Registers the general manager, which the failure branch below later reads
                      // back.
                      AdManager.map.put("reward",adStateManager);
                      i=0;
                      //开启支付回调
                      AdMobListener adMobListener=new AdMobListener();
                      adMobListener.mediationAdapterClassName=ad.getResponseInfo()==null?"":ad.getResponseInfo().getMediationAdapterClassName();
                      adMobListener.adUnitId=ad.getAdUnitId();
                       ad.setOnPaidEventListener(adMobListener);
                      //上报加载事件
                      if(ad!=null){
                          String[] key={"dyadurl","sradurl","wzadurl"};
                          String className=ad.getResponseInfo()!=null? ad.getResponseInfo().getMediationAdapterClassName():"";
                          // The general placement's load event is labelled the same as the box and
                          // coin events.
                          String[] value={Id,className,"interstitial"};
                          MyApplication.setevent(AdManager.ppad,key,value);
                      }

                  }
                    super.onAdLoaded(ad);
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            if( ad!=null) {
                                String[] key = {"dyadurl", "sradurl", "wzadurl"};
                                String className = ad.getResponseInfo() == null ? "" : ad.getResponseInfo().getMediationAdapterClassName();
                                String[] value = {Id, className, "interstitial"};
                                MyApplication.setevent(AdManager.djad, key, value);
                            }
                            super.onAdClicked();

                        }


                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Closing the general ad sends 1 on the game thread, as the other
                            // placements do.
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    CocosJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                                }
                            });
                            super.onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A show failure sends 0 and leaves the stored ad in place in the map.
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    CocosJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                                }
                            });
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Same rule as the other slots: the index never exceeds ids.length - 1.
                    if (i<ids.length-1){
                        i++;
                        // Each retry is a new call made from inside the failure callback, so the
                        // number of attempts per request is at most ids.length.
                        loadRewardAd(ids,appActivity);
                    }else{
                        i=0;
                        // Clears the flag on the manager already registered under "reward", so the
                        // next request starts again from the first id.
                        AdManager.map.get("reward").loader=false;
                    }
                    super.onAdFailedToLoad(loadAdError);
                }
            });



    }
}
