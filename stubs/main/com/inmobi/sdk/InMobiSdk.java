package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

// Stand-in for InMobi's SDK: init only logs.
public class InMobiSdk {
	public static void init(Context context, String accountId) {
		Log.i("InMobi", "init " + accountId);
	}
}
