package jclient;

/**
 * Walks the hotkeys that the charting engine applies or writes.
 */
public interface HotkeyVisitor {
}
