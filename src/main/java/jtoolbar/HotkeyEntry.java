package jtoolbar;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * An entry that a toolbar button offers through its hotkey arrow: it gives a label, the class of
 * the action behind it and the component that shows it. Implementations name these either
 * getTitle / getType / getComponent or getLabel / getActionClass / createComponent; each pair is
 * one member, so each name answers with the other when the implementation overrides that one.
 */
public interface HotkeyEntry {

    default String getTitle() {
        return implemented(this, "getLabel") ? getLabel() : null;
    }

    default String getLabel() {
        return implemented(this, "getTitle") ? getTitle() : null;
    }

    default Class<?> getType() {
        return implemented(this, "getActionClass") ? getActionClass() : null;
    }

    default Class<?> getActionClass() {
        return implemented(this, "getType") ? getType() : null;
    }

    default JComponent getComponent(HotkeyMgr hotkeyMgr, boolean flag) {
        return implemented(this, "createComponent", HotkeyMgr.class, boolean.class)
                ? createComponent(hotkeyMgr, flag) : null;
    }

    default JComponent createComponent(HotkeyMgr hotkeyMgr, boolean flag) {
        return implemented(this, "getComponent", HotkeyMgr.class, boolean.class)
                ? getComponent(hotkeyMgr, flag) : null;
    }

    /** Whether the entry's class overrides the method, so that the other name may call it without looping. */
    private static boolean implemented(HotkeyEntry entry, String name, Class<?>... params) {
        try {
            return entry.getClass().getMethod(name, params).getDeclaringClass() != HotkeyEntry.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
