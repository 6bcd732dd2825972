/*
 * Passes every key press to ShowChartKeyListener.handleKeyPressed; key releases and typed keys go
 * to KeyAdapter's empty methods.
 */
package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyForwarder extends KeyAdapter {
    KeyForwarder(ShowChartKeyListener m_fltShowChartKeyListener1) {
        target = m_fltShowChartKeyListener1;
    }

    @Override
	public void keyPressed(KeyEvent e) {
        target.handleKeyPressed(e);
    }

    final ShowChartKeyListener target;

}
