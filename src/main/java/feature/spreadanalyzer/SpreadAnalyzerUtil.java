package feature.spreadanalyzer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import com.ib.jolt.ref.time.Expiry;

import jclient.Article;

import jutils.ClientCalendar;

/**
 * Dates of the analyzer windows.
 */
public final class SpreadAnalyzerUtil {

	private SpreadAnalyzerUtil() {
	}

	/** The earliest far expiry an analyzer takes: today. */
	public static Expiry getDefaultExpiry() {
		return new Expiry(ClientCalendar.today());
	}

	/**
	 * The dates a dual-expiry analyzer values the spread at: its first expiry (the spread's own when
	 * unset), then its second one when set.
	 */
	public static String getDateText(SpreadAnalyzerDualExpiryContent content, Article spread) {
		Expiry first = SpreadAnalyzerBase.expiryOf(content.getFirstExpiry(), SpreadAnalyzerBase.expiryOf(spread));
		Expiry second = content.getSecondExpiry();
		String text = format(first);
		return second == null ? text : text + " / " + format(second);
	}

	private static String format(Expiry expiry) {
		if (expiry == null) {
			return "";
		}
		DateFormat format = new SimpleDateFormat("MMM dd ''yy");
		format.setTimeZone(expiry.getTimeZone());
		return format.format(expiry.cal().getTime());
	}
}
