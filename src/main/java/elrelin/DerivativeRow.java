package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a sortable derivatives list: its title, strike, tag and details (name and values).
 */
public class DerivativeRow {

	/** The name and extra values of a row. */
	public static class Details {
		private final List<Object> values = new ArrayList<Object>();
		private String name;

		public List<Object> getValues() {
			return values;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	private final Details details = new Details();
	private final double strike;
	private String title;
	private Object tag;

	public DerivativeRow(String title, double strike) {
		this.title = title;
		this.strike = strike;
	}

	/** Orders by strike for the STRIKE column, and by title for the others. */
	public int compareBy(DerivativeRow other, ColumnIdEnum column) {
		if (column == ColumnIdEnum.STRIKE) {
			return Double.compare(strike, other.strike);
		}
		String a = title == null ? "" : title;
		String b = other.title == null ? "" : other.title;
		return a.compareTo(b);
	}

	public Details getDetails() {
		return details;
	}

	public double getStrike() {
		return strike;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
