/*
 * Stand-in for the table-view widget library's BasicItem, which no registry serves: a row with a
 * title, an optional subtitle and an optional drawable, shown by UITableView.commit().
 */
package br.com.dina.ui.model;

public class BasicItem {

	private final String title;
	private String subtitle;
	private int drawable;

	public BasicItem(String title) {
		this.title = title;
	}

	public BasicItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * 0 (what getIdentifier gives for an unknown name) leaves the row without a drawable.
	 */
	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}
}
