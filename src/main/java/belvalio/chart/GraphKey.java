package belvalio.chart;

import solleza.settings.GraphDefinition;

/**
 * The key a graph of a chart is stored and titled under: the graph's name and the definition
 * of the graph. Two keys are equal when both name and definition are.
 */
public final class GraphKey {

	private final String m_name;

	private final GraphDefinition m_definition;

	GraphKey(String name, GraphDefinition definition) {
		m_name = name;
		m_definition = definition;
	}

	public String getName() {
		return m_name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GraphKey)) {
			return false;
		}
		GraphKey other = (GraphKey) obj;
		return (m_name == null ? other.m_name == null : m_name.equals(other.m_name))
				&& (m_definition == null ? other.m_definition == null : m_definition.equals(other.m_definition));
	}

	@Override
	public int hashCode() {
		int result = m_name == null ? 0 : m_name.hashCode();
		return 31 * result + (m_definition == null ? 0 : m_definition.hashCode());
	}
}
