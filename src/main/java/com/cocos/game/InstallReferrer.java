/*
 * Finds out whether the install came from an organic source and tells the game through
 * cc.APK.sourceType: 0 for organic, 1 otherwise. init connects an InstallReferrerClient. When
 * setup succeeds, readSourceType reads the referrer string, caches the verdict in the static
 * source field and calls into JavaScript on the game thread. getSourceType lets the game ask again
 * later from the cached value, and reports 1 while nothing has been read.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class InstallReferrer {
    /**
     * Null until a referrer has been read; true only when the referrer string contains "organic".
     */
    public static Boolean source;
    private static InstallReferrer mInstallReferrer = null;
    public static InstallReferrer getInstance() {
        if (mInstallReferrer == null) {
            mInstallReferrer = new InstallReferrer();
        }
        return mInstallReferrer;
    }

    public static void getSourceType() {
        Log.i("jsw", "getSourceType: " + InstallReferrer.source);
        // Boolean.TRUE.equals tolerates a null source, so an unread or failed lookup is reported
        // as 1.
        if (Boolean.TRUE.equals(InstallReferrer.source)) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString("cc.APK.sourceType(0)");
                }
            });
        } else {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString("cc.APK.sourceType(1)");
                }
            });
        }
    }

    private static InstallReferrerClient mInstallReferrerClient;
    public static Activity mActs;

    public void init(AppActivity act) {
        mActs = act;
        mInstallReferrerClient = InstallReferrerClient.newBuilder(act).build();
        if (mInstallReferrerClient != null) {
            // Only three response codes are logged. Any other code falls through the switch
            // silently.
            mInstallReferrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            Log.i("TAG", "onInstallReferrerSetupFinished: Connection established.");

                            // 连接建立。
                            try {
                                readSourceType();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            Log.i("TAG", "onInstallReferrerSetupFinished: API not available on the current Play Store app.");
                            // API 在当前 Play 商店应用程序上不可用。
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            Log.i("TAG", "onInstallReferrerSetupFinished: Connection couldn't be established.");

                            // 无法建立连接。
                            break;
                    }
                    // Runs after every setup response, whichever branch ran, so the client is
                    // released after at most one referrer read.
                    mInstallReferrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
    }

    /**
     * 读取安装来源，判断是否为自然量，并通知游戏层。
     */
    public void readSourceType() throws RemoteException {
        // A RemoteException here is caught in init, and source stays null.
        String referrerUrl = mInstallReferrerClient.getInstallReferrer().getInstallReferrer();
        if(referrerUrl != null){
            // Plain substring test: a referrer containing "organic" anywhere counts, for example
            // "utm_medium=organic".
            boolean organic = referrerUrl.contains("organic");
            InstallReferrer.source = organic;
            if(organic){
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.sourceType(0)");

                    }
                });
            }else{
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("cc.APK.sourceType(1)");

                    }
                });
            }
        }else{
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString("cc.APK.sourceType(1)");
                    // Set inside the game-thread runnable, so source stays null until that
                    // runnable runs.
                    InstallReferrer.source = false;


                }
            });
        }
    }

    /**
     * Splits value into three 38-character slices after skipping its first character: i 0 takes
     * [1,39), i 1 takes [39,77) and i 2 takes [77,115). The last slice ends exactly at value's
     * length of 115, and each slice is stored and logged.
     */
    public static void test() {
        String value = "bca-app-pub-0000000000000000/0000000001ca-app-pub-0000000000000000/0000000002ca-app-pub-0000000000000000/0000000003";
        String[] adUnitIds = new String[]{"", "", ""};
        String test = "b";
        Log.i("TAG", "testguanggao: " + test);
        Log.i("TAG", "testguanggao: " + (test == "b") + test);

        Log.i("TAG", "test: jinlaile");
        for (int i = 0; i < 3; i++ ) {
            adUnitIds[i] = value.substring(i * 38 + 1, i * 38 + 39);

            Log.i("TAG", "testguanggao: " +  value.substring(i * 38 + 1, i * 38 + 39));


        }
        for (int i = 0; i < 3; i++ ) {
            Log.i("TAG", "testguanggao1: " +  adUnitIds[i]);
        }
    }
}
