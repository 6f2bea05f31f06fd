package com.moengage.core;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the MoEngage SDK's set-up (analytics and push service, not served and not rebuilt
 * here): the configuration is built and initialise only logs it.
 */
public class MoEngage {

    private final String appId;

    private MoEngage(Builder builder) {
        this.appId = builder.appId;
    }

    public static void initialise(MoEngage moEngage) {
        Log.d("MoEngage", "initialised " + moEngage.appId);
    }

    public static class Builder {

        private final String appId;

        public Builder(Application application, String appId) {
            this.appId = appId;
        }

        public Builder setNotificationSmallIcon(int drawable) {
            return this;
        }

        public Builder setNotificationLargeIcon(int drawable) {
            return this;
        }

        public Builder enableLocationServices() {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
