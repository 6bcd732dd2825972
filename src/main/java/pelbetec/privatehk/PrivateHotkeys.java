package pelbetec.privatehk;

/**
 * The hotkeys of the internal (support) tools, registered apart from the user's hotkeys.
 */
public interface PrivateHotkeys {
}
