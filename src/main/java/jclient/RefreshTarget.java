package jclient;

import java.awt.Component;

import trader.common.ComponentFactory;

/**
 * Lays a component out again and repaints it.
 */
final class RefreshTarget {

    private RefreshTarget() {
    }

    static void refresh(Component target) {
        ComponentFactory.refresh(target);
    }
}
