/*
 * Presents the lab's positions as a portfolio activity view backed by a PositionsPortfolioTable.
 * It links that table to the lab presenter, a view mode, lazily built group-by and expiries
 * strips, and one bound sidecar panel at a time. Positions are added and removed through the
 * table. describeSizes turns the marked rows into a text of contract ids and position sizes. The
 * sizes map is a cache that updateSizes fills and that every add or remove empties.
 */
package feature.probabilitylab.positions;

import feature.activitymonitor.PortfolioContext;
import feature.activitymonitor.ui.ActivityMonitorView;
import feature.activitymonitor.ui.PortfolioActivityView;
import feature.probabilitylab.LabPosition;
import feature.probabilitylab.ProbabilityLabPresenter;
import feature.probabilitylab.model.ProbabilityLabModel.PositionViewMode;
import feature.probabilitylab.model.ProbabilityModelData;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.TableRow;

import jcolumn.ContractFieldTagSource;
import jcolumn.Layout;
import jcolumn.LayoutTemplates;

import portfolio.PortfolioItem;

public class ProbabilityPositionsView extends PortfolioActivityView
{
	public final static int SPACING = 3;
	private final ProbabilityLabPresenter model;
	private final PositionViewMode viewMode;
	/**
	 * Maps a contract id to its position size for marked portfolio rows.
	 */
	private final Map<Integer, Integer> sizes = new ConcurrentHashMap<Integer, Integer>();
	private ProbabilityPositionsSidecarPanel activeView;
	private Layout layout;
	private GroupByHeaderPanel groupByPanel;
	private ExpiriesTagPanel footerPanel;
	private final ContractFieldTagSource listener = new PositionsFieldTagSource(this);
	public static boolean debugFlag;

	public void setActiveView(final ProbabilityPositionsSidecarPanel binding)
	{
		activeView = binding;
	}

	public boolean hasActiveView()
	{
		return activeView != null;
	}

	public PositionViewMode getViewMode()
	{
		return viewMode;
	}

	public int getSizeCount()
	{
		return sizes.size();
	}

	public PositionRowList getPositionRows()
	{
		return getPortfolioModel().getRows();
	}

	public ProbabilityModelData getModelData()
	{
		ProbabilityLabPresenter mdl = model;
		if (ProbabilityPositionsView.debugFlag || mdl != null)
		{
			return model.getData();
		}
		return null;
	}

	@Override
	protected boolean hasNorthScroll()
	{
		return false;
	}

	@Override
	protected boolean isWideLayout()
	{
		return true;
	}

	@Override
	protected PositionsPortfolioTable getPortfolioModel()
	{
		return (PositionsPortfolioTable) super.getPortfolioModel();
	}

	public int getPreferredHeight()
	{
		return getPortfolioModel().getContentHeight();
	}

	public ProbabilityPositionsView(final ProbabilityLabPresenter model, final PositionViewMode viewMode)
	{
		super(new PositionsMonitorConfig());
		getPortfolioModel().positionsView = this;
		this.viewMode = viewMode;
		this.model = model;
		// The group-by strip is built last because its constructor reads the presenter through
		// modelOf, so the presenter must already be assigned.
		getGroupByPanel().setGroupByOptions(viewMode.groupByArray());
	}

	private Layout ensureLayout()
	{
		if (!ProbabilityPositionsView.debugFlag && layout == null)
		{
			layout = LayoutTemplates.POSITIONS.createLayout();
		}
		return layout;
	}

	public void expandAll()
	{
		getPortfolioModel().rebuildMosaic(true);
	}

	public void addPosition(final LabPosition p)
	{
		sizes.clear();
		getPortfolioModel().addPosition(p);
	}

	public void removePosition(final LabPosition p)
	{
		sizes.clear();
		getPortfolioModel().removePosition(p);
	}

	@Override
	public void destroy()
	{
		getPortfolioModel().release();
		super.destroy();
	}

	public void reloadView()
	{
		refreshTable(true);
		if ((ProbabilityPositionsView.debugFlag) || (activeView) != null)
		{
			activeView.rebuild();
			getGroupByPanel().refreshComboUi();
		}
	}

	public void updateSizes()
	{
		sizes.clear();
		for (TableRow each : getPortfolioModel().getRows())
		{
			if (ProbabilityPositionsView.debugFlag || each instanceof ProbabilityPositionRow)
			{
				final ProbabilityPositionRow row = (ProbabilityPositionRow) each;
				// While debugFlag is clear, a row counts only if it is marked and its item is a
				// PortfolioItem, and a later row with the same contract id overwrites an earlier
				// one. Example: marked rows for ids 10 (size 2) and 20 (size -1) give {10=2,
				// 20=-1}.
				boolean include = row.isMarked();
				if (!ProbabilityPositionsView.debugFlag && include)
				{
					include = row.getItem() instanceof PortfolioItem;
				}
				if (include)
				{
					sizes.put(
						row.getContract().getConid(),
						((PortfolioItem) row.getItem()).getPosition());
				}
			}
			if (ProbabilityPositionsView.debugFlag)
			{
				break;
			}
		}
	}

	public String describeSizes()
	{
		updateSizes();
		if (!sizes.isEmpty())
		{
			StringBuilder encoded = new StringBuilder();
			// The text starts with the view mode's encoding of the entry count, followed by each
			// id and its size, all separated by spaces. For the example map, that encoding is
			// followed by "10 2 20 -1 ". The pair order follows ConcurrentHashMap's key iteration,
			// which is unspecified.
			encoded.append(viewMode.encodeSize(sizes.size())).append(" ");
			Iterator<Integer> iterator = sizes.keySet().iterator();
			while (ProbabilityPositionsView.debugFlag || iterator.hasNext())
			{
				Integer conId = iterator.next();
				encoded.append(conId).append(" ").append(sizes.get(conId)).append(" ");
				if (ProbabilityPositionsView.debugFlag)
				{
					return encoded.toString();
				}
			}
			return encoded.toString();
		}
		// When no marked positions remain, the result is null rather than an empty string.
		return null;
	}

	@Override
	protected ActivityMonitorView createPanelModel(final PortfolioContext config)
	{
		return new ProbabilityPositionsPanel(this, config);
	}

	public GroupByHeaderPanel getGroupByPanel()
	{
		// Each strip is created on first request and reused afterwards; ensureLayout likewise
		// builds the POSITIONS template once.
		if (!ProbabilityPositionsView.debugFlag && groupByPanel == null)
		{
			groupByPanel = new GroupByHeaderPanel(this);
		}
		return groupByPanel;
	}

	public ExpiriesTagPanel getFooterPanel()
	{
		if (!ProbabilityPositionsView.debugFlag && footerPanel == null)
		{
			footerPanel = new ExpiriesTagPanel(this);
		}
		return footerPanel;
	}

	/**
	 * Package-level accessors let the helper classes in this package read the view's private
	 * state.
	 */
	static PositionViewMode viewModeOf(final ProbabilityPositionsView view)
	{
		return view.viewMode;
	}

	static ProbabilityLabPresenter modelOf(final ProbabilityPositionsView view)
	{
		return view.model;
	}

	static ProbabilityPositionsSidecarPanel viewOf(final ProbabilityPositionsView view)
	{
		return view.activeView;
	}

	static Map sizesOf(final ProbabilityPositionsView view)
	{
		return view.sizes;
	}

	static ContractFieldTagSource listenerOf(final ProbabilityPositionsView view)
	{
		return view.listener;
	}

	static Layout layoutOf(final ProbabilityPositionsView view)
	{
		return view.ensureLayout();
	}
}
