// Stand-in for AppLovin MAX's MaxAd (no ads are served here).
package com.applovin.mediation;

public interface MaxAd {
}
