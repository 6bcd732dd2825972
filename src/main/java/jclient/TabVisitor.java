package jclient;

import trader.tab.Tab;
import trader.tab.TabEvent;

/**
 * Told of each tab that something happened to.
 */
interface TabVisitor {

    void visit(Tab tab, TabEvent event);
}
