/*
 * Data holder for one presentation record, with helpers that format its title and time range for
 * display.
 */
package com.zalrodor.eanm14;

public class PresentationModel {

	public int id;
	public String number;
	public String title;
	public String begin;
	public String end;
	public String abstractBody;
	public String authorblock;
	public String sessionId;
	
	public String getTitle() {
	
		String result;
		// A non-empty number is prefixed, so number "12" with title "Intro" gives "12 - Intro".
		if(!number.equals("")) {
			result = number + " - " + title;
		} else {
			result = String.valueOf(title);
		}
		return result;
	}
	
	public String getSubtitle() {
	
		String result = "";
		// An empty begin gives an empty subtitle, so end is shown only alongside begin.
		if(!begin.equals("")) {
			result = begin + " - " + end;
		}
		return result;
	}
}
