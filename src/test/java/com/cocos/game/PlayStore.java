package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part of the Play Store: installs package com.android.vending and its install-referrer
 * service (the stand-in in stubs/) in Robolectric, so the installreferrer library finds and binds
 * it. The referrer it answers is GetInstallReferrerService.referrer (null: organic).
 */
public final class PlayStore {
    private static final String PACKAGE = "com.android.vending";
    private static final String SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";

    private PlayStore() {
    }

    public static void install(Application app) {
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.versionCode = 80837300;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(store);

        ComponentName component = new ComponentName(PACKAGE, SERVICE);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = PACKAGE;
        resolve.serviceInfo.name = SERVICE;
        pm.addResolveInfoForIntent(new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(component), resolve);
        shadowOf(app).setComponentNameAndServiceForBindService(component, new GetInstallReferrerService());
    }
}
