package jclient;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ConfigNavigator {
    private final Map<Object, Component> nodeValues = new HashMap<>();
    private final Map<Object, String> nodeNameValues = new HashMap<>();

    public Component findNode(String configName, Window defaultOwner) {
        return nodeValues.get(Arrays.<Object>asList(configName, defaultOwner));
    }

    public String findNodeName(String section, String key) {
        return nodeNameValues.get(Arrays.<Object>asList(section, key));
    }
}
