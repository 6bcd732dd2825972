/*
 * Tests how the consensus table renderer turns parsed consensus data into HTML for each view mode.
 * One test asks the server for a live stock's consensus. The others parse hand-written text whose
 * periods are placed relative to the current year, so the expected columns move with the calendar.
 * All of them go through the render helper.
 */
package feature.company.fundamentals.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.logic.DataSnapshot;
import feature.company.fundamentals.logic.ViewSettings;
import feature.company.fundamentals.types.DataKey;
import feature.company.fundamentals.types.ViewMode;

import jclient.ServerRequest;
import jclient.TopView;

import jfix.StandInLogin;

/**
 * The consensus of a stock comes from the server and is written as the chosen view shows it;
 * the periods it lists follow the calendar.
 */
public class ConsensusTableRendererTest {

	/**
	 * Puts the data in a fresh snapshot as its consensus entry, selects the mode in fresh
	 * settings, and renders for the regular top view; the writer's HTML is returned.
	 */
	private static String render(ConsensusData data, ViewMode mode) {
		DataSnapshot snapshot = new DataSnapshot();
		snapshot.getData().put(DataKey.CONSENSUS, data);
		ViewSettings settings = new ViewSettings();
		settings.set(ViewMode.CONSENSUS_VIEW, mode);
		HtmlWriter writer = new HtmlWriter();
		new ConsensusTableRenderer().render(writer, snapshot, settings, TopView.REGULAR);
		return writer.getHtml();
	}

	@Test
	public void consensusOfAStockIsWrittenInEachView() throws Exception {
		StandInLogin.login();
		// Capacity one: the reply callback adds the fields map, and the test thread blocks on it
		// below for up to 30 seconds.
		final BlockingQueue<Map<Integer, String>> answer = new ArrayBlockingQueue<Map<Integer, String>>(1);
		ServerRequest.send(217, new Object[] { 48, StandInLogin.stock("IBM").getConid() }, new ServerRequest.Reply() {
			public void answer(Map<Integer, String> fields) {
				answer.add(fields);
			}
		});
		ConsensusData data = ConsensusData.parse(answer.poll(30, TimeUnit.SECONDS).get(6305));
		String spreadsheet = render(data, ViewMode.SPREADSHEET);
		int year = new GregorianCalendar().get(Calendar.YEAR);
		// The spreadsheet must span from last year to two years ahead, each year written in the
		// FY:<year> form, and must name the stock followed by an opening bracket.
		assertTrue(spreadsheet, spreadsheet.contains("IBM (") && spreadsheet.contains("FY:" + (year - 1)) && spreadsheet.contains("FY:" + (year + 2)));
		assertTrue("the note's link", spreadsheet.contains("#estimate_note"));
		assertTrue(render(data, ViewMode.MEANS).contains("12 months ago"));
		assertTrue(render(data, ViewMode.SUMMARY).contains("Outperform"));
	}

	@Test
	public void pastYearsShowWhatTheyReportedUpcomingOnesAPlaceholder() {
		int year = new GregorianCalendar().get(Calendar.YEAR);
		// Two annual periods, last year and next year, each with a mean. Only last year gets a
		// value of 2.5 in the X section, so last year shows 2.50 and next year a dash; with no
		// note, the note link is absent.
		ConsensusData data = ConsensusData.parse("E,EPS,M;V,A," + (year - 1) + ",12," + (year - 1) + ",4;S,Mean,CURR,2"
				+ ";V,A," + (year + 1) + ",12," + (year + 1) + ",4;S,Mean,CURR,3"
				+ ";X,EPS;V,A," + (year - 1) + ",12," + (year - 1) + ",4,2.5");
		String html = render(data, ViewMode.SPREADSHEET);
		assertTrue(html, html.contains(">2.50<"));
		assertTrue(html, html.contains(">-<"));
		assertFalse("no note, no link", html.contains("#estimate_note"));
	}

	@Test
	public void atMostFourUpcomingQuartersAndNoAncientYears() {
		int year = new GregorianCalendar().get(Calendar.YEAR) + 1;
		StringBuilder text = new StringBuilder("E,EPS,M;V,A," + (year - 5) + ",12," + (year - 5) + ",4;S,Mean,CURR,1");
		// Six quarter-end months, 3 to 18, spread over two years counted from next year. For m=15,
		// y = year + 14/12 = year+1 and month = 14%12+1 = 3, quarter 1; for m=12, month 12 and
		// quarter 4.
		for (int m = 3; m <= 18; m += 3) {
			int y = year + (m - 1) / 12;
			int month = (m - 1) % 12 + 1;
			text.append(";V,Q,").append(y).append(',').append(month).append(',').append(y).append(',').append(month / 3).append(";S,Mean,CURR,1");
		}
		String html = render(ConsensusData.parse(text.toString()), ViewMode.SPREADSHEET);
		// Splitting yields one more piece than there are matches, so exactly four of the six
		// quarter labels appear.
		assertEquals(4, html.split("Q[1-4]:").length - 1);
		assertFalse(html.contains("FY:" + (year - 5)));
	}

	@Test
	public void meansViewDropsPeriodsNoRowHas() {
		// Only the current and one-month-ago means are given, so the means view shows the
		// one-month column and leaves out the one-week one.
		String html = render(ConsensusData.parse("E,EPS,M;V,A,2999,12,2999,4;S,Mean,CURR,1;S,Mean,1MA,2"), ViewMode.MEANS);
		assertTrue(html.contains("1 month ago"));
		assertFalse(html.contains("1 week ago"));
	}
}
