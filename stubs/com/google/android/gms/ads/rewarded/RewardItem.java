// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a reward the user earned (the app reads none of its fields).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
