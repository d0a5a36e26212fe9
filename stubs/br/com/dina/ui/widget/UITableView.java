/*
 * Stand-in for the table-view widget library's UITableView, which no registry serves: a vertical
 * list of rows usable from layouts. addBasicItem and addViewItem only collect (the activities call
 * them from background threads); commit() builds one row per item in the order added, and a tap on
 * row i calls ClickListener.onClick(i).
 */
package br.com.dina.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.model.ViewItem;

import java.util.ArrayList;
import java.util.List;

public class UITableView extends LinearLayout {

	public interface ClickListener {
		void onClick(int index);
	}

	private final List<Object> items = new ArrayList<Object>();
	private ClickListener clickListener;

	public UITableView(Context context) {
		this(context, null);
	}

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setClickListener(ClickListener listener) {
		this.clickListener = listener;
	}

	public synchronized void addBasicItem(BasicItem item) {
		items.add(item);
	}

	public synchronized void addViewItem(ViewItem item) {
		items.add(item);
	}

	public synchronized int getCount() {
		return items.size();
	}

	/**
	 * Replaces the shown rows with one row per item collected so far.
	 */
	public synchronized void commit() {
		removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			View row = item instanceof ViewItem ? ((ViewItem) item).getView() : basicRow((BasicItem) item);
			final int index = i;
			row.setClickable(true);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onClick(index);
					}
				}
			});
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private View basicRow(BasicItem item) {
		Context context = getContext();
		int padding = dp(10);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		if (item.getDrawable() != 0) {
			ImageView image = new ImageView(context);
			image.setImageResource(item.getDrawable());
			image.setPadding(0, 0, padding, 0);
			row.addView(image, new LayoutParams(dp(42), dp(32)));
		}
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		TextView title = new TextView(context);
		title.setText(item.getTitle());
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		texts.addView(title);
		if (item.getSubtitle() != null) {
			TextView subtitle = new TextView(context);
			subtitle.setText(item.getSubtitle());
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			texts.addView(subtitle);
		}
		row.addView(texts);
		return row;
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}
}
