/*
 * Runs a native-code activity in immersive full-screen and manages two InMobi interstitials, one
 * plain and one rewarded. onCreate saves the instance, initialises the SDK and starts loading both
 * ads. Listener callbacks set each ready flag when a load succeeds and clear it when a load or
 * display fails or the ad closes. The static Show methods read those flags, showing on the UI
 * thread when ready and otherwise requesting a load, so they need onCreate to have run first. A
 * completed reward is passed to native code through RewardComplete.
 */
package com.EvroFen;

import android.app.NativeActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class Activity extends NativeActivity{

	protected void onResume() {
		// Reapplied on every resume so the bars stay hidden after the activity returns to the
		// foreground.
		getWindow().getDecorView().setSystemUiVisibility(
		View.SYSTEM_UI_FLAG_IMMERSIVE
		| View.SYSTEM_UI_FLAG_FULLSCREEN
		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		super.onResume();
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow the back key; every other key is left unhandled
		return keyCode==KeyEvent.KEYCODE_BACK;
	}

	static{
		// Loaded when the class initialises, before any instance exists, so the native
		// RewardComplete can be bound.
		System.loadLibrary("EvroFen");
	}
	
	
	native public void RewardComplete();
	
	
	private static Activity instance;
	
	private static InMobiInterstitial interstitialAd;
	private static boolean isReady = false;
	private static InMobiInterstitial rewardAd;
	private static boolean isRewardReady = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved first so the static methods can post work to this activity's UI thread.
		instance = this;
		super.onCreate(savedInstanceState);

		InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
		
		interstitialAd = new InMobiInterstitial(this, 0L, new InMobiInterstitial.InterstitialAdListener2(){
			
			@Override
			public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status)
			{
				isReady = false;
			}

			@Override
			public void onAdReceived(InMobiInterstitial interstitial)
			{
			}

			@Override
			public void onAdLoadSucceeded(InMobiInterstitial interstitial)
			{
				isReady = true;
			}

			@Override
			public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewardParams) {
			}

			@Override
			public void onAdDisplayFailed(InMobiInterstitial interstitial)
			{
				isReady = false;
			}

			@Override
			public void onAdWillDisplay(InMobiInterstitial interstitial)
			{
			}

			@Override
			public void onAdDisplayed(InMobiInterstitial interstitial)
			{
			}

			@Override
			public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> rewardParams) {
			}

			@Override
			public void onAdDismissed(InMobiInterstitial interstitial)
			{
				// A dismissed ad is used up; the flag stays false until a later load succeeds, so
				// the next ShowInterstitial reloads instead of showing.
				isReady = false;
			}

			@Override
			public void onUserLeftApplication(InMobiInterstitial interstitial)
			{
			}
		});
		interstitialAd.load();

		rewardAd = new InMobiInterstitial(this, 1L, new InMobiInterstitial.InterstitialAdListener2(){
			@Override public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) { isRewardReady = false; }
			@Override public void onAdReceived(InMobiInterstitial ad) {}
			@Override public void onAdLoadSucceeded(InMobiInterstitial ad) { isRewardReady = true; }
			// Only this listener reports rewards; the plain interstitial's listener ignores reward
			// actions.
			@Override public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards) { RewardComplete(); }
			@Override public void onAdDisplayFailed(InMobiInterstitial ad) { isRewardReady = false; }
			@Override public void onAdWillDisplay(InMobiInterstitial ad) {}
			@Override public void onAdDisplayed(InMobiInterstitial ad) {}
			@Override public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params) {}
			@Override public void onAdDismissed(InMobiInterstitial ad) { isRewardReady = false; }
			@Override public void onUserLeftApplication(InMobiInterstitial ad) {}
		});
		rewardAd.load();
	}
	
	
	/**
	 * When no ad is ready, this only starts a load and shows nothing, so the caller must call
	 * again later.
	 */
	public static void ShowInterstitial(){
		
		if(isReady){
			instance.runOnUiThread(new Runnable(){
				public void run(){
					interstitialAd.show();
				}
			});
		}else{
			interstitialAd.load();	
		}
	}
	public static void CacheInterstitial(){
		interstitialAd.load();
	}
	

	public static void ShowReward(){
		if(isRewardReady){
			instance.runOnUiThread(rewardAd::show);
		}else{
			rewardAd.load();
		}
	}
	
	public static void CacheReward(){
		rewardAd.load();
	}
	
}
