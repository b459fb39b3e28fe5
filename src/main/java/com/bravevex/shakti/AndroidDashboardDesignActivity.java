/*
 * Shows the dashboard layout and wires its two buttons, one to Activity_Knowps_OFFICER and the
 * other to contactsadd. Neither click calls finish, so pressing back on either screen returns to
 * the dashboard.
 */
package com.bravevex.shakti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AndroidDashboardDesignActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// Each listener builds an explicit intent that names the target class directly, with this
		// activity as the context.
		findViewById(R.id.btn_knowps).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(AndroidDashboardDesignActivity.this, Activity_Knowps_OFFICER.class));
			}
		});
		findViewById(R.id.btn_contacts).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(AndroidDashboardDesignActivity.this, contactsadd.class));
			}
		});
	}
}
