package jclient;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import trader.configuration.data.ConfigurableEntry;
import trader.configuration.data.ConfigurationPanel;

public class ConfigNavigator {
    private final Map<Object, Component> nodeValues = new HashMap<>();
    private final Map<Object, String> nodeNameValues = new HashMap<>();
    private final Map<String, ConfigurableEntry> entries = new HashMap<>();

    /** Adds the entry's page to the settings, as the node of the section and key; the node is named by the entry. */
    public void register(String section, String key, ConfigurableEntry entry) {
        nodeNameValues.put(Arrays.<Object>asList(section, key), entry.toString());
        entries.put(entry.toString(), entry);
    }

    public Component findNode(String configName, Window defaultOwner) {
        return nodeValues.get(Arrays.<Object>asList(configName, defaultOwner));
    }

    public String findNodeName(String section, String key) {
        return nodeNameValues.get(Arrays.<Object>asList(section, key));
    }

    /** Shows the settings window that holds the node, in front of the owner; nothing when the node is not known. */
    public void open(String nodeName, Window owner) {
        ConfigurableEntry entry = entries.get(nodeName);
        if (entry != null) {
            AppContext.getInstance().getConfigureManager().open(nodeName, (ConfigurationPanel) entry.createComponent(null), owner);
            return;
        }
        Component node = findNode(nodeName, owner);
        Window window = node == null ? null : SwingUtilities.getWindowAncestor(node);
        if (window != null) {
            window.setLocationRelativeTo(owner);
            window.setVisible(true);
            window.toFront();
        }
    }
}
