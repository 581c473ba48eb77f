// Stand-in for SocialAuth's SocialAuthError: the error that its listeners are given.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

	private static final long serialVersionUID = 1L;
}
