package obtator.jutils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Provides the names and numbers of the days of the week.
 *
 */
public class WeekdayNames {
    private static final Hashtable<Integer, String> namesByDay = new Hashtable<Integer, String>();
    private static final Hashtable<String, Integer> dayByName = new Hashtable<String, Integer>();

    static {
        namesByDay.put(2, "");
        namesByDay.put(3, "");
        namesByDay.put(4, "");
        namesByDay.put(5, "");
        namesByDay.put(6, "");
        namesByDay.put(7, "");
        namesByDay.put(1, "");

        dayByName.put("", 2);
        dayByName.put("", 3);
        dayByName.put("", 4);
        dayByName.put("", 5);
        dayByName.put("", 6);
        dayByName.put("", 7);
        dayByName.put("", 1);
    }

    /**
     * The day numbers 1..7 starting with the first day of the week according to TimeFormat
     */
    private static final int[] DAY_ORDER = new int[7];

    static {
        int first = new TimeFormat().getFirstDayOfWeek();
        int ix = 0;

        for (int w=first; w<=7 ;w++)
            DAY_ORDER[ix++] = w;

        for (int w=1; w<first; w++)
            DAY_ORDER[ix++] = w;
    }

    private WeekdayNames () {
        // Don't construct this class
    }

    /**
     * Return the text for the day's name
     * @param dom day number 1..7
     * @return the text of the day's name.
     */
    public static String getDayName(int dom) {
        return (namesByDay.get(new Integer(dom)));
    }

    /**
     * Return the numeric code for the day matching a name
     * @param dn the day name from getDayName()
     * @return day number 1..7 or -1 if none
     */
    public static int getDayNumber(String dn) {
        Integer i = dayByName.get(dn.toLowerCase());
        return (i==null? -1 : i.intValue());
    }

    /**
     * Return the numeric code for the day preceeding the one provided.
     * Intended for code which works through a range of days
     * @param day one of 1..7
     * @return 6 for days 1, 2 and 7, otherwise day - 1
     */
    public static int getPreviousDay (int day) {
        switch (day) {
        case 1:
        case 2:
        case 7: return (6);
        }
        return (day-1);
    }

    /**
     * Return the numeric code for the day following the one provided.
     * Intended for code which works through a range of days
     * @param day one of 1..7
     * @return 2 for days 1, 6 and 7, otherwise day + 1
     */
    public static int getNextDay (int day) {
        switch (day) {
        case 1:
        case 6:
        case 7: return (2);
        }

        return (day+1);
    }

    /**
     * Returns a list of the day numbers in which the first day of the week comes first
     * @return day numbers 1..7
     */
    public static int[] getDayOrder () {
        return (DAY_ORDER);
    }

    /**
     * Return the seven day names, starting on the given day and going backwards.
     * @param first day number
     */
    public static String[] getWeekNames(int first) {
        ArrayList<String> names = new ArrayList<String>();
        int dom = first;

        while (names.size() < 7) {
            names.add(getDayName(dom));
            dom--;
            if (dom<1)
                dom = 7;
        }

        return (names.toArray(new String[names.size()]));
    }

    /**
     * Get an array of name in fixed order which touches all 7 days
     */
    public static String[] getOrderedDayNames() {
        // Build an array of day names running from first day of week
        String [] dayNames = new String[WeekdayNames.getDayOrder().length];
        for (int ix=0; ix<WeekdayNames.getDayOrder().length; ix++) {
            int dom = WeekdayNames.getDayOrder()[ix];
            dayNames[ix] = WeekdayNames.getDayName(dom);
        }
        return (dayNames);
    }
}
