package scanner.sidecar;

/**
 * A sidecar that holds table rows; it may show the rows' details next to them.
 */
public interface SidecarRowContainer {
	boolean showsDetails();
}
