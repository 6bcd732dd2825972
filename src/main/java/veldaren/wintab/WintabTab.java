/*
 * An abstract embedded tab that shows a WintabModel's content inside a WintabPanel, a
 * DelegatingPanel wrapper and a TabWrapperPanel. attachView must run to build that chain, and
 * updateView later swaps the wrapper's child between the view and a lazily made compact panel. The
 * constructor registers a font listener under the tab's font type and a config observer. destroy
 * removes both, then tears down the selector, panels and view, guarded by the destroyed flag. The
 * static legacyMode flag bypasses most of these steps.
 */
package veldaren.wintab;

import feature.font.FontSettingsEntry;
import feature.font.FontType;
import feature.selector.SelectorState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.desktop.DesktopWindows;
import feature.group.GroupEvent;
import feature.group.GroupFrame;
import feature.group.GroupedWindow;

import jclient.AppContext;
import jclient.Article;
import jclient.ClientPanel;
import jclient.FontDataListener;
import jclient.page.ClientFlags;

import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import belvalio.AbstractContent;
import belvalio.ContentLoader;
import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import veldaren.CompactPanel;
import veldaren.wintab.grid.WintabViewMode;

import jutils.ChartUtils;

import trader.action.ActionException;
import trader.action.TabAction;
import trader.common.ColorScheme;
import trader.common.StatusKind;
import trader.common.TabStyle;
import trader.common.Theme;
import trader.configuration.data.TraderConfig;
import trader.tab.TabContent;
import trader.tab.TabPage;
import trader.tab.TabPanel;
import trader.tab.TabWrapperPanel;

import trader.common.tag.ChainTags;
import obtator.trader.common.Disposable;

