package jtable.inline;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Handles the keys typed while a table shows inline rows.
 */
public interface InlineHotkeyHandler {

    /** True when the key stroke was handled. */
    boolean handleKeyStroke(KeyStroke keyStroke, KeyEvent e);
}
