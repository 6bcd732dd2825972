/*
 * Deferred step of OptionSelectorTab.openFromSelectMenu: when run, it opens the selector sidecar
 * next to the select menu's component, which is read at run time rather than at construction.
 */
package feature.optionselector;

import jclient.selectmenu.SelectMenu;

class SelectMenuSidecarOpener implements Runnable {
    final OptionSelectorTab tab;
    final SelectMenu menu;

    SelectMenuSidecarOpener(OptionSelectorTab optionSelectorTab, SelectMenu selectMenu) {
        tab = optionSelectorTab;
        menu = selectMenu;
    }


    @Override
    public void run() {
        OptionSelectorSidecarDialog.openFromComponent(
                tab, menu.getComponent());
    }
}
