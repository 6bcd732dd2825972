package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jfa.profiles.AllocationProfile;

public class Profiles {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    /** Keeps the profile under its name; a later profile of the same name replaces it. */
    public synchronized void add(AllocationProfile profile) {
        byKey.put(profile.getName(), profile);
    }

    public synchronized AllocationProfile find(String profileName) {
        return (AllocationProfile) byKey.get(profileName);
    }
}
