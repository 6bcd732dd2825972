package obtator.veldaren;

/**
 * Marks a window that only decorates another window (an edge or shadow window) and is not a
 * window of the application in its own right.
 */
public interface AuxiliaryWindow {
}
