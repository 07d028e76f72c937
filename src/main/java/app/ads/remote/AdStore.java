/*
 * One static slot shared by the loader, the callback and the banners; null means there is no
 * usable entry.
 */
package app.ads.remote;

public class AdStore {

    public static AdData current;
}
