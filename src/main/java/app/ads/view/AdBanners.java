/*
 * Adds a smart banner ad to a given layout when the stored ads entry has the needed ids and ads
 * are not switched off. Each method builds a fresh AdView, appends it to the layout, starts
 * loading it and returns it. Otherwise it returns the view it was given, so callers should keep
 * the result.
 */
package app.ads.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ads.remote.AdStore;

public class AdBanners {

    public static AdView showBannerAd(Context context, AdView adView, LinearLayout linearLayout) {

        // A flag such as " false " trims to "false" and skips the banner; each call that passes
        // this check appends another view to the layout.
        if (AdStore.current != null &&  AdStore.current.getAdsId() != null && AdStore.current.getAdsBannerId() != null && !(AdStore.current.getAdsAvailable().trim().equals("false"))) {

            MobileAds.initialize(context, AdStore.current.getAdsId().trim());
            AdView adView1 = new AdView(context);
            adView1.setAdUnitId(AdStore.current.getAdsBannerId().trim());
            adView1.setAdSize(AdSize.SMART_BANNER);
            linearLayout.addView(adView1);
            adView1.loadAd(new AdRequest.Builder().build());
            return adView1;

        }
        return adView;
    }




  public static AdView showSecondBannerAd(Context context, AdView adView, LinearLayout linearLayout)
    {
        if (AdStore.current != null &&  AdStore.current.getAdsId() != null && AdStore.current.getStartAppId() != null && !(AdStore.current.getAdsAvailable().trim().equals("false")))
        {


            MobileAds.initialize(context, AdStore.current.getAdsId().trim());
            AdView mAdView = new AdView(context);
            // Same steps as the first banner, except that the unit id comes from the start_app_id
            // field.
            mAdView.setAdUnitId(AdStore.current.getStartAppId().trim());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            linearLayout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
            return mAdView;

        }
        return adView;
    }

}
