// Stand-in for the AdMob SDK, which no registry here serves: an ad request and its builder. No ad
// server is reachable, so the request carries nothing that is sent anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    /** The error code that a load reports when the server had no ad to fill it with. */
    static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the loader's listener of the moment, later on the main thread, that no ad was filled. */
    static void reportNoFill(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
