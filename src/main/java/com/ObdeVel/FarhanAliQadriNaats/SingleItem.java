package com.ObdeVel.FarhanAliQadriNaats;

/**
 * One list row: its title and picture, the image URL or, where that is empty, the icon.
 */
public class SingleItem {
	int icon;
	String title;
	String image;

	public SingleItem(int icon, String title, String image) {
		this.icon = icon;
		this.title = title;
		this.image = image;
	}
}
