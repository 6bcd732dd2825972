/*
 * Keeps one Sorter per security type and is persisted through the Xmlable and MapOfXmlables
 * interfaces as String keys mapped to Sorter values. Groupable types get two entries, one for
 * group rows and one for the rest. Other types use their plain name and ignore the group flag.
 * getOrCreateSorter builds a default Sorter on first use and stores it, so later edits to that
 * instance are what gets saved.
 */
package elrelin;

import java.util.HashMap;

import jfix.SecType;

import jxmlable.MapOfXmlables;
import jxmlable.Xmlable;

public class MapSecTypeToSorter extends HashMap implements Xmlable, MapOfXmlables {
    private static final long serialVersionUID = 1L;
    private static final Class[] SORTER_CLASSES;

    void putSorter(SecType secType, boolean isGroup, Sorter sorter) {
        String key = this.keyOf(secType, isGroup);
        super.put(key, sorter);
    }

    Sorter getSorter(SecType secType, boolean isGroup) {
        String key = this.keyOf(secType, isGroup);
        return (Sorter) super.get(key);
    }

    /**
     * Example: a groupable type whose toString is "X" gives "X_G" when isGroup is true and "X_C"
     * otherwise; a non-groupable "Y" gives "Y" either way.
     */
    private String keyOf(SecType secType, boolean isGroup) {
        if (ComparatorChain.flag == 0 && secType.isGroupable()) {
            return secType + (isGroup ? "_G" : "_C");
        } else {
            return secType.toString();
        }
    }

    public Sorter getOrCreateSorter(SecType secType, boolean isGroup) {
        int flag = ComparatorChain.flag;
        Sorter sorter = this.getSorter(secType, isGroup);
        // Creation happens once per key; later calls return the stored instance rather than a
        // fresh default.
        if (flag == 0 && sorter == null) {
            sorter = new Sorter();
            if (flag == 0) {
                // Only group sorters of groupable types get the group column preset; every other
                // new sorter keeps the Sorter constructor's defaults.
                if (secType.isGroupable() && isGroup) {
                    sorter.setFirstColumn(Columns.GROUP_FIRST);
                    sorter.setSecondColumn(Columns.GROUP_SECOND);
                    sorter.setThirdColumn(Columns.LAST_KEY);
                }
            }

            this.putSorter(secType, isGroup, sorter);
        }

        return sorter;
    }

    @Override
    public String getTagName() {
        return "MapSecTypeToSorter";
    }

    @Override
    public Class getKeyClass() {
        return String.class;
    }

    @Override
    public Class[] getValueClasses() {
        // Tells the XML reader that every value in this map is a Sorter.
        return SORTER_CLASSES;
    }

    static {
        SORTER_CLASSES = new Class[]{Sorter.class};
    }
}
