package jclient.selectmenu;

/**
 * The sets of items that a ticker menu offers for a contract.
 */
public final class SelectMenuItems {

	/** The items a ticker menu offers unless told otherwise. */
	public static final SelectMenuItems DEFAULT = new SelectMenuItems("default");

	private final String m_name;

	private SelectMenuItems(String name) {
		m_name = name;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
