package jclient;

import java.awt.Component;

import javax.swing.JOptionPane;

import feature.demo.DemoPopup;

/**
 * Tells a user of the demo that a tool is not part of the demo, in place of opening it.
 */
public class DemoPopups {

    public void show(DemoPopup popup, Component parent) {
        StringBuilder tool = new StringBuilder();
        for (String word : popup.name().split("_")) {
            tool.append(tool.length() == 0 ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        JOptionPane.showMessageDialog(parent, "The " + tool + " is not available in the demo.", tool.toString(),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the popup for a task of the given class, which has no window of its own to name. */
    public void show(DemoPopup popup, Component parent, Class<?> caller) {
        show(popup, parent);
    }
}
