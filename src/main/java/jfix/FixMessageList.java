package jfix;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The Class FixMessageList is an ordered list of tag writers.
 */
public class FixMessageList
{
    /** The entries. */
    private final ArrayList entries = new ArrayList();

    /**
     * Adds the int tag.
     */
    public void addIntTag(int tag) {
        // Entries are written in the order they were added.
        entries.add(new MissingTagInt(tag));
    }

    /**
     * Adds the flag tag.
     */
    public void addFlagTag(int tag) {
        entries.add(new MissingTagFlag(tag));
    }

    /**
     * Adds all the entries of the given list.
     */
    public void addAll(FixMessageList fml) {
        // Adds the other list's writer objects themselves, so both lists share those writers.
        entries.addAll(fml.entries);
    }

    /**
     * Write to.
     */
    public void writeTo(StringBuffer buffer)
    {
        int _tkFrom = FieldMessage.guard;
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            FixTagWriter ft = (FixTagWriter)iter.next();
            // Each writer appends its tag only when the buffer lacks it, so tags already present
            // keep their values.
            ft.writeIfMissing(buffer);
            if (_tkFrom != 0) break;
        }
    }

    private static boolean containsTag(StringBuffer buffer, int tag) {
        int _tkFrom = FieldMessage.guard;
        // A substring search for "tag=" that only counts a match at the start of the buffer or
        // right after a field delimiter, so longer tag numbers and values are skipped.
        String key = tag + "=";
        int pos = buffer.indexOf(key);
        while (pos > 0 && buffer.charAt(pos - 1) != '\u0001') {
            pos = buffer.indexOf(key, pos + 1);
        }
        int idx = pos != -1 ? 1 : 0;
        if (_tkFrom == 0) return  (idx & 1) != 0;
        return (idx & 1) != 0;
    }

    static boolean hasTag(StringBuffer buffer, int tag) {
        return containsTag(buffer, tag);
    }
}
