package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Adds only constructors; all state and behaviour come from SymbolInfo.
 */
public class ParamEntry extends SymbolInfo<RepeatingGroup, String>
{
    public ParamEntry(String relatedSym)
    {
        // The symbol becomes the value, with a null id and isEditable false.
        this(null, relatedSym,false);
    }

    public ParamEntry(String id, String value, boolean isEditable)
    {
        super(id, value);
        setRestricted(isEditable);
    }

    public ParamEntry(String underlying, int tickSize, SecType legSecType)
    {
        super(underlying, tickSize, legSecType);
    }

    public ParamEntry(String relatedSym, int field, SecType secType, String legs)
    {
        // Same as the five-argument form with isEditable false.
        this(relatedSym, field,secType,false,legs) ;
    }

    public ParamEntry(String relatedSym, int field, SecType secType, boolean isEditable, String legs)
    {
        super(relatedSym, field,secType,isEditable, legs);
    }

    public ParamEntry(FieldReader fieldReader, RepeatingGroup obj, Map<String, FieldReader> fieldReaderMap) {
        super(fieldReader, obj, fieldReaderMap);
    }

    /** All expiries of the entry, in order; null when it has no expiry map. */
    public List<String> getExpiries()
    {
        return collectExpiries(null);
    }

    /** Every expiry of the entry: those of its expiry map and those of its primary fields. */
    public List<String> getAllExpiries()
    {
        List<String> all = new java.util.ArrayList<String>();
        for (List<String> part : java.util.Arrays.asList(getExpiries(), getFallbackExpiries(), getNonRegularExpiries())) {
            if (part != null) {
                for (String expiry : part) {
                    if (!all.contains(expiry)) {
                        all.add(expiry);
                    }
                }
            }
        }
        return all.isEmpty() ? null : all;
    }

    /** The expiries of the primary fields, for an entry without an expiry map; null when none. */
    public List<String> getFallbackExpiries()
    {
        List<String> fields = getPrimaryFields();
        return fields == null || fields.isEmpty() ? null : fields;
    }

    /** The non-regular (weekly, quarterly) expiries; null when the entry tells none apart. */
    public List<String> getNonRegularExpiries()
    {
        List<String> result = collectExpiries(ExpiryPair.ExpiryType.NON_REGULAR);
        return result == null || result.isEmpty() ? null : result;
    }

    private List<String> collectExpiries(ExpiryPair.ExpiryType type)
    {
        Map<String, List<ExpiryPair>> map = getExpiryMap();
        if (map == null)
            return null;
        TreeSet<String> expiries = new TreeSet<String>();
        for (List<ExpiryPair> pairs : map.values())
            for (ExpiryPair pair : pairs)
                if (type == null || pair.getExpiryType() == type)
                    expiries.add(pair.getExpiry());
        return new ArrayList<String>(expiries);
    }

    /** The key that a symbol's data is kept under: the symbol trimmed and upper-cased. */
    public static String keyFor(String symbol)
    {
        return normalizeSymbol(symbol == null ? null : symbol.trim());
    }

    /** The id of the request, which goes out as its name (tag 320). */
    public void setRequestId(String requestId)
    {
        setLongName(requestId);
    }

    /** The contract id of the entry, which the entry carries as its level (tag 6457). */
    public int getConid()
    {
        return getLevel();
    }

    /** Whether the entry is of the security type; any type matches a null one. */
    public boolean matchesSecType(SecType secType)
    {
        return secType == null || secType == getKind();
    }

    /** The first expiry of a dated entry; null for an entry without dates. */
    public String getMarker()
    {
        List<String> expiries = getAllExpiries();
        return expiries == null || expiries.isEmpty() ? null : expiries.get(0);
    }

    /** The group that holds the entry. */
    public RepeatingGroup getGroup()
    {
        return getContainer();
    }

    /** The slot of the underlying the entry offers derivatives for: its level. */
    public int getSlot()
    {
        return getLevel();
    }
}
