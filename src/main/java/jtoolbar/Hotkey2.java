package jtoolbar;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * An entry that a toolbar button offers through its hotkey arrow: it gives a label, the class of
 * the action behind it and the component that shows it. Implementations name these either
 * getTitle / getType / getComponent or getLabel / getActionClass / createComponent; each pair is
 * one member, so each name answers with the other.
 */
public interface Hotkey2 {

    default String getTitle() {
        return getLabel();
    }

    default String getLabel() {
        return getTitle();
    }

    default Class<?> getType() {
        return getActionClass();
    }

    default Class<?> getActionClass() {
        return getType();
    }

    default JComponent getComponent(HotkeyMgr hotkeyMgr, boolean flag) {
        return createComponent(hotkeyMgr, flag);
    }

    default JComponent createComponent(HotkeyMgr hotkeyMgr, boolean flag) {
        return getComponent(hotkeyMgr, flag);
    }
}
