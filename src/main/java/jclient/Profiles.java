package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jfa.profiles.AllocationProfile;

public class Profiles {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public AllocationProfile find(String profileName) {
        return (AllocationProfile) byKey.get(profileName);
    }
}
