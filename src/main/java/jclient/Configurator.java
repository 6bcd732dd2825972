/*
 * Keeps one configuration entry per path, made on the first lookup of that path. It also records
 * open and select calls in two lists, in call order.
 */
package jclient;

import feature.configure.ConfigurationEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configurator {
    private final Map<Object, ConfigurationEntry> byEntry = new LinkedHashMap<>();
    private final List<Object[]> openRequests = new ArrayList<>();
    private final List<Object> selectRequests = new ArrayList<>();

    public ConfigurationEntry getEntry(String castPath) {
        // Repeated calls with the same path return the same entry, because the first call stores
        // the new entry under that path.
        ConfigurationEntry result = byEntry.get(castPath);
        if (result == null) {
            result = new ConfigurationEntry();
            byEntry.put(castPath, result);
        }
        return result;
    }

    public void open(String castPath, Object mainFrame) {
        openRequests.add(new Object[] { castPath, mainFrame });
    }

    /** Opens the settings of the key at the page, for the window of the name. */
    public void open(String castPath, String page, String windowName) {
        // The window name becomes the second element of the recorded open request, and only then
        // is the page recorded as a select request; the page is not stored with the path.
        open(castPath, (Object) windowName);
        select(page);
    }

    public void select(String text) {
        selectRequests.add(text);
    }
}
