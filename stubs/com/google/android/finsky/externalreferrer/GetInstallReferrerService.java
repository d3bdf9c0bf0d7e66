// Stand-in for the Play Store's install-referrer service (a host program, not rebuilt here): the
// binder the installreferrer library binds to (installed by the test tree's PlayStore helper). It
// answers the referrer a test or run set, else the one an install from no campaign gets. Tag
// "PlayStore".
package com.google.android.finsky.externalreferrer;

import android.os.Bundle;
import android.util.Log;

public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {
    /** The install's referrer (set by a test or run); null: an organic install. */
    public static String referrer;

    @Override
    public Bundle c(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", referrer != null ? referrer : "utm_source=google-play&utm_medium=organic");
        Log.i("PlayStore", "getInstallReferrer request=" + request + " answer=" + answer);
        return answer;
    }
}
