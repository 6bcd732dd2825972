package trader.quotematrix;

import jxmlable.DontObfuscate;

/**
 * Wraps the list of meta columns of a quote matrix, to store it as one settings element.
 */
public class ArMetaColumnWrapper implements DontObfuscate {

	private ArMetaColumnContent m_columns;

	public ArMetaColumnWrapper(ArMetaColumnContent columns) {
		m_columns = columns;
	}

	public ArMetaColumnContent getColumns() {
		return m_columns;
	}
}
