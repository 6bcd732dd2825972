package veldaren;

import java.awt.event.KeyEvent;

/**
 * Handles the key presses that a {@link KeyForwarder} hands on from a component.
 */
interface ShowChartKeyListener {

    void handleKeyPressed(KeyEvent e);
}
