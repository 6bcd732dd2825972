/*
 * Refreshes the given quote row on every property change it receives, whatever property changed
 * and whatever its old and new values are.
 */
package jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshListener implements PropertyChangeListener {

    private final BaseQuoteRow ordr;

    RefreshListener(BaseQuoteRow o) {
        ordr = o;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        ordr.refresh();
    }

}
