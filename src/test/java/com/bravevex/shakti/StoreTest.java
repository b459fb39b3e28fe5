/*
 * Robolectric tests of DatabaseHandler2, using rows built by row(). They cover the name prefixes
 * mapped to each Saanjh Kender level and back, the PSOC to PS rename in station lists and lookups,
 * and deleting, counting and id reuse after deleteAll.
 */
package com.bravevex.shakti;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The station store's public calls. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * A store on the test application; each test adds the rows it checks.
	 */
	DatabaseHandler2 db = new DatabaseHandler2(RuntimeEnvironment.getApplication());

	/** A row whose fields are its name, then "f1" to "f37" with the district in field 12. */
	private static String[] row(String name, String district) {
		String[] row = new String[38];
		row[0] = name;
		// Each filler value names its index, so reading "f37" back proves that the whole 38-field
		// row returned.
		for (int i = 1; i < 38; i++) {
			row[i] = "f" + i;
		}
		row[12] = district;
		return row;
	}

	private void add(String name, String district) {
		db.addContact(new Contact2(row(name, district)));
	}

	@Test
	public void saanjhKenderLabelsRoundTripToTheWholeRow() {
		add("CPRC Town", "D1");
		add("CPRC Other", "D2");
		add("CPSC East", "D1");
		add("Suv West", "D1");
		add("PSOC Sadar", "D1");

		// Only D1 rows are listed, and names are relabelled by level: CPRC becomes DSK, CPSC
		// becomes SDSK and PSOC becomes PSSK, while "Suv West" is listed unchanged under sub
		// division.
		assertEquals(Arrays.asList("Select Police Station", "DSK Town"), db.getAllPs("D1", "District Level Saanjh Kender"));
		assertEquals(Arrays.asList("Select Police Station", "SDSK East", "Suv West"), db.getAllPs("D1", "Sub Division Saanjh Kender"));
		assertEquals(Arrays.asList("Select Police Station", "PSSK Sadar"), db.getAllPs("D1", "Police Station Saanjh Kender"));

		List<String> whole = new ArrayList<String>(Arrays.asList(row("CPRC Town", "D1")));
		// Looking up a relabelled name returns the full stored row with its original CPRC name,
		// and getPscp("D1") returns that same row.
		assertEquals(whole, db.getPs("DSK Town", "District Level Saanjh Kender"));
		assertEquals(whole, db.getPscp("D1"));
		assertEquals("CPSC East", db.getPs("SDSK East", "Sub Division Saanjh Kender").get(0));
		List<String> sadar = db.getPs("PSSK Sadar", "Police Station Saanjh Kender");
		// The PSSK label finds the PSOC row, but its first field comes back as "PS Sadar", while
		// field 37 keeps its stored value.
		assertEquals("PS Sadar", sadar.get(0));
		assertEquals("f37", sadar.get(37));
	}

	@Test
	public void stationListsShowPsocAsPsAndTheLookupTakesThatName() {
		add("PSOC Sadar", "D1");
		add("CPRC Town", "D1");
		add("PSOC Civil Lines", "D2");
		assertEquals(Arrays.asList("Select District", "D1", "D2"), db.getAllDistrict());
		assertEquals(Arrays.asList("Select Police Station", "PS Sadar"), db.getAllPs("D1"));
		List<String> sadar = db.getPs("PS Sadar");
		// The one-argument getPs returns 31 fields, indices 0 to 30, with the coordinates at 10
		// and 11 and the district at 12.
		assertEquals(31, sadar.size());
		assertEquals("PS Sadar", sadar.get(0));
		assertEquals(Arrays.asList("f10", "f11", "D1"), sadar.subList(10, 13));
	}

	@Test
	public void deletesCountsAndIdsRestartAfterDeleteAll() {
		add("PSOC A", "D1");
		add("PSOC B", "D1");
		add("PSOC C", "D1");
		// getAllContacts lists names newest first. Deleting Contact(2) removes the second row
		// added, so ids follow insertion order starting from 1.
		assertEquals(Arrays.asList("PSOC C", "PSOC B", "PSOC A"), db.getAllContacts());
		db.deleteContact(new Contact(2));
		assertEquals(Arrays.asList("PSOC C", "PSOC A"), db.getAllContacts());
		assertEquals(2, db.getContactsCount());

		db.deleteAll();
		assertEquals(0, db.getContactsCount());
		add("PSOC D", "D1");
		// After deleteAll, the next row gets id 1 again, so deleting Contact(1) empties the store.
		db.deleteContact(new Contact(1));
		assertEquals(0, db.getContactsCount());
	}
}
