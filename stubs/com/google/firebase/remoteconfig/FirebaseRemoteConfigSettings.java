// Stand-in for Firebase Remote Config (a configuration service, not rebuilt here): its settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(long minimumFetchInterval) {
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public String toString() {
        return "minimum fetch interval " + minimumFetchInterval + " s";
    }

    public static class Builder {
        /**
         * Left unset, the interval is 0 here; the SDK defaults it to twelve hours.
         */
        private long seconds;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.seconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(seconds);
        }
    }
}
