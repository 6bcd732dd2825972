/*
 * Swing view of one lab tool, shown in a TabFrame and driven by its ContentPresenterBase. The
 * constructor builds the contract editor and chain panels, binds the model's initial state,
 * registers a group listener and a global refresh listener, and queues a ViewInitializer; destroy
 * undoes these registrations only once. onTabableReady shows and activates the tab, starts the
 * model and adds a content change listener once. Payload events go to the controller first, and a
 * ContentChangedEvent is then handed to the other lab views of the same window group, found by
 * walking the component tree of every window. Group contract changes are resolved asynchronously,
 * or applied to the model and the editor when the contract is supported.
 */
package feature.volatilitylab.base;

import feature.event.PayloadEvent;
import feature.event.PayloadListener;
import feature.font.FontType;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.GroupUpdate;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import veldaren.Subscription;
import veldaren.contract.ContractEditor;
import veldaren.contract.PanelFactory;
import veldaren.plaf.TitleBar;
import veldaren.wintab.ChainPanel;
import veldaren.wintab.ContractPanel;
import veldaren.wintab.TabBehavior;
import veldaren.wintab.TabHandler;
import veldaren.wintab.TabableView;

import jutils.ChartUtils;

import trader.common.LayoutType;
import trader.common.Resources;
import trader.common.TabType;
import trader.tab.TabFrame;

public class VolatilityLabView extends TabableView implements PayloadListener {
	private final ContractPanel settingsPanel;
	private final ChainPanel chainPanel;
	private final GroupListener groupListener = new GroupChangeListener(
			this, null);
	private final TabBehavior selectionHandler = new VolatilityLabTabBehavior(
			this);
	private final TabHandler tabHandler = new VolatilityLabTabHandler(this);
	/**
	 * Assigned only through setSubscription; disposeSubscription cancels and clears it.
	 */
	private Subscription subscription;
	/**
	 * Stays null until onTabableReady creates it, which is why destroy checks it before removing
	 * it.
	 */
	private ContentChangeListener contentChangeListener;
	/** A refresh asked for the view's primary quote refreshes the view. */
	private final java.beans.PropertyChangeListener refreshListener = e -> {
		// The check is by identity, so a refresh aimed at any other quote object, even an equal
		// one, is ignored.
		if (e.getNewValue() != null && e.getNewValue() == getContent().getPrimaryQuote()) {
			scheduleRefresh();
		}
	};

	@Override
	public final String getTitle() {
		return getController().getModel()
				.getTitle();
	}

	@Override
	public LabToolPanel getViewState() {
		return (LabToolPanel) super
				.getViewState();
	}

	@Override
	public ContentPresenterBase<?, ?> getController() {
		return (ContentPresenterBase<?, ?>) super
				.getController();
	}

	@Override
	public VolatilityLabContent getContent() {
		return (VolatilityLabContent) super.getContent();
	}

	@Override
	public TabHandler getTabHandler() {
		return tabHandler;
	}

	@Override
	public boolean isDraggable() {
		return false;
	}

	@Override
	public TabType getTabType() {
		return Resources.VOLATILITY_LAB_TAB;
	}

	@Override
	public FontType getFontType() {
		return FontType.VOLATILITY_LAB;
	}

	public TabBehavior getSelectionHandler() {
		return selectionHandler;
	}

	@Override
	public LayoutType getLayoutType() {
		return LayoutType.VOLATILITY_LAB;
	}

	public VolatilityLabView(ContentPresenterBase<?, ?> controller) {
		super(controller);
		settingsPanel = new ContractPanel(
				controller);
		settingsPanel.getEditor()
				.setEditorId(ContractEditor.ID.VOLATILITY_LAB);
		settingsPanel.getEditor()
				.setThemeKey("Classic");
		// A contract picked in the editor goes to handleContract, which defers loading to the
		// event queue.
		settingsPanel.getEditor().setTarget(this::handleContract);
		chainPanel = new ChainPanel(controller);
		// Needs the model to exist already, which the presenter's constructor ensures by calling
		// createModel first.
		bind(controller.getModel()
				.getInitialState());
		GroupManager.getInstance()
				.addListener(groupListener);
		// Paired with removeRefreshListener in destroy.
		jutils.Dispatcher.addRefreshListener(refreshListener);
		ChartUtils.invokeLater(new ViewInitializer(this));
	}

	@Override
	public void destroy() {
		// Guards against a second call, so each listener is removed once and each panel is
		// destroyed once.
		if (!isDestroyed()) {
			disposeSubscription();
			GroupManager.getInstance()
					.removeListener(groupListener);
			jutils.Dispatcher.removeRefreshListener(refreshListener);
			if (contentChangeListener != null) {
				getContent().removeChangeListener(contentChangeListener);
			}
			settingsPanel.destroy();
			getViewState()
					.destroy();
			// super.destroy runs last, after everything this class registered has been undone.
			super.destroy();
		}

	}

	@Override
	public void setHighlighted(boolean flag) {
		super.setHighlighted(flag);
		getViewState()
				.setHighlighted(flag);
	}

	@Override
	protected void onTabAttached(TabFrame tab, boolean refresh) {
		// The model configures the attached frame, and refresh is passed on as its isPinable flag.
		super.onTabAttached(tab, refresh);
		getController()
				.applyToTab(tab, refresh);
	}

