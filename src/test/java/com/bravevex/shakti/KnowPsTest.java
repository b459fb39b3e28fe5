/*
 * Robolectric tests of Activity_Knowps_OFFICER against StandInServer, which serves the directory
 * JSON named by the stubs.data property. Each test starts a fresh server and opens the screen. It
 * then drives the district and station spinners through Phone.runUntil, because downloads and list
 * loads reach the views only as the main looper runs. The tests cover the first download and
 * search, the map intents for a station and its posts, the dialogs for a missing selection and for
 * no network, and a menu refresh that either replaces the stored table or keeps it when the server
 * is gone.
 */
package com.bravevex.shakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Phone;
import stubs.StandInServer;

/** Know your police station, and the map of a station or post. */
@RunWith(RobolectricTestRunner.class)
public class KnowPsTest {

	/**
	 * Started in setUp and stopped in tearDown. Tests that swap the data stop this server and
	 * assign a new one, so tearDown always stops the current server.
	 */
	StandInServer server;
	Activity_Knowps_OFFICER screen;
	Spinner district, station;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(System.getProperty("stubs.data"));
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void open() throws InterruptedException {
		screen = Robolectric.setupActivity(Activity_Knowps_OFFICER.class);
		district = screen.findViewById(R.id.Spinnerdistrict);
		station = screen.findViewById(R.id.Spinnerpsname);
		// The prompt's own selection loads the station list once; later selections load it again.
		Phone.runUntil(() -> district.getCount() > 1 && station.getCount() > 0);
	}

