/*
 * Reads a post's coordinates, station name and post number from the launching intent. It opens a
 * geo URI with them through ACTION_VIEW and then finishes at once. StationMapActivity uses
 * showOnMap for a whole station.
 */
package com.bravevex.shakti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Map of a station's post: hands the place to the phone's maps app. */
public class PostMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		showOnMap(this, intent.getStringExtra("lat"), intent.getStringExtra("longit"),
				intent.getStringExtra("psname") + " Post " + intent.getStringExtra("postnum"));
	}

	static void showOnMap(Activity activity, String lat, String longit, String label) {
		String place = lat + "," + longit;
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(label) + ")")));
		activity.finish();
	}
}
