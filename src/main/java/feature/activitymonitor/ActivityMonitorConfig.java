package feature.activitymonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.portfolio.SecTypeCategory;

import app.AccountPosition;

import jclient.TableRow;

import jcolumn.Layout;
import jcolumn.PortfolioColumn;
import jcolumn.sort.GroupBy;

import portfolio.asset.AssetRow;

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

	/** Built by getPositionsLayout, not stored: the settings file carries no columns of a layout. */
	private transient Layout m_positionsLayout;

	private int m_positionSortColId = -1;

	private int m_orderSortColId = -1;

	private boolean m_positionSortAscending = true;

	private boolean m_positionSortContinuous;

	private boolean m_positionSortAbsolute;

	private boolean m_groupSortAscending = true;

	private boolean m_portfolioPositionSortContinuous;

	private boolean m_portfolioCompletedColor = true;

	private boolean m_wideLayout;

	private boolean m_portfolioTopPanel = true;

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

	/** The columns of the positions table: by default, the fields of the positions. */
	public Layout getPositionsLayout() {
		if (m_positionsLayout == null) {
			m_positionsLayout = new Layout("Positions");
			for (int i = 0; i < PositionFieldColumn.TITLES.length; i++) {
				m_positionsLayout.getColumns().addColumn(new PositionFieldColumn(i));
			}
			m_positionsLayout.getColumns().addColumn(new jcolumn.dividends.DividendYieldColumn());
			// the Short Selling group: what can be borrowed, and at what fee and rebate
			m_positionsLayout.getColumns().addColumn(new feature.shortablecols.ShortableSharesColumn());
			m_positionsLayout.getColumns().addColumn(new feature.shortablecols.FeeRateColumn());
			m_positionsLayout.getColumns().addColumn(new feature.shortablecols.RebateRateColumn());
		}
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

	/** Whether the tables of the monitor fill its width. */
	public boolean isWideLayout() {
		return m_wideLayout;
	}

	public void setWideLayout(boolean wideLayout) {
		m_wideLayout = wideLayout;
	}

	/** Whether the portfolio view shows the panel of the portfolio above its table. */
	public boolean showPortfolioTopPanel() {
		return m_portfolioTopPanel;
	}

	/** A column of the positions table that shows one field of the row's position. */
	static final class PositionFieldColumn extends PortfolioColumn {

		static final String[] TITLES = { "Account", "Contract", "Position", "Avg Price", "Mark Price", "Market Value",
				"Unrealized P&L" };

		private final int field;

		PositionFieldColumn(int field) {
			super(9200 + field, 0);
			this.field = field;
			setTitle(TITLES[field]);
		}

		@Override
		public Object getDisplayValue(TableRow row) {
			// a group's row names its group in the Contract column
			if (row instanceof jclient.GroupRow) {
				return field == 1 ? row.getLabel() : null;
			}
			Object item = row instanceof AssetRow ? ((AssetRow) row).getItem() : null;
			if (!(item instanceof AccountPosition)) {
				return null;
			}
			AccountPosition position = (AccountPosition) item;
			switch (field) {
			case 0:
				return position.getAccountCode();
			case 1:
				// a combo is named by its legs, as its fills are in the Trades view
				return position.getArticle() != null && position.getArticle().isCombo() ? position.getArticle().getDescription() : position.getName();
			case 2:
				return Double.valueOf(position.getQuantity());
			case 3:
				return shown(position.getPrice());
			case 4:
				return shown(position.getMarkPrice());
			case 5:
				return shown(position.getMarketValue());
			default:
				return AccountPosition.isSet(position.getMarkPrice()) && AccountPosition.isSet(position.getPrice())
						? shown((position.getMarkPrice() - position.getPrice()) * position.getQuantity()
								* (position.getArticle() == null ? 1 : Math.max(1, position.getArticle().getMultiplier()))) : null;
			}
		}

		/** The value to two decimals; none while it is not known. */
		private static Object shown(double value) {
			return AccountPosition.isSet(value) ? Double.valueOf(Math.round(value * 100) / 100.0) : null;
		}
	}
}
