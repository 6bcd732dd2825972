package obtator.jutils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class TimeZoneUtils {
    public static final String GMT_ID = "GMT";
    public static final String EMPTY = "";

    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone(GMT_ID);

    private static final String GMT_LOWER = GMT_ID.toLowerCase();
    private static final String GREENWICH_LOWER = "greenwich mean time";

    private static final String NIGHT_SUFFIX = "_NIGHT";
    private static final String DAYLIGHT_SUFFIX = "_DAYLIGHT";
    
    private static final Map<String, TimeZone> zonesByName = new HashMap<String, TimeZone>(1024);
    private static final Map<String, TimeZone> zonesByShortName = new HashMap<String, TimeZone>(1204);
    private static final Map<String, TimeZone> zonesByLongName = new HashMap<String, TimeZone>(1024);

    private static final List<String> IGNORED_IDS = new ArrayList<String>();
    private static final String[] NIGHT_FIRST_SUFFIXES = { NIGHT_SUFFIX, DAYLIGHT_SUFFIX };
    private static final String[] DAYLIGHT_FIRST_SUFFIXES = { DAYLIGHT_SUFFIX, NIGHT_SUFFIX };

    private static Object[] DISPLAY_NAMES;
    private static boolean daylightOverride;
    private static boolean initialized = false;

    private static synchronized void initialize() {
        if (initialized) {
            return;
        }

        initialized = true;

        zonesByName.clear();
        zonesByShortName.clear();
        zonesByLongName.clear();
        IGNORED_IDS.clear();
        
        // Ids that are excluded from indexing and listing
        IGNORED_IDS.add("Cuba");
        IGNORED_IDS.add("America/Havana");
        IGNORED_IDS.add("US/Michigan");
        IGNORED_IDS.add("US/Indiana-Starke");
        IGNORED_IDS.add("US/Pacific-New");
        IGNORED_IDS.add("America/Knox_IN");
        IGNORED_IDS.add("America/Indiana/Knox");
        IGNORED_IDS.add("Antarctica/Troll");
        
        // Skip an empty id 
        IGNORED_IDS.add(EMPTY);

        // Index a fixed set of extra ids
        indexZones(new String[] {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "",
            ""
        });

        String[] v = null;
        
        try {
            v = TimeZone.getAvailableIDs();
        }catch(Exception ex) {
            AppLog.logWarning("No time zones could be retrieved from the OS");
        }        
        
        try {
            if(v !=null) {
                indexZones(v);
            }
        }catch(Exception ex) {
            throw(ex);            
        }

        DISPLAY_NAMES = collectDisplayNames();
    }

    public static boolean isIgnoredId(String ids) {
        return IGNORED_IDS.contains(ids);
    }

    public static boolean isZoneMatch(String id, TimeZone defaultZone) {
        initialize();

        if (defaultZone == null) {
            return false;
        }

        if (GMT_ID.equals(defaultZone.getID())) {
            if (!GMT_ID.equals(id)) {
                return false;
            }
        }
        if (isIgnoredId(defaultZone.getID())) {
        	return false;
        }
        return true;
    }

    private static void indexZones(String ids[]) {
        TimeZone zone;
        Date d = new Date();
        
        for (int i = 0; i < ids.length; i++) {
            zone = TimeZone.getTimeZone(ids[i]);
            if(!IGNORED_IDS.contains(zone.getID())) { 
                // Search by name                
                String dName = zone.getDisplayName().toLowerCase();
                putZoneIfAbsent(zonesByName, dName, zone);
                //adding elements to maps with id attr. in lower case. 
                String tZoneId = zone.getID().toLowerCase();
                putZoneIfAbsent(zonesByName, tZoneId, zone);

                // Search by short name (ie. GMT-6:00, EST)
                String zshort = getDisplayName(zone, d, TimeZone.SHORT).toLowerCase();
                putZoneIfAbsent(zonesByShortName, zshort, zone);

                // Search by long name (ie. Eastern Standard Time)
                String zlong = getDisplayName(zone, d, TimeZone.LONG).toLowerCase();
                putZoneIfAbsent(zonesByLongName, zlong, zone);
            }
        }
    }

    private static void putZoneIfAbsent(Map<String, TimeZone> map, String key, TimeZone zone) {
        String suffix = zone.useDaylightTime() ? DAYLIGHT_SUFFIX : NIGHT_SUFFIX;
        String daylightKey = key + suffix;
        if (!map.containsKey(daylightKey)) {
            map.put(daylightKey, zone);
        }
    }

    public static String[] getSelectableZoneIds() {
        initialize();
        
        Set<String> ids = new TreeSet<String>();
        String availableIds[];
        try {
            availableIds = TimeZone.getAvailableIDs();
        }catch(Exception ex) {
            availableIds = new String[0];
            AppLog.logWarning("No time zones could be retrieved from the OS");
        }        

        for (int i = 0; i < availableIds.length; i++) {
            try {
                TimeZone tz = TimeZone.getTimeZone(availableIds[i]);
                if(!IGNORED_IDS.contains(tz.getID())) {
                    ids.add(tz.getID());
                }
            } catch (Exception ex) {
                AppLog.logException(ex);
            }
        }
        return ids.toArray(new String[0]);
    }

    private static Object[] collectDisplayNames() {
        Date d = new Date();
        TimeZone zone;
        Set<String> results = new TreeSet<String>();
        String[] ids;
        try {
            ids = TimeZone.getAvailableIDs();
        }catch(Exception ex) {
            ids = new String[0];
            AppLog.logWarning("No time zones could be retrieved from the OS");
        }        
        
        for (int i = 0; i < ids.length; i++) {
            try{
                zone = TimeZone.getTimeZone(ids[i]);

                if(!IGNORED_IDS.contains(zone.getID())) { 
                    results.add(getDisplayName(zone, d, TimeZone.LONG));
                }
            }
            catch (Exception e) {
                AppLog.logException(e);	               
            }
        }

        return results.toArray();
    }

    public static TimeZone getZoneForDate(String zoneName, Date d) {
        return resolveZoneForDate(zoneName, d, true);
    }

    /**
     * Returns TimeZone for specifies zoneName depending on DaylightTime (summer/winter).
     *
     * @param zoneName non-null zone name
     * @param d date to check on DayLight time
     * @param fixGMT whether to pass the found zone through normalizeZone(...)
     *
     * @return TimeZone matching by name and date aware against DayLight 'attribute'.
     */
    public static TimeZone resolveZoneForDate(String zoneName, Date d, boolean fixGMT) {
        TimeZone zone = getZoneIfEmpty(zoneName);
        //Empty zone name special treatment
        if (zone != null) {
            //return GMT zone
            return zone;
        }
        //well, we have  non-empty zoneName

        //lets try to resolve given zoneName with knowledge about daylight time  usage
        final String docDaylightToken = zoneName.toLowerCase() + DAYLIGHT_SUFFIX;
        zone = lookupZone(docDaylightToken);
        if (zone != null && zone.inDaylightTime(d)) {
            //zone supports DayLight and d is in DayLight
            //just return found zone
            if (fixGMT) {
                zone = normalizeZone(zone);
            }
            return zone;
        }
        //zone is not found in map or it is found, but d is not in DayLight.

        //try to resolve it blindly
        return getZoneByName(zoneName);
    }

    private static TimeZone normalizeZone(TimeZone zone) {
        if (zone != null && zone.useDaylightTime()) {
            String daylightName = zone.getDisplayName(isDaylightOverride(), TimeZone.SHORT);
            if (DebugFlags.textEquals(daylightName, EMPTY)) {
                //replace it with well-known to universe GMT zone...
                return GMT_ZONE;
            }
        }

        return zone;
    }

    private static TimeZone getZoneIfEmpty(String zoneName) {
        if (DebugFlags.textEquals(zoneName, EMPTY)) {
            return GMT_ZONE;
        }
        //not an empty zone name
        return null;
    }

    public static TimeZone getZoneByName(String zoneName) {
        return resolveZoneByName(zoneName, true);
    }

    public static TimeZone resolveZoneByName(String zoneName, boolean fixGMT) {
        TimeZone zone = getZoneIfEmpty(zoneName);
        if (zone != null) {
            //Empty zone name special treatment. GMT zone.
            return zone;
        }
        //well, we have  non-empty zoneName

        boolean gmtMismatch = isGmtMismatch(zoneName);

        String[] suffixes = (gmtMismatch || !preferDaylightSuffix()) ? NIGHT_FIRST_SUFFIXES : DAYLIGHT_FIRST_SUFFIXES;

        for (String suffix : suffixes) {
            //try to resolve zone according specified 'suffixes' priority.
            final String docToken = zoneName.toLowerCase() + suffix;
            zone = lookupZone(docToken);
            if (zone != null) {
                break;
            }
        }

        if (fixGMT) {
            zone = normalizeZone(zone);
        }

        //return zone after it is resolved
        return zone;
    }

    private static boolean isGmtMismatch(String zoneName) {
        //we have to handle mismatch between zone suffix and actual daylight time usage:
        //user wants to use GMT timezone(hours) but it actually uses other timezone(hours) - local timezone
        String lowerZoneName = zoneName.toLowerCase();
        boolean greenwichMeanTz = lowerZoneName.equals(GMT_LOWER) || lowerZoneName.equals(GREENWICH_LOWER);

        if (greenwichMeanTz) {
            TimeZone localTz = TimeZone.getDefault();
            String localShortName = getDisplayName(localTz, new Date(), TimeZone.SHORT).toLowerCase();
            boolean match = DebugFlags.textMatches(localShortName, GMT_LOWER);
            return !match;
        } else {
            return false;
        }
    }

    protected static boolean preferDaylightSuffix() {
        return !isDaylightOverride() && TimeZone.getDefault().useDaylightTime();
    }

    /**
     * Returns display name for given timezone. Date and OverrideDayLight value are taken into account.
     * @param zone the timezone to format
     * @param d date to display, may be null
     * @param timeZoneStyle the style to format. See TimeZone.LONG and TimeZone.SHORT
     * @return formatted timezone.
     */
    public static String getDisplayName(TimeZone zone, Date d, int timeZoneStyle) {
        boolean isDaylight = isDaylightOverride() && zone.useDaylightTime() && d != null && zone.inDaylightTime(d);
        return zone.getDisplayName(isDaylight, timeZoneStyle);
    }

    public static boolean isDaylightOverride() {
        return daylightOverride;
    }

    /**
     * Find Zone that matches a given string
     * @param zoneName The zone name to find
     * @return TimeZone or null if none found
     */
    public static TimeZone findZone(String zoneName) {
        String lowerZoneName = zoneName.toLowerCase();
        boolean greenwichMeanTz = lowerZoneName.equals(GMT_LOWER) || lowerZoneName.equals(GREENWICH_LOWER);
        if (greenwichMeanTz) {
            lowerZoneName = GMT_LOWER;
        }

        String[] suffixes = preferDaylightSuffix() ? DAYLIGHT_FIRST_SUFFIXES : NIGHT_FIRST_SUFFIXES;
        TimeZone zone = null;

        for (String name : suffixes) {
            zone = lookupZone(zoneName.toLowerCase() + name);
            if (zone != null) {
                break;
            }
        }

        return zone;
    }

    /**
     * Find Zone that matches a given string
     * @param zoneName The zone name to find
     * @return TimeZone or null if none found
     */
    private static TimeZone lookupZone(String zoneName) {
        initialize();

        TimeZone zone = zonesByName.get(zoneName);
        if(zone == null) {
            zone = zonesByShortName.get(zoneName);
        }
        if(zone == null) {
            zone = zonesByLongName.get(zoneName);    
        }
        
        return zone;
    }

    public static Object[] getDisplayNames() {
        initialize();
        return DISPLAY_NAMES;
    }

    public static boolean isSameZone(TimeZone zone1, TimeZone zone2) {
        if (zone1 == zone2) {
            return true;
        }

        if ((zone1 == null) || (zone2 == null)) {
            return false;
        }

        // Compare the short and long standard time display names

        String zone1ShortName = zone1.getDisplayName(false, TimeZone.SHORT);
        String zone1LongName = zone1.getDisplayName(false, TimeZone.LONG);

        String zone2ShortName = zone2.getDisplayName(false, TimeZone.SHORT);
        String zone2LongName = zone2.getDisplayName(false, TimeZone.LONG);

        boolean daylight1d = zone1.useDaylightTime();
        boolean daylight2d = zone2.useDaylightTime();

        long offset1 = zone1.getRawOffset();
        long offset2 = zone2.getRawOffset();

        return (zone1ShortName.equals(zone2ShortName) && zone1LongName.equals(zone2LongName) && (daylight1d == daylight2d) && (offset1 == offset2));
    }

    public static boolean haveSameLongName(TimeZone tz1, TimeZone tz2) {
        if (tz1 == null)
            return false;
        if (tz2 == null)
            return false;

        return tz1.getDisplayName(false, TimeZone.LONG).equals(tz2.getDisplayName(false, TimeZone.LONG));

    }

    public static void setDaylightOverride(boolean aDaylightOverride) {
        daylightOverride = aDaylightOverride;
        initialized = false;
        initialize();
    }

}
