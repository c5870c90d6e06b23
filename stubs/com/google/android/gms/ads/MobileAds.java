// Stand-in for the ads SDK's MobileAds, which no registry here serves: only the call TestActivity
// makes. Ads are not rebuilt, so it sets nothing up and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
