package jclient.login;

/** Told when the trading calendar moves on to the next day. */
public interface CalendarListener
{
    /** @param date the new day, as TimeFormat.formatDate writes it */
    void dateChanged( String date );
}
