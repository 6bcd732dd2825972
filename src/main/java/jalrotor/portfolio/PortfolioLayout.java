package jalrotor.portfolio;

import java.util.Arrays;

import jtable.row.JtsTableLayout;

/** A stored layout of the portfolio table: its columns, in order. */
public class PortfolioLayout extends JtsTableLayout {
	private static final long serialVersionUID = 1L;

	private final String name;

	public PortfolioLayout(String name, PositionColumn... columns) {
		this.name = name;
		addAll(Arrays.asList(columns));
	}

	@Override
	public String getLayoutName() {
		return name;
	}

	@Override
	public String getParentLayoutName() {
		return null;
	}
}
