package com.bravevex.shakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The emergency contacts, picking a number, and Utils.CopyStream. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/**
	 * Opened on the test application under contactsadd's own file name, so it is the store the
	 * activity reads at creation and writes on save.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(contactsadd.MyPREFERENCES, Context.MODE_PRIVATE);

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void savedValuesShowAndSaveStoresAllThenOpensSos() {
		// The seeds cover both ends of the contact fields, plus the message, shake and accuracy.
		// They are written before the activity is created, so onCreate has to load them.
		prefs.edit().putString(contactsadd.contact1, "9800000001").putString(contactsadd.contact10, "9800000010")
				.putString(contactsadd.message4, "Help me").putString(contactsadd.shake, "1").putString(contactsadd.accuracy, "Low").commit();
		contactsadd screen = Robolectric.setupActivity(contactsadd.class);
		assertEquals("9800000001", text(screen, R.id.editText2));
		assertEquals("9800000010", text(screen, R.id.editText11));
		assertEquals("Help me", text(screen, R.id.editText4));
		assertEquals("Low", ((Spinner) screen.findViewById(R.id.spinner1)).getSelectedItem());
		ImageView shake = screen.findViewById(R.id.imageView4);
		// A stored shake of "1" shows the onbut drawable. One click flips the image to offbut, and
		// saving then stores "2", so the saved value follows the image.
		assertEquals(R.drawable.onbut, shadowOf(shake.getDrawable()).getCreatedFromResId());

		shake.performClick();
		assertEquals(R.drawable.offbut, shadowOf(shake.getDrawable()).getCreatedFromResId());
		((EditText) screen.findViewById(R.id.editText5)).setText("9800000004");
		// The save must keep seeded values that were not edited, such as contact10 and accuracy,
		// and must write the text typed into editText5 as contact4.
		screen.findViewById(R.id.button1).performClick();

		assertEquals("9800000004", prefs.getString(contactsadd.contact4, null));
		assertEquals("9800000010", prefs.getString(contactsadd.contact10, null));
		assertEquals("2", prefs.getString(contactsadd.shake, null));
		assertEquals("Low", prefs.getString(contactsadd.accuracy, null));
		// A valid save starts sos and finishes this screen.
		assertEquals(sos.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void contactWithALetterIsRefusedAndNothingSaved() {
		contactsadd screen = Robolectric.setupActivity(contactsadd.class);
		((EditText) screen.findViewById(R.id.editText1)).setText("98000x0002");
		((EditText) screen.findViewById(R.id.editText6)).setText("9800000005");
		screen.findViewById(R.id.button1).performClick();
		// Validation stops at the bad field. The toast names contact 2, the valid number in
		// editText6 is not stored as contact5, and no screen is started.
		assertEquals("Contact 2 Not Valid \n", ShadowToast.getTextOfLatestToast());
		assertNull(prefs.getString(contactsadd.contact5, null));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** The phone's contacts: every query answers one number. */
	public static class PhoneContacts extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
			cursor.addRow(new Object[] { "+919876500004" });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void pickedNumberFillsTheFieldThatAskedForIt() {
		// The provider is registered under the contacts authority before the screen is created, so
		// the screen's lookup of the picked URI reaches it.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts());
		contactsadd screen = Robolectric.setupActivity(contactsadd.class);
		// pick4 must start ACTION_PICK on phone numbers for a result. The returned URI with row id
		// 7 is then fed back as the result.
		screen.findViewById(R.id.pick4).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());

		Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The provider returns +919876500004, and the field gets 9876500004 without the +91
		// prefix. editText6 staying empty shows the result went only to the field that asked for
		// it.
		assertEquals("9876500004", text(screen, R.id.editText5));
		assertEquals("", text(screen, R.id.editText6));
	}

	@Test
	public void copyStreamCopiesPastItsBuffer() {
		// (byte) i wraps i into -128..127, so every entry gets a value. assertArrayEquals then
		// checks the length and order of all 3000 bytes.
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Utils.CopyStream(new ByteArrayInputStream(data), out);
		assertArrayEquals(data, out.toByteArray());
	}
}
