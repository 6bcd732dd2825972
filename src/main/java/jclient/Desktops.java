package jclient;

import feature.desktop.DesktopType;
import java.util.LinkedHashMap;
import java.util.Map;

public class Desktops {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public Object find(DesktopType tab) {
        return byKey.get(tab);
    }
}
