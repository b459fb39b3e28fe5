/*
 * Edits the settings kept in MyPrefs: ten contact numbers, a message, a shake on/off switch and an
 * accuracy level of High, Medium or Low. onCreate loads each stored value into its widget and
 * wires up the controls. Each of the ten Pick buttons sets flag and then opens the phone's contact
 * picker, and onActivityResult writes the chosen number into the field that flag names. The save
 * button checks that each filled contact is all digits, then writes every value back in one commit
 * and opens the sos screen; if any field is invalid, nothing is saved.
 */
package com.bravevex.shakti;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") public class contactsadd extends Activity {

	/**
	 * Which contact field, 1 to 10, is waiting for a picked number; 0 means none.
	 */
	public int flag = 0;
	/**
	 * Shake switch state: 1 is on and 2 is off, saved under the shake key as "1" or "2".
	 */
	public int  shakebut =2;
	Button btnRegister;
	/**
	 * ed1 to ed10 hold the ten contacts and ed11 holds the message; their layout ids do not follow
	 * the same order, as the lookups below show.
	 */
	public EditText ed1,ed2,ed3,ed4,ed5,ed6,ed7,ed8,ed9,ed10,ed11;
	public ImageView imgvw;
	SharedPreferences sharedpreferences;
	 /**
	  * Same preference file name as SplashScreen, so both screens read and write the same store.
	  */
	 public static final String MyPREFERENCES = "MyPrefs" ;
	    public static final String contact1 = "contact1";
	    public static final String contact2 = "contact2";
	    public static final String contact3 = "contact3";
	    public static final String contact4 = "contact4";
	    public static final String contact5 = "contact5";
	    public static final String contact6 = "contact6";
	    public static final String contact7 = "contact7";
	    public static final String contact8 = "contact8";
	    public static final String contact9 = "contact9";
	    public static final String contact10 = "contact10";
	    public static final String message4 = "message4";
	    public static final String shake = "shake";
	    public static final String accuracy = "accuracy";
	String regex;
	private Spinner spinner1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		// Missing keys default to "", so a first run shows empty fields and the switch set to off.
		String contact1val=sharedpreferences.getString(contact1, "");
        String contact2val=sharedpreferences.getString(contact2, "");
        String contact3val=sharedpreferences.getString(contact3, "");
        String contact4val=sharedpreferences.getString(contact4, "");
        String contact5val=sharedpreferences.getString(contact5, "");
        String contact6val=sharedpreferences.getString(contact6, "");
        String contact7val=sharedpreferences.getString(contact7, "");
        String contact8val=sharedpreferences.getString(contact8, "");
        String contact9val=sharedpreferences.getString(contact9, "");
        String contact10val=sharedpreferences.getString(contact10, "");
        String message4val=sharedpreferences.getString(message4, "");
        String shakeval=sharedpreferences.getString(shake, "");
        String accuracyval=sharedpreferences.getString(accuracy, "");
        // The field-to-view mapping is irregular: ed1 is editText2, ed2 is editText1, ed4 through
        // ed10 are editText5 through editText11, and ed11, the message, is editText4.
        ed1 = findViewById(R.id.editText2);
        ed2 = findViewById(R.id.editText1);
        ed3 = findViewById(R.id.editText3);
        ed4 = findViewById(R.id.editText5);
        ed5 = findViewById(R.id.editText6);
        ed6 = findViewById(R.id.editText7);
        ed7 = findViewById(R.id.editText8);
        ed8 = findViewById(R.id.editText9);
        ed9 = findViewById(R.id.editText10);
        ed10 = findViewById(R.id.editText11);
        ed11 = findViewById(R.id.editText4);
        spinner1 = findViewById(R.id.spinner1);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa2a0c")));

        List<String> categories = new ArrayList<String>();
        categories.add("High");
        categories.add("Medium");
        categories.add("Low");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        // accuracyval is never null because getString was given a default, so this branch always
        // runs; getPosition returns -1 for an empty or unknown stored value.
        if(!accuracyval.equals(null))
        {
        	int spinnerPosition = dataAdapter.getPosition(accuracyval);
        	spinner1.setSelection(spinnerPosition);
        }
       
        // matches needs the whole text to be digits: "9876543210" passes, while "+91 98765" fails
        // on the plus sign and the space.
        regex = "\\d+";
        imgvw=findViewById(R.id.imageView4);
        // Any stored value other than "1", including "", shows the switch as off.
        if(shakeval.equals("1"))
        {
        	imgvw.setImageResource(R.drawable.onbut);
			shakebut=1;
			
        }
        else
        {
        	imgvw.setImageResource(R.drawable.offbut);
			shakebut=2;
			
        }
        System.out.println(shakebut);
        // Each tap flips the switch between on (1) and off (2); the new state is stored only when
        // the form is saved.
        imgvw.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	System.out.println(shakebut);
				if(shakebut==2)
				{
					System.out.println(shakebut);
					imgvw.setImageResource(R.drawable.onbut);
					shakebut=1;
					
				}
				else
				{
					System.out.println(shakebut);
					imgvw.setImageResource(R.drawable.offbut);
					shakebut=2;
					
				}
				System.out.println(shakebut);
		    }
		});
        ed1.setText(contact1val);
        ed2.setText(contact2val);
        ed3.setText(contact3val);
        ed4.setText(contact4val);
        ed5.setText(contact5val);
        ed6.setText(contact6val);
        ed7.setText(contact7val);
        ed8.setText(contact8val);
        ed9.setText(contact9val);
        ed10.setText(contact10val);
        ed11.setText(message4val);

        // Each Pick control asks the phone's contacts for a number; onActivityResult puts it into
        // the field that flag names.
        int[] pickIds = { R.id.pick1, R.id.pick2, R.id.pick3, R.id.pick4, R.id.pick5,
                R.id.pick6, R.id.pick7, R.id.pick8, R.id.pick9, R.id.pick10 };
        for (int i = 0; i < pickIds.length; i++) {
            // field is a final copy made on each pass, so each listener keeps its own number from
            // 1 to 10.
            final int field = i + 1;
            findViewById(pickIds[i]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    flag = field;
                    // onActivityResult does not check request code 1; only the result code and
                    // flag decide what happens.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                }
            });
        }
      
        
        
        btnRegister = findViewById(R.id.button1);
		
		btnRegister.setOnClickListener(new View.OnClickListener() {

			// Empty contact fields are allowed and skipped, and each non-empty one that isn't all
			// digits adds a line to the message. Example: bad entries in contacts 2 and 5 give
			// "Contact 2 Not Valid \nContact 5 Not Valid \n" and status 0. The message field ed11
			// is not checked.
			public void onClick(View arg0) {
				int status = 1;
				String messagerr="";
				if(!ed1.getText().toString().equals(""))
            	{
					if(!ed1.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 1 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed2.getText().toString().equals(""))
            	{
					if(!ed2.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 2 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed3.getText().toString().equals(""))
            	{
					if(!ed3.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 3 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed4.getText().toString().equals(""))
            	{
					if(!ed4.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 4 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed5.getText().toString().equals(""))
            	{
					if(!ed5.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 5 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed6.getText().toString().equals(""))
            	{
					if(!ed6.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 6 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed7.getText().toString().equals(""))
            	{
					if(!ed7.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 7 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed8.getText().toString().equals(""))
            	{
					if(!ed8.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 8 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed9.getText().toString().equals(""))
            	{
					if(!ed9.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 9 Not Valid \n";
						status = 0;
					}
            	}
				if(!ed10.getText().toString().equals(""))
            	{
					if(!ed10.getText().toString().matches(regex))
					{
						messagerr=messagerr+"Contact 10 Not Valid \n";
						status = 0;
					}
            	}

				 
                // When any field is invalid the toast is the only effect: nothing is stored and
                // the screen stays open.
                if(status==0)
                {
                	 Toast.makeText(getBaseContext(), messagerr, Toast.LENGTH_SHORT).show();
                	 
                }
                else
                {
                	// All thirteen values go into one commit, so the stored settings change
                	// together.
                	SharedPreferences.Editor editor = sharedpreferences.edit();

                    editor.putString(contact1, ed1.getText().toString());
                    editor.putString(contact2, ed2.getText().toString());
                    editor.putString(contact3, ed3.getText().toString());
                    editor.putString(contact4, ed4.getText().toString());
                    editor.putString(contact5, ed5.getText().toString());
                    editor.putString(contact6, ed6.getText().toString());
                    editor.putString(contact7, ed7.getText().toString());
                    editor.putString(contact8, ed8.getText().toString());
                    editor.putString(contact9, ed9.getText().toString());
                    editor.putString(contact10, ed10.getText().toString());
                    editor.putString(message4, ed11.getText().toString());
                    editor.putString(shake, String.valueOf(shakebut));
                    // Stores the label itself (High, Medium or Low), which is what getPosition
                    // looks up when the screen reopens.
                    editor.putString(accuracy, spinner1.getSelectedItem().toString());
                    
                  	editor.commit();
                  	// Opens sos, then finish removes this screen from the back stack.
                  	Intent intent = new Intent(getApplicationContext(), sos.class);
                  	startActivity(intent);
                  	//finish the activity
                  	finish();
                  	
                }



						
			}
		});


	}
	
	/**
	 * Runs for any returning activity whose result is RESULT_OK and reads the phone number from
	 * the first row of the picked contact. Example: "+919876543210" becomes "9876543210". replace
	 * removes "+91" wherever it occurs, and "+91 98765 43210" leaves " 98765 43210", which the
	 * digit check rejects on save.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    if (resultCode == Activity.RESULT_OK) {
	        Uri contactData = data.getData();
	        Cursor c =  managedQuery(contactData, null, null, null, null);
	        c.moveToFirst();
	        String number = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
	        number=number.replace("+91","");
            // flag picks the target field; with flag 0 the number is read but placed nowhere.
            if (flag == 1)
            {
                ed1.setText(number);
            }
            if (flag == 2)
            {
                ed2.setText(number);
            }
            if (flag == 3)
            {
                ed3.setText(number);
            }
            if (flag == 4)
            {
                ed4.setText(number);
            }
            if (flag == 5)
            {
                ed5.setText(number);
            }
            if (flag == 6)
            {
                ed6.setText(number);
            }
            if (flag == 7)
            {
                ed7.setText(number);
            }
            if (flag == 8)
            {
                ed8.setText(number);
            }
            if (flag == 9)
            {
                ed9.setText(number);
            }
            if (flag == 10)
            {
                ed10.setText(number);
            }
            // Cleared so that a later result with no pick pending fills no field.
            flag = 0;
	    }
	}

}
