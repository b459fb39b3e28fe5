/*
 * Decides where the app starts: after a logo animation it opens the dashboard or the registration
 * screen, or it shows a no-connection dialog that closes the activity. shownextactivity makes the
 * choice and is reached in two ways: from onCreate when phone-state permission is already held, or
 * from onRequestPermissionsResult once the user answers. A device already marked registered in
 * MyPrefs goes to the dashboard after a fixed delay. Otherwise an AsyncTask posts the device id to
 * a server through execute_query, doSomeWork_district stores any returned otp and mobile number,
 * and onPostExecute routes on the fields that work left behind.
 */
package com.bravevex.shakti;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreen extends Activity {
	ProgressDialog progDialog;
	protected ProgressBar mProgressBar;
	private Context context;
	ImageView imgView;
	/**
	 * Delay in milliseconds before a registered device is sent to the dashboard.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Set to "Success" by doSomeWork_district on the background thread when the server reply holds
	 * at least one record; read later in onPostExecute.
	 */
	private String str_chk = "";
	private static String str_module = "";
	String gcmusrid = "";
	String otp = "";
	String mobino = "";
	/**
	 * Becomes 1 in the same loop that sets str_chk, so onPostExecute reaches the dashboard only
	 * when a record was parsed.
	 */
	int otpvalid = 0;
    SharedPreferences sharedpreferences;
    /**
     * Routing code: stays 3, meaning registration, unless onPostExecute sees a successful lookup
     * and sets it to 1.
     */
    int valid = 3;
    /**
     * Sampled once in onCreate, so a connection gained later doesn't change the route.
     */
    Boolean isInternetPresent = false; 
    ConnectionDetector cd;
    /**
     * Preference file and keys: registered marks a finished registration, and otppass and
     * mobilenoo hold the values copied from the server reply.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String registered = "registered";
    public static final String otppass = "otppass";
    public static final String mobilenoo = "mobilenoo";
    String verfd = "";
    /**
     * Device id sent to the server; stays empty when phone-state permission is not granted.
     */
    private String IMEINumber="";
    /**
     * Request code matched in onRequestPermissionsResult; the location request below uses 1, and
     * that switch has no case for it.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 999;
    private static final int PERMISSION_REQUEST_CODE = 200;
	/** Called when the activity is first created. */
    @SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_splash);
		// permitAll lifts StrictMode's thread checks, so disk or network work on the main thread
		// is not flagged.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
		 imgView = findViewById(R.id.imgLogo);
		 context = this;
		 cd = new ConnectionDetector(getApplicationContext());
         isInternetPresent = cd.isConnectingToInternet();
		 
		 // shownextactivity runs here only when permission is already granted; otherwise it waits
		 // for the answer in onRequestPermissionsResult.
		 int resultf1 = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);

		if(resultf1 != PackageManager.PERMISSION_GRANTED) {
			onPause();
			ActivityCompat.requestPermissions(SplashScreen.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
		}else{
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			IMEINumber = telephonyManager.getDeviceId();
			shownextactivity();
		}

		// Location is asked for separately from the routing above, and nothing here waits for its
		// answer.
		int resultf2 = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
		if(resultf2 != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(SplashScreen.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
		}
    }

    /**
     * Handles only the phone-state request code. A granted or denied answer both continue to
     * shownextactivity, while an empty result array leads nowhere, so the splash screen stays up.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case PERMISSIONS_REQUEST_READ_PHONE_STATE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onResume();
					shownextactivity();

				} else if (grantResults.length > 0) {
					// Denied: the device id stays empty, as shownextactivity reads it only when granted.
					shownextactivity();
				}
				return;
			}
		}
	}
    /**
     * Runs on the AsyncTask thread and reports through fields, not its return value, which is 100
     * in every case. It needs sharedpreferences already set, which shownextactivity does before
     * starting the task. With no connection nothing is fetched and str_chk stays empty. Example:
     * on an I/O error execute_query returns "", which is neither null nor "{}", so new
     * JSONObject("") throws, the catch swallows it, and onPostExecute falls back to registration.
     */
    private int doSomeWork_district(String mobile){
		
		if(Utilities.hasConnection(context)){
			str_module = mobile;
			String str_result = execute_query(context, str_module);
			Log.d("Response: ", "> "+ str_result);
			try {
                if(str_result!=null){
                    if (!str_result.equals("{}")) {
                        System.out.println(str_result);
                        JSONObject jsonObject = new JSONObject(str_result);

                        JSONArray Imei = jsonObject
                                .getJSONArray("Imei");

                        // Each record overwrites the saved otp and mobile number, so with several
                        // records the last one wins; an empty array leaves str_chk unset and
                        // routes to registration.
                        for (int i = 0; i < Imei.length(); i++) {
                            jsonObject = Imei.getJSONObject(i);
                            gcmusrid = jsonObject.getString("gcm_regid");
                            otpvalid = 1;
                            otp = jsonObject.getString("otp");
                            mobino = jsonObject.getString("mobino");
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(otppass, otp);
                            editor.putString(mobilenoo, mobino);
                            editor.commit();
                            str_chk = "Success";
                        }
                    }
                }


			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		
		return 100;
	}
	
	/**
	 * Posts the value as form field imeino and returns the trimmed response body. Connect and read
	 * timeouts are both 25000 ms; on a protocol or I/O failure the error is logged and the empty
	 * string is returned.
	 */
	public static String execute_query(Context context, String mobile){
			String result = "";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://server.example/kavach/ldhtraffic/admin/api/api2.php");
			int timeoutConnection = 25000;
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeoutConnection);
			int timeoutSocket = 25000;
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeoutSocket);
			
			try {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("imeino", mobile));
			
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity);
				result = result.trim();
				
				Utilities.LogDebug(result);

			} catch (ClientProtocolException e) {
				Utilities.LogDebug("error " + e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				Utilities.LogDebug("error " + e.getMessage());
				e.printStackTrace();
			}

			return result;
		
	}

	/**
	 * The OK button finishes this activity, so the no-connection path ends the splash screen
	 * without a retry.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			
			// Setting Dialog Title
			alertDialog.setTitle(title);
	 
			// Setting Dialog Message
			alertDialog.setMessage(message);
			
	        // Setting alert dialog icon
	        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
			// Setting OK Button
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			finish();
			}
			});
			
			// Showing Alert Message
			alertDialog.show();
	
		
	}
	protected void onResume() {
		super.onResume();

	}

	protected void onPause() {
		super.onPause();

	}
	/**
	 * Re-reads the device id when permission is held, since the permission-callback path has not
	 * read it yet. It then starts the logo animation and picks one of three routes: no connection,
	 * already registered, or a server lookup.
	 */
	private  void shownextactivity()
	{


		if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
           	TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			IMEINumber = telephonyManager.getDeviceId();
        }



		Animation a = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.flip);
		imgView.startAnimation(a);
		if(!isInternetPresent){
			showAlertDialog(SplashScreen.this, "No Internet Connection",
					"You don't have internet connection.", false);

		}else {
			sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			// getString returns null when the registered key is absent, so equals throws; the
			// empty catch then leaves verfd at "" and the unregistered branch runs.
			try {
				if (sharedpreferences.getString(registered, null).equals("ok")) {
					verfd = "ok";
				}
			} catch (Exception e) {

			}
			if (verfd.equals("ok")) {
				// Registered devices skip the server lookup and open the dashboard after
				// SPLASH_TIME_OUT, which lets the animation play.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// This method will be executed once the timer is over
						// Start your app main activity
						Intent i = new Intent(SplashScreen.this, AndroidDashboardDesignActivity.class);
						startActivity(i);
						overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
						// close this activity
						finish();
					}
				}, SPLASH_TIME_OUT);
			} else {
				try {
					// Get GCM registration id
					final String regId = GCMRegistrar.getRegistrationId(this);

					// Starts GCM registration only when no id is stored yet; registration finishes
					// asynchronously, and the lookup below does not wait for it.
					if (regId.equals("")) {
						GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
					}

					new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {
							// The dialog is not cancelable, so the user cannot leave the wait
							// while the lookup runs.
							progDialog = new ProgressDialog(context);
							progDialog.setMessage("Please wait.");
							progDialog.setCancelable(false);
							progDialog.setIndeterminate(true);
							progDialog.show();
						}

						@Override
						protected Void doInBackground(Void... arg0) {
							try {
								// The extra 500 ms sleep keeps the progress dialog up at least
								// that long after the lookup.
								doSomeWork_district(IMEINumber);
								Thread.sleep(500);

							} catch (InterruptedException e) {

								e.printStackTrace();
							}

							return null;
						}

						@Override
						protected void onPostExecute(Void result) {

							// Routing is skipped if the dialog is missing. A reply whose Imei
							// array has a record sets str_chk and otpvalid, so valid becomes 1 and
							// the dashboard opens. A failed or empty lookup leaves valid at 3 and
							// opens registration with extra clkdt "0".
							if (progDialog != null) {
								progDialog.dismiss();
								if (str_chk.equals("Success")) {
									valid = 1;

								}


								if (valid == 3) {
									Intent newint = new Intent(SplashScreen.this, RegisterActivity.class);
									newint.putExtra("clkdt", "0");
									startActivity(newint);
									overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
									finish();
								}

								if (valid == 1) {
									if (otpvalid == 1) {

										Intent newint1 = new Intent(SplashScreen.this, AndroidDashboardDesignActivity.class);
										startActivity(newint1);
										overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
										finish();
									}
								}

							}
						}

					}.execute((Void[]) null);
				} catch (Exception e) {
					// Any exception while registering or starting the task is shown as a long
					// toast, and the splash screen stays open.
					Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
				}
			}

		}
	}

}
