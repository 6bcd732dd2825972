package trader.quotedetails;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.performance.ContractChangeEvent;

import jclient.AppContext;
import jclient.Article;
import jclient.record.QuoteRecord;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionEvent2;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import trader.common.ui.JtsEditableTable;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * A window of quote details: it shows the contract that the user selects in a linked table (a
 * quote matrix row, say), live, with the columns of its content.
 */
public class QuoteDetailsWindow extends TabContent implements QuoteDetailsOwner, QuoteDetailsOwner.Controller,
		SelectionListener, PayloadEventListener {
	private final AccountInfo source = new AccountInfo();
	private final QuoteDetailsPanel panel;

	public QuoteDetailsWindow(QuoteDetailsContent content) {
		super(content);
		panel = new QuoteDetailsFactory().create(this, content.getFontType().font());
		JtsEditableTable.control().getSelectionLinker().addSelectionListener(this);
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
		page.setVisible(true);
		details.source.setActive(true);
		SelectionEvent2 linked = JtsEditableTable.control().getSelectionLinker().getSelection();
		if (linked != null) {
			details.selectionChanged(linked);
		}
		return details;
	}

	/** The contract selected in a linked table becomes the one shown. */
	public void selectionChanged(SelectionEvent2 event) {
		Article article = event == null ? null : event.getArticle();
		if (!Article.isEmpty(article)) {
			source.setArticle(article);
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
		source.setActive(false);
		panel.destroy();
		super.destroy();
	}

	public AccountInfo getAccountInfo() {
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
