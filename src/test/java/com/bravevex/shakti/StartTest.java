/*
 * Robolectric tests of the splash routing, registration and the dashboard buttons. Each test
 * starts StandInServer on the stubs.data file and grants phone state and fine location. The start
 * helper sets the device id, creates SplashScreen and waits for the screen it launches. The tests
 * check that a device the server knows reaches the dashboard with its otp and number stored. They
 * also check that a device with no rows, or without phone-state permission, goes to register, and
 * that a stored registration skips the server. Finally they check that registration refuses
 * non-digits and that the no-network alert closes the splash.
 */
package com.bravevex.shakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Phone;
import stubs.StandInServer;

/** The start, registration and the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	StandInServer server;
	/**
	 * The app context whose SplashScreen preferences file the splash and RegisterActivity both
	 * write, so each test can read what either stored.
	 */
	Context app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences(SplashScreen.MyPREFERENCES, Context.MODE_PRIVATE);

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(System.getProperty("stubs.data"));
		// Both permissions are granted up front, and deniedPhoneStateStillRoutesTheDevice then
		// takes back phone state alone.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Intent start(String imei) throws InterruptedException {
		// The device id is set before SplashScreen is created, because the routing depends on
		// which device the server is asked about.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
		return Phone.nextScreen(Robolectric.setupActivity(SplashScreen.class));
	}

	@Test
	public void knownDeviceLandsOnDashboardWithItsOtpAndNumber() throws Exception {
		// This id is listed in the stub data, so the splash stores the otp and mobile number the
		// server returns for it.
		Intent next = start("356938035643809");
		assertEquals(AndroidDashboardDesignActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4711", prefs.getString(SplashScreen.otppass, null));
		assertEquals("9876543210", prefs.getString(SplashScreen.mobilenoo, null));
	}

	@Test
	public void deviceThatTheServerListsWithNoRowsGoesToRegister() throws Exception {
		File noRows = File.createTempFile("data", ".json");
		// This file lists the device but with an empty list of rows, and the splash treats that as
		// not registered.
		Files.write(noRows.toPath(), "{\"devices\": {\"356938035643809\": []}}".getBytes("UTF-8"));
		server.stop(0);
		server = StandInServer.start(noRows.getPath());
		assertEquals(RegisterActivity.class.getName(), start("356938035643809").getComponent().getClassName());
	}

	@Test
	public void deniedPhoneStateStillRoutesTheDevice() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// Without the permission, the splash asks for it. The denial is then delivered directly
		// through onRequestPermissionsResult, and routing still ends at register.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
		splash.onRequestPermissionsResult(999, new String[] { Manifest.permission.READ_PHONE_STATE }, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(RegisterActivity.class.getName(), Phone.nextScreen(splash).getComponent().getClassName());
	}

	@Test
	public void unknownDeviceRegistersAndNextStartSkipsTheServer() throws Exception {
		// This id is not in the stub data, so the splash sends the device to register.
		Intent next = start("111111111111111");
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

		// The register screen is built from the intent the splash started, as the app itself would
		// open it.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		((EditText) register.findViewById(R.id.mobileno)).setText("9812345678");
		register.findViewById(R.id.btn_register).performClick();
		assertEquals(AndroidDashboardDesignActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(register.isFinishing());
		assertEquals("9812345678", prefs.getString(SplashScreen.mobilenoo, null));

		// The server still doesn't know the device: only the stored registration leads to the dashboard.
		assertEquals(AndroidDashboardDesignActivity.class.getName(), start("111111111111111").getComponent().getClassName());
	}

	@Test
	public void registerRefusesNumberThatIsNotDigits() {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		// Both an empty field and digits mixed with letters must show the toast. Neither starts a
		// screen nor sets the registered flag.
		for (String number : new String[] { "", "98123abc" }) {
			((EditText) register.findViewById(R.id.mobileno)).setText(number);
			register.findViewById(R.id.btn_register).performClick();
			assertEquals("Mobile Number Not Valid", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(register).getNextStartedActivity());
		assertNull(prefs.getString(SplashScreen.registered, null));
	}

	@Test
	public void noNetworkShowsAlertWhoseOkClosesTheApp() {
		// With no active network, the splash shows its alert, and OK finishes the splash once the
		// main looper has run the click's work.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(alert).getTitle().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void dashboardOpensBothScreens() {
		// Checks only which class each button's intent names; no screen is actually launched.
		AndroidDashboardDesignActivity dashboard = Robolectric.setupActivity(AndroidDashboardDesignActivity.class);
		dashboard.findViewById(R.id.btn_knowps).performClick();
		assertEquals(Activity_Knowps_OFFICER.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		dashboard.findViewById(R.id.btn_contacts).performClick();
		assertEquals(contactsadd.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}
}
