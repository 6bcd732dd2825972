package scanner.sidecar.vehicle;

/**
 * A component that shows only while the pointer hovers over its row.
 */
public interface HoverPopup {

	void setVisible(boolean visible);
}
