package torlerel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

/**
 * The dividends of a contract as its dividends tick gives them: "past,next,date,amount", the
 * dividends of the past and of the next twelve months per share, the day of the next dividend
 * (yyyyMMdd) and its amount. The yields are the dividends over the contract's price.
 */
public class DividendInfo {

	private final int conid;
	private final double past;
	private final double next;
	private final Calendar nextDate;
	private final double nextAmount;
	private final double price;

	public DividendInfo(int conid, double past, double next, Calendar nextDate, double nextAmount, double price) {
		this.conid = conid;
		this.past = past;
		this.next = next;
		this.nextDate = nextDate;
		this.nextAmount = nextAmount;
		this.price = price;
	}

	/** The dividends of the tick's text; null for an empty or unreadable text. */
	public static DividendInfo parse(int conid, String tick, double price) {
		if (tick == null || tick.trim().length() == 0) {
			return null;
		}
		String[] parts = tick.split(",", -1);
		if (parts.length < 4) {
			return null;
		}
		Calendar date = null;
		if (parts[2].trim().length() > 0) {
			try {
				date = new GregorianCalendar();
				date.setTime(new SimpleDateFormat("yyyyMMdd").parse(parts[2].trim()));
			} catch (ParseException e) {
				date = null;
			}
		}
		return new DividendInfo(conid, number(parts[0]), number(parts[1]), date, number(parts[3]), price);
	}

	private static double number(String text) {
		try {
			return text.trim().length() == 0 ? Double.MAX_VALUE : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** Whether the contract's market data brought a dividends tick. */
	public static boolean hasDividend(Article article) {
		MarketRecord record = Article.isEmpty(article) ? null : article.getMarketRecord();
		return record != null && record.getTickValue(TickTypes.DIVIDENDS) != null;
	}

	/** Whether there are no dividends: none, or no figure known. */
	public static boolean isEmpty(DividendInfo info) {
		return info == null || !ChartUtils.isValid(info.past) && !ChartUtils.isValid(info.next) && !ChartUtils.isValid(info.nextAmount);
	}

	/** Whether the dividends are those of the contract. */
	public boolean matches(int conid) {
		return this.conid == conid;
	}

	/** The day of the next dividend, or null. */
	public Calendar getExpiry() {
		return nextDate;
	}

	/** The amount of the next dividend per share; Double.MAX_VALUE when unknown. */
	public double getNextDividend() {
		return nextAmount;
	}

	/** The yield in percent of the next twelve months (of the past twelve when not included). */
	public String formatYield(boolean included) {
		double yield = yieldOf(included ? next : past);
		return ChartUtils.isValid(yield) ? ChartUtils.formatPercent(yield / 100) : null;
	}

	/**
	 * The yield in percent of the next twelve months of an amount of the contract; the amount is
	 * worth its price a unit, so the yield is that of a unit. Double.MAX_VALUE when unknown.
	 */
	public double getYieldFor(double amount) {
		return amount == 0 ? Double.MAX_VALUE : yieldOf(next);
	}

	private double yieldOf(double dividends) {
		return ChartUtils.isValid(dividends) && ChartUtils.isValid(price) && price != 0 ? dividends / price * 100 : Double.MAX_VALUE;
	}

	/** The dividends of the past twelve months per share. */
	public String getDividendsPerShareText() {
		return format(past);
	}

	public double getPerShareNumeric() {
		return past;
	}

	/** The dividends of the next twelve months per share. */
	public String getDividendsText() {
		return format(next);
	}

	public double getDividendsNumeric() {
		return next;
	}

	/** The dividends of the past twelve months per share; Double.MAX_VALUE when unknown. */
	public double getPast() {
		return past;
	}

	private static String format(double value) {
		return ChartUtils.isValid(value) ? String.format("%.4f", value) : null;
	}
}
