// Stand-in for Google Play services' PublisherAdView: an empty view that keeps its ad unit, sizes
// and request; no ad is fetched or shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {

	private String adUnitId;
	private AdSize[] adSizes;
	private PublisherAdRequest request;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSizes(AdSize... adSizes) {
		this.adSizes = adSizes;
	}

	/**
	 * Unset unit or sizes pass here; Google Play services throws.
	 */
	public void loadAd(PublisherAdRequest request) {
		this.request = request;
	}
}
