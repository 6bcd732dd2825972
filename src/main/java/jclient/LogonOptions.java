/*
 * Holds calendar hours text and a start mode; null and zero by default.
 */
package jclient;

public class LogonOptions {
    private String calendarHours;
    private int startMode;

    public String getCalendarHours() {
        return calendarHours;
    }

    public int getStartMode() {
        return startMode;
    }
}
