package jclient;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

public class ConfigNavigator {
    private final Map<Object, Component> nodeValues = new HashMap<>();
    private final Map<Object, String> nodeNameValues = new HashMap<>();

    public Component findNode(String configName, Window defaultOwner) {
        return nodeValues.get(Arrays.<Object>asList(configName, defaultOwner));
    }

    public String findNodeName(String section, String key) {
        return nodeNameValues.get(Arrays.<Object>asList(section, key));
    }

    /** Shows the settings window that holds the node, in front of the owner; nothing when the node is not known. */
    public void open(String nodeName, Window owner) {
        Component node = findNode(nodeName, owner);
        Window window = node == null ? null : SwingUtilities.getWindowAncestor(node);
        if (window != null) {
            window.setLocationRelativeTo(owner);
            window.setVisible(true);
            window.toFront();
        }
    }
}
