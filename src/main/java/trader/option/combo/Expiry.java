package trader.option.combo;

import elrelin.SecDef;

/**
 * The expiry of an option of the chain, as the expiry column offers it: its date (yyyyMMdd),
 * ordered by date.
 */
public class Expiry implements Comparable<Expiry> {
	private final String date;

	public Expiry(SecDef contract) {
		this(contract.getExpiry());
	}

	public Expiry(String date) {
		this.date = date == null ? "" : date.trim();
	}

	public String getDate() {
		return date;
	}

	public int compareTo(Expiry other) {
		return date.compareTo(other.date);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Expiry && ((Expiry) o).date.equals(date);
	}

	@Override
	public int hashCode() {
		return date.hashCode();
	}

	/** The date as the user reads it, such as "JUN 21 '24"; the text as given when it is no date. */
	@Override
	public String toString() {
		if (!date.matches("\\d{8}")) {
			return date;
		}
		String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
		int month = Integer.parseInt(date.substring(4, 6));
		return months[month - 1] + " " + date.substring(6, 8) + " '" + date.substring(2, 4);
	}
}
