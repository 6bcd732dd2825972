/*
 * Base controller of a volatility lab tool: it owns one content object, a model made by the
 * subclass and a VolatilityLabView, and it answers the tab and workspace hooks mostly with fixed
 * defaults. The constructor builds the model before the view because the view's constructor reads
 * controller.getModel(). Events arrive through handlePayloadEvent: a content change that alters
 * the stored content queues AsyncRefreshTask through refreshAsync, and model updates go straight
 * to the model. The SettingsSaver returned by createRefreshTask is how settings changes are cached
 * and broadcast.
 */
package feature.volatilitylab.base;

import feature.event.EventBus;
import feature.event.PayloadEvent;
import feature.event.PayloadListener;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import belvalio.IContentProvider;

import veldaren.wintab.TabBehavior;
import veldaren.wintab.TabableController;

import jutils.ChartUtils;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabFrame;

import obtator.trader.common.SettingsOwner;

public abstract class ContentPresenterBase<Model extends ChartToolBase, Content extends VolatilityLabContent>
	implements TabableController, SettingsOwner, IContentProvider, PayloadListener {

	private final VolatilityLabView view;
	private final Model model;
	private final Content storedContent;

	@Override
	public Model getModel() {
		return model;
	}
	@Override
	public VolatilityLabView getView() {
		return view;
	}
	@Override
	public final Content getOrMakeContent() {
		return storedContent;
	}

	/**
	 * Subclasses may override this; when it returns false, VolatilityLabFeature adds no settings
	 * gear to the tab.
	 */
	public boolean isSupported() {
		return true;
	}

	/** Whether the user may change the content's settings in the tool's form. */
	public boolean isEditable() {
		return true;
	}
	/**
	 * Returns the frame that holds the view, or a new one from the settings book; it is null only
	 * while the view is not yet built.
	 */
	public TabFrame getTab() {
		return view == null ? null : view.createTabContent();
	}

	@Override
	public void onBeforeClose() throws ActionException {
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return HotkeyHandler.NONE;
	}

	@Override
	public TabBehavior getTabBehavior() {
		// The view's own VolatilityLabTabBehavior serves as the tab behavior.
		return view.getSelectionHandler();
	}

	protected static final AppContext getClientApp() {
		return AppContext.getInstance();
	}

	@Override
	public ApplicationMode getApplicationMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	@Override
	public TransferHandler getTransferHandler() {
		return null;
	}

	@Override
	public Context getContext() {
		return Context.VOLATITY_LAB;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return null;
	}

	@Override
	public void onSelection(SelectionEvent e) {
	}

	/**
	 * createModel runs inside this constructor, so a subclass override executes before the
	 * subclass's own field initialisers.
	 */
	public ContentPresenterBase(Content content) {
		this.storedContent = content;
		model = createModel();
		view = new VolatilityLabView(this);
	}

	@Override
	public VolatilityLabConfig getConfig() {
		return getClientApp().getConfiguration().getTraderSettings()
			.getVolatilityLabConfig();
	}

	@Override
	public void destroy() {
		view.destroy();
		model.destroy();
	}

	protected abstract Model createModel();

	protected final void applyToTab(TabFrame tab, boolean isPinable) {
		getModel().configureTab(tab, isPinable);
	}

	protected final void applyToTab(TabFrame tab) {
		getModel().configureTab(tab);
	}

	/**
	 * Each call queues its own AsyncRefreshTask through ChartUtils.invokeLater; calls are not
	 * merged.
	 */
	public void refreshAsync() {
		ChartUtils.invokeLater(new AsyncRefreshTask(this));
	}

	@Override
	public void handlePayloadEvent(PayloadEvent e) {
		// A refresh is queued only when update reports true; any other event type is ignored.
		if (e instanceof ContentChangedEvent) {
			VolatilityLabContent content = ((ContentChangedEvent)e).getContent();
			if (getOrMakeContent().update(content)) {
				refreshAsync();
			}
		} else if (e instanceof ModelUpdateEvent) {
			getModel().onUpdate(((ModelUpdateEvent) e).getPayload());
		}
	}

	/**
	 * Returns a SettingsSaver, which queues a refresh and also caches the strike and exchange
	 * settings and posts a ContentChangedEvent.
	 */
	public Runnable createRefreshTask() {
		return new SettingsSaver(this);
	}

	/** The window the tool's view is shown in, or null while it is in none. */
	public Window getWindow() {
		return SwingUtilities.getWindowAncestor(view);
	}

	public void postEvent(PayloadEvent e) {
		EventBus.post(e);
	}

	/**
	 * With option analytics on, stocks and indexes pass; futures pass only when optionsAvailable
	 * is exactly TRUE, so null counts as false; anything else needs derivatives or derivative
	 * eligibility plus volatility support. Without analytics, only options and combos pass. For
	 * example, a future whose optionsAvailable is null returns false.
	 */
	public static boolean isSupportedContract(Article ec) {
		if (Article.isNull(ec)) {
			return false;
		}
		if (jfix.ServerCapabilities.hasOptionAnalytics()) {
			if (ec.secType() == SecType.STOCK ||
					ec.secType() == SecType.INDEX) {
				return true;
			}
			if (ec.secType() == SecType.FUTURE) {
				return Boolean.TRUE.equals(ec.optionsAvailable());
			}
			return (ec.hasDerivatives() ||
					ec.isDerivativeEligible())
				&& ec.supportsVolatility();
		}
		return ec.isOption() ||
				ec.isCombo();
	}

	/**
	 * Package accessors that give the helper runnables in this package the private fields.
	 */
	static ChartToolBase modelOf(ContentPresenterBase<?, ?> presenter) {
		return presenter.model;
	}

	static VolatilityLabView viewOf(ContentPresenterBase<?, ?> presenter) {
		return presenter.view;
	}

	static VolatilityLabContent contentOf(ContentPresenterBase<?, ?> presenter) {
		return presenter.storedContent;
	}

}
