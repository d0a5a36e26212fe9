/*
 * Walks the programme from the root menu. It covers the day, type and room lists, a day's
 * sessions, a session's details, buttons and presentations, and a presentation's abstract. It also
 * covers the toast shown offline for the online button and the fallback title. Each step taps a
 * row and opens the intent that the tap started, running background work before the screen is
 * read.
 */
package com.zalrodor.eanm14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProgrammeTest extends AppTest {

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Activity openingSession() throws Exception {
		// Rows are matched by substring, so "Saturday" finds "Saturday, 18 October | Sat 18.10.".
		return fromMenu("Programme", "Browse by Day", "Saturday", "Opening Session");
	}

	@Test
	public void eachBrowseModeListsItsDaysTypesOrRooms() throws Exception {
		// Each row is a title and a subtitle joined with " | ".
		assertEquals(Arrays.asList("Saturday, 18 October | Sat 18.10.", "Sunday, 19 October | Sun 19.10."),
				rows(fromMenu("Programme", "Browse by Day"), R.id.tableView));
		assertEquals(Arrays.asList("Plenary Session | Talks for all", "Workshop | Hands-on"),
				rows(fromMenu("Programme", "Browse by Type"), R.id.tableView));
		assertEquals(Arrays.asList("Hall A | Ground floor", "Hall B | First floor"),
				rows(fromMenu("Programme", "Browse by Room"), R.id.tableView));
	}

	@Test
	public void aDayListsItsSessions() throws Exception {
		Activity day = fromMenu("Programme", "Browse by Day", "Saturday");
		assertEquals("Saturday", day.getTitle());
		// A session row reads code and title, then day, time range and room.
		assertEquals(Arrays.asList("PL 1 - Opening Session | Sat 18.10., 09:00 - 10:30 / Hall A",
				"WS 1 - Imaging Basics | Sat 18.10., 11:00 - 12:30 / Hall B"), rows(day, R.id.tableView));
	}

	@Test
	public void aSessionShowsItsDetailsButtonsAndPresentations() throws Exception {
		Activity session = openingSession();
		// The screen title is the session code, the part before " - " in the titleView text.
		assertEquals("PL 1", session.getTitle());
		assertEquals("PL 1 - Opening Session", text(session, R.id.titleView));
		// The time line comes first, then a blank line, then the Room, CME and Moderator lines.
		assertEquals("Sat 18.10., 09:00 - 10:30\n\nRoom: Hall A\nCME: 1.0\nModerator: A. Moderator",
				text(session, R.id.contentView));
		assertEquals(Arrays.asList("OP001 - Welcome Address | 09:00 - 09:15", "OP002 - Keynote Lecture | 09:15 - 10:30"),
				rows(session, R.id.presentationTableView));

		// The buttons sit in their own table, apart from the presentations. Each button row is an
		// icon and a label.
		Intent ipp = tap(session, R.id.buttonTableView, "[date] | View online on IPP mobile");
		assertEquals(WebViewActivity.class.getName(), ipp.getComponent().getClassName());
		assertEquals("https://example.org/ipp/S1", extra(ipp, ".url"));

		Intent plan = tap(session, R.id.buttonTableView, "[map] | Floorplan: A");
		// The button's label names room "A", and its ".pdf" extra names hall_a.pdf.
		assertEquals("hall_a.pdf", extra(plan, ".pdf"));
		Activity floorplan = open(plan);
		assertEquals("Location: Ground floor, left wing", text(floorplan, R.id.title));
		assertEquals("Page:1", floorplan.getTitle());

		Intent tweet = tap(session, R.id.buttonTableView, "[twitter] | Tweet about this session");
		assertEquals(WebViewActivity.class.getName(), tweet.getComponent().getClassName());
		// The hashtags are the room and the code without spaces, "Hall A" giving "HallA" and "PL
		// 1" giving "PL1", joined by a comma written as %2C.
		assertEquals("https://twitter.com/intent/tweet?hashtags=HallA%2CPL1", extra(tweet, ".url"));
	}

	@Test
	public void aPresentationShowsItsTitleAuthorsAndAbstract() throws Exception {
		Activity presentation = open(tap(openingSession(), R.id.presentationTableView, "Welcome Address"));
		assertEquals("OP001", presentation.getTitle());
		assertEquals("OP001 - Welcome Address", text(presentation, R.id.titleView));
		WebView content = (WebView) presentation.findViewById(R.id.contentView);
		// The bold author and the affiliation come first, then two line breaks, then the abstract
		// paragraph.
		assertEquals("<b>A. Author</b>, Sample City<br /><br /><p>Placeholder abstract of the welcome address.</p>",
				shadowOf(content).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void offlineTheIppButtonOnlyToasts() throws Exception {
		Activity session = openingSession();
		// The network goes away only after the session is open, so the buttons are already built
		// when the tap is tested offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(tap(session, R.id.buttonTableView, "IPP"));
		assertEquals("You must be connected to the internet to use this function.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSessionScreenWithoutTitleIsTitledDetails() throws Exception {
		// Only ".options" is given and no ".title" extra, so the fallback title is used.
		Intent intent = new Intent(app, SessionActivity.class).putExtra(app.getPackageName() + ".options", "browsedays");
		assertEquals("Details", open(intent).getTitle());
	}
}
