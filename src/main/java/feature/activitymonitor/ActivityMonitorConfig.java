package feature.activitymonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.portfolio.SecTypeCategory;

import jcolumn.Layout;
import jcolumn.sort.GroupBy;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.AbstractMenuToolbarConfiguration;
import trader.configuration.data.ConfigDataListener;

/**
 * The settings of the activity monitor: which positions it lists and how it groups and sorts
 * them. save tells the listeners that the settings changed.
 */
public class ActivityMonitorConfig extends AbstractMenuToolbarConfiguration implements ActivityMonitorData {

	private final transient List<ConfigDataListener> m_listeners = new CopyOnWriteArrayList<ConfigDataListener>();

	private ActivityMonitorContent m_content;

	private SecTypeCategory m_category = SecTypeCategory.ALL;

	private GroupBy m_groupBy = GroupBy.NONE;

	private Layout m_positionsLayout;

	private int m_positionSortColId = -1;

	private int m_orderSortColId = -1;

	private boolean m_positionSortAscending = true;

	private boolean m_positionSortContinuous;

	private boolean m_positionSortAbsolute;

	private boolean m_groupSortAscending = true;

	private boolean m_portfolioPositionSortContinuous;

	private boolean m_portfolioCompletedColor = true;

	public void addListener(ConfigDataListener l) {
		m_listeners.add(l);
	}

	public void removeListener(ConfigDataListener l) {
		m_listeners.remove(l);
	}

	/** Keeps the settings and tells the listeners. */
	public void save() {
		for (ConfigDataListener l : m_listeners) {
			l.onDataChanged();
		}
	}

	@Override
	public ActivityMonitorContent getOrMakeContent() {
		if (m_content == null) {
			m_content = ActivityMonitorContent.forContentType(ActivityMonitorContentType.ORDERS);
		}
		return m_content;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return HotkeyHandler.DEFAULT;
	}

	@Override
	public boolean isVisibleByDefault() {
		return true;
	}

	@Override
	public int getDefaultOrder() {
		return 0;
	}

	public SecTypeCategory getCategory() {
		return m_category;
	}

	public void setCategory(SecTypeCategory category) {
		m_category = category;
	}

	public GroupBy getGroupBy() {
		return m_groupBy;
	}

	public void setGroupBy(GroupBy groupBy) {
		m_groupBy = groupBy;
	}

	public Layout getPositionsLayout() {
		return m_positionsLayout;
	}

	/** The column the orders are sorted by; -1 for none. */
	public int getOrderSortColId() {
		return m_orderSortColId;
	}

	public int getPositionSortColId() {
		return m_positionSortColId;
	}

	public void setPositionSortColId(int positionSortColId) {
		m_positionSortColId = positionSortColId;
	}

	public boolean isPositionSortAscending() {
		return m_positionSortAscending;
	}

	public void setPositionSortAscending(boolean positionSortAscending) {
		m_positionSortAscending = positionSortAscending;
	}

	public boolean isPositionSortContinuous() {
		return m_positionSortContinuous;
	}

	public void setPositionSortContinuous(boolean positionSortContinuous) {
		m_positionSortContinuous = positionSortContinuous;
	}

	public void setPositionSortAbsolute(boolean positionSortAbsolute) {
		m_positionSortAbsolute = positionSortAbsolute;
	}

	public boolean isPositionSortAbsolute() {
		return m_positionSortAbsolute;
	}

	public boolean getGroupSortAscending() {
		return m_groupSortAscending;
	}

	public boolean isPortfolioPositionSortContinuous() {
		return m_portfolioPositionSortContinuous;
	}

	public boolean isPortfolioCompletedColor() {
		return m_portfolioCompletedColor;
	}
}
