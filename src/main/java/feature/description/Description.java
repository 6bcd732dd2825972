package feature.description;

import java.util.ArrayList;
import java.util.List;

import jfix.SecType;

/**
 * The description of a contract, as rows, made by the security type of the contract.
 */
public class Description {

	/** No description. */
	public static final Description EMPTY = new Description(null);

	private final SecType m_type;

	private final List<Object> m_rows = new ArrayList<Object>();

	public Description(SecType type) {
		m_type = type;
	}

	/** The security type that made the description. */
	public SecType getType() {
		return m_type;
	}

	public void add(Object row) {
		m_rows.add(row);
	}

}