	@Override
	protected void bind(TabFrame tab) {
		// A bound tab is configured through the model's one-argument configureTab.
		super.bind(tab);
		getController()
				.applyToTab(tab);
	}

	@Override
	public void onTabableReady() {
		// The ContentChangeListener is added to the content once. The listener is added only
		// after the tab is shown and activated.
		TabFrame tab = createTabContent();
		attachPanel(tab);
		tab.setVisible(true);
		tab.toFront();
		activate();
		// The tool starts loading once its tab is shown; the tab is no tab page.
		getController().getModel().activate(null, true);
		if (contentChangeListener == null) {
			contentChangeListener = new ContentChangeListener(
					this);
			getContent().addChangeListener(contentChangeListener);
		}
	}

	@Override
	public TabFrame createTabContent() {
		// The frame the view was added to; the settings book makes one while it is in none.
		TabFrame shown = (TabFrame) SwingUtilities.getAncestorOfClass(TabFrame.class, this);
		if (shown != null) {
			return shown;
		}
		return getController()
				.getOrMakeContent()
				.getSettingsBook()
				.createTab(getTabId());
	}

	/**
	 * Wraps the selection handler's component in a top panel for the tab, leaves a placeholder in
	 * the view and marks the panel with the no-resize property; a frame without a title bar is
	 * tolerated.
	 */
	public void attachPanel(TabFrame tab) {
		JPanel top = PanelFactory
				.createTopPanel((Component) getSelectionHandler()
						.getComponent());
		top.putClientProperty("__NO_RESIZE__", noResizeMarker);
		setTopComponent(PanelFactory.createPlaceholder(top));
		tab.setTopPanel(top);
		TitleBar title = tab.getTitleBar();
		if (title != null) {
			title.setTitleBorder(BorderFactory
					.createEmptyBorder(0, 0, 2, 0));
		}
	}

	public final void scheduleRefresh() {
		// Each call queues a new RefreshTask through ChartUtils.invokeLater; calls are not merged.
		ChartUtils.invokeLater(new RefreshTask(this));
	}

	@Override
	public void handlePayloadEvent(PayloadEvent e) {
		getController()
				.handlePayloadEvent(e);
		// The tool's changed settings, such as its comparison list, go on to the tools of its group.
		WindowGroup group = getWindowGroup();
		// Other events, and views that are in no group, are not passed on.
		if (e instanceof ContentChangedEvent && group != null) {
			// Window.getWindows lists every window the application created, hidden ones included,
			// so views in invisible windows also receive the event.
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				handOn(window, group, e);
			}
		}
	}

	/**
	 * Depth-first walk over the component tree; the walk does not descend into a
	 * VolatilityLabView.
	 */
	private void handOn(Component c, WindowGroup group, PayloadEvent e) {
		if (c instanceof VolatilityLabView) {
			// This view is skipped because its controller has already handled the event, and only
			// the other view's controller is called, so the event is not handed on again from
			// there.
			if (c != this && group.equals(((VolatilityLabView) c).getWindowGroup())) {
				((VolatilityLabView) c).getController().handlePayloadEvent(e);
			}
		} else if (c instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) c).getComponents()) {
				handOn(child, group, e);
			}
		}
	}

	@Override
	public void onGroupChanged(GroupUpdate groupUpdate) {
		Article ec = groupUpdate.getContract();
		// Empty contracts are ignored.
		if (Article.isEmpty(ec)) {
			return;
		}
		ec = groupUpdate.getContract();
		// A contract needing resolution is handed to ContractResolvedCallback; an unsupported
		// resolved contract is dropped without any message.
		if (ec.needsResolution()) {
			ec.resolve(
					new ContractResolvedCallback(this));
		} else if (ContentPresenterBase
				.isSupportedContract(ec)) {
			// The model is set first, then the editor shows the same contract.
			getController().getModel().setContract(ec);
			settingsPanel.getEditor().setContract(ec);
		}
	}

	public void disposeSubscription() {
		if (subscription != null) {
			subscription.cancel();
			// Cleared after cancelling, so a second call does nothing.
			subscription = null;
		}
	}

	public void handleContract(Article ec) {
		// A null contract is only logged; any other is loaded later on the event queue by a
		// ContractLoader.
		if (Article.isNull(ec)) {
			ChartUtils.warn("VolatilityLab: null ec is passed as unsupported");
		} else {
			ChartUtils.invokeLater(
					new ContractLoader(this, ec));
		}
	}

	/** The group the configuration of the view's window puts it in; null for a window opened without one. */
	WindowGroup getWindowGroup() {
		WindowConfiguration configuration = getClientApp().getWindowManager().getConfiguration(SwingUtilities.getWindowAncestor(this));
		return configuration == null ? null : configuration.getGroup();
	}

	/**
	 * Package accessors that give helper classes in this package the view's private fields.
	 */
	static ChainPanel chainPanelOf(VolatilityLabView view) {
		return view.chainPanel;
	}

	static ContractPanel settingsPanelOf(VolatilityLabView view) {
		return view.settingsPanel;
	}

	static AppContext appInstance() {
		return getClientApp();
	}

	/**
	 * Returns its argument, so a caller can store the subscription and use it in one expression.
	 */
	static Subscription setSubscription(VolatilityLabView view, Subscription subscription) {
		view.subscription = subscription;
		return subscription;
	}

}
