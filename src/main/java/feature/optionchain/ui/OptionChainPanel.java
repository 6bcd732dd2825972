/*
 * Builds and runs one option chain tab: a scrollable chain table with a builder view above or
 * below it, plus an optional trading side panel. The constructor picks the chain context from
 * whether the host is the default window, and that choice in turn decides whether the builder view
 * is a filter panel or a font-aware panel. The data model, data source, table, trading unit,
 * content updater and chain logic all share that one context. Package helpers reach the private
 * parts through the static accessors at the bottom, and destroy tears the pieces down and
 * unregisters the tab callback added in the constructor.
 */
package feature.optionchain.ui;

import feature.activitymonitor.ui.TradingSidePanel;
import feature.chainbuilder.OptionChainFilterPanel;
import feature.group.GroupSelection;
import feature.group.GroupSelectionDispatcher;
import feature.optionchain.OptionChainConfig;
import feature.optionchain.OptionChainContent;
import feature.optionchain.OptionChainHost;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.JTableHeader;

import jclient.Article;
import jclient.AuxiliaryComponent;
import jclient.BackgroundUtils;
import jclient.TableRow;
import jclient.AppContext;

import jcolumn.Column;

import pelbetec.selection.SelectionSymbol;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionUtils;

import belvalio.IExtraContentProvider;
import belvalio.WindowGroup;

import jtable.basic.HeaderCellRenderer;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.JtsTableHeaderUI;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabPanel;

import jutils.ChartUtils;
import jutils.UiColors;

import trader.option.data.OptionChainColumnModel;
import trader.option.data.OptionChainDataSource;
import trader.option.gui.OptionChainTable;
import trader.option.gui.OptionChainPanelBase;
import trader.option.logic.ChainReloader;
import trader.option.logic.OptionChainLogic;
import trader.option.logic.SelectionValidator;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

import obtator.trader.common.TradingUnit;
import obtator.trader.common.traverse.TraversePolicy;

public class OptionChainPanel extends WintabPanel {
	
	/**
	 * Pixel insets for the empty borders; DEFAULT_INSET_TOP also serves as the table's row inset.
	 */
	private static final int DEFAULT_INSET_TOP=10, DEFAULT_INSET_SIDE=5, DEFAULT_INSET_SMALL=2, DEFAULT_HEIGHT=576;
	
	private final boolean readOnly;
	/**
	 * Set by the first onAcivate, so the chain is loaded at most once per panel unless bypassFlag
	 * is nonzero.
	 */
	private boolean activated;
	private final ChainContentUpdater contentUpdater;
	private final OptionChainLogic optionChainLogic;
	private final OptionChainContext chainContext; 
		
	private final OptionChainColumnModel dataModel ;
	private final OptionChainDataSource optionDataProvider;
	
	private final OptionChainPanelBase chainBuilderView; 
	private final OptionChainViewTable optionTable;  
	private final TradingUnit tradingUnit; 
	
	private final ChainTabController tabController;
	private final JScrollPane scrollPane;
	/**
	 * Created only on the read-only layout path when trading actions are allowed; otherwise it
	 * stays null, which destroy checks for.
	 */
	private TradingSidePanel sidePanel; 
	/**
	 * Assigned only through setAuxiliaryComponent; destroy releases it and clears the field when
	 * present.
	 */
	private AuxiliaryComponent auxiliaryComponent;
	
	private final OptionChainHandle chainHandle=new PanelChainHandle(this);
	
	/**
	 * The same instance is added to the host controller in the constructor and passed to
	 * removeCallback in destroy.
	 */
	private final WintabCallback tabListener=new ChainTabCallback(this);
	
	/**
	 * Static, so it is shared by every panel; any nonzero value makes the guarded conditions in
	 * these classes take their forced branch regardless of the other test.
	 */
	public static int bypassFlag;
	
	public OptionChainColumnModel getDataModel() {
		return this.dataModel;
	}
	
	public OptionChainDataSource getDataSource() {
		return this.optionDataProvider;
	}
	
	public OptionChainTable getOptionTable() {
		return this.optionTable;
	}
	
	public OptionChainContext getChainContext() {
		return this.chainContext;
	}
		
	@Override public OptionChainHost getHost() {
		return (OptionChainHost)super.getHost();
	}
	
	public TradingUnit getTradingUnit() {
		return this.tradingUnit;
	}
	
	public OptionChainConfig getConfig() {
		return getHost().getConfig();
	}
	
	public JScrollPane getScrollPane() {
		return this.scrollPane; 
	}
	
	private static AppContext appContext() {
		return AppContext.getInstance();
	}
	
