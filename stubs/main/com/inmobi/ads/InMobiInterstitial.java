package com.inmobi.ads;

import android.content.Context;
import android.util.Log;

import java.util.*;

// Stand-in for InMobi's interstitial: every load gets an ad, and every ad is watched through.
public class InMobiInterstitial {

	public interface InterstitialAdListener2 {
		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
		void onAdReceived(InMobiInterstitial ad);
		void onAdLoadSucceeded(InMobiInterstitial ad);
		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
		void onAdDisplayFailed(InMobiInterstitial ad);
		void onAdWillDisplay(InMobiInterstitial ad);
		void onAdDisplayed(InMobiInterstitial ad);
		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);
		void onAdDismissed(InMobiInterstitial ad);
		void onUserLeftApplication(InMobiInterstitial ad);
	}

	private final long placementId;
	private final InterstitialAdListener2 listener;

	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
		this.placementId = placementId;
		this.listener = listener;
	}

	/**
	 * Callbacks fire synchronously inside load() here, while InMobi's SDK reports a load later,
	 * after a network request.
	 */
	public void load() {
		Log.i("InMobi", "load " + placementId);
		listener.onAdReceived(this);
		listener.onAdLoadSucceeded(this);
	}

	public void show() {
		Log.i("InMobi", "show " + placementId);
		listener.onAdWillDisplay(this);
		listener.onAdDisplayed(this);
		listener.onAdRewardActionCompleted(this, new HashMap<>());
		listener.onAdDismissed(this);
	}
}
