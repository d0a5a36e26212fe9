/*
 * Plain session record with helpers that format its list title, subtitle, location line and tweet
 * link.
 */
package com.zalrodor.eanm14;

public class SessionModel {
	public int id;
	public String sessionId;
	public String title;
	public String number;
	public String day;
	public String begin;
	public String end;
	public String room;
	public String roomShortname;
	public String roomLevel;
	public String cme;
	public String moderator;
	public String sessionType;
	public String ippLink;
	public String roomPlan;
	public String roomHashtag;

	public SessionModel() {}

	/**
	 * begin and room must be non-null; e.g. "Monday", "08:00", "09:30", "Hall A" give "Monday,
	 * 08:00 - 09:30 / Hall A", and an empty begin drops the times.
	 */
	public String getSubtitle() {
		String subtitle = "" + day;
		if (!begin.equals(""))
			subtitle += ", " + begin + " - " + end;
		if (!room.equals(""))
			subtitle += " / " + room;
		
		return subtitle;
	}
	public String getTitle() {
		String title;
		
		if (number != null && !number.equals("")) 
		{
			title = number + " - " + this.title;


		} else 
		{
			title = "" + this.title;
		}

		return title;
	}
	public String getLocationInfo() {
		return "Location: "+ this.roomLevel;
	}
	/**
	 * Spaces are dropped and superscript three becomes "3", e.g. "SY³ 1" gives "SY31"; "%2C" is an
	 * encoded comma joining the room hashtag, stripped of "#", and this one.
	 */
	public String getTwitterLink() {
		String numberWithoutSpaces = number.replace(" ", "");
		String numberHashtag = numberWithoutSpaces.replace("\u00b3", "3");
		return "https://twitter.com/intent/tweet?hashtags="+roomHashtag.replace("#","")+"%2C"+numberHashtag;
	}
}
