package jcolumn.sort;

/**
 * How rows are grouped. NONE groups nothing; CLEAR asks to drop the grouping.
 */
public class GroupBy {

	public static final GroupBy NONE = new GroupBy("None");

	public static final GroupBy CLEAR = new GroupBy("Clear");

	private final String m_name;

	protected GroupBy(String name) {
		m_name = name;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
