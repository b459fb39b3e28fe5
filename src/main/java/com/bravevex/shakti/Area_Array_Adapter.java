/*
 * Adapts a list of BeanParameter items to rows of the given layout, reusing the recycled row when
 * the list offers one. Every row layout must hold text views with ids txt_label and txt_value,
 * which are filled from str_pstation and str_area.
 */
package com.bravevex.shakti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Shows each BeanParameter as its label and its value. */
public class Area_Array_Adapter extends ArrayAdapter<BeanParameter> {

	/**
	 * The layout resource used to inflate a new row whenever getView gets no row to reuse.
	 */
	private int layout;

	public Area_Array_Adapter(Context context, int layout, List<BeanParameter> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		BeanParameter item = getItem(position);
		((TextView) row.findViewById(R.id.txt_label)).setText(item.str_pstation);
		((TextView) row.findViewById(R.id.txt_value)).setText(item.str_area);
		return row;
	}
}
