/*
 * Callbacks reporting a banner image load: the received image list, a failure, or an empty result.
 */
package com.obmebex.android;

import com.obmebex.android.banner.BannerImage;

import java.util.List;

public interface BannerImageResponceListener {
    public void onBannerResponseReceived(List<BannerImage> mainBannerTileObjectList);
    public void onBannerResponseFailed();
    public void onBannerEmptyResponseReceived();
}
