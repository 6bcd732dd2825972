package jclient.popup;

/** Adds entries to a popup menu when it is about to open. */
public interface MenuPopupListener {

    void onPopup(PopupMenuContext popup);
}
