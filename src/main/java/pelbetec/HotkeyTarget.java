package pelbetec;

/**
 * A panel that the hotkeys of its window act on.
 */
public interface HotkeyTarget extends HotkeyHandlerOwner {
}
