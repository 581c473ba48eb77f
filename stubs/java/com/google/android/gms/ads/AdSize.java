// Stand-in for Google Play services' AdSize: only the smart banner size that the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	/**
	 * Private here; Google Play services' AdSize also has a public width-height constructor.
	 */
	private AdSize() {
	}
}
