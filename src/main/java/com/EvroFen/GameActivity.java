/*
 * Runs a native-code game screen in immersive full screen and shows Unity ads: a banner floating
 * at the bottom of the window and an interstitial video. onCreate registers this activity as the
 * banner listener and initializes the ads SDK. showBanner starts a load, the loaded callback adds
 * the view to the window manager and stores it in bannerView, and the unloaded callback removes it
 * and clears that field. The back key exits only on a second press within two seconds.
 */
package com.EvroFen;

import android.app.NativeActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class GameActivity extends NativeActivity implements IUnityAdsListener, IUnityBannerListener {
	
	private String gameId = "YOUR_UNITY_GAME_ID";
	private String bannerPlacement = "Banner";
	private String videoPlacement = "InterstitialVideo";
	private boolean testMode = false;

	/**
	 * Starting at zero means the first back press always shows the toast, because the current time
	 * minus zero exceeds 2000 ms.
	 */
	private long lastBackPressTime = 0;
	private View bannerView;

	/**
	 * Reapplied on resume and after each banner add or remove, so the status and navigation bars
	 * stay hidden.
	 */
	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
			View.SYSTEM_UI_FLAG_IMMERSIVE |
			View.SYSTEM_UI_FLAG_FULLSCREEN |
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityBanners.setBannerListener(this);
		UnityAds.initialize (this, gameId, this, testMode);
	}

	// A second back press within two seconds exits the app
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event counts; repeats from a held key go to the superclass
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Example: a press at 10000 ms and another at 11500 ms differ by 1500, which is not
			// over 2000, so the app exits. A second press at 12500 ms would show the toast again
			// and reset the timer.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(this, this.getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				this.onDestroy();
				this.finish();
				System.exit(0);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		hideSystemUi();
		super.onResume();
	}

	protected void onDestroy() {
		hideBanner();
		super.onDestroy();
	}
	
	public void showVideo() {
        // If the placement is not ready, nothing happens and no retry is scheduled.
        if (UnityAds.isReady(videoPlacement)) {
            UnityAds.show(this, videoPlacement);
        }
	}

    public void hideBanner() {
   		UnityBanners.destroy();
   	}
    
    public void showBanner() {
   		// An existing banner is destroyed before the new load begins.
   		if (bannerView != null){
			UnityBanners.destroy();
		}
   		UnityBanners.loadBanner(this, bannerPlacement);
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {
    	
    }

    @Override
    public void onUnityAdsFinish(String placementId, FinishState result) {
        
    }

    @Override
    public void onUnityAdsError(UnityAdsError error, String message) {
        Log.e("video error: ", message);
    }

	@Override
	public void onUnityBannerLoaded(String placementId, View view) {
		bannerView = view;
		// Not focusable and not touch-modal, so keys and touches outside the banner still reach
		// the game window.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL 
			| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		getWindowManager().addView(view, params);
		hideSystemUi();
	}

	@Override
	public void onUnityBannerUnloaded(String placementId) {
		// An unload with no tracked view is ignored, so the view is never removed twice.
		if (bannerView != null) {
			getWindowManager().removeView(bannerView);
			hideSystemUi();
			bannerView = null;
		}
	}

	@Override
	public void onUnityBannerShow(String placementId) {

	}

	@Override
	public void onUnityBannerClick(String placementId) {

	}

	@Override
	public void onUnityBannerHide(String placementId) {

	}

	@Override
	public void onUnityBannerError(String message) {
		// Destroying the banner on error lets a later showBanner start a fresh load.
		UnityBanners.destroy();
		Log.e("Banner error: ", message);
	}
}
