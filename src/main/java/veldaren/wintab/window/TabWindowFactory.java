package veldaren.wintab.window;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.ChartUtils;
import jclient.ClientTabPage;

import pelbetec.selection.SelectionEvent;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import belvalio.chart.ContractRole;
import belvalio.chart.SingleChartContractData;

import veldaren.wintab.TabModel;
import veldaren.wintab.WintabTab;

import trader.common.ContractResolver;
import trader.common.SlotKey;
import trader.common.factory.ManagedWindowFactory;
import trader.common.tag.ChainTag;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.FrameConstraint;
import trader.tab.TabPage;

/**
 * A factory of the windows of one kind of tab: each tab it creates opens in a window of its own,
 * which the factory keeps until it closes.
 */
public abstract class TabWindowFactory<T extends WintabTab & WindowTab> extends trader.common.factory.TabWindowFactory
		implements ManagedWindowFactory {
	private final String name;
	private final Class<T> viewType;
	private final int mode;
	private final Map<T, TabPage> pages = new HashMap<T, TabPage>();
	private int slots;

	protected TabWindowFactory(String name, Class<T> viewType, int mode) {
		super(null);
		this.name = name;
		this.viewType = viewType;
		this.mode = mode;
	}

	@Override
	public String getTitle() {
		return name;
	}

	/** The mode the factory's windows open in. */
	public int getMode() {
		return mode;
	}

	protected abstract FrameConstraint getConstraint();

	protected abstract ConstrainedFrameOption getFrameOption();

	protected abstract ChainTag getTag();

	protected abstract TabModel createDefaultTab();

	protected abstract TabModel createTab(AbstractContent content);

	protected AppContext getMainController() {
		return getApp();
	}

	/** The window was made for a tab, before it shows; the factory keeps it from now on. */
	protected void onTabCreated(TabPage tab, SelectionEvent event) {
		addWindow(tab);
	}

	/** Opens a new tab in its own window, on the contract of the data when it holds one. */
	public void open(SingleChartContractData data, SelectionEvent event) {
		TabModel tab = createDefaultTab();
		T view = viewType.cast(tab.getView());
		onTabCreated(getTabPage(view), event);
		view.open(true);
		Article[] contracts = data.getArticles(ContractRole.ALL);
		if (contracts != null && contracts.length > 0 && !Article.isEmpty(contracts[0])) {
			tab.setSelectedArticle(contracts[0]);
		}
	}

	/**
	 * Opens again the window of a saved configuration, with the tab that its content makes, at its
	 * saved bounds; the configuration gives way to the one of the new window.
	 */
	public void restore(WindowConfiguration config, SlotKey slot) {
		getApp().getWorkspace().removeWindow(config);
		TabModel tab = config.getContentCount() > 0 ? createTab(config.getContent(0)) : createDefaultTab();
		T view = viewType.cast(tab.getView());
		TabPage page = getTabPage(view);
		if (!config.getBounds().isEmpty()) {
			page.setBounds(config.getBounds());
		}
		onTabCreated(page, null);
		view.open(config.getBounds().isEmpty());
		ConidExchangePair pair = config.getContentCount() > 0 ? contractOf(config.getContent(0)) : null;
		if (pair != null) {
			ArConidExchangePair pairs = new ArConidExchangePair(1);
			pairs.add(pair);
			ContractResolver.resolve(pairs, false, found -> {
				if (found.length > 0) {
					ChartUtils.runOnEdt(() -> tab.setSelectedArticle(found[0]));
				}
			});
		}
	}

	/** The contract that the content's window shows; none unless a kind of window says. */
	protected ConidExchangePair contractOf(AbstractContent content) {
		return null;
	}

	/** The window of the view: made the first time it is asked for, and dropped when it closes. */
	public TabPage getTabPage(final T view) {
		TabPage page = pages.get(view);
		if (page == null) {
			final TabPage made = new ClientTabPage(getApp(), name, getTag().getName(), new SlotKey(slots++));
			made.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					pages.remove(view);
					removeWindow(made);
					view.detach(made);
				}
			});
			made.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			view.attach(made);
			pages.put(view, made);
			getApp().getWorkspace().show(name, view.getOrMakeContent(), view, made);
			page = made;
		}
		return page;
	}
}
