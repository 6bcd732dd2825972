package jclient;

import feature.desktop.DesktopType;

/** The desktops of a main window: the one of its main window type. */
public class Desktops {
    private final ClientSession owner;

    public Desktops(ClientSession owner) {
        this.owner = owner;
    }

    /** The window, when its desktop is of the given type; else null. */
    public Object find(DesktopType tab) {
        return tab != null && tab == owner.getDesktopType() ? owner : null;
    }
}
