package jclient;

/** A column of a portfolio table whose cells are amounts: the value of a row in the column. */
public class ValueColumn {
	private final String name;

	public ValueColumn(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The row's value; with summary set, a row with children sums theirs. Double.MAX_VALUE when the
	 * row has none.
	 */
	public double valueOf(PortfolioRow row, boolean summary) {
		if (summary && row.info().hasChildren()) {
			double total = 0;
			for (TableRow child : row.info().getChildRows()) {
				if (child instanceof PortfolioRow) {
					double v = valueOf((PortfolioRow) child, true);
					if (v != Double.MAX_VALUE) {
						total += v;
					}
				}
			}
			return total;
		}
		return ownValue(row);
	}

	/** The row's own value, without its children: the value set on the row for this column. */
	protected double ownValue(PortfolioRow row) {
		return row.getSetValue(this);
	}

	/** Columns of one kind and name are the same column, whichever instance a row was given. */
	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((ValueColumn) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
