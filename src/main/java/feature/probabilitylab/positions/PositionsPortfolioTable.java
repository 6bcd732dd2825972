package feature.probabilitylab.positions;

import feature.activitymonitor.ActivityStorage;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.probabilitylab.LabPosition;
import feature.probabilitylab.model.ProbabilityLabModel.PositionViewMode;
import feature.probabilitylab.model.ProbabilityModelData;

import java.awt.Color;

import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.TableRow;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jfix.SecType;

import jtable.basic.RowModel;
import jtable.row.RowSelectionHub;

import portfolio.Position;
import portfolio.asset.AssetRowType;

/**
 * The positions table of the probability lab: the account's positions in the lab's underlying, or,
 * in the expiry view, in the underlying and its options of the lab's expiry. The rows are laid out
 * flat; each change of the rows tells the binding to show the positions or its empty state.
 */
public class PositionsPortfolioTable extends ActivityMonitorPortfolioTable implements PositionsTableModel
{
	/** The height of a row and of the header, in pixels. */
	private static final int ROW_HEIGHT = 20;

	/**
	 * The view the table belongs to. The panel makes the table while the view is still being made,
	 * before it knows the view, so the view sets it once it is made.
	 */
	ProbabilityPositionsView positionsView;

	public PositionsPortfolioTable(final ProbabilityPositionsView view, final ActivityStorage config)
	{
		super(PositionsMonitorConfig.positionsLayout(), config);
		this.positionsView = view;
	}

	@Override
	protected RowModel createRows()
	{
		return new PositionRowList();
	}

	@Override
	public PositionRowList getRows()
	{
		return (PositionRowList) super.getRows();
	}

	/**
	 * Whether the position is one the lab shows: the session account's, in its underlying and, in the
	 * expiry view, at its expiry.
	 */
	boolean isLabPosition(final Position position)
	{
		ProbabilityModelData data = positionsView == null ? null : positionsView.getModelData();
		Article contract = position.getContract();
		String account = getApp().getTradingSession().getDefaultAccountId();
		if (data == null || Article.isNull(data.underlying()) || contract == null || account == null
			|| !account.equals(position.getAccount().getAccountId()))
		{
			return false;
		}
		String symbol = data.underlying().getSymbol();
		if (symbol == null || !symbol.equals(contract.getSymbol()))
		{
			return false;
		}
		if (contract.getSecType() != SecType.OPT || positionsView.getViewMode() != PositionViewMode.EXPIRY)
		{
			return true;
		}
		return data.expiry() != null && data.expiry().equals(contract.getExpiry());
	}

	@Override
	protected synchronized void addPosition(final Position position, final boolean fireChange)
	{
		if (position.getAccount() == null || position.getContract() == null || !isDisplayable(position)
			|| !isLabPosition(position) || hasRow(getRowIdentity(position)))
		{
			return;
		}
		ProbabilityPositionRow row = new ProbabilityPositionRow(this, position, position.getAccount(), AssetRowType.CONTRACT_ROW,
			getRowIdentity(position));
		getRows().insert(groupIndex(row), row);
		if (fireChange)
		{
			fireTableDataChanged();
		}
		SwingUtilities.invokeLater(new PositionsUpdateTask(this));
	}

	/** Whether a row of the position stands in the table already; the rebuilds of the rows may overlap. */
	private boolean hasRow(final String identity)
	{
		for (TableRow each : getRows())
		{
			if (each instanceof ProbabilityPositionRow && identity.equals(((ProbabilityPositionRow) each).getKey()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Where a new row goes: after the rows of its group and of the groups before it, so that the rows
	 * of one group stand together; at the end when the positions are not grouped.
	 */
	private int groupIndex(final TableRow row)
	{
		GroupBy groupBy = positionsView.getGroupByPanel().getGroupBy();
		String key = groupKey(groupBy, row);
		int index = 0;
		for (TableRow each : getRows())
		{
			if (key != null && groupKey(groupBy, each).compareTo(key) > 0)
			{
				break;
			}
			index++;
		}
		return index;
	}

	/** The key of the row's group; null when the positions are not grouped. */
	static String groupKey(final GroupBy groupBy, final TableRow row)
	{
		Article contract = row.getContract();
		if (groupBy == null || groupBy == GroupBy.Ungrouped)
		{
			return null;
		}
		if (contract == null)
		{
			return "";
		}
		if (groupBy == GroupBy.Expiry)
		{
			// the underlying, with no expiry, comes first
			return contract.getExpiry() == null ? "" : contract.getExpiry();
		}
		return String.valueOf(contract.getSecType());
	}

	@Override
	protected void removePosition(final Position position)
	{
		super.removePosition(position);
		SwingUtilities.invokeLater(new PositionsUpdateTask(this));
	}

	public void addPosition(final LabPosition p)
	{
		addPosition(p.getPosition(), true);
	}

	public void removePosition(final LabPosition p)
	{
		removePosition(p.getPosition());
	}

	/** The rows are read again from the portfolio; the view's binding shows them once they are in. */
	public void rebuildMosaic(final boolean originalOrder)
	{
		rebuildMosiac(originalOrder);
		SwingUtilities.invokeLater(new PositionsUpdateTask(this));
	}

	public void release()
	{
		destroy();
	}

	/** The height the rows and the header take. */
	public int getContentHeight()
	{
		return (getRows().size() + 1) * ROW_HEIGHT;
	}

	/** The cell that names the row's contract, in the row's colors. */
	public StyledPositionColumn createCellRenderer(final ProbabilityPositionRow row)
	{
		Article contract = row.getContract();
		String text = contract == null ? "" : String.valueOf(contract.getDescription());
		return new StyledPositionColumn(RowSelectionHub.getDefault(), new StyledText(text, DecorationStyle.NORMAL), Color.WHITE);
	}

	public void fireRowChanged(final ProbabilityPositionRow row)
	{
		int index = getRows().indexOf(row);
		if (index >= 0)
		{
			fireTableRowsUpdated(index, index);
		}
		onMarkedChanged();
	}

	@Override
	public Article getUnderlying()
	{
		ProbabilityModelData data = positionsView.getModelData();
		return data == null ? Article.NULL : data.underlying();
	}

	@Override
	public void onMarkedChanged()
	{
		positionsView.updateSizes();
	}

	@Override
	public void refresh()
	{
		fireTableDataChanged();
		SwingUtilities.invokeLater(new PositionsUpdateTask(this));
	}
}
