package feature.spreadbuilder.ui;

import jattrib.Attribute;

import feature.details.common.DetailsListener;

/**
 * Counts the changes of the attributes that the spread builder's order button follows.
 */
class DetailsChangeListener implements DetailsListener {

    final OrderModelHandler handler;

    DetailsChangeListener(OrderModelHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean accepts(Attribute<?> attribute) {
        return OrderModelHandler.isSupported(handler, attribute);
    }
}
