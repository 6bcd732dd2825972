package pelbetec;

/**
 * The definition of a hotkey: its action and key stroke.
 */
public interface HotkeyDefinition {
}
