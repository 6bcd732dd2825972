package veldaren.wintab;

/** A component of a wintab window that a lookup (WintabLookup) can find the window's controller by. */
public interface WintabComponent {
}