public abstract class WintabTab extends TabContent implements WintabView,
	feature.group.GroupListener,
	Disposable
{
	protected static final Object lock = new Object();

	private Object controller;
	
	private final WintabModel model;
	
	@Override
	public WintabModel getModel() {
		return model;
	}

	/**
	 * Each constructor takes the current value as its instanceId and then increments it, so the
	 * first three tabs get 0, 1 and 2.
	 */
	private static int instanceCounter = 0;
	  
	private WintabPanel panel;
	private TabWrapperPanel tabGroupPanel;
	private Component view;
	/**
	 * Stays FULL until setViewMode or setCompactView changes it; getWindow consults the wrapper's
	 * window only in FULL mode.
	 */
	private WintabViewMode viewMode = WintabViewMode.FULL;

	private final int instanceId;

	private Runnable activationHandler;
	private JPanel wrapper;

	private CompactPanel compactPanel;
	/**
	 * Null in legacy mode or when there is no config; otherwise it is added in the constructor and
	 * removed in destroy.
	 */
	private final Observer configObserver;

	protected TabWrapperPanel getTabContent() {
		return tabGroupPanel;
	}
	
	public WintabViewMode getViewMode() {
		return viewMode;
	}
	
	public int getInstanceId() {
		return instanceId;
	}
	
	/**
	 * Reads the flag fixed at construction, not whether the compact panel is currently visible.
	 */
	public boolean isStandalone() {
		return isCompactPanelVisible;
	}

	private final SelectorState selector = new SelectorState();
	
	@Override
	public SelectionProvider getSelectionProvider() {
		return model.getSelectionProvider();
	}
	
	/**
	 * Outside legacy mode, standalone tabs use DAILY_LINEUP; other tabs use a non-null type from a
	 * FontTypeSource content, or fall back to MOSAIC. The constructor and destroy both pass this
	 * result to the font manager, so adding and removing the listener match only while it returns
	 * the same type.
	 */
	@Override
	public FontType getFontType() {
		if (legacyMode) {
			return isStandalone() ? ((feature.font.FontTypeSource) getContent()).getFontType() : FontType.MOSAIC;
		}
		
		if (isStandalone()) {
			return FontType.DAILY_LINEUP;
		}
		
		final AbstractContent content = getContent();
		if ((content instanceof feature.font.FontTypeSource)) {
			FontType fontType = ((feature.font.FontTypeSource) content).getFontType();
			if (fontType != null) {
				return fontType;
			}
		}
		
		return FontType.MOSAIC;
	}

	/**
	 * Listener of font type data.
	 */
	private final FontDataListener dataListener = new WintabFontListener(this);
	private boolean destroyed;

	private Component focusComponent;
	
	private final boolean isCompactPanelVisible;
	
	/**
	 * When set, most of the checks and wiring steps are skipped.
	 */
	public static boolean legacyMode = false;
	
	public WintabTab(final WintabModel model, final boolean compactPanelVisible) {
		this(model, model.getOrMakeContent(), compactPanelVisible);
	}
	
	public WintabTab(final WintabModel model, final AbstractContent content, final boolean compactPanelVisible) {
		super(content);
		
		this.model = model;
		
		this.instanceId = instanceCounter++;
		
		this.isCompactPanelVisible = compactPanelVisible;
		
		// getConfig reads the model, so the model must be assigned before this point.
		if (!legacyMode && getConfig() != null) {
			this.configObserver = new ConfigChangeObserver(this);
			getConfig().getChangeSupport().addObserver(configObserver);
		} else {
			this.configObserver = null;
		}
		
		// Uses the font type computed now, which depends on the content and isCompactPanelVisible,
		// both set above.
		getClient().getFontManager().addListener(getFontType(), dataListener);
	}
	
	@Override
	public Component getView() {
		return view;
	}

	/**
	 * Outside legacy mode, a content in compact mode is shown as the compact panel instead of the
	 * attached view; the view itself is null before attachView.
	 */
	private Component resolveView() {
		if (!legacyMode && getContent() != null && getContent().isCompactMode()) {
			return getCompactPanel();
		}
		
		return view;
	}

	/**
	 * Outside legacy mode the panel is created on first use with the compact-view label text and
	 * reused after that.
	 */
	private CompactPanel getCompactPanel() {
		if (!legacyMode) {
			if (compactPanel == null) {
				this.compactPanel = new CompactPanel(ChainTags.COMPACT_VIEW.getText());
			}
		}
		
		return compactPanel;
	}
	
	public boolean isCompactPanelShown() {
		if (!legacyMode) {
			if (compactPanel == null) {
				return false;
			}
		}
		
		return compactPanel.isVisible();
	}
	
	protected void applyFont(Font font) {
		getFontTarget().setFont(font);
	}
	
	@Override
	public void onTabableReady() {}
	
	/**
	 * The wrapper's window is looked up only when a wrapper exists and the mode is FULL. Outside
	 * legacy mode it is used only if it is a TabPage, and otherwise TabContent's own window is
	 * returned.
	 */
	@Override
	public TabPage getWindow() {
		final Window wrapperWindow = wrapper == null || viewMode != WintabViewMode.FULL ? null
				: SelectionUtils.findWindow(wrapper);
		
		if (!legacyMode) {
			if (wrapperWindow instanceof TabPage) {
				return (TabPage) wrapperWindow;
			}
			return super.getWindow(); // TabContent#getWindow	
		}
		
		return (TabPage) wrapperWindow;
	}

	/** The window the tab is shown in, or null while it is in none. */
	public Window getParentFrame() {
		// getComponent returns getWindow, so a window is returned as it is, and any other
		// component is walked up to its window ancestor.
		Component component = getComponent();
		if (component instanceof Window) {
			return (Window) component;
		}
		return component == null ? null : SwingUtilities.getWindowAncestor(component);
	}

	/** The container of the tabs nested in this one; a plain tab has none. */
	public TabContainer getTabContainer() {
		return null;
	}

	/** The style the tab is drawn in. */
	public TabStyle getTabStyle() {
		return ColorScheme.DEFAULT;
	}

	/**
	 * Outside legacy mode a second call only logs a warning and keeps the first view. The wrapper
	 * sits in the panel's centre and forwards its queries to the panel, holds the resolved view,
	 * and is itself wrapped by tabGroupPanel.
	 */
	public void attachView(final Component view) {
		if (!legacyMode) {
			if (this.view != null) {
				ChartUtils.warn("View override is not supported. View=" + this.view);
				return;
			}
		}
		
		if (!legacyMode) {
			if (getContent() != null) {
				if (!legacyMode) {
					if (getContent().isCompactMode()) {
						// Registers for compact notices only if the content is compact when the
						// view is attached.
						getContent().getCompactListeners().add(this);
					}
				}
			}
		}
		
		if (!legacyMode) {
			this.view = view;
			panel = new WintabPanel(this, WintabColorSchemaStyle.IBIS_BLACK);
			wrapper = new DelegatingPanel(panel);
		      
			wrapper.add(resolveView());
			 
			tabGroupPanel = new TabWrapperPanel(null, wrapper);
			
			panel.add(wrapper, "Center");
		}
		
		// Also runs in legacy mode, where it only refreshes.
		updateView();
	}
	

	/**
	 * Modes other than FULL and NONE are logged but still stored; in legacy mode the call changes
	 * nothing.
	 */
	@Override
	public void setViewMode(WintabViewMode mode) {
		if (!legacyMode) {
			if (mode != WintabViewMode.FULL && mode != WintabViewMode.NONE) {
				ChartUtils.warn("Unsupported mode:" + mode + " for:" + this);
			}
			this.viewMode = mode;
		}
	}

	/**
	 * Sets COMPACT directly, without setViewMode's check, and replaces the view without rewrapping
	 * it.
	 */
	protected void setCompactView(Component compactView) {
		viewMode = WintabViewMode.COMPACT;
		view = compactView;
	}
	
	public WintabTab(WintabModel model) {
		this(model, model.getOrMakeContent(), false);
	}

	public WintabTab(WintabModel model, AbstractContent content) {
		this(model, content, false);
	}

	/**
	 * The destroyed flag makes a second detach return at once. Teardown runs before super.detach,
	 * and the model is destroyed only if it implements Disposable.
	 */
	@Override
	public void detach(TabPage window) {
		if (!legacyMode) {
			if (destroyed) {
				return;
			}
		}
		
		// in legacy mode the model is only destroyed when this tab already was
		boolean destroyModel = destroyed;
		if (!legacyMode) {
			destroy();
			
			super.detach(window);
			destroyModel = model instanceof Disposable;
		}
		if (destroyModel) {
			((Disposable) model).destroy();
		}
		
		// A tab that was never attached has no tabGroupPanel and stops here.
		if (!legacyMode) {
			if (tabGroupPanel == null) {
				return;
			}
		}
		
		tabGroupPanel.destroy();
	}
	
	/**
	 * Callers in this class check the result for null before using it.
	 */
	public TraderConfig getConfig() {
		return getModel().getConfig();
	}

	/** The model of the tab, as the tabs that show one kind of model read it. */
	public WintabModel getTabable() {
		return model;
	}

	/** The entry of the tab's font in the font settings; a tab of no font of its own has none. */
	public FontSettingsEntry getFontEntry() {
		return null;
	}

	/** The name of the layout of the tab's main table; none unless the tab names one. */
	public String getLayoutName() {
		return null;
	}

	/** The main table of the tab; none unless the tab has one. */
	public WintabTable getMainTable() {
		return null;
	}

	/** Runs each time the tab is brought to the front. */
	public void setActivationHandler(Runnable handler) {
		activationHandler = handler;
	}

	/**
	 * The base activation runs first; if it throws ActionException, the handler is skipped.
	 */
	@Override
	public void onTabActivated() throws ActionException {
		super.onTabActivated();
		if (activationHandler != null) {
			activationHandler.run();
		}
	}
	
	/** A new tab starts: its model works from now on. */
	public void initialize() {
		// Affects only an ActivatableModel listener, as setActive checks.
		setActive(true);
	}

	protected boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * Clears the current content's loader, then rebuilds the wrapper's child through updateView.
	 */
	public void reloadContent(AbstractContent content) {
		getContent().setLoader((ContentLoader) null);
    
		updateView();
	}
	
	/**
	 * Outside legacy mode the resolved view replaces the wrapper's child, so switches into or out
	 * of compact mode appear. The method returns without refreshing when there is no wrapper yet
	 * or no view to show.
	 */
	private void updateView() {
		if (!legacyMode) {
			final Component v = resolveView();
			if (wrapper == null) {
				return;
			}
			if (v == null) {
				return;
			}
			wrapper.removeAll();
			wrapper.add(v);
			wrapper.revalidate();
			wrapper.repaint();
		}
		
		refresh();
	}

	/**
	 * Outside legacy mode a second call returns at once, and the config observer is removed only
	 * when a config exists. The flag is set last, so isDestroyed stays false while teardown runs.
	 */
	@Override
	public void destroy() {
		if (!legacyMode) {
			if (destroyed) {
				return;
			}
			getClient().getFontManager().removeListener(getFontType(), dataListener);
			
			if (getConfig() != null) {
				getConfig().getChangeSupport().removeObserver(configObserver);
			}
			
			selector.destroy();
			
			if (panel != null) {
				panel.destroy();
			}

			if (tabGroupPanel != null) {
				tabGroupPanel.destroy();
			}
		}
		
		if (!legacyMode) {
			if (view instanceof Disposable) {
				((Disposable) view).destroy();
			}
		}
		
		destroyed = true;
	}

	/** The listener of the tab's life (font, show, hide, activation, close); none by default. */
	public WintabListener getWinTabListener() {
		return null;
	}

	/** The colour theme of the tab. */
	public Theme getTheme() {
		return ColorScheme.DEFAULT;
	}

	/** The colour of the tab, the colour of its theme. */
	public Color getColor() {
		Theme theme = getTheme();
		return theme instanceof ColorScheme ? ((ColorScheme) theme).getColor() : null;
	}

	/** The theme key that the tab's components are styled by; none by default. */
	public String getStyleName() {
		return null;
	}

	/** Whether the tab floats above the other windows. */
	public boolean isFloating() {
		return false;
	}

	/** Builds the tab's view again from its model. */
	public void reload() {
		refresh();
	}

	/** The controller that does the tab's work; null until one is set. */
	public Object getController() {
		return controller;
	}

	protected void setController(Object controller) {
		this.controller = controller;
	}

	/** Shows the tab's window as its content was stored: the content reads itself back into it. */
	public void restore() {
		TabPage window = getWindow();
		getOrMakeContent().updatePage(window);
		initWindow(window, hasStatusBar());
	}

	/** Sets the window up for the tab: its subtitle. */
	protected void initWindow(TabPage window, boolean status) {
		window.setSubtitle(getSubtitle());
	}

	/** Builds the text that the tab's title shows. */
	public String buildTitle() {
		return getTitle();
	}

	public String getShortTitle() {
		return getTitle();
	}

	/**
	 * Null unless a subclass supplies one; buildTitle and getShortTitle both return it.
	 */
	@Override
	public String getTitle() {
		return null;
	}
	
	@Override
	public String getSubtitle() {
		return null;
	}
	
	/**
	 * Outside legacy mode nothing happens before a view exists. The hosting TabPage refreshes this
	 * tab before the view revalidates and repaints.
	 */
	protected void onActiveConfigurationDataChanged() {
		Component view = getView();
		if (!legacyMode && view == null) {
			return;
		}
		final Window window = SwingUtilities.getWindowAncestor(view);
		if (legacyMode || window instanceof TabPage) {
			((TabPage) window).refreshTab(this);
		}
		
		refresh();
	}

	/**
	 * Outside legacy mode a missing focus component is skipped, and focus is requested within the
	 * window before the plain request.
	 */
	protected void requestViewFocus() {
		if (!legacyMode) {
			if (focusComponent == null) {
				return;
			}
			focusComponent.requestFocusInWindow();
		}
		focusComponent.requestFocus();
	}

	@Override
	public void setActive(boolean active) {
		// Outside legacy mode only an ActivatableModel listener receives the flag.
		if (legacyMode || model.getListener() instanceof ActivatableModel) {
			((ActivatableModel) model.getListener()).setActive(active);
		}
	}

	/**
	 * JComponent views are revalidated before the repaint so that layout changes show.
	 */
	public void refresh() {
		final Component component = getView();
		if (!legacyMode && component instanceof JComponent) {
			((JComponent) component).revalidate();
		}
		component.repaint();
	}
	
	@Override
	public Component getComponent() {
		return getWindow();
	}
	
	@Override
	public void rejectMove(Component component) {
		ChartUtils.warn("Wintab tabables cannot be moved between frames");
	}

	public void setFocusComponent(Component component) {
		this.focusComponent = component;
	}
	
	/**
	 * An ActivatableModel listener is active only while the tab's window is a group frame in
	 * normal state, and inactive when there is no window. Any TabPage reaching the cast must be a
	 * GroupFrame.
	 */
	public void syncGroupState() {
		if (!legacyMode && !(model.getListener() instanceof ActivatableModel)) {
			return;
		}
		
		ActivatableModel model = (ActivatableModel) this.model.getListener();
		final TabPage tp = getWindow();
		if (legacyMode || tp == null) {
			model.setActive(false);
		} else {
			boolean active = DesktopWindows.isNormalState((GroupFrame) tp);
			model.setActive(active);
		}
	}

	/**
	 * Outside legacy mode the alternative page mode also counts.
	 */
	protected static boolean isPageMode() {
		if (!legacyMode) {
			return ClientFlags.isPageModeEnabled() || ClientFlags.isAltPageModeEnabled();
		}
		
		return ClientFlags.isPageModeEnabled();
	}
	
	protected static AppContext getClient() {
		return AppContext.getInstance();
	}
	
	/**
	 * These tabs are fixed and embedded: none can be closed, renamed, detached, linked or
	 * duplicated.
	 */
	@Override
	public boolean isClosable() {
		return false;
	}
	
	@Override
	public boolean isRenamable() {
		return false;
	}
	
	@Override
	public boolean isEmbedded() {
		return true;
	}
	
	@Override
	public boolean isDetachable() {
		return false;
	}
	
	@Override
	public boolean isFixed() {
		return true;
	}
	
	@Override
	public boolean isLinkable() {
		return false;
	}
	
	@Override
	public boolean isDuplicable() {
		return false;
	}

	@Override
	public StatusKind getStatusKind() {
		return StatusKind.DEFAULT;
	}
	
	/**
	 * Only an ArticleModel listener can handle articles; in legacy mode it accepts any article.
	 */
	@Override
	public boolean canHandle(Article article) {
		if (model.getListener() instanceof ArticleModel) {
			return legacyMode || ((ArticleModel) model.getListener()).canHandle(article);
		}
		return false;
	}

	@Override
	public ClientPanel getClientPanel() {
		return tabGroupPanel;
	}

	@Override
	public TabPanel getPanel() {
		return panel;
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return null;
	}

	@Override
	public TabAction createAction(TabPage tabPage, Runnable onOk) {
		return null;
	}
	
	@Override
	public void onShown() {}

	@Override
	public void setHighlighted(boolean highlighted) {}
	
	/**
	 * Outside legacy mode a DropFilter listener decides; with any other listener drops are
	 * accepted, but in legacy mode they are refused.
	 */
	@Override
	public boolean isAcceptingDrops() {
		if (model.getListener() instanceof DropFilter) {
			return legacyMode || ((DropFilter) model.getListener()).acceptsDrops();
		}
		
		return !legacyMode;
	}

	@Override
	public void onGroupChanged(GroupEvent group) {
		if (legacyMode) {
			if (getModel().getListener() instanceof ChartModel) {
				final Article article = group.getArticle();
				if (!Article.isEmpty(article)) {
					applySelection((ArticleModel) getModel().getListener(), article);
				}
			}
			ChartUtils.warn("Unexpected model:" + getModel().getListener());
			return;
		}
		
		// Chart models take non-empty chart settings, article models take a non-empty article, and
		// any other listener is logged.
		if (getModel().getListener() instanceof ChartModel) {
			final ChartSettings chartSettings = group.getChartSettings();
			if ((chartSettings != null) && !chartSettings.isEmpty()) {
				((ChartModel) getModel().getListener()).applyChartSettings(chartSettings);
			}
		} else if (getModel().getListener() instanceof ArticleModel) {
			final Article article = group.getArticle();
			if (!Article.isEmpty(article)) {
				applySelection((ArticleModel) getModel().getListener(), article);
			}
		} else {
			ChartUtils.warn("Unexpected model:" + getModel().getListener());
		}
	}

	protected void applySelection(ArticleModel header, Article article) {
		header.setArticle(article);
	}

	/**
	 * Outside legacy mode an ArticleFilter listener decides; any other listener accepts every
	 * article, but in legacy mode it refuses.
	 */
	@Override
	public boolean accept(Article article) {
		if (getModel().getListener() instanceof ArticleFilter) {
			return legacyMode || ((ArticleFilter) getModel().getListener()).accept(article);
		}
		return !legacyMode;
	}

	@Override
	public Window destinationWindow() {
		return getWindow();
	}
	
	/**
	 * Outside legacy mode a tab with no window belongs to GROUP_NONE.
	 */
	@Override
	public WindowGroup getWindowGroup() {
		final GroupedWindow window = getWindow();
		return window == null && !legacyMode ? WindowGroup.GROUP_NONE : window.getWindowGroup();
	}
}
