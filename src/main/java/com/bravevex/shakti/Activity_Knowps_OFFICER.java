/*
 * Shows police station details chosen by district and station name, using a local database table
 * that is filled from one web request. At start, a background task loads the district list, and it
 * downloads and stores the station rows only when the table gives fewer than two districts.
 * Choosing a district then fills the station spinner from the same table. The search button reads
 * the chosen station's row, turns fixed positions of it into label and value pairs for the list,
 * and keeps the station and post coordinates in fields that decide which map buttons appear and
 * what they pass on. The refresh menu item clears the table and fills it again from the server,
 * and all the tasks share str_chk, str_chk2, progDialog and the list fields.
 */
package com.bravevex.shakti;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Activity_Knowps_OFFICER extends Activity {

	ListView list_area;
	Button btn_cancel, btn_search, psmap, post1map, post2map, post3map;
	LinearLayout head, button2;
	DatabaseHandler2 db;
	/**
	 * Static, so these values are shared by every instance of the activity; server_ip is read
	 * again from R.string.ipaddress both in onCreate and in execute_query.
	 */
	private static String str_module = "", server_ip;
	/**
	 * Only the district loaders write this, and they only ever set it to "Success"; nothing resets
	 * it, so after one successful load every later check of it passes.
	 */
	private String str_chk = "";
	/**
	 * Set to "Success" by doSomeWork_ps; because it is static, that value carries over to later
	 * instances of this activity.
	 */
	private static String str_chk2 ="";
	private Context context;
	Spinner spinner_district, spinner_psname;
	/**
	 * Coordinates of the station and its three posts as text, filled by doSomeWork_area; an empty
	 * string means unknown and keeps the matching map button hidden.
	 */
	public String psnamplat, psnamplong, post1lat, post1long, post2lat, post2long, post3lat, post3long;
	protected ProgressBar mProgressBar;
	private int progressBarStatus = 0;

	/**
	 * Label and value rows shown in list_area; doSomeWork_area replaces it with a new list on each
	 * search made while connected.
	 */
	List<BeanParameter> area_array = new ArrayList<BeanParameter>();
	ProgressDialog progDialog;
	ArrayAdapter<String> dataAdapter;
	ArrayList<BeanParameter> districtarray = new ArrayList<BeanParameter>();
	public TextView txt_head1;
	ArrayList<BeanParameter> psarray = new ArrayList<BeanParameter>();
	/**
	 * District names for spinner_district; doSomeWork_district and doSomeWork_district2 replace it
	 * with the list read from the database.
	 */
	List<String> listdistrict = new ArrayList<String>();
	/**
	 * Station names for spinner_psname, replaced by doSomeWork_ps on each district selection.
	 */
	List<String> listpsname = new ArrayList<String>();
	/**
	 * The single station row read by doSomeWork_area, indexed in the field order that Contact2 is
	 * built with.
	 */
	List<String> listps = new ArrayList<String>();
	/**
	 * Kept from onCreateOptionsMenu so that setRefreshActionButtonState can find the refresh item;
	 * it is null until the menu exists.
	 */
	private Menu optionsMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowpsofficer_activity_layout);
		context =this;
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#aa2a0c")));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts every StrictMode thread check for the main thread, so work done
			// there is neither flagged nor penalised.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}
		try {
			// The coordinates start empty because the search's onPostExecute compares them with
			// equals; doSomeWork_area returns without setting them when there is no connection,
			// and a null here would then throw.
			psnamplat = "";
			psnamplong = "";
			post1lat = "";
			post1long = "";
			post2lat = "";
			post2long = "";
			post3lat = "";
			post3long = "";
			db = new DatabaseHandler2(this);
			spinner_district = findViewById(R.id.Spinnerdistrict);
			spinner_psname = findViewById(R.id.Spinnerpsname);
			list_area = findViewById(R.id.listView1);
			btn_cancel = findViewById(R.id.knowps_cancel);
			btn_search = findViewById(R.id.knowps_search);
			psmap = findViewById(R.id.psmap);
			post1map = findViewById(R.id.post1map);
			post2map =findViewById(R.id.post2map);
			post3map =findViewById(R.id.post3map);
			head = findViewById(R.id.head);
			button2= findViewById(R.id.button2);
			txt_head1 = findViewById(R.id.txt_head1);

			list_area.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Disallow the touch request for parent scroll on touch of
					// child view
					v.getParent().requestDisallowInterceptTouchEvent(true);
					// Returning false leaves the event unconsumed, so the list still scrolls
					// itself.
					return false;
				}
			});

			server_ip = getResources().getString(R.string.ipaddress);

			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

			// Without an active network the screen shows only this dialog, and the district task
			// and every listener below are skipped; the dialog cannot be cancelled, so its Ok
			// button, which calls onBackPressed, is the way out.
			if (activeNetwork == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("No Internet Connection!!!!");
				builder.setCancelable(false);
				builder.setIcon(R.drawable.alert);
				builder.setMessage("Your Internet Connection Lost!!!");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Activity_Knowps_OFFICER.this.onBackPressed();

							}
						});
				AlertDialog dlg = builder.create();
				dlg.show();
			} else {
							
				// Loads the districts off the main thread; the listeners below are attached
				// straight after execute, before the list arrives.
				new AsyncTask<Void, Void, Void>() {

					// Before running code in the separate thread
					@Override
					protected void onPreExecute() {
						// Create a new progress dialog
						progDialog = new ProgressDialog(context);
						progDialog.setMessage("Please wait.");
						progDialog.setCancelable(false);
						progDialog.setIndeterminate(true);

						// display it

						progDialog.show();

						progressBarStatus = 0;
					}

					// The code to be executed in a background thread.
					@Override
					protected Void doInBackground(Void... params) {
						try {
							// The sleep keeps the progress dialog up for another 500 ms after the
							// work; an interrupt skips the wait but keeps the result already
							// assigned.
							progressBarStatus = doSomeWork_district();
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}

					// after executing the code in the thread
					@Override
					protected void onPostExecute(Void result) {
						// close the progress dialog
						if (progDialog != null) {
							progDialog.dismiss();
							// initialize the View
							if (str_chk.equals("Success")) {
								// The spinner's items are listdistrict as doSomeWork_district left
								// it, followed by any districtarray entries.
								for(int i=0;i<districtarray.size();i++)
					    		 {
					    			listdistrict.add(districtarray.get(i).getStr_district());
					    		 }
					    		 // This local adapter hides the dataAdapter field of the same
					    		 // name.
					    		 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,listdistrict);
								 dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								 spinner_district.setAdapter(dataAdapter);
								 
							}

						}
					}

				}.execute((Void[]) null);
				// Each district selection starts a station lookup through
				// CustomOnItemSelectedListener.
				spinner_district.setOnItemSelectedListener(new CustomOnItemSelectedListener());


				btn_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Activity_Knowps_OFFICER.this.onBackPressed();
					}
				});
				
				psmap.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// StationMapActivity receives only the station name shown in the header, with
						// no coordinates.
						Intent intent = new Intent(getApplicationContext(), StationMapActivity.class);
						intent.putExtra("psname", txt_head1.getText().toString());
						startActivity(intent);
					}
				});
				
				
				
				post1map.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), PostMapActivity.class);
						// PostMapActivity receives the coordinates as strings under "lat" and
						// "longit", and the post number as "1", "2" or "3".
						intent.putExtra("lat",post1lat);
						intent.putExtra("longit", post1long);
						intent.putExtra("psname", txt_head1.getText().toString());
						intent.putExtra("postnum","1" );
						startActivity(intent);
					}
				});
				
				
				
				post2map.setOnClickListener(new View.OnClickListener() {

					 @Override
					 public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), PostMapActivity.class);
						intent.putExtra("lat", post2lat);
						intent.putExtra("longit", post2long);
						intent.putExtra("psname", txt_head1.getText().toString());
						intent.putExtra("postnum","2" );
						startActivity(intent);
					}
				});
				
				
				post3map.setOnClickListener(new View.OnClickListener() {

					 @Override
					 public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), PostMapActivity.class);
						intent.putExtra("lat",post3lat);
						intent.putExtra("longit", post3long);
						intent.putExtra("psname", txt_head1.getText().toString());
						intent.putExtra("postnum", "3");
						startActivity(intent);
					}
				});
				

				btn_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The placeholder entries are matched by their exact text, and a spinner
						// with no items counts as not selected. An item list without "Select
						// District" or "Select Police Station" skips these checks and goes
						// straight to the lookup.
						if (spinner_district.getSelectedItem() == null || spinner_district.getSelectedItem().equals(
								"Select District")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									context);
							builder.setCancelable(false);
							builder.setMessage("District is not selected!!");
							builder.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

											spinner_district.setFocusable(true);
											spinner_district
													.requestFocus();
										}
									});
							AlertDialog dlg = builder.create();
							dlg.show();
						} else if (spinner_psname.getSelectedItem() == null || spinner_psname.getSelectedItem().equals(
								"Select Police Station")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									context);
							builder.setCancelable(false);
							builder.setMessage("Police Station is not selected!!");
							builder.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

											spinner_district.setFocusable(true);
											spinner_district
													.requestFocus();
										}
									});
							AlertDialog dlg = builder.create();
							dlg.show();
						}  else {

							// The search runs on a background thread and reads both spinner
							// selections there as plain text.
							new AsyncTask<Void, Void, Void>() {

								// Before running code in the separate thread
								@Override
								protected void onPreExecute() {
									// Create a new progress dialog
									progDialog = new ProgressDialog(context);
									progDialog.setMessage("Please wait.");
									progDialog.setCancelable(false);
									progDialog.setIndeterminate(true);

									// display it
									progDialog.show();
									progressBarStatus = 0;
								}

								// The code to be executed in a background thread.
								@Override
								protected Void doInBackground(Void... params) {
									try {
										// The text of each selection is what the lookup uses; how
										// the row becomes list items is in doSomeWork_area.
										progressBarStatus = doSomeWork_area(spinner_district.getSelectedItem().toString(), spinner_psname.getSelectedItem().toString());
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									return null;
								}

								// after executing the code in the thread
								@Override
								protected void onPostExecute(Void result) {
									// close the progress dialog
									if (progDialog != null) {
										progDialog.dismiss();
										// initialize the View
										if (str_chk.equals("Success")) {
											// The container and every map button are hidden first,
											// so each one reappears only if this search set its
											// own coordinates.
											button2.setVisibility(View.GONE);
											psmap.setVisibility(View.GONE);
											post1map.setVisibility(View.GONE);
											post2map.setVisibility(View.GONE);
											post3map.setVisibility(View.GONE);
											head.setVisibility(View.VISIBLE);
											list_area.setVisibility(View.VISIBLE);
											// A fresh adapter over area_array, which
											// doSomeWork_area replaced with a new list.
											Area_Array_Adapter adapter = new Area_Array_Adapter(context, R.layout.area_text_activity, area_array);
											list_area.setAdapter(adapter);
											txt_head1.setText(spinner_psname.getSelectedItem().toString());
										
											// A map button needs both of its coordinates
											// non-empty, and button2 appears if any one does; for
											// example, post 1 with a latitude but an empty
											// longitude keeps post1map hidden, and if the station
											// and posts 2 and 3 are also empty, button2 stays
											// hidden too.
											if(!psnamplat.equals("") && !psnamplong.equals("")){
												button2.setVisibility(View.VISIBLE);
												psmap.setVisibility(View.VISIBLE);
											}
											if(!post1lat.equals("") && !post1long.equals("")){
												
												post1map.setVisibility(View.VISIBLE);
												button2.setVisibility(View.VISIBLE);
												
											}
											if(!post2lat.equals("") && !post2long.equals("")){
												post2map.setVisibility(View.VISIBLE);
                                                button2.setVisibility(View.VISIBLE);												
											}
											if(!post3lat.equals("") && !post3long.equals("")){
												post3map.setVisibility(View.VISIBLE);
												button2.setVisibility(View.VISIBLE);
											}
										}
									}
								}

							}.execute((Void[]) null);
						}
					}
				});

			}
		} catch (Exception e) {
			// Any exception during setup is only printed, and the screen stays as far as it had
			// been built.
			e.printStackTrace();
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.ps_menu, menu);

        return super.onCreateOptionsMenu(menu);
        
    }
	
	  @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int id= item.getItemId();
	        // Only the refresh item is handled here; every other item goes to the default
	        // handling.
	        if (id != R.id.airport_menuRefresh) {
	            return super.onOptionsItemSelected(item);
	        }
	        // Unlike the start-up load, refresh always downloads, and it shows only the spinning
	        // action view, with no dialog of its own.
	        new AsyncTask<Void, Void, Void>() {

                // Before running code in the separate thread
                @Override
                protected void onPreExecute()
                {
                    setRefreshActionButtonState(true);
                 
                }

                // The code to be executed in a background thread.
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                    	progressBarStatus =doSomeWork_district2();
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // after executing the code in the thread
                @Override
                protected void onPostExecute(Void result) {
                    setRefreshActionButtonState(false);
                    // close the progress dialog
                    if (progDialog != null) {
                        progDialog.dismiss();
                        // initialize the View
                        if (str_chk.equals("Success")) {

                        	// doSomeWork_district2 has just re-read listdistrict from the
                        	// database, so the spinner gets the fresh list plus any districtarray
                        	// entries.
                        	for(int i=0;i<districtarray.size();i++)
				    		 {
				    			listdistrict.add(districtarray.get(i).getStr_district());
				    		 }
				    		 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,listdistrict);
				    		 dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				    		 spinner_district.setAdapter(dataAdapter);
                        }
                    }
                }
                
              

            }.execute((Void[]) null);
	        
	       
	        // Reports the item as handled while the download is still running.
	        return true;
	    }
	  
	  
	  public void setRefreshActionButtonState(final boolean refreshing) {
	        // Before onCreateOptionsMenu runs, optionsMenu is null and this does nothing.
	        if ( optionsMenu != null) {
	            final MenuItem refreshItem = optionsMenu
	                    .findItem(R.id.airport_menuRefresh);
	            if (refreshItem != null) {
	                if (refreshing) {
	                    // The progress layout replaces the item's icon while the refresh runs;
	                    // setting null brings back the plain item.
	                    refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	                } else {
	                    refreshItem.setActionView(null);
	                }
	            }
	        }
	    }
	
	
	/**
	 * Reads the station names for the given district text from the local table, but only when
	 * Utilities.hasConnection reports a connection; otherwise listpsname and str_chk2 keep their
	 * previous values. It returns 100 in every case.
	 */
	private int doSomeWork_ps(String districtid) {
		if (Utilities.hasConnection(context)) {


			listpsname = db.getAllPs(districtid);
			System.out.println(listpsname.size());
			str_chk2 = "Success";
		}
		return 100;

	}
	private int doSomeWork_district() {
		if (Utilities.hasConnection(context)) {
         
			listdistrict = db.getAllDistrict();
			System.out.println(listdistrict.size());
			// Two or more districts count as a filled cache; zero or one starts a full download.
			if (listdistrict.size()<2){	 
				str_module = "DISTRICT";
				String json = execute_query(context,str_module);
				Log.d("Response: ", "> " + json);
				// A null or "{}" reply skips parsing and leaves str_chk as it was.
				if ((json != null) && !(json.equals("{}"))){// if received valid
					// string
					try {
						System.out.println(json);
						JSONObject jsonObj = new JSONObject(json);
						// getJSONArray and each getString throw when a key is missing; control
						// then jumps to the catch below, the rows added so far stay stored and
						// str_chk stays unset.
						JSONArray result = jsonObj.getJSONArray("Psdetail");

						for (int i = 0; i < result.length(); i++) {
							JSONObject c = result.getJSONObject(i);

							
							String psname = c.getString("psname"); 
							String max = c.getString("max");
							String  psaddress= c.getString("psaddress");
							String cpsc = c.getString("cpsc"); 
							String  shoname= c.getString("shoname");
							String shomobile = c.getString("shomobile");
							String  psphone= c.getString("psphone");
							String psemail = c.getString("psemail"); 
							String  incharge= c.getString("incharge");
							String inchargemobile = c.getString("inchargemobile");
							String lati = c.getString("lati");
							String  longi= c.getString("longi");
							String psdistrict = c.getString("psdistrict");
							String post1name = c.getString("post1name"); 
							String  post1address= c.getString("post1address");
							String post1incharge = c.getString("post1incharge");
							String post1mobile = c.getString("post1mobile");
							String post1lat = c.getString("post1lat");
							String post1long = c.getString("post1long");
		                    String post2name= c.getString("post2name");
							String post2address = c.getString("post2address");
							String post2incharge = c.getString("post2incharge");
							String post2mobile = c.getString("post2mobile");
							String post2lat = c.getString("post2lat");
							String post2long = c.getString("post2long");
							String post3name = c.getString("post3name");
							String post3address= c.getString("post3address");
							String post3incharge = c.getString("post3incharge");
							String post3mobile = c.getString("post3mobile");
							String post3lat = c.getString("post3lat");
							String post3long = c.getString("post3long");
							String saanjhphone = c.getString("saanjhphone");
							String saanjhemail= c.getString("saanjhemail");
							String dcponame = c.getString("dcponame"); 
							String dcpomobile= c.getString("dcpomobile");
							String dcpoemail = c.getString("dcpoemail");
							String dcpolat = c.getString("dcpolat");
							String dcpolong= c.getString("dcpolong");
							
							// This order fixes the positions that doSomeWork_area reads: 38
							// values, from index 0 psname to index 37 dcpolong.
							Contact2 contact = new Contact2(new String[] {psname, max,
									psaddress, cpsc,shoname,
									shomobile, psphone, psemail,
									incharge, inchargemobile,lati,
									longi, psdistrict,post1name,
									post1address, post1incharge,post1mobile,
									post1lat, post1long,post2name,
									post2address, post2incharge,post2mobile,
									post2lat, post2long,post3name,
									post3address, post3incharge,post3mobile,
									post3lat, post3long,saanjhphone,
									saanjhemail, dcponame,dcpomobile,
									dcpoemail, dcpolat,dcpolong});
							db.addContact(contact);
							

						}
						// Read again after storing, so the spinner gets the districts from the
						// rows just added.
						listdistrict = db.getAllDistrict();
						str_chk = "Success";
					} catch (Exception x) {
						x.printStackTrace();
					}


				}
			}else {
				// A cached list counts as success without any request.
				str_chk= "Success";
				
				
			}

		}
		return 100;

	}
	
	/**
	 * Used by refresh: it always downloads, replaces the table contents and re-reads listdistrict,
	 * parsing and storing each row the same way as doSomeWork_district. Without a connection
	 * nothing changes, and it returns 100 in every case.
	 */
	private int doSomeWork_district2() {
		if (Utilities.hasConnection(context)) {
	         
			
				 
				str_module = "DISTRICT";
				String json = execute_query(context,str_module);
				Log.d("Response: ", "> " + json);
				// A null or "{}" reply leaves the table untouched and str_chk as it was.
				if ((json != null) && !(json.equals("{}"))){// if received valid
					// string
					try {
						System.out.println(json);
						JSONObject jsonObj = new JSONObject(json);
						JSONArray result = jsonObj.getJSONArray("Psdetail");
                        // The stored rows are cleared only once the response holds a Psdetail
                        // list. A failed request leaves the cache as it was. If a row throws after
                        // this line, the table stays partly filled.
                        db.deleteAll();

						for (int i = 0; i < result.length(); i++) {
							JSONObject c = result.getJSONObject(i);

							
							String psname = c.getString("psname"); 
							String max = c.getString("max");
							String  psaddress= c.getString("psaddress");
							String cpsc = c.getString("cpsc"); 
							String  shoname= c.getString("shoname");
							String shomobile = c.getString("shomobile");
							String  psphone= c.getString("psphone");
							String psemail = c.getString("psemail"); 
							String  incharge= c.getString("incharge");
							String inchargemobile = c.getString("inchargemobile");
							String lati = c.getString("lati");
							String  longi= c.getString("longi");
							String psdistrict = c.getString("psdistrict");
							String post1name = c.getString("post1name"); 
							String  post1address= c.getString("post1address");
							String post1incharge = c.getString("post1incharge");
							String post1mobile = c.getString("post1mobile");
							String post1lat = c.getString("post1lat");
							String post1long = c.getString("post1long");
		                    String post2name= c.getString("post2name");
							String post2address = c.getString("post2address");
							String post2incharge = c.getString("post2incharge");
							String post2mobile = c.getString("post2mobile");
							String post2lat = c.getString("post2lat");
							String post2long = c.getString("post2long");
							String post3name = c.getString("post3name");
							String post3address= c.getString("post3address");
							String post3incharge = c.getString("post3incharge");
							String post3mobile = c.getString("post3mobile");
							String post3lat = c.getString("post3lat");
							String post3long = c.getString("post3long");
							String saanjhphone = c.getString("saanjhphone");
							String saanjhemail= c.getString("saanjhemail");
							String dcponame = c.getString("dcponame"); 
							String dcpomobile= c.getString("dcpomobile");
							String dcpoemail = c.getString("dcpoemail");
							String dcpolat = c.getString("dcpolat");
							String dcpolong= c.getString("dcpolong");
							
							Contact2 contact = new Contact2(new String[] {psname, max,
									psaddress, cpsc,shoname,
									shomobile, psphone, psemail,
									incharge, inchargemobile,lati,
									longi, psdistrict,post1name,
									post1address, post1incharge,post1mobile,
									post1lat, post1long,post2name,
									post2address, post2incharge,post2mobile,
									post2lat, post2long,post3name,
									post3address, post3incharge,post3mobile,
									post3lat, post3long,saanjhphone,
									saanjhemail, dcponame,dcpomobile,
									dcpoemail, dcpolat,dcpolong});
							db.addContact(contact);
							

						}
						// These run only after every row was stored; an exception in any row skips
						// both the reload and the success flag.
						listdistrict = db.getAllDistrict();
						str_chk = "Success";
					} catch (Exception x) {
						x.printStackTrace();
					}


				}
			

		}
		return 100;

	}

	
	/**
	 * Sends one POST with no body to a fixed address, and the request is the same whatever
	 * str_module2 holds. It returns the trimmed response text. On a protocol or I/O error,
	 * including a timeout, it returns the empty string it started with, and the callers' JSON
	 * parsing rejects that.
	 */
	public static String execute_query(Context context, String str_module2) {
		HttpParams httpParameters = null;
		int timeoutSocket;
		int timeoutConnection;
		String responseBody = "";
		server_ip = context.getResources().getString(R.string.ipaddress);
		HttpClient httpclient = new DefaultHttpClient();
		
		HttpPost httppost = new HttpPost("http://service.example/knowpolice/faq/api.php");
		
		httpParameters = httpclient.getParams();
		// The connect and read timeouts are each 25000 ms, so a stalled server can hold the
		// calling task for about 25 seconds per phase.
		timeoutConnection = 25000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for
		// data.
		timeoutSocket = 25000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		try {
			HttpResponse response = httpclient.execute(httppost);

			// Response Body
			HttpEntity responseEntity = response.getEntity();
			// Trimming removes surrounding whitespace, so the callers' "{}" check also matches a
			// padded reply.
			responseBody = EntityUtils.toString(responseEntity).trim();

			Utilities.LogDebug(responseBody);
		} catch (ClientProtocolException e) {
			Utilities.LogDebug("error " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Utilities.LogDebug("error " + e.getMessage());
			e.printStackTrace();
		}
		return responseBody;
	}
	
	
	/**
	 * Turns the chosen station's row into label and value pairs and copies its coordinates into
	 * the fields the map buttons use. The coordinates are cleared first, so a station without
	 * posts leaves those buttons hidden. Without a connection nothing here runs and the previous
	 * results stay; it returns 100 either way.
	 */
	private int doSomeWork_area(String district, String psname) {
		if (Utilities.hasConnection(context)) {
         
			psnamplat = "";
			psnamplong = "";
			post1lat = "";
			post1long = "";
			post2lat = "";
			post2long = "";
			post3lat = "";
			post3long = "";
			// The fixed indexes below are positions in the Contact2 array built in
			// doSomeWork_district: 0 psname, 2 psaddress, 4 shoname, 5 shomobile, 6 psphone, 7
			// psemail, 10 lati, 11 longi, 13 to 18 post 1, 19 to 24 post 2, 25 to 30 post 3.
			// Reordering that array shifts every label here. Indexes up to 30 are read, so the
			// size check alone does not cover a shorter row.
			// A new list, so the adapter on screen keeps its own until onPostExecute replaces it,
			// and a station with no row shows no details.
			area_array = new ArrayList<BeanParameter>();
			listps = db.getPs(psname);
			if(listps.size()>0){
			BeanParameter name = new BeanParameter();			
			name.str_pstation = "PS Name";
			name.str_area = listps.get(0);
			area_array.add(name);
            BeanParameter address = new BeanParameter();			
			address.str_pstation = "Address";
			address.str_area = listps.get(2);
			area_array.add(address);
			BeanParameter shoname = new BeanParameter();
			shoname.str_pstation = "SHO Name";
			shoname.str_area = listps.get(4);
			area_array.add(shoname);
			BeanParameter shomobile = new BeanParameter();
			shomobile.str_pstation = "SHO Mobile No:";
			shomobile.str_area = listps.get(5);
			area_array.add(shomobile);
			BeanParameter phone = new BeanParameter();
			phone.str_pstation = "Phone No";
			phone.str_area = listps.get(6);
			area_array.add(phone);
			BeanParameter email = new BeanParameter();
			email.str_pstation = "Email";
			email.str_area = listps.get(7);
			area_array.add(email);
			// The station coordinates are copied without a check; an empty value keeps psmap
			// hidden.
			psnamplat = listps.get(10);
			psnamplong = listps.get(11);
			// A post is listed only when its name is neither empty nor the text "null"; otherwise
			// its four rows are skipped and its coordinates stay empty, which keeps its map button
			// hidden.
			if (!listps.get(13).equals("") && !listps.get(13).equals(null) && !listps.get(13).equals("null")){
			
			BeanParameter post1name = new BeanParameter();
			post1name.str_pstation = "Post 1 Name";
			post1name.str_area = listps.get(13);
			area_array.add(post1name);
				
			BeanParameter post1add = new BeanParameter();			
			post1add.str_pstation = "Post 1 Address";
			post1add.str_area = listps.get(14);
			area_array.add(post1add);
			
			BeanParameter post1incharge = new BeanParameter();
			post1incharge.str_pstation = "Post 1 Incharge";
			post1incharge.str_area = listps.get(15);
			area_array.add(post1incharge);
			
			BeanParameter post1mobile= new BeanParameter();
			post1mobile.str_pstation = "Post 1 Mobile";
			post1mobile.str_area = listps.get(16);
			area_array.add(post1mobile);
			post1lat = listps.get(17);
			post1long = listps.get(18);
			
		}
			// Post 2 follows the same rule with its own name; each post is checked on its own, so
			// post 2 can appear while post 1 is absent.
			if (!listps.get(19).equals("") && !listps.get(19).equals(null) && !listps.get(19).equals("null")){
			BeanParameter post2name = new BeanParameter();
			post2name.str_pstation = "Post 2 Name";
			post2name.str_area = listps.get(19);
			area_array.add(post2name);
			
			BeanParameter post2add = new BeanParameter();
			post2add.str_pstation = "Post 2 Address";
			post2add.str_area = listps.get(20);
			area_array.add(post2add);
			
			BeanParameter post2incharge = new BeanParameter();
			post2incharge.str_pstation = "Post 2 Incharge";
			post2incharge.str_area = listps.get(21);
			area_array.add(post2incharge);
			
			BeanParameter post2mobile= new BeanParameter();
			post2mobile.str_pstation = "Post 2 Mobile";
			post2mobile.str_area = listps.get(22);
			area_array.add(post2mobile);
			post2lat = listps.get(23);
			post2long = listps.get(24);
			
		}
			// Post 3 is checked and filled the same way as the other two posts.
			if (!listps.get(25).equals("") && !listps.get(25).equals(null) && !listps.get(25).equals("null")){
			BeanParameter post3name = new BeanParameter();
			post3name.str_pstation = "Post 3 Name";
			post3name.str_area = listps.get(25);
			area_array.add(post3name);
			
			BeanParameter post3add = new BeanParameter();
			post3add.str_pstation = "Post 3 Address";
			post3add.str_area = listps.get(26);
			area_array.add(post3add);
			
			BeanParameter post3incharge = new BeanParameter();
			post3incharge.str_pstation = "Post 3 Incharge";
			post3incharge.str_area = listps.get(27);
			area_array.add(post3incharge);
			
			BeanParameter post3mobile= new BeanParameter();
			post3mobile.str_pstation = "Post 3 Mobile";
			post3mobile.str_area = listps.get(28);
			area_array.add(post3mobile);
			post3lat = listps.get(29);
			post3long = listps.get(30);
			
		}
		}
		}

		return 100;

	}

	
	/**
	 * Reloads the station spinner whenever a district is selected, reading the district from the
	 * spinner passed in as parent.
	 */
	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		
		/**
		 * Each selection starts a task and replaces the shared progDialog, so tasks that overlap
		 * both dismiss whichever dialog was created last.
		 */
		public void onItemSelected(final AdapterView<?> parent, View view, int pos,
		long id) {
		
			try {
				new AsyncTask<Void, Void, Void>() {

					// Before running code in the separate thread
					@Override
					protected void onPreExecute() {
						
						progDialog = new ProgressDialog(context);
						
						progDialog.setMessage("Please wait.");
						progDialog.setCancelable(false);
						progDialog.setIndeterminate(true);
						progDialog.show();

						progressBarStatus = 0;
					}

					// The code to be executed in a background thread.
					@Override
					protected Void doInBackground(Void... params) {
						try {
							// The district is the selected item's text, read on the background
							// thread.
							progressBarStatus = doSomeWork_ps(parent.getSelectedItem().toString());
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}

			
					@Override
					protected void onPostExecute(Void result) {
						// close the progress dialog
						if (progDialog != null) {
							progDialog.dismiss();
							// initialize the View
							if (str_chk2.equals("Success")) {

								
								// A new adapter replaces the station choices, so a station picked
								// under the previous district is dropped.
								ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,listpsname);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_psname.setAdapter(dataAdapter);
							}

						}
					}

				}.execute((Void[]) null);
				
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		
		/**
		 * Does nothing, so an empty selection keeps the current station list.
		 */
		public void onNothingSelected(AdapterView<?> arg0) {
		
		}
		
		}

}