	/**
	 * readOnly only matters when the builder view is not a filter panel: it then chooses between
	 * the plain bottom layout and the layout with a trading side panel.
	 */
	public OptionChainPanel(final OptionChainHost tabState, WintabColorSchemaStyle colorSchema, final boolean readOnly) {
		super(tabState, colorSchema);
		this.readOnly=readOnly;
		
		// Default-window hosts get a ChainBuilderTarget, which can read and write the builder
		// mode; other hosts get a plain OptionChainContext.
		this.chainContext=tabState.isDefaultWindow()?new ChainBuilderTarget(this):new OptionChainContext(this);
		this.dataModel=new OptionChainColumnModel(chainContext);
			
		this.optionDataProvider = new OptionChainDataSource(dataModel, this.chainContext);
		this.optionDataProvider.setActive(true);
		// The view type follows the context type, so default windows get the filter panel and
		// other windows get the font-aware panel that reads fonts from tabState.
		this.chainBuilderView=this.chainContext instanceof ChainBuilderTarget ? new OptionChainFilterPanel((ChainBuilderTarget)chainContext) : 
				new OptionChainFontTable(this, chainContext, tabState);
				
		
		// Non-default windows get a top inset on the builder view; default windows keep its own
		// border unless bypassFlag is set.
		if (bypassFlag != 0 || !tabState.isDefaultWindow()) {
			chainBuilderView.setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,0,0,0));
		} 
		
		chainBuilderView.setOpaque(true);
		chainBuilderView.setBackground(Color.BLACK);
		
		// tabState is passed twice, and the chain depth comes from the context; the table is
		// registered with the host right after its row inset and theme are set.
		this.optionTable=new OptionChainTabablePanel.OptionChainTabableTable(this, tabState, chainContext, optionDataProvider, dataModel, tabState, chainContext.getChainDepth(), getHost().createColumnMgr()) ;
		this.optionTable.setRowInset(DEFAULT_INSET_TOP);
		optionTable.setThemeKey(tabState.getThemeKey());
		tabState.registerTable(this.optionTable);
		this.scrollPane=new JScrollPane(this.optionTable);
						
		// Default windows get side padding on the scroll pane and may hide the horizontal
		// scrollbar; apart from that, both branches below place the components in the same way.
		if (bypassFlag != 0  || tabState.isDefaultWindow()) {
			scrollPane.setBorder(BorderFactory.createEmptyBorder(0,DEFAULT_INSET_SIDE,0,DEFAULT_INSET_SIDE));
			if (bypassFlag != 0  || tabState.hidesHorizontalScrollBar()) {
				scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			}
			add(this.scrollPane, BorderLayout.CENTER);
			
			// A filter panel goes on top inside its own BorderLayout wrapper; every other view
			// type goes at the bottom.
			if (chainBuilderView instanceof OptionChainFilterPanel) {
				JPanel filterContainer=new JPanel(new BorderLayout());
				filterContainer.add(this.chainBuilderView, BorderLayout.CENTER);
				add(filterContainer, BorderLayout.NORTH);
			} else if (!readOnly) {				
				add(chainBuilderView, BorderLayout.SOUTH);
				setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL));
				
			} else if (bypassFlag != 0  || appContext().getPermissions().allowsTradingAction()) {
				
				// For read-only panels with trading permission, the builder view and a side panel
				// share a bottom strip; the side panel starts hidden when the host adds its own
				// controllers.
				this.sidePanel=createSidePanel();
										
				JPanel optionChainBottom = new JPanel(new BorderLayout());
				optionChainBottom.setBackground(colorSchema.background());
				optionChainBottom.add(this.chainBuilderView, BorderLayout.CENTER);
				optionChainBottom.add(sidePanel, BorderLayout.EAST);
				optionChainBottom.setOpaque(false);
				add(optionChainBottom, BorderLayout.SOUTH);
				
				this.sidePanel.setVisible(!tabState.addControllers());
				setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL));
			} else {
				add(chainBuilderView, BorderLayout.SOUTH);
				setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL));
			}
			

		} else {			
			add(this.scrollPane, BorderLayout.CENTER);
			
			if (chainBuilderView instanceof OptionChainFilterPanel) {
				JPanel filterContainer=new JPanel(new BorderLayout());
				filterContainer.add(this.chainBuilderView, BorderLayout.CENTER);
				add(filterContainer, BorderLayout.NORTH);
			} else if (!readOnly) {				
				add(chainBuilderView, BorderLayout.SOUTH);
				setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL));
				
			} else if (bypassFlag != 0  || appContext().getPermissions().allowsTradingAction()) {
				
				this.sidePanel=createSidePanel();
										
				JPanel optionChainBottom = new JPanel(new BorderLayout());
				optionChainBottom.setBackground(colorSchema.background());
				optionChainBottom.add(this.chainBuilderView, BorderLayout.CENTER);
				optionChainBottom.add(sidePanel, BorderLayout.EAST);
				optionChainBottom.setOpaque(false);
				add(optionChainBottom, BorderLayout.SOUTH);
				
				this.sidePanel.setVisible(!tabState.addControllers());
				setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL));
			} else {
				add(chainBuilderView, BorderLayout.SOUTH);
				setBorder(BorderFactory.createEmptyBorder(DEFAULT_INSET_SIDE,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL,DEFAULT_INSET_SMALL));
			}
		}
		
		// The trading unit needs the builder view, so it is created only after the views exist;
		// destroy releases it before anything else.
		this.tradingUnit=chainContext.createTradingUnit(chainBuilderView, TraversePolicy.CHAIN);
		
		this.contentUpdater=new ChainContentUpdater(chainContext);
		this.optionChainLogic=new OptionChainLogic(chainContext);
		
		// Settings come from the context's resolved chain-settings tag and the host's tab
		// settings; the last argument is null.
		this.tabController=new ChainTabController(this, chainContext.resolveTag(ChainTags.CHAIN_SETTINGS.tag()), tabState.getTabSettings(), null);
		
		// Only contexts that also provide extra content tint the tab controller's component.
		if (this.chainContext instanceof IExtraContentProvider) {
			IExtraContentProvider provider=(IExtraContentProvider)chainContext;
			BackgroundUtils.applyBackground(tabController.getComponent(), provider.getExtraContentColor());
		}
		
		// install receives the scroll pane after the pane has been added to this panel.
		tabController.install(scrollPane, TraversePolicy.CHAIN);
		tabController.setThemeKey(getHost().getThemeKey());				
		getHost().getController().addCallback(this.tabListener);
		
		BackgroundUtils.applyBackground(this, colorSchema.background());
		
		// The header takes the panel background unless the context asks for a highlighted header.
		styleTableHeader(optionTable, colorSchema.background());
	
		// Runs after the header renderer is set, so the header gets the derived font as well.
		setChainFont(tabState.getFontType().font());
		
		// Queued through ChartUtils.runLater instead of running inside the constructor.
		ChartUtils.runLater(new ScrollToSelectionTask(this));
	
		this.dataModel.addColumnModelListener(new ChainColumnListener(this)) ;
		
	}
			
	/**
	 * Loads the chain on first activation only, and only if the content updater reports that a
	 * reload is needed; later calls do nothing. A nonzero bypassFlag makes every call load, using
	 * the updater's chain size.
	 */
	public void onAcivate() {
		if (bypassFlag != 0  || !activated) {
			activated=true; 
			if (bypassFlag != 0  || contentUpdater.needsReload()) {
				chainContext.loadChain(contentUpdater.getChainSize(), true);
			}
		}
	}
	
	/**
	 * The toggle changes what the data source reports, so both the table and the panel are
	 * repainted.
	 */
	public void onVolatilityToggle() {
		optionDataProvider.onVolatilityToggle();
		optionTable.repaint();
		repaint();
	}

	
	/**
	 * Each call builds a new ChainReloader on the shared context.
	 */
	public void refreshChain() {
		new ChainReloader(chainContext).reload();
	}
	
	/**
	 * Drops invalid selections, notifies the app context, then overlines an optionable article
	 * right away; any other article is handled by GroupSelectionCallback.
	 */
	void handleGroupSelection(GroupSelection selectionEvent) {
		Article recArticle=selectionEvent.getArticle();
		if (!SelectionValidator.isValidSelection(recArticle, null, true)) {
			return;
		}
		appContext().onGroupSelection();
		if (SelectionValidator.isOptionable(recArticle)) {
			addOverline(recArticle);
			return;
		}
		// wait until the instrument is loaded before handling it
		recArticle.getLoader().whenLoaded(new GroupSelectionCallback(this));
	}
	
	/**
	 * Selects the instrument in the host controller only when it is non-empty and not already held
	 * by the content updater, so repeating a known instrument changes nothing.
	 */
	private void addOverline(Article instrument) {
		boolean known=contentUpdater.contains(instrument); 
		if (!known && !Article.isEmpty(instrument)) {
			getHost().getController().selectArticle(instrument);
		}
	}
					
	/**
	 * Copies the updater's chain size and state into the host's content object, creating that
	 * object if needed.
	 */
	public void refreshLayout() {
		final OptionChainContent export=getHost().getOrMakeContent();
		
		export.setChainSize(contentUpdater.getChainSize());
		export.setChainState(contentUpdater.getChainState());
	}
		
	/**
	 * Lifecycle hooks that do no work in this panel.
	 */
	public void onMinimized() {}
	
	public void onRestored() {}

	public void onDisplayed() {}
	
	public void onClosing() {}

	/**
	 * The mouse hooks do nothing: no handler is stored, and getColumnAt always returns null.
	 */
	public void addMouseHandler(MouseAdapter mouseListener) {
	}
	
	public Column getColumnAt(MouseEvent wiringEvent) {
		return null;
	}
	
	public void removeMouseHandler(MouseAdapter mouseListener) {
	}
		
	/**
	 * The header font is derived from the table font and set both on the header and as its
	 * HEADER_FONT client property.
	 */
	public void setChainFont(Font font) {
		this.optionTable.setFont(font);
		
		JTableHeader header=this.optionTable.getTableHeader();
		Font headerFont=ComponentFactory.deriveHeaderFont(font);
		header.setFont(headerFont);
		header.putClientProperty(JtsTableHeaderUI.HEADER_FONT, headerFont);
	} 
		
	/**
	 * With a highlighted header, the builder view gets a darker shade of the header color; the
	 * separator color is light gray in both cases.
	 */
	private void styleTableHeader(JTable targetTable, Color backcolor) {
		JTableHeader header=targetTable.getTableHeader(); 
		header.setDefaultRenderer(createHeaderRenderer());
		if (bypassFlag != 0  || chainContext.usesHighlightedHeader()) {
			Color tableHeaderBackground=UiColors.CHAIN_HEADER_BACKGROUND;
			header.setBackground(tableHeaderBackground);
			BackgroundUtils.applyBackground(chainBuilderView, tableHeaderBackground.darker());
		} else {
			header.setBackground(backcolor);
		}
		 
		header.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR, Color.LIGHT_GRAY);	
	}
	
	/**
	 * The renderer is marked with the noDistinctFg client property before it is installed on the
	 * header.
	 */
	private HeaderCellRenderer createHeaderRenderer() {
		final HeaderCellRenderer columnRenderer=new HeaderCellRenderer();
		columnRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);
		return columnRenderer;
    }
	
	/**
	 * Clears the overline and the selection before the columns are rebuilt, then refreshes the
	 * builder view. Columns are resized only when the table auto-resizes, or whenever bypassFlag
	 * is set.
	 */
	public void refreshLayout2() {
		optionTable.removeOverline();
		optionTable.layoutChanged();
		getDataSource().resetSelection();
		getDataModel().refreshColumns();
		chainBuilderView.refreshView();
		if (bypassFlag != 0  || optionTable.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF) {
			contentUpdater.resizeColumns(true);
		}
	}
	
	/**
	 * Always resets the data source's center first, then stops if nothing is selected.
	 */
	private void scrollToSelection() {
		Article selectedRow=getHost().getController().getSelectedArticle();
		optionDataProvider.resetCenter();
		
		if (Article.isEmpty(selectedRow)) {
			return;
		}
		
		// The center is taken from the controller's default article, not the selected one, and is
		// used only once it is resolved.
		Article middleRow=getHost().getController().getDefaultArticle();
		if (!Article.isEmpty(middleRow) && middleRow.isResolved()) {
			optionDataProvider.setCenter(middleRow);
			
			// Scrolls column 0 of the centered row into view; for example, if rowOf returns 12,
			// the first cell of row 12 becomes visible.
			scrollPane.getViewport().scrollRectToVisible(optionTable.getCellRect(optionDataProvider.rowOf(middleRow), 0, true));
			return;
		}
		
		// If the default article is empty or unresolved, the work is deferred to
		// ArticleResolvedCallback on the selected article.
		selectedRow.addResolveListener(new ArticleResolvedCallback(this));
	}
	
	/**
	 * The side panel reports to SidePanelListener and uses the host's current font.
	 */
	private TradingSidePanel createSidePanel() {
		TradingSidePanel sidePanel2=new OptionChainSidePanel(this,  ChainTags.SIDE_PANEL);
		sidePanel2.setPanelListener(new SidePanelListener(this));
		sidePanel2.setPanelFont(getHost().getFontType().font());
		return sidePanel2;
	}
	
	/**
	 * Wraps the row in a single GroupSelection tied to this panel's window, window group and
	 * selection provider, then dispatches it through the shared dispatcher.
	 */
	private void showSelectionWindow(Article row) {
		final Window parentWindow=SelectionUtils.getWindow(this);
		final WindowGroup windowGroups=SelectionUtils.getWindowGroup(this);

		SelectionSymbol symbol=new GroupSelection(
				row,
				null,
				null,
				windowGroups,
				parentWindow, getHost().getSelectionProvider());
	
		final SelectionSymbol[] symbols={symbol};
		final SelectionChangeEvent selectionEvent=new SelectionChangeEvent(symbols, getHost().getSelectionProvider().getSource(), symbols);
		GroupSelectionDispatcher.getInstance().dispatch(selectionEvent);
	}   
	
	public TableRow[] getSelectedRows() {
		return optionTable.getSelectedDataRows();
	}    
	
	/**
	 * Releases the trading unit, then the table's overline, data source, model and table, then the
	 * optional parts (clearing their fields), then the tab controller, view and context, and
	 * finally removes the tab callback.
	 */
	@Override
	public void destroy() {
		if (tradingUnit != null) {
			tradingUnit.destroy();
		}
	
		optionTable.removeOverline();
		this.optionDataProvider.destroy() ;
		this.dataModel.release();
		
		optionTable.destroy();
		
		if (auxiliaryComponent!=null) {
			auxiliaryComponent.destroy();
			auxiliaryComponent=null;
		}
	
		
		if (sidePanel!=null) {
			sidePanel.destroy();
			sidePanel=null;
		}
		
		tabController.destroy();
		chainBuilderView.cleanUp();
		
		chainContext.dispose();
		
		this.getHost().getController().removeCallback(tabListener);
	}

	/**
	 * Called from the delegate when an article is selected; the overline and selection are cleared
	 * first so that only this article stays marked.
	 */
	public void selectRow(final Article articleAtMouse) {
		getOptionTable().removeOverline();
		
		getDataSource().resetSelection();
		
		// The overlined list always holds exactly this one article, even an empty one; the chain
		// logic is updated only for a non-empty article.
		contentUpdater.setOverlined(ChartUtils.toList(new Article[] {articleAtMouse}));
		if (!Article.isEmpty(articleAtMouse)) {
			optionChainLogic.update();
		}
		
		if (chainBuilderView instanceof OptionChainFilterPanel) {
			((OptionChainFilterPanel)chainBuilderView).updateEnabled(articleAtMouse);
		}
		
		// The selection is dispatched even for an empty article.
		showSelectionWindow(articleAtMouse);
	}
	
	/**
	 * Static accessors that let other classes in the package reach this panel's private fields and
	 * methods without widening their visibility.
	 */
	static OptionChainDataSource dataSourceOf(OptionChainPanel panel) {
		return panel.optionDataProvider;
	}
	
	static TradingSidePanel sidePanelOf(OptionChainPanel panel) {
		return panel.sidePanel;
	}
	
	static OptionChainHandle chainHandleOf(OptionChainPanel panel) {
		return panel.chainHandle;
	}
	
	static ChainContentUpdater contentUpdaterOf(OptionChainPanel panel) {
		return panel.contentUpdater;
	}
	
	static OptionChainLogic chainLogicOf(OptionChainPanel panel) {
		return panel.optionChainLogic;
	}
	
	static OptionChainContext chainContextOf(OptionChainPanel panel) {
		return panel.chainContext;
	}
	
	static void addOverlineTo(OptionChainPanel panel, Article instrument) {
		panel.addOverline(instrument);
	}
	
	static OptionChainViewTable tableOf(OptionChainPanel panel) {
		return panel.optionTable;
	}
	
	static AppContext getAppContext() {
		return appContext();
	}
	
	static JScrollPane scrollPaneOf(OptionChainPanel panel) {
		return panel.scrollPane;
	}
	
	static boolean readOnlyOf(OptionChainPanel panel) {
		return panel.readOnly;
	}
	
	static OptionChainPanelBase chainViewOf(OptionChainPanel panel) {
		return panel.chainBuilderView;
	}
	
	static OptionChainColumnModel dataModelOf(OptionChainPanel panel) {
		return panel.dataModel;
	}
	
	static TradingUnit traverserOf(OptionChainPanel panel) {
		return panel.tradingUnit;
	}
	
	static void scrollToSelectionOf(OptionChainPanel panel) {
		panel.scrollToSelection();
	}
	
	static AuxiliaryComponent auxiliaryComponentOf(OptionChainPanel panel) {
		return panel.auxiliaryComponent;
	}
	
	/**
	 * Returns the stored component, so a caller can assign it and use it in one expression.
	 */
	static AuxiliaryComponent setAuxiliaryComponent(OptionChainPanel panel, AuxiliaryComponent component) {
		panel.auxiliaryComponent=component;
		return component;
	}

}
