package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// Stand-in for Unity Ads: ads arrive 1 s after initialize; each show completes.
public class UnityAds {
	public enum FinishState { COMPLETED }
	public enum UnityAdsError {}

	private static IUnityAdsListener listener;
	private static boolean ready;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
		Log.i("UnityAds", "initialize " + gameId);
		listener = adsListener;
		ready = false;
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			ready = true;
			listener.onUnityAdsReady(null);
		}, 1000);
	}

	/**
	 * placementId is ignored here, unlike Unity Ads, which reports readiness per placement.
	 */
	public static boolean isReady(String placementId) {
		return ready;
	}

	public static void show(Activity activity, String placementId) {
		Log.i("UnityAds", "show " + placementId);
		listener.onUnityAdsStart(null);
		listener.onUnityAdsFinish(null, FinishState.COMPLETED);
	}
}
