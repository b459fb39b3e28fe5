package com.bravevex.shakti;

/** One line of a station's details: its label and its value. */
public class BeanParameter {

	public String str_pstation;
	public String str_area;
	private String str_district;

	public String getStr_district() {
		return str_district;
	}
}
