// Stand-in for the ad service's SDK: the callback that an ad load completes with.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
