package scanner.sidecar.vehicle;

/**
 * Lays out a header row of the given width: its components side by side, the last one taking the
 * rest of the width.
 */
public class WidthLayout extends RowLayout {

	public WidthLayout(int width) {
		super(width, false);
	}
}
