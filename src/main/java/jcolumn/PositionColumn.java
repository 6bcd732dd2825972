/*
 * Shows and sorts the position quantity of each table row, and decorates its cells with an
 * exchange currency action and shortable information. getDisplayValue formats the article from the
 * shared static positionModel. The static computeValue works out the numeric quantity through an
 * ordered chain of row cases and returns Double.MAX_VALUE when there is none; getTooltip and
 * buildTickTypes test for that value. The exchange currency action and the cell action handler are
 * created lazily. They are shared by renderer decoration, tooltips and the three mouse callbacks,
 * which all delegate to the one handler.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import feature.ui.ActionFactory;
import feature.ui.ActionPanel;

import jalrotor.portfolio.PortfolioActionFactory;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.MarketRecord;
import jclient.Page.TooltipColumn;
import jclient.PageTable;
import jclient.PositionRow;
import jclient.PositionSection;
import jclient.ProxyRow;
import jclient.TableRow;

import jclient.page.PageTooltipState;

import jcolumn.portfolio.PositionValueColumn;
import jcolumn.sort.SortSettings;
import jcolumn.sort.Sortable;

import jcomb.LegRatio;

import jfix.SecType;

import jtable.basic.BasicTable;
import jtable.basic.MouseAwareColumn;
import jtable.basic.RowHeaderTable;
import jtable.basic.TextRenderer;
import jtable.row.AvailableForLendingCalc;
import jtable.row.SelectionHandler;

import veldaren.table.CellActionHandler;

import jutils.ChartUtils;

import portfolio.DebugFlags;
import portfolio.PortfolioItem;

import trader.common.tag.ChainTags;
import trader.rebalance.portfolio.RebalanceRow;

public class PositionColumn extends SectionPositionColumn implements Sortable, MouseAwareColumn {
	private static final String ZERO_VALUE = "0"; // Shown instead of an empty value for rows of a sparse table
	
	/**
	 * Static, so every instance, the static value helpers and the comparator read positions
	 * through the same article source.
	 */
	private static final jcolumn.model.ArticleSource positionModel = new PositionArticleSource();
	private static final ArticleSourceComparator comparator = new ArticleSourceComparator(positionModel);
	
	/** Exchange Currency Action */
	private transient ExchangeCurrencyAction exchangeCurrencyAction;

	/**
	 * Transient fields are null after deserialization, so they are only reached through their lazy
	 * getters, or the null check in createActionPanel, which rebuild them.
	 */
	private transient CellActionHandler shortableHandler;
	private transient ActionFactory actionPanelFactory;

	/**
	 * Runs after the three-argument constructor, so the default width of 86 replaces the 40 set
	 * there; subclasses using the other constructors keep 40.
	 */
	PositionColumn() {
		this(14, 1180);
		setDefaultWidth(86);
	}

	protected PositionColumn(final int width, final int preference) {
		this( width, preference, null);
	}

	protected PositionColumn(final int width, final int preference, ColumnConfig model) {
		super(width, preference, model);
		setAlignment(4);
		setDefaultWidth(40);
	}
	
	@Override
	public void decorateCell( final AppContext context, final Layout layout, final int rank) {
		super.decorateCell( context, layout, rank);
		// Runs after the superclass decoration, so the position tag's text is the label that
		// remains.
		setLabelText(ChainTags.POSITION.getText());
	}
	
	@Override
	public TableCellRenderer getCellRenderer(final BasicTable table) {
		return TextRenderer.INSTANCE;
	}
	
	/**
	 * Created on first use and then kept, so the mouse move, click and click-event callbacks all
	 * go through the same handler object.
	 */
	private CellActionHandler getShortableHandler() { 
		if (shortableHandler == null) {
			shortableHandler = new CellActionHandler();
		}
		
		return shortableHandler;
	}
	
	/** Returns {@link #exchangeCurrencyAction} */
	private ExchangeCurrencyAction getExchangeCurrencyAction() {
		if (exchangeCurrencyAction == null) {
			exchangeCurrencyAction = new ExchangeCurrencyAction();
		}
		return exchangeCurrencyAction;
	}
	
	@Override
	public void decorateRenderer( final BasicTable table, final Object row, final Component renderer, final boolean selected, final boolean focus) {
		super.decorateRenderer(table, row, renderer, selected, focus);
		// Only a JLabel can carry the icon and the client property; other renderers keep the
		// superclass decoration alone.
		if (!(renderer instanceof JLabel)) {
			return;
		}
		
		JLabel label = (JLabel) renderer;
		// A renderer component is reused for many rows, so every branch either sets or clears both
		// the icon and the property. Otherwise a row would keep the icon of the row painted before
		// it.
		if (ChartUtils.isNotEmpty(label.getText())) {
			ExchangeCurrencyAction exchangeCurrencyAction = getExchangeCurrencyAction();
			if (exchangeCurrencyAction.isApplicable((TableRow)row)) {
				label.setIcon( exchangeCurrencyAction.getButton().getIcon());
				label.putClientProperty("Exchange Currency Action", exchangeCurrencyAction);
				if (table instanceof PageTable) {
					// The single shared action takes the page context of whichever PageTable last
					// rendered an applicable row.
					exchangeCurrencyAction.setPageContext(((PageTable) table).getPageContext());
				}
			} else {
				label.setIcon( null);
				label.putClientProperty("Exchange Currency Action", null);
			}
		} else {
			label.setIcon( null);
			label.putClientProperty("Exchange Currency Action", null);
		}
	}	

	@Override
	public boolean isRequired() {
		// True only for a workspace named "Rebalance"; a null workspace gives false.
		return workspace != null && "Rebalance".equals( workspace.getName()) ? true : false;
	}
	
	protected Article getPositionValue( final TableRow row) {
		return positionModel.getArticle(row);
	}
	
	@Override
    protected double getQuantity(final PositionSection position) {
    	return position.getPosition();
    }

	@Override
	public boolean isSummable() {
		return true;
	}
	
	@Override
	public void applyComponent(final PositionSection position, final Component component) {
		position.applyTo( component);
	}
	
	@Override
	public Comparator getComparator( final SortSettings settings) {
		// DebugFlags settings fall back to the superclass ordering; all others use the shared
		// comparator over the position article.
		return settings instanceof DebugFlags ? super.getComparator( settings) : comparator;
	}

	@Override
	protected boolean isSelectable() {
		return false;
	}
    
    @Override
	public final Object getDisplayValue( final TableRow row) {
    	Article valueArticle = getPositionValue( row);
    	// A row without a position article shows nothing, not "0", even in a sparse table.
    	if (Article.isNull(valueArticle)) {
			return null;
		}
    	String displayValue = trader.common.TraderUtils.formatValue(valueArticle, getFormat(row));
    	// Rows of a sparse table show 0 instead of an empty value
    	boolean otcGrid = ChartUtils.isEmpty(displayValue) && row.getModel() instanceof veldaren.table.sparse.SparseModel;
    	// For example, an empty formatted value in a SparseModel row becomes "0", while in any
    	// other model it stays empty.
    	if (otcGrid) {
    		displayValue = ZERO_VALUE;
    	}
    	return displayValue;
    }

	@Override
	protected double getMarketValue( final TableRow row, final boolean trading) {
		return getValue(row, trading);
	}

	public static double getDefaultValue( final TableRow row) {
		return getValue(row, true);
	}

	/** The quantity of the position that the row shows (Double.MAX_VALUE when none). */
	public static double getQuantity(final jclient.PositionRow row) {
		return getValue(row, true);
	}

	public static double getValue( final TableRow row, boolean marketPosition) {
		return computeValue(row, marketPosition, positionModel);
	}
	
	/** Computes value for the provided {@link TableRow} and {@link jcolumn.model.ArticleSource} */ 
	public static double computeValue( final TableRow row, boolean marketPosition, jcolumn.model.ArticleSource model) {
		// Cases are checked in order, and the first that matches decides. A null article or
		// excluded row, then virtual articles on rebalance rows, proxies, combos, aggregates and
		// composites are checked. Double.MAX_VALUE is the no-value result that callers compare
		// against.
		final Article valueArticle = model.getArticle(row);
		if (Article.isNull(valueArticle)) {
			return Double.MAX_VALUE;
		}
		
		if (isExcluded(row)) {
			return Double.MAX_VALUE;
		}

		// A virtual sec type is handled here only on a RebalanceRow; on other rows it falls
		// through to the checks below.
		if (valueArticle.getSecType().isVirtual() && row instanceof RebalanceRow) {
			double result;
			if (valueArticle.getSecType() == SecType.REBALANCE_MODEL) {
				result = getClient().getRebalanceModels().getValue(valueArticle);
			} else {
				result = Double.MAX_VALUE;
				ChartUtils.logError("Unexpected virtual position secType:" + valueArticle);
			}
			
			return result;
		}
		
		if (row.isProxy()) {
			// Relies on isProxy() meaning the row is a ProxyRow, otherwise the cast fails.
			return ((ProxyRow) row).getSource().getPosition();
		} else if (row.isCombo() && feature.combo.position.ComboPositions.isEnabled()) {
			PortfolioItem positionItem = feature.combo.position.ComboPositions.getPortfolioItem(valueArticle);
			// Example: a portfolio position of 5 with a leg ratio of 3 gives 5 when marketPosition
			// is true and 15 when false. A missing portfolio item gives MAX_VALUE. With combo
			// positions disabled, combos fall through to the later checks.
			return positionItem != null ? positionItem.getPosition() * (marketPosition ? 1 : row.getArticle().getLegRatio().getValue()) : Double.MAX_VALUE;
		}
		
		if (row.isAggregate() && !valueArticle.isComposite()) {
			return AvailableForLendingCalc.getValueFromColumn(row, model);
		}
		if (valueArticle.isComposite() && needsAdjustment(row)) {
			// Composite articles show a value only for the row closest to a leg ratio of 1
			return AvailableForLendingCalc.getValueFromColumn(row, model);
		}
		// Rows matching no case, including composites that lose the closest-to-one test, get no
		// value.
		return Double.MAX_VALUE;
	}
	
	/**
	 * @return true if none of the underlying rows has a leg ratio closer to 1 than the row itself
	 */
	private static boolean needsAdjustment(TableRow row) {
		// Starts from the row's own leg ratio and keeps the underlying row whose ratio is closest
		// to 1. Because of the strict less-than, ties keep the earlier candidate. Example: the row
		// has ratio 2 and its underlyings have 0.5 and 1.5. The distance 0.5 beats 1 and picks
		// 0.5, and 1.5 only ties, so the result is false. The comparison is by group index.
		TableRow[] underlyingRows = (TableRow[]) row.getModel().collectRows(new UnderlyingRowFilter(row), new TableRow[0]);
		int grIndex = row.getGroupIndex();
		double minDiffToOne = row.getArticle().getLegRatio().getValue();
		for (int i = 0; i < underlyingRows.length; i++) {
			LegRatio marketSize = underlyingRows[i].getArticle().getLegRatio();
			if (marketSize != null) {
				double diffToOne = Math.abs(1 - marketSize.getValue());
				double diffToOne2 = Math.abs(1 - minDiffToOne);
				if (diffToOne < diffToOne2) {
					minDiffToOne = marketSize.getValue();
					grIndex = underlyingRows[i].getGroupIndex();
				}
			}
		}
		boolean needsAdjustment = grIndex == row.getGroupIndex();
		return needsAdjustment;
	}

	@Override
	public String getColumnLabel( final BasicTable table) {
		// The tag is reset on every call, before the superclass reads it, so moving the column
		// between pages changes the label.
		if (getOwnerPage() != null && "Option Exercise".equals(getOwnerPage().getName())) {
			setLabelTag(ChainTags.OPTION_EXERCISE_LABEL); // The label differs in the Option Exercise area
		} else {
			setLabelTag(ChainTags.COLUMN_LABEL);
		}
		return super.getColumnLabel(table);
	}
	
	@Override
	public String getTooltip(final BasicTable table, final Object cell, final MouseEvent event) {
		// Cells that are not quote rows get no tooltip at all, not even the position value hint.
		if (!(cell instanceof BaseQuoteRow)) {
			return null;
		}

		BaseQuoteRow row = (BaseQuoteRow) cell;
		ExchangeCurrencyAction exchangeCurrencyAction = getExchangeCurrencyAction();
		// The action's own tooltip is returned only when the handler under the mouse is this
		// action and its text is non-empty. Otherwise the position tooltip below is built.
		if (exchangeCurrencyAction.isApplicable( row)) {
			if (table instanceof PageTable) {
				((PageTable)table).setTooltipState(PageTooltipState.of(TooltipColumn.POSITION));
			}
			
			SelectionHandler shortableHandler = CellActionHandler.getHandlerAt(row, event);
			if (exchangeCurrencyAction == shortableHandler) {
				String actionTooltip = exchangeCurrencyAction.getTooltip(row);
				if (ChartUtils.isNotEmpty(actionTooltip)) {
					return actionTooltip;
				}
			}
		}
		
		// trading=false means combo quantities are multiplied by their leg ratio, matching
		// buildTickTypes.
		double value = getMarketValue( row, false);
		if (value == Double.MAX_VALUE) {
			return appendPositionValue(row, null, event);
		}
		
		// A negative quantity gets shortable details, but only when the market record, article,
		// shortability and HTML are all present. Each missing piece falls back to the plain hint.
		if (value < 0) {
			final MarketRecord marketRecord = getMarketRecord( row);
			if (MarketRecord.isEmpty( marketRecord)) {
				return appendPositionValue(row, null, event);
			}
			
			Article article = row.getArticle();
			if (article == null) {
				return appendPositionValue(row, null, event);
			}
			
			if (!article.isShortable()) {
				return appendPositionValue(row, null, event);
			}

			int shortable = ShortableColumn.getShortableLevel( (TableRow) row);
			ShortableTooltip options = new ShortableTooltip(article, marketRecord, shortable);
			
			String tooltipHtml = options.getHtml();
			if (ChartUtils.isBlank(tooltipHtml)) {
				return appendPositionValue(row, null, event);
			}
			
			// The value is concatenated as a double, so -100 appears as "-100.0".
			tooltipHtml = ChainTags.POSITION.getText() + ": " + value + "<br>" + tooltipHtml;
			String tooltip = ChartUtils.toHtml(tooltipHtml);
			
			// Replaces the POSITION tooltip state set earlier when the shortable tooltip has
			// details.
			if (options.hasDetails() && table instanceof PageTable && ChartUtils.isNotEmpty(tooltip)) {
				((PageTable)table).setTooltipState(PageTooltipState.of(TooltipColumn.SHORTABLE));
			}
			
			return appendPositionValue(row, tooltip, event);
		}
	
		return appendPositionValue(row, null, event);
	}

	private String appendPositionValue(BaseQuoteRow row, String tooltip, MouseEvent event) {
		// The hint is added only when the setting is on and the row is a PositionRow; otherwise
		// the tooltip passes through unchanged, possibly null.
		if (getClient().getSettings().isPositionValueTooltipEnabled()) {
			if (row instanceof PositionRow) {
				tooltip = PositionValueColumn.buildHint(tooltip, this, row, event);
				
			}
		}
		return tooltip;
	}
	
	public torlerel.TickType[] getTickTypes( final TableRow row) {
		torlerel.TickType[] tickTypes = buildTickTypes( row);
		if (!Article.isNull(row.getArticle()) && row.getArticle().isShortable()) {
			
		}
		return tickTypes;
	}
	
	private torlerel.TickType[] buildTickTypes( final TableRow row) {
		// Only a shortable article with a negative, present quantity yields the two shortable tick
		// types; every other case yields an empty array.
		final torlerel.TickType[] emptyTickTypes = new torlerel.TickType[0];
		if (Article.isNull(row.getArticle())) {
			return emptyTickTypes;
		}

		if (row.getArticle().isShortable()) {
			double value = getMarketValue( row, false);
			if (value == Double.MAX_VALUE) {
				return emptyTickTypes;
			}
			
			if (value < 0) {
				torlerel.TickType[] tickTypes = new torlerel.TickType[2];
				tickTypes[0] = torlerel.TickTypes.SHORTABLE;
				tickTypes[1] = torlerel.TickTypes.SHORTABLE_SHARES;
				return tickTypes;
			}
		}

		return emptyTickTypes;
	}
	
	/**
	 * Creates an action panel for the provided component using the action factory of the {@link PositionColumn}
	 * @param onMainForm the component the panel is created for
	 * @param column the column providing the action factory
	 * @return a new panel, or null if the column is not a {@link PositionColumn}
	 */
	public static ActionPanel createActionPanel(final JComponent onMainForm, Column column) {
		// The factory is created once per column and stored on it, so every panel built for that
		// column shares it.
		if (!(column instanceof PositionColumn)) {
			return null;
		}
		
		PositionColumn positionColumn = (PositionColumn) column;
		
		if (positionColumn.actionPanelFactory == null) {
			positionColumn.actionPanelFactory = new PortfolioActionFactory();
		}
		
		// The same component is both the panel's owner and the only entry of its component array.
		return new PositionActionPanel( onMainForm, 
										ActionPanel.DEFAULT, 
										new JComponent[]{ onMainForm }, 
										positionColumn.actionPanelFactory);
	}

	@Override
	public void handleMouseEvent(RowHeaderTable table, boolean isRowHeader, Object row, MouseEvent event) {
		getShortableHandler().handleMouseEvent(table, isRowHeader, row, event);
	}

	@Override
	public boolean handleClick(Object row) {
		return getShortableHandler().handleClick(row);
	}

	@Override
	public boolean handleClickEvent(Object row, MouseEvent event) {
		return getShortableHandler().handleClickEvent(row, event);
	}
}
