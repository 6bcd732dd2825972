package jclient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GroupSelection {
    private final Set<Object> groupTakenKeys = new HashSet<>();

    public boolean isGroupTaken(Object windowKind, Object group) {
        return groupTakenKeys.contains(Arrays.asList(windowKind, group));
    }
}
