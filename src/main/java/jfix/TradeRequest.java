package jfix;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jutils.CalendarUtils;
import jutils.ChartUtils;
import jutils.ClientCalendar;

import obtator.jutils.AppLog;

/**
 * Encapsulates fix data required to generate a trade request.
 */
public class TradeRequest extends OutgoingMessage {
  private final String fromDay;
  private final String toDay;

  public String getRequestId() {
    return requestId;
  }

  private final String requestId;

  /**
   * fromDay is taken as given; toDay is midnight after created. A request created at 14:30 on one
   * day gets that day's midnight to the next day's midnight, both written in UTC (as the server reads them).
   */
  protected TradeRequest(Date created, String requestId, String twsDateStr) {
    fromDay = twsDateStr;
    toDay = utc(startOfNextDay(created));
    this.requestId = requestId;
  }

  public TradeRequest(Date created, String requestId) {
    this(created, requestId, utc(truncateToDay(created)));
  }

  private static String utc(ClientCalendar time) {
    ClientCalendar utc = new ClientCalendar(time.getTime());
    utc.setTimeZone(TimeZone.getTimeZone("UTC"));
    return utc.format();
  }
  
  private static ClientCalendar truncateToDay(Date created) {
    ClientCalendar cal = new ClientCalendar();
    cal.setTime(created);
    CalendarUtils.clearTime((Calendar)cal);
    return cal;
  }
  

  private static ClientCalendar startOfNextDay(Date created) {
    ClientCalendar cal = new ClientCalendar();
    cal.setTime(created);
    cal = cal.plusDays(1);
    CalendarUtils.clearTime((Calendar)cal);
    return cal;
  }
  
  @Override
  protected Appendable newBuffer() {
    return new StringBuilder(128);
  }
  @Override
  public final void writeInvalid(StringBuffer sb) {
    AppLog.error("Invalid usage");
  }
  @Override
  public void writeToBuilder(StringBuilder sb) {
    ChartUtils.logInfo("Sending trade request from "
      + fromDay + " to " + toDay);
    // Message type 72 is written first; the range tags follow it.
    appendInt(sb, 6040, 72);
    appendString(sb, 6536, fromDay);
    appendString(sb, 6537, toDay);
    appendString(sb, 6556, requestId);
  }
}
