/*
 * Static helpers: a connectivity check that delegates to ConnectionDetector, and debug logging
 * under one fixed tag.
 */
package com.bravevex.shakti;

import android.content.Context;
import android.util.Log;

public class Utilities {

	private static final String TAG = "Shakti";

	public static boolean hasConnection(Context context) {
		return new ConnectionDetector(context).isConnectingToInternet();
	}

	public static void LogDebug(String message) {
		Log.d(TAG, message);
	}
}
