/*
 * Titles a window when it is a Frame or a Dialog, then shows it and brings it to the front.
 */
package jclient;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * Shows windows of the client with a title.
 */
public class WindowSupport {
    public void showWindow(Window window, String title) {
        if (window instanceof Frame) {
            ((Frame) window).setTitle(title);
        } else if (window instanceof Dialog) {
            ((Dialog) window).setTitle(title);
        }
        // Other kinds of window get no title but are still shown and raised.
        window.setVisible(true);
        window.toFront();
    }
}
