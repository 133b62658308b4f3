package com.EvroFen.engine;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import android.util.Log;

import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.*;

// Stand-in for the native engine: onCreate loads none, and what the engine is told is logged.
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// @Direct runs Activity.onCreate itself, bypassing NativeActivity.onCreate and its native
		// library loading.
		reflector(Base.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface Base {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}

	@Implements(com.EvroFen.Activity.class)
	public static class Engine extends ShadowNativeActivity {
		@Implementation
		public void RewardComplete() {
			Log.i("EvroFen", "RewardComplete");
		}
	}
}
