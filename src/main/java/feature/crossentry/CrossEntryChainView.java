/*
 * Embeds an option chain builder into the cross-entry tab when the chain builder feature is on.
 * The builder is obtained from the service registry and set to cross mode and docked; a failure is
 * only logged and leaves chainBuilder null. A wintab callback is registered on the model at
 * construction and removed in destroy. Placement and refresh either act at once in cross mode or
 * wait for contract details and pass the work to task objects, which reach back through the static
 * access methods.
 */
package feature.crossentry;

import feature.chainbuilder.ChainBuilder;
import feature.chainbuilder.ChainBuilderFactory;

import jattrib.attribs.CrossType;

import java.awt.Component;
import java.awt.event.WindowListener;

import jclient.AppContext;
import jclient.Article;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabContainer;
import veldaren.wintab.WintabModel;

import jutils.ChartUtils;

import trader.permticket.embed.EmbeddedView;
import trader.tab.TabContent;

public class CrossEntryChainView extends EmbeddedView {
	private static AppContext getAppContext() {
		return AppContext.getInstance();
	}

	private final WintabCallback listener =
			new ChainWintabCallback(this);

	private ChainBuilder chainBuilder;

	private final CrossEntryState view;
	private final TabContent tab;

	private CrossEntryState getView() {
		return view;
	}

	public CrossEntryChainView(WintabContainer tab,
			WintabModel model) {
		super(model);

		this.tab = (TabContent) tab;

		this.view = (CrossEntryState) model;

		// placeOnTab, isChainActive and refreshChain recheck this flag before touching
		// chainBuilder.
		if (getAppContext().getFeatures().isChainBuilderEnabled()) {
			try {
				chainBuilder =
						((ChainBuilderFactory) getAppContext().getServiceRegistry()
								.lookup("OptionChainBuilderFactory"))
								.create((CrossEntryPlugin) view.getPlugin());
				chainBuilder.setCrossMode(true);
				chainBuilder.setDocked(true);
				chainBuilder.setChainListener(new ChainBuilderListener(this, null));
			} catch (Exception e) {
				ChartUtils.logError(e);
			}
		}

		view.addWintabCallback(listener);
	}

	void placeOnTab(Component c) {
		if (!getAppContext().getFeatures().isChainBuilderEnabled())
			return;

		// An invalid contract or cross mode places the chain at once with no second contract.
		// Otherwise placement waits for contract details, using the first leg's contract for a
		// combo.
		if (!Article.isValid(getView().getContract())
				|| view.isCrossMode()) {
			chainBuilder.placeChain(tab, getView().getContract(),
					Article.NONE, c);
			return;
		}

		Article contract = getView().getContract().isCombo()
				? getView().getContract().getLegs().getLeg(0).getContract()
				: getView().getContract();

		// Placement finishes asynchronously in ChainPlacementTask once the contract details are
		// ready.
		contract.getDetails()
				.whenReady(new ChainPlacementTask(this, contract, c));
	}

	public void addChainListener(WindowListener l) {
		chainBuilder.addWindowListener(l);
	}

	public void removeChainListener(WindowListener l) {
		chainBuilder.removeWindowListener(l);
	}

	boolean isChainActive() {
		return getAppContext().getFeatures().isChainBuilderEnabled() ? chainBuilder.isShownOn(tab)
				: false;
	}

	public void refreshChain() {
		if (!getAppContext().getFeatures().isChainBuilderEnabled())
			return;

		// In cross mode the chain is crossed at once against Article.NONE; otherwise
		// ChainRefreshTask runs when the details are ready.
		if (view.isCrossMode()) {
			crossChain(
				getView().getContract(),
				Article.NONE);
			return;
		}

		getView().getContract().getDetails()
				.whenReady(new ChainRefreshTask(this));
	}

	private void crossChain(final Article bid, final Article ask) {
		// The cross type is looked up by contract id, and CrossChainCallback finishes the work
		// with both contracts.
		CrossType.lookup(bid.getId(), new CrossChainCallback(this,
			bid, ask));
	}

	@Override
	public void destroy() {
		view.removeWintabCallback(listener);
	}

	/**
	 * These static accessors let the helper tasks and callbacks reach private state.
	 */
	static TabContent accessTab(CrossEntryChainView chainView) {
		return chainView.tab;
	}

	static ChainBuilder accessChainBuilder(CrossEntryChainView chainView) {
		return chainView.chainBuilder;
	}

	static CrossEntryState accessView(CrossEntryChainView chainView) {
		return chainView.getView();
	}

	static void accessCrossChain(CrossEntryChainView chainView, Article bid, Article ask) {
		chainView.crossChain(bid, ask);
	}
}
