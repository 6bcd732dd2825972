package jclient;

import java.util.Set;
import java.util.TreeSet;

/**
 * The simulations switched on in this session, by name; enabling and disabling answer with a
 * line for the support console.
 */
public class SimulationControl {
    private final Set<String> enabled = new TreeSet<String>();

    public synchronized String enable(String name) {
        String key = name == null ? "" : name.trim();
        if (key.length() == 0) {
            return "No simulation named; enabled: " + enabled;
        }
        return (enabled.add(key) ? "Enabled " : "Already enabled ") + key + "; enabled: " + enabled;
    }

    public synchronized String disable(String name) {
        String key = name == null ? "" : name.trim();
        if (key.length() == 0) {
            return "No simulation named; enabled: " + enabled;
        }
        return (enabled.remove(key) ? "Disabled " : "Not enabled ") + key + "; enabled: " + enabled;
    }
}
