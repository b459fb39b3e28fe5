/*
 * Holds one station directory row as a positional string array and exposes each field through a
 * fixed index from 0 to 37. The array is kept as passed, not copied, so the getters read whatever
 * the caller later puts in it. An array shorter than 38 entries makes the getters for the missing
 * indices throw ArrayIndexOutOfBoundsException.
 */
package com.bravevex.shakti;

/**
 * One row of the station directory: the 38 fields in the order that
 * Activity_Knowps_OFFICER.doSomeWork_district builds them.
 */
public class Contact2 {

	/**
	 * Index 12 is the district, and indices 10 and 11 are the station's latitude and longitude,
	 * the same positions that StationMapActivity reads from a stored row.
	 */
	private String[] values;

	public Contact2(String[] values) {
		this.values = values;
	}

	public String getpsname() {
		return values[0];
	}

	public String getmax() {
		return values[1];
	}

	public String getpsaddress() {
		return values[2];
	}

	public String getcpsc() {
		return values[3];
	}

	public String getshoname() {
		return values[4];
	}

	public String getshomobile() {
		return values[5];
	}

	public String getpsphone() {
		return values[6];
	}

	public String getpsemail() {
		return values[7];
	}

	public String getincharge() {
		return values[8];
	}

	public String getinchargemobile() {
		return values[9];
	}

	public String getlati() {
		return values[10];
	}

	public String getlongi() {
		return values[11];
	}

	public String getpsdistrict() {
		return values[12];
	}

	/**
	 * Indices 13 to 30 form three post blocks of six fields each, in the order name, address,
	 * incharge, mobile, latitude, longitude. Post 1 starts at 13, post 2 at 19 and post 3 at 25.
	 */
	public String getpost1name() {
		return values[13];
	}

	public String getpost1address() {
		return values[14];
	}

	public String getpost1incharge() {
		return values[15];
	}

	public String getpost1mobile() {
		return values[16];
	}

	public String getpost1lat() {
		return values[17];
	}

	public String getpost1long() {
		return values[18];
	}

	public String getpost2name() {
		return values[19];
	}

	public String getpost2address() {
		return values[20];
	}

	public String getpost2incharge() {
		return values[21];
	}

	public String getpost2mobile() {
		return values[22];
	}

	public String getpost2lat() {
		return values[23];
	}

	public String getpost2long() {
		return values[24];
	}

	public String getpost3name() {
		return values[25];
	}

	public String getpost3address() {
		return values[26];
	}

	public String getpost3incharge() {
		return values[27];
	}

	public String getpost3mobile() {
		return values[28];
	}

	public String getpost3lat() {
		return values[29];
	}

	public String getpost3long() {
		return values[30];
	}

	/**
	 * Indices 31 to 37 end the row, so 37 is the last index read and a row needs 38 entries.
	 */
	public String getsaanjhphone() {
		return values[31];
	}

	public String getsaanjhemail() {
		return values[32];
	}

	public String getdcponame() {
		return values[33];
	}

	public String getdcpomobile() {
		return values[34];
	}

	public String getdcpoemail() {
		return values[35];
	}

	public String getdcpolat() {
		return values[36];
	}

	public String getdcpolong() {
		return values[37];
	}
}
