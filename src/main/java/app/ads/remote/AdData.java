/*
 * Holds one entry of the ads list as Gson maps it from JSON, with every value kept as a string
 * under the JSON key given on each field, flags included. AdFetchCallback picks the entry by
 * bundle id and stores it in AdStore. AdBanners then reads the ad ids and the availability flag
 * from that stored entry. Most fields have no getter and only appear in toString.
 */
package app.ads.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdData {
    /**
     * Five numbered slots share one pattern of name, image url, link and description; only slot
     * 1's link and name and slot 3's name have getters.
     */
    @Expose
    @SerializedName("ads3_name")
    private String ads3Name;
    @Expose
    @SerializedName("ads3_image_url")
    private String ads3ImageUrl;
    /**
     * AdBanners.showBannerAd trims this and uses it as the first banner's ad unit id; a null value
     * means that banner is not shown.
     */
    @Expose
    @SerializedName("ads_banner_id")
    private String adsBannerId;
    @Expose
    @SerializedName("ads2_image_url")
    private String ads2ImageUrl;
    @Expose
    @SerializedName("ads1_name")
    private String ads1Name;
    @Expose
    @SerializedName("ads2_link")
    private String ads2Link;
    @Expose
    @SerializedName("ads3_description")
    private String ads3Description;
    @Expose
    @SerializedName("ads4_description")
    private String ads4Description;
    @Expose
    @SerializedName("ads5_link")
    private String ads5Link;
    @Expose
    @SerializedName("ads4_name")
    private String ads4Name;
    @Expose
    @SerializedName("ads5_description")
    private String ads5Description;
    @Expose
    @SerializedName("ads_interstitial")
    private String adsInterstitial;
    @Expose
    @SerializedName("ads5_image_url")
    private String ads5ImageUrl;
    @Expose
    @SerializedName("ads1_link")
    private String ads1Link;
    @Expose
    @SerializedName("ads2_description")
    private String ads2Description;
    @Expose
    @SerializedName("ads5_name")
    private String ads5Name;
    @Expose
    @SerializedName("ads1_description")
    private String ads1Description;
    @Expose
    @SerializedName("ads4_link")
    private String ads4Link;
    /**
     * AdBanners.showSecondBannerAd uses this as the ad unit id of the second banner, not as an app
     * id.
     */
    @Expose
    @SerializedName("start_app_id")
    private String startAppId;
    /**
     * Read as text: AdBanners skips ads only when the trimmed value is exactly "false", so "False"
     * or "0" still lets them show.
     */
    @Expose
    @SerializedName("ads_available")
    private String adsAvailable = "true"; // kept when an entry has no such field
    @Expose
    @SerializedName("ads3_link")
    private String ads3Link;
    @Expose
    @SerializedName("ads1_image_url")
    private String ads1ImageUrl;
    /**
     * This is trimmed and passed to MobileAds.initialize before either banner loads; a null value
     * means neither banner is shown.
     */
    @Expose
    @SerializedName("ads_id")
    private String adsId;
    /**
     * AdFetchCallback trims this and compares it with a fixed package name to choose this app's
     * entry.
     */
    @Expose
    @SerializedName("bundle_id")
    private String bundleId;
    @Expose
    @SerializedName("ads4_image_url")
    private String ads4ImageUrl;
    @Expose
    @SerializedName("ads2_name")
    private String ads2Name;
    /**
     * The JSON key isForceUpdate maps to a field with a different name, and the getter returns the
     * raw string rather than a boolean.
     */
    @Expose
    @SerializedName("isForceUpdate")
    private String forceUpdate = "false"; // kept when an entry has no such field
    @Expose
    @SerializedName("updateBundleId")
    private String updateBundleId;

    public String getAds1Link() {
        return ads1Link;
    }

    public String getAds1Name() {
        return ads1Name;
    }

    public String getAds3Name() {
        return ads3Name;
    }

    public String getAdsAvailable() {
        return adsAvailable;
    }

    public String getAdsBannerId() {
        return adsBannerId;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getAdsInterstitial() {
        return adsInterstitial;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getStartAppId() {
        return startAppId;
    }

    public String getUpdateBundleId() {
        return updateBundleId;
    }

    /**
     * Prints every field under its JSON key inside Data{...}; unset fields print as null.
     */
    @Override
    public String toString() {
        return "Data{" +
                "ads3_name='" + ads3Name + '\'' +
                ", ads3_image_url='" + ads3ImageUrl + '\'' +
                ", ads_banner_id='" + adsBannerId + '\'' +
                ", ads2_image_url='" + ads2ImageUrl + '\'' +
                ", ads1_name='" + ads1Name + '\'' +
                ", ads2_link='" + ads2Link + '\'' +
                ", ads3_description='" + ads3Description + '\'' +
                ", ads4_description='" + ads4Description + '\'' +
                ", ads5_link='" + ads5Link + '\'' +
                ", ads4_name='" + ads4Name + '\'' +
                ", ads5_description='" + ads5Description + '\'' +
                ", ads_interstitial='" + adsInterstitial + '\'' +
                ", ads5_image_url='" + ads5ImageUrl + '\'' +
                ", ads1_link='" + ads1Link + '\'' +
                ", ads2_description='" + ads2Description + '\'' +
                ", ads5_name='" + ads5Name + '\'' +
                ", ads1_description='" + ads1Description + '\'' +
                ", ads4_link='" + ads4Link + '\'' +
                ", start_app_id='" + startAppId + '\'' +
                ", ads_available='" + adsAvailable + '\'' +
                ", ads3_link='" + ads3Link + '\'' +
                ", ads1_image_url='" + ads1ImageUrl + '\'' +
                ", ads_id='" + adsId + '\'' +
                ", bundle_id='" + bundleId + '\'' +
                ", ads4_image_url='" + ads4ImageUrl + '\'' +
                ", ads2_name='" + ads2Name + '\'' +
                ", isForceUpdate='" + forceUpdate + '\'' +
                ", updateBundleId='" + updateBundleId + '\'' +
                '}';
    }
}
