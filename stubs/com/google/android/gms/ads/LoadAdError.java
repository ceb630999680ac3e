// Stand-in for Google Mobile Ads (an ad service, not part of this code).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
