/*
 * Hands the completed-event types chosen in a filter's panel to a consumer each time the filter's
 * popup menu is about to close; opening and cancelling do nothing.
 */
package jclient.page;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jattrib.attribs.history.CompletedEventType;

import veldaren.enumfilter.EnumFilterListener;

/** Reads the filter's check list when its menu closes and hands the chosen types to the consumer. */
class FilterPopupListener implements PopupMenuListener {
    private final FilterPopup filter;
    private final EnumFilterListener<CompletedEventType> consumer;

    FilterPopupListener(FilterPopup filter, EnumFilterListener<CompletedEventType> consumer) {
        this.filter = filter;
        this.consumer = consumer;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // The panel's selection is refreshed before it is pushed, so the consumer gets the
        // selection read at closing.
        filter.getPanel().refreshSelection();
        CompletedEventFilterPanel.pushSelectionFrom(filter.getPanel(), consumer);
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
