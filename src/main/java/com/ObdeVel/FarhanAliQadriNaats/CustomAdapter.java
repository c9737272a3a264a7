package com.ObdeVel.FarhanAliQadriNaats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each SingleItem in the given row layout: its title, and its image loaded from the URL,
 * or its icon where the URL is empty.
 */
public class CustomAdapter extends ArrayAdapter<SingleItem> {
	private int rowLayout;

	public CustomAdapter(Context context, int rowLayout, List<SingleItem> items) {
		super(context, rowLayout, items);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		}
		SingleItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.title);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		if (item.image == null || item.image.isEmpty()) {
			image.setImageResource(item.icon);
		} else {
			Picasso.with(getContext()).load(item.image).placeholder(item.icon).into(image);
		}
		return convertView;
	}
}
