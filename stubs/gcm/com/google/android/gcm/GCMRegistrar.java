/*
 * Stand-in for the push service's client library, which no registry serves. No device is ever
 * registered with it: getRegistrationId answers "" and register does nothing.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
	}
}
