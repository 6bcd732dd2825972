/*
 * Declares two hotkey entry points, one taking an event and one a source component, both able to
 * throw HotkeyException.
 */
package jclient;

import java.awt.Component;
import java.util.EventObject;

import pelbetec.HotkeyException;

public interface EventHotkeyHandler {

    void handleEvent(EventObject event, boolean repeating)
        throws HotkeyException;

    void handleComponent(Component source, boolean repeating)
        throws HotkeyException;

}
