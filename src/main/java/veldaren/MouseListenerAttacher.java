/*
 * Lets a component traversal add the owner's shared mouse listener to each component it visits, or
 * remove it. Both methods fetch the same listener from PanelRefresh, so removal matches what was
 * added.
 */
package veldaren;

import java.awt.Component;

import obtator.trader.common.traverse.ComponentAttacher;

class MouseListenerAttacher implements ComponentAttacher {
    final PanelRefresh owner;

    MouseListenerAttacher(PanelRefresh panelRefresh) {
        owner = panelRefresh;
    }

    @Override
	public void addListener(Component comp) {
        comp.addMouseListener(PanelRefresh.mouseListenerOf(owner));
    }

    @Override
	public void removeListener(Component comp) {
        comp.removeMouseListener(PanelRefresh.mouseListenerOf(owner));
    }
}
