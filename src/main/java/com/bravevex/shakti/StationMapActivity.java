package com.bravevex.shakti;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

/** Map of a station: reads its coordinates from the store and hands them to the phone's maps app. */
public class StationMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String psname = getIntent().getStringExtra("psname");
		// lati and longi are entries 10 and 11 of the station's row.
		List<String> ps = new DatabaseHandler2(this).getPs(psname);
		PostMapActivity.showOnMap(this, ps.get(10), ps.get(11), psname);
	}
}
