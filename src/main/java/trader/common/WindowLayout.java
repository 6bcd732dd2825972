package trader.common;

/**
 * How the windows of a factory are laid out: the number of columns they are tiled in.
 */
public class WindowLayout {
	private final int columns;

	public WindowLayout(int columns) {
		this.columns = columns;
	}

	public int getColumns() {
		return columns;
	}
}
