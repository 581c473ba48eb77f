// Stand-in for SocialAuth's SocialAuthListener: told the outcome of a posting call.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
