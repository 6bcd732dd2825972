package obtator.desktop;

/** How a frame of a desktop is placed: free, or snapped to the desktop's layout. */
public enum SnapType {
	NONE,
	SNAP
}
