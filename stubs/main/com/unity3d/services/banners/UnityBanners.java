package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

// Stand-in for Unity Ads' banners: a placeholder banner, 320x50 dp, once an ad is ready.
public class UnityBanners {
	private static IUnityBannerListener listener;
	private static String placement;

	public static void setBannerListener(IUnityBannerListener bannerListener) {
		listener = bannerListener;
	}

	public static void loadBanner(Activity activity, String placementId) {
		Log.i("UnityAds", "loadBanner " + placementId);
		if (!UnityAds.isReady(placementId)) {
			listener.onUnityBannerError("no ad ready");
			return;
		}
		float dp = activity.getResources().getDisplayMetrics().density;
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.BLUE);
		banner.setMinWidth((int) (320 * dp));
		banner.setMinHeight((int) (50 * dp));
		// This stub calls the listener before loadBanner returns, on the calling thread, whereas
		// Unity Ads delivers loaded banners asynchronously.
		listener.onUnityBannerLoaded(placement = placementId, banner);
	}

	public static void destroy() {
		Log.i("UnityAds", "destroy");
		if (placement != null) {
			listener.onUnityBannerUnloaded(placement);
			placement = null;
		}
	}
}
