/*
 * Robolectric tests that start GameActivity, which drives the Unity Ads stubs, and Activity, which
 * drives the InMobi stubs, then check system UI hiding, back-key handling, banner windows and the
 * order of ad calls. The stubs log each SDK call, and the assertions read those messages back by
 * tag through ShadowLog as ordered lists. Unity readiness comes from a task the stub posts 1 s
 * after initialize, so tests that need a ready ad first run delayed main-looper tasks.
 */
package com.EvroFen;

import static android.view.KeyEvent.*;
import static android.view.View.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;

import android.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
	}

	static void assertHiddenOnResume(ActivityController<?> controller) {
		View decor = controller.get().getWindow().getDecorView();
		// Clearing the flags first means the assertion can only pass if resume sets them again.
		decor.setSystemUiVisibility(0);
		controller.pause().resume();
		assertEquals(SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_IMMERSIVE | SYSTEM_UI_FLAG_FULLSCREEN
			| SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
	}

	@Test
	public void gameActivityStartsAndTakesBannerErrors() {
		var controller = Robolectric.buildActivity(GameActivity.class).setup();
		assertHiddenOnResume(controller);
		controller.get().showBanner();
		// The 1 s readiness task has not run yet, so loadBanner reports "no ad ready" instead of
		// loading a banner.
		assertEquals(List.of("initialize YOUR_UNITY_GAME_ID", "loadBanner Banner", "destroy"), logs("UnityAds"));
		assertEquals(List.of("no ad ready"), logs("Banner error: "));
	}

	@Test
	public void secondBackPressWithinTwoSecondsExits() {
		var activity = Robolectric.setupActivity(GameActivity.class);
		var back = new KeyEvent(ACTION_DOWN, KEYCODE_BACK);
		// Turns System.exit into a SecurityException carrying the status, so the exit can be
		// asserted without stopping the JVM; the empty checkPermission allows everything else,
		// including removing the manager in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission permission) {}
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			activity.onKeyDown(KEYCODE_BACK, back);
			// This copy has repeat count 1 and event time 0, and it must not exit: the toast is
			// still expected after it.
			activity.onKeyDown(KEYCODE_BACK, changeTimeRepeat(back, 0, 1));
			assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
			assertEquals("exit 0", assertThrows(SecurityException.class, () -> activity.onKeyDown(KEYCODE_BACK, back)).getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void showsVideoOnlyOnceReady() {
		var activity = Robolectric.setupActivity(GameActivity.class);
		activity.showVideo();
		// Runs the stub's delayed readiness task, so only the second showVideo finds an ad and
		// logs a show.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		activity.showVideo();
		assertEquals(List.of("initialize YOUR_UNITY_GAME_ID", "show InterstitialVideo"), logs("UnityAds"));
	}

	@Test
	public void bannerGetsItsOwnWindowAtTheBottom() {
		var activity = Robolectric.setupActivity(GameActivity.class);
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
		int games = windows.getViews().size();
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		activity.showBanner();
		// The repeated call must not add a second window; the count below allows exactly one more.
		activity.showBanner();
		ShadowLooper.idleMainLooper();
		assertEquals(games + 1, windows.getViews().size());
		View banner = windows.getViews().get(games);
		// The stub asks for 50 dp, and Robolectric's default mdpi density of 1.0 makes that 50 px.
		assertEquals(50, banner.getHeight());
		var params = (WindowManager.LayoutParams) banner.getLayoutParams();
		assertEquals(Gravity.BOTTOM, params.gravity);
		// Masks to these two flags so other flags on the window don't affect the check.
		assertEquals(FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL, params.flags & (FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL));
		activity.hideBanner();
		assertEquals(games, windows.getViews().size());
	}

	@Test
	public void activityStartsAndLoadsItsAds() {
		assertHiddenOnResume(Robolectric.buildActivity(Activity.class).setup());
		// Setup inits once, then loads placement 0 and placement 1.
		assertEquals(List.of("init YOUR_INMOBI_ACCOUNT_ID", "load 0", "load 1"), logs("InMobi"));
	}

	@Test
	public void activitySwallowsOnlyTheBackKey() {
		var activity = Robolectric.setupActivity(Activity.class);
		assertTrue(activity.onKeyDown(KEYCODE_BACK, null));
		assertFalse(activity.onKeyDown(KEYCODE_A, null));
	}

	@Test
	public void showsAnInterstitialThenLoadsTheNext() {
		Robolectric.setupActivity(Activity.class);
		Activity.ShowInterstitial();
		Activity.ShowInterstitial();
		Activity.CacheInterstitial();
		// Entries 0 to 2 are the startup init, load 0 and load 1, so only the calls made by this
		// test are compared.
		assertEquals(List.of("show 0", "load 0", "load 0"), logs("InMobi").subList(3, 6));
	}

	@Test
	public void rewardedAdTellsTheEngine() {
		Robolectric.setupActivity(Activity.class);
		Activity.ShowReward();
		Activity.ShowReward();
		Activity.CacheReward();
		assertEquals(List.of("show 1", "load 1", "load 1"), logs("InMobi").subList(3, 6));
		// The whole EvroFen log is compared, so exactly one reward reaches the engine.
		assertEquals(List.of("RewardComplete"), logs("EvroFen"));
	}
}
