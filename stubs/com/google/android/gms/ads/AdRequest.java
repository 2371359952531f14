// Stand-in for the AdMob SDK, which no registry here serves: an ad request and its builder. No ad
// server is reachable, so the request carries nothing that is sent anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The error code that a load reports when the server had no ad to fill it with. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
