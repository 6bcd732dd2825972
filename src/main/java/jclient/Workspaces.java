package jclient;

import feature.lh.Workspace;
import java.util.LinkedHashMap;
import java.util.Map;

public class Workspaces {
    private final Map<Object, Workspace> byKey = new LinkedHashMap<>();

    public Workspace find(Article art) {
        Workspace result = byKey.get(art);
        if (result == null) {
            result = new Workspace();
            byKey.put(art, result);
        }
        return result;
    }
}
