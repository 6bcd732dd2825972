/*
 * Forwards window events to its AppWindow. Opening and activation both call onWindowActive, so the
 * first display and each later activation are handled the same way, and closing calls
 * onWindowClosed; other events keep WindowAdapter's empty defaults.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateAdapter extends WindowAdapter
{

    final AppWindow panel;

    WindowStateAdapter(AppWindow panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void windowOpened(WindowEvent e)
    {
        panel.onWindowActive();
    }

    @Override
    public void windowActivated(WindowEvent e)
    {
        panel.onWindowActive();
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        panel.onWindowClosed();
    }
}
