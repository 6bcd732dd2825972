/*
 * Keeps services in insertion order: named ones in a map read by lookup and isKnown, and all
 * registered ones, named or not, in a list; profiles are made on the first getProfiles call.
 */
package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Registry {
    private Profiles profiles;
    private final Map<Object, Object> byKey = new LinkedHashMap<>();
    private final List<Object> items = new ArrayList<>();

    public Profiles getProfiles() {
        if (profiles == null) {
            profiles = new Profiles();
        }
        return profiles;
    }

    /** The service registered under the name. */
    public Object lookup(String text) throws javax.naming.NameNotFoundException {
        // containsKey rather than a null check, so a name registered with null returns null
        // instead of throwing.
        if (!byKey.containsKey(text)) {
            throw new javax.naming.NameNotFoundException(text);
        }
        return byKey.get(text);
    }

    /** Whether a service is registered under the name. */
    public boolean isKnown(String name) {
        return byKey.containsKey(name);
    }

    public void register(Object value) {
        items.add(value);
    }

    public void register(String text, Object service) {
        // Registering a name again replaces its mapped service, while the list keeps both.
        byKey.put(text, service);
        items.add(service);
    }
}
