package jclient;

import jfix.VolType;

/**
 * Tells the quote windows that a shared quote setting changed: its listeners on the quote store
 * hear the change as a property change.
 */
public class ChangeNotifier {

    public void fire(String property, VolType oldType, VolType type) {
        AppContext.getInstance().getQuoteStore().fireChange(property, oldType, type);
    }
}
