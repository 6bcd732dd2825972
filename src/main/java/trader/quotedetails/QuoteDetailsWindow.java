package trader.quotedetails;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.group.GroupSelectionEvent;
import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.group.WindowGroupManager;
import feature.performance.ContractChangeEvent;

import jclient.AppContext;
import jclient.Article;
import jclient.record.QuoteRecord;

import belvalio.WindowGroup;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import trader.common.WindowGroupHolder;
import trader.common.ui.JtsEditableTable;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * A window of quote details: it shows the contract that the user selects in a linked table (a
 * quote matrix row, say), or in a window of the group it is put in, live, with the columns of its
 * content.
 */
public class QuoteDetailsWindow extends TabContent implements QuoteDetailsOwner, QuoteDetailsOwner.Controller,
		SelectionListener, PayloadEventListener, GroupListener {
	private final QuoteDetailsSource source = new QuoteDetailsSource();
	private final QuoteDetailsPanel panel;

	public QuoteDetailsWindow(QuoteDetailsContent content) {
		super(content);
		panel = new QuoteDetailsFactory().create(this, content.getFontType().font());
		JtsEditableTable.control().getSelectionLinker().addSelectionListener(this);
		GroupManager.getInstance().register(this);
	}

	/** Opens a window of quote details, following the linked selection. */
	public static QuoteDetailsWindow open() {
		final QuoteDetailsWindow details = new QuoteDetailsWindow(new QuoteDetailsContent(false));
		TabPage page = new TabPage(AppContext.getInstance(), "Quote Details", "QuoteDetails");
		page.addTab(details);
		page.setSize(640, 140);
		page.setLocationRelativeTo(AppContext.getMainFrame());
		page.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				details.destroy();
			}
		});
		page.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The group button of the title puts the window in a group: it shows the contract kept there.
		final WindowGroupHolder group = page.getGroupSettings();
		page.getTitleBar().add(group, BorderLayout.EAST);
		group.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				page.setGroup(group.getWindowGroup());
				details.onGroupChanged(new GroupSelectionEvent(group.getWindowGroup(), WindowGroupManager.getInstance().getAccount(group.getWindowGroup()), null, null, null, null));
			}
		});
		page.setVisible(true);
		details.source.setActive(true);
		SelectionChangeEvent linked = JtsEditableTable.control().getSelectionLinker().getSelection();
		if (linked != null) {
			details.selectionChanged(linked);
		}
		return details;
	}

	/** The contract selected in a linked table becomes the one shown. */
	public void selectionChanged(SelectionChangeEvent event) {
		Article article = event == null ? null : event.getArticle();
		if (!Article.isEmpty(article)) {
			source.setArticle(article);
		}
	}

	/** The group of the window's page: the contracts chosen in the windows of that group are shown. */
	public WindowGroup getWindowGroup() {
		return getWindow() == null ? WindowGroup.GROUP_NONE : getWindow().getWindowGroup();
	}

	/** A contract chosen in a window of the group becomes the one shown. */
	public void onGroupChanged(GroupEvent event) {
		if (!Article.isEmpty(event.getArticle())) {
			source.setArticle(event.getArticle());
		}
	}

	/** The window of a performance details desktop shows the contract the details hand it. */
	@Override
	public void handlePayloadEvent(PayloadEvent event) {
		if (event instanceof ContractChangeEvent && !Article.isEmpty(((ContractChangeEvent) event).getContract())) {
			source.setArticle(((ContractChangeEvent) event).getContract());
			source.setActive(true);
		}
	}

	@Override
	public Component getComponent() {
		return panel;
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}

	@Override
	public void destroy() {
		JtsEditableTable.control().getSelectionLinker().removeSelectionListener(this);
		GroupManager.getInstance().unregister(this);
		source.setActive(false);
		panel.destroy();
		super.destroy();
	}

	public QuoteDetailsSource getAccountInfo() {
		return source;
	}

	public QuoteDetailsContent getOrMakeContent() {
		return (QuoteDetailsContent) getContent();
	}

	public TabPage getTabPage() {
		return getWindow();
	}

	public Controller getController() {
		return this;
	}

	public HotkeyMgr getHotkeyMgr() {
		return AppContext.getInstance().getHotkeyMgr();
	}

	public QuoteDetailsContent getColumnSource() {
		return getOrMakeContent();
	}

	/** The details show while they have a contract. */
	public boolean isHidden() {
		return Article.isEmpty(source.getArticle());
	}

	public void onColumnsLayoutChaged() {
		panel.scheduleDelayedRefresh();
	}

	/** The quote of the contract shown. */
	public QuoteRecord getRecord() {
		return Article.isEmpty(source.getArticle()) ? new QuoteRecord() : source.getArticle().getMarketData().getQuote();
	}
}
