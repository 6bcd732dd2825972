package pelbetec;

import java.awt.event.ActionEvent;

/** A hotkey as its action saw it: the command of the key and the modifiers held with it. */
public final class HotkeyEvents {
    private final String command;
    private final int modifiers;

    private HotkeyEvents(String command, int modifiers) {
        this.command = command;
        this.modifiers = modifiers;
    }

    public static HotkeyEvents fromActionEvent(ActionEvent e) {
        return new HotkeyEvents(e.getActionCommand(), e.getModifiers());
    }

    @Override
    public String toString() {
        return modifiers == 0 ? command : command + " (modifiers " + modifiers + ")";
    }
}
