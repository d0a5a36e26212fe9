/*
 * Stand-in for the table-view widget library's ViewItem, which no registry serves: a row that is
 * the given view as it is.
 */
package br.com.dina.ui.model;

import android.view.View;

public class ViewItem {

	private final View view;

	public ViewItem(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}
}
