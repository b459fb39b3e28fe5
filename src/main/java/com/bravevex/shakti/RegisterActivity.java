/*
 * Reads a mobile number. When the number is all digits, it stores the number and the "ok"
 * registered flag in SplashScreen's preferences file, then opens the dashboard and finishes.
 * Invalid input only shows a toast and leaves the preferences untouched.
 */
package com.bravevex.shakti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/** Where an unknown device registers its mobile number; SplashScreen skips the server afterwards. */
public class RegisterActivity extends Activity {

	EditText mobileno;
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		sharedpreferences = getSharedPreferences(SplashScreen.MyPREFERENCES, Context.MODE_PRIVATE);
		mobileno = findViewById(R.id.mobileno);

		findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String number = mobileno.getText().toString();
				// matches requires the whole string to be digits, so an empty field or "98123abc"
				// is refused. The length is not checked.
				if (!number.matches("\\d+")) {
					Toast.makeText(getBaseContext(), "Mobile Number Not Valid", Toast.LENGTH_SHORT).show();
					return;
				}
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString(SplashScreen.mobilenoo, number);
				editor.putString(SplashScreen.registered, "ok");
				// commit writes synchronously, so the flag is already stored when the dashboard
				// starts.
				editor.commit();
				startActivity(new Intent(RegisterActivity.this, AndroidDashboardDesignActivity.class));
				finish();
			}
		});
	}
}
