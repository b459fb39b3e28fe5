/*
 * Stand-in for the phone that hosts the app (Robolectric runs it). It does the host's part only:
 * grants the permissions, sets a device id (-Dimei, or the device that stubs/data.json knows),
 * keeps the network up and trusts the stand-in's certificate (surefire's trust store); it starts
 * the stand-in server on its data, launches the app's launcher activity as the home screen would,
 * and prints the screen that the app reaches after the splash and what that screen shows.
 * Run: mvn -q test -Dtest=Phone
 * runUntil is the phone's main loop, which the tests use too.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Phone {

	/** Runs the main looper, 100 ms of its clock at a time, until the condition holds (for 20 s at most). */
	public static void runUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 400) {
				throw new AssertionError("the app did not get there in time");
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The next screen that the activity starts, once it has started one. */
	public static Intent nextScreen(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void launch() throws Exception {
		StandInServer server = StandInServer.start(System.getProperty("stubs.data"));
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
			shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(System.getProperty("imei", "356938035643809"));
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity splash = start(launch);
			Activity screen = start(nextScreen(splash));
			System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
			print(screen.getWindow().getDecorView());
		} finally {
			server.stop(0);
		}
	}

	public static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("  " + view.getClass().getSimpleName() + ": "
					+ (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
