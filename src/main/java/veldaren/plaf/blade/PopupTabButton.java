/*
 * A BladeTab built on an empty BlankTabPanel with index -1 that serves as a menu button. It cannot
 * be dragged, reports itself as visible and as a popup tab, and holds a popup menu that other
 * classes in the package read through popupMenuOf.
 */
package veldaren.plaf.blade;

import feature.desktop.MenuHolder;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

public class PopupTabButton extends BladeTab implements MenuHolder {
    /**
     * Null until setPopupMenu is called, so callers of popupMenuOf must handle null.
     */
    private JPopupMenu popupMenu;


    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }


    @Override
    protected boolean isDraggable() {
        return false;
    }


    @Override
    public boolean isPopupTab() {
        return true;
    }


    @Override
    public boolean isTabVisible() {
        return true;
    }


    public PopupTabButton(BladeTabs owner) {
        super(owner, new BlankTabPanel(), -1);
        // The inner panel's insets and the button's own border together set the button's padding.
        this.getPanel().setBorder(new EmptyBorder(0, 4, 1, 4));
        setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 1));
        addMouseListener(new TabMouseListener(this, owner));
    }


    static JPopupMenu popupMenuOf(PopupTabButton button) {
        return button.popupMenu;
    }
}