	/**
	 * Flattens an adapter to strings, writing a BeanParameter as label=value. Detail rows can then
	 * be compared as plain text, and spinner items use toString.
	 */
	private static List<String> items(Adapter adapter) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			items.add(item instanceof BeanParameter ? ((BeanParameter) item).str_pstation + "=" + ((BeanParameter) item).str_area : item.toString());
		}
		return items;
	}

	private void choose(int districtIndex, int stationIndex) throws InterruptedException {
		district.setSelection(districtIndex);
		// Index 2 is Ludhiana, whose list holds "PS Sadar". The wait expects that name to be
		// present only for index 2, so it also waits out any list still showing from the previous
		// district.
		Phone.runUntil(() -> items(station.getAdapter()).contains("PS Sadar") == (districtIndex == 2));
		station.setSelection(stationIndex);
		// Confirms the chosen station is selected before a search reads it.
		Phone.runUntil(() -> station.getSelectedItemPosition() == stationIndex);
	}

	private void search() throws InterruptedException {
		TextView head = screen.findViewById(R.id.txt_head1);
		screen.findViewById(R.id.knowps_search).performClick();
		// The search counts as done when the heading is shown and reads the selected station's
		// name. The spinner items are Strings, so equals compares the text.
		Phone.runUntil(() -> head.isShown() && head.getText().toString().equals(station.getSelectedItem()));
	}

	/**
	 * Clicks a map button and starts the activity it launched, as the phone would. That activity
	 * must already be finishing, since showOnMap finishes it, and the method returns the maps
	 * intent that activity started.
	 */
	private Intent mapOf(int button) throws Exception {
		screen.findViewById(button).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		Activity maps = Phone.start(map);
		assertTrue(maps.isFinishing());
		return shadowOf(maps).getNextStartedActivity();
	}

	@Test
	public void firstOpenDownloadsDirectoryAndSearchShowsStationPostsAndMaps() throws Exception {
		open();
		assertEquals(Arrays.asList("Select District", "Amritsar", "Ludhiana"), items(district.getAdapter()));
		// District index 2 is Ludhiana, and station index 1 is PS Division No 1, the first entry
		// after the prompt.
		choose(2, 1);
		assertEquals(Arrays.asList("Select Police Station", "PS Division No 1", "PS Sadar"), items(station.getAdapter()));
		search();

		assertEquals("PS Division No 1", ((TextView) screen.findViewById(R.id.txt_head1)).getText().toString());
		ListView list = screen.findViewById(R.id.listView1);
		List<String> details = items(list.getAdapter());
		// There are 18 rows: six for the station itself, then four for each of its three posts,
		// ending with Post 3 Mobile at index 17.
		assertEquals(18, details.size());
		assertEquals("PS Name=PS Division No 1", details.get(0));
		assertEquals("Email=ps1.ldh@example.org", details.get(5));
		assertEquals("Post 1 Name=Clock Tower Post", details.get(6));
		assertEquals("Post 3 Mobile=9815000113", details.get(17));
		// With a null convertView, getView inflates a fresh row, which shows that
		// Area_Array_Adapter writes str_area into txt_value.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Mall Road, Ludhiana", ((TextView) row.findViewById(R.id.txt_value)).getText().toString());
		for (int button : new int[] { R.id.button2, R.id.psmap, R.id.post1map, R.id.post2map, R.id.post3map }) {
			assertEquals(View.VISIBLE, screen.findViewById(button).getVisibility());
		}

		Intent post = mapOf(R.id.post2map);
		assertEquals(Intent.ACTION_VIEW, post.getAction());
		// %20 is turned back into spaces before comparing. The post URI uses the post's own
		// coordinates and the label psname + " Post " + postnum.
		assertEquals("geo:30.8990,75.8480?q=30.8990,75.8480(PS Division No 1 Post 2)", post.getData().toString().replace("%20", " "));
		// psmap goes through StationMapActivity, which takes the coordinates from the stored row
		// and labels the place with the station name only.
		assertEquals("geo:30.9010,75.8573?q=30.9010,75.8573(PS Division No 1)", mapOf(R.id.psmap).getData().toString().replace("%20", " "));

		// A station without coordinates or posts hides every map button left from the last search.
		choose(2, 2);
		search();
		// Six rows means the station's own details with no post rows.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.button2).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.psmap).getVisibility());
	}

	/**
	 * Searches, returns the alert's message, and closes the alert with its positive button before
	 * the next step.
	 */
	private String dialogAfterSearch() {
		screen.findViewById(R.id.knowps_search).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return message;
	}

	@Test
	public void searchWithPromptSelectedSaysWhatIsMissingAndCancelGoesBack() throws Exception {
		open();
		// With only the prompts selected, the district is reported first. After Amritsar (index 1)
		// is chosen, the message moves on to the station.
		assertEquals("District is not selected!!", dialogAfterSearch());
		district.setSelection(1);
		// More than one entry means Amritsar's stations have loaded, while the station spinner
		// still sits on its prompt.
		Phone.runUntil(() -> station.getCount() > 1);
		assertEquals("Police Station is not selected!!", dialogAfterSearch());
		screen.findViewById(R.id.knowps_cancel).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void searchAfterAFailedFirstDownloadSaysNoDistrictIsSelected() throws Exception {
		// The server is stopped before the screen opens, so the first download fails. The test
		// waits for the progress dialog to close, and a search then still reports that no district
		// is selected.
		server.stop(0);
		screen = Robolectric.setupActivity(Activity_Knowps_OFFICER.class);
		Phone.runUntil(() -> !screen.progDialog.isShowing());
		assertEquals("District is not selected!!", dialogAfterSearch());
	}

	@Test
	public void noNetworkShowsDialogWhoseOkGoesBack() {
		// A null active network makes ConnectionDetector report offline, so the dialog appears at
		// creation. The looper is idled after OK so any work the click queued runs before
		// isFinishing is checked.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity screen = Robolectric.setupActivity(Activity_Knowps_OFFICER.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection!!!!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refreshReplacesTheTableWithWhatTheServerNowServes() throws Exception {
		open();
		// Rewrites the data with only element 4 of Psdetail, a station in Amritsar, and restarts
		// the server on that file.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stubs.data"))), "UTF-8"));
		data.put("Psdetail", new JSONArray().put(data.getJSONArray("Psdetail").get(4)));
		File amritsarOnly = File.createTempFile("data", ".json");
		Files.write(amritsarOnly.toPath(), data.toString().getBytes("UTF-8"));
		server.stop(0);
		server = StandInServer.start(amritsarOnly.getPath());

		// The district spinner dropping to the prompt plus Amritsar, and the store holding one
		// row, show that the refresh replaced the table instead of adding to it.
		shadowOf(screen).clickMenuItem(R.id.airport_menuRefresh);
		Phone.runUntil(() -> district.getCount() == 2);
		assertEquals(Arrays.asList("Select District", "Amritsar"), items(district.getAdapter()));
		assertEquals(1, new DatabaseHandler2(screen).getContactsCount());
	}

	@Test
	public void refreshThatGetsNoAnswerKeepsTheStoredDirectory() throws Exception {
		open();
		server.stop(0);
		// With the server stopped, the refresh gets no answer. The test takes the cleared action
		// view as the end of the attempt, after which all five stored rows and both districts must
		// remain.
		shadowOf(screen).clickMenuItem(R.id.airport_menuRefresh);
		MenuItem refresh = shadowOf(screen).getOptionsMenu().findItem(R.id.airport_menuRefresh);
		Phone.runUntil(() -> refresh.getActionView() == null);
		assertEquals(5, new DatabaseHandler2(screen).getContactsCount());
		assertEquals(Arrays.asList("Select District", "Amritsar", "Ludhiana"), items(district.getAdapter()));
	}
}
