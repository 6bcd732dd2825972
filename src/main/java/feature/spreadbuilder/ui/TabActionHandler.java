package feature.spreadbuilder.ui;

import veldaren.wintab.WintabActionHandler;

/**
 * Handles the actions of the spread builder tab's toolbar and menus.
 */
class TabActionHandler implements WintabActionHandler {

    final SpreadBuilderTab tab;

    TabActionHandler(SpreadBuilderTab tab) {
        this.tab = tab;
    }
}
