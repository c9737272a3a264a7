/*
 * Stand-in for the ad SDK's ad listener (no registry serves that SDK): every callback is empty.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
