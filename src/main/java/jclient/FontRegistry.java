/*
 * Keeps font listeners grouped by font type, each type's copy-on-write list made on its first add.
 */
package jclient;

import feature.font.FontType;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FontRegistry {
    private final Map<Object, List<Object>> listeners = new LinkedHashMap<>();

    public void addListener(FontType fontType, FontListener fontListener) {
        List<Object> list = listeners.get(fontType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(fontType, list);
        }
        list.add(fontListener);
    }

    /**
     * Does nothing for a type never added; a list emptied by removal stays in the map, and only
     * the first equal entry is dropped.
     */
    public void removeListener(FontType fontType, FontListener fontListener) {
        List<Object> list = listeners.get(fontType);
        if (list != null) {
            list.remove(fontListener);
        }
    }
}
