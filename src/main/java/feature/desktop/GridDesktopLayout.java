package feature.desktop;

/**
 * A layout that places frames in a grid of the given columns and rows.
 */
public class GridDesktopLayout extends DesktopLayout {

	private final int m_columns;

	private final int m_rows;

	public GridDesktopLayout(int columns, int rows) {
		m_columns = columns;
		m_rows = rows;
	}
}
