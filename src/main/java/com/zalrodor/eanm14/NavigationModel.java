/*
 * Data holder for one navigation record, with getters that turn stored file names into resource or
 * asset names.
 */
package com.zalrodor.eanm14;

public class NavigationModel {

	public int id; 
	public int parentId;
	public String type;
	public String title;
	public String shortTitle;
	public String data;
	public String icon;
	public String textLabel;
	public String sponsorImage;
	
	public String getTitle() {
		return title;  
	}
	
	public Boolean isCorporateMember() {
		return true;
	}
	
	/**
	 * Cuts from the last dot, so "icon.png" becomes "icon" and "a.b.png" becomes "a.b". A name
	 * with no dot is returned unchanged, and a null icon throws.
	 */
	public String getIcon() {
		String result = icon;
		if(result.contains(".")) {
			result = result.substring(0, result.lastIndexOf('.'));
		}
		return result;
	}
	
	public String getSponsorImage() {
		String result = sponsorImage;
		if(result.contains(".")) {
			result = result.substring(0, result.lastIndexOf('.'));
		}
		return result;
	}

	public String getDataPdfName() {
		return data;
	}
}
