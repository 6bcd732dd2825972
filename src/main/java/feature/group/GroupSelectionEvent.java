package feature.group;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jclient.Article;
import jclient.Order;

/**
 * A selection made in a window, handed on to the windows of its group: the contract and its
 * underlying, the chart settings and any data of the window's own.
 */
public class GroupSelectionEvent implements GroupEvent {

	private final WindowGroup m_group;

	private final Article m_contract;

	private final Article m_underlying;

	private final ChartSettings m_chartSettings;

	private final Order m_order;

	private final Object m_customData;

	public GroupSelectionEvent(WindowGroup group, Article contract, Article underlying, ChartSettings chartSettings, Order order,
			Object customData) {
		m_group = group;
		m_contract = contract;
		m_underlying = underlying;
		m_chartSettings = chartSettings;
		m_order = order;
		m_customData = customData;
	}

	@Override
	public WindowGroup getGroup() {
		return m_group;
	}

	public Article getContract() {
		return m_contract;
	}

	@Override
	public Article getArticle() {
		return m_contract;
	}

	public Article getUnderlying() {
		return m_underlying;
	}

	@Override
	public ChartSettings getChartSettings() {
		return m_chartSettings;
	}

	@Override
	public Order getOrder() {
		return m_order;
	}

	/** Data only the window that made the selection understands. */
	public Object getCustomData() {
		return m_customData;
	}

	@Override
	public String getDescription() {
		return m_group + ": " + m_contract + (m_underlying == null ? "" : " on " + m_underlying);
	}

	@Override
	public String toString() {
		return getDescription();
	}
}
