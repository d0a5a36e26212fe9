/*
 * Stand-in for the PDF view library's PDFView, which no registry serves. A PDF renderer is not
 * rebuilt here: this plain View draws nothing. load() opens the named asset (a missing or null name
 * throws), counts its pages and reports the default page with the page count to the listener.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromAsset(String assetName) {
		return new Configurator(assetName);
	}

	public class Configurator {

		private final String assetName;
		private int defaultPage = 1;
		private OnPageChangeListener onPageChangeListener;

		private Configurator(String assetName) {
			this.assetName = assetName;
		}

		public Configurator defaultPage(int page) {
			this.defaultPage = page;
			return this;
		}

		public Configurator showMinimap(boolean showMinimap) {
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener listener) {
			this.onPageChangeListener = listener;
			return this;
		}

		public void load() throws IOException {
			if (assetName == null) {
				throw new FileNotFoundException("no PDF asset named");
			}
			InputStream in = getContext().getAssets().open(assetName);
			Matcher pages = PAGE.matcher(new String(in.readAllBytes(), "ISO-8859-1"));
			in.close();
			int pageCount = 0;
			while (pages.find()) {
				pageCount++;
			}
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageChanged(defaultPage, pageCount);
			}
		}
	}
}
