/*
 * Stored state of a quote matrix tab: name, layout name, meta columns (each a list of ticker
 * entries), the selected contract, the watchlist id and the embedded flag. saveFrom lets the page
 * write into this object, then records a selected entry as a conid and exchange pair. onLoaded
 * marks matching entries selected again. getRows turns the column lists into rows of the matrix.
 * openIn asks the page factory for a page and populates it with the meta columns and the factory's
 * link group. tickers and autoLayout are transient, so Java serialization leaves them out.
 */
package trader.quotematrix;

import feature.watchlist.WatchlistDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ArTickerEntry;
import jclient.Article;
import jclient.TickerEntry;
import jclient.TickerItem;

import jfix.ConidExchangePair;

import belvalio.ContentCopySettings;
import belvalio.MainContent;

import jutils.ChartUtils;

import trader.tab.TabContent;
import trader.tab.TabPage;

public class QuoteMatrixContent extends MainContent {

	public String getName() {
		return m_name;
	}

	public String getLayout() {
		return m_layout;
	}

	public int getMetaColumnsNum() {
		return m_metaColumnsNum;
	}

	public ArMetaColumnContent getMetaColumns() {
		return m_metaColumns;
	}

	public List<TickerItem> getTickers(){
		return tickers;
	}

	/**
	 * The number of rows of the matrix: the most entries that one meta column holds, 0 without
	 * columns.
	 */
	public int getRowCount(){
		int count = 0;
		if(m_metaColumns != null){
			for(MetaColumnContent metaColumnContent : m_metaColumns){
				ArTickerEntry entries = metaColumnContent.getEntries();
				if(entries != null)
					count = Math.max(count, entries.size());
			}
		}
		return count;
	}

	/**
	 * The rows of the matrix, top to bottom: row i holds the i-th entry of each meta column, null
	 * where a column is shorter.
	 */
	public List<TickerEntry[]> getRows(){
		// Columns with 3 and 1 entries give 3 rows of length 2. Column 1 is null in rows 1 and 2.
		int count = getRowCount();
		List<TickerEntry[]> rows = new ArrayList<TickerEntry[]>(count);
		for(int i = 0; i < count; i++)
			rows.add(new TickerEntry[m_metaColumns.size()]);
		// The count > 0 test keeps a null m_metaColumns from being touched, since getRowCount
		// returns 0 for it.
		for(int c = 0; count > 0 && c < m_metaColumns.size(); c++){
			ArTickerEntry entries = m_metaColumns.get(c).getEntries();
			TickerEntry[] column = entries == null ? new TickerEntry[0] : entries.toArray(new TickerEntry[0]);
			for(int r = 0; r < column.length; r++)
				rows.get(r)[c] = column[r];
		}
		return rows;
	}

	public boolean isEmbedded() {
		return m_embedded;
	}

	public ConidExchangePair getSelectedContract() {
		return m_selectedContract;
	}

	public int getWatchlistId() {
		return m_watchlistId;
	}

	public boolean isAutoLayout() {
		return autoLayout;
	}

	protected String getDefaultLayout(){
		return "Quote Matrix";
	}

	public boolean isPersistent(){
		return true;
	}

	public WatchlistDatabase.Storage getStorage(){
		return WatchlistDatabase.Storage.DEFAULT;
	}

	public void setName(String s) {
		m_name = s;
	}

	public void setLayout(String s) {
		m_layout = s;
	}

	public void setMetaColumnsNum(int i) {
		m_metaColumnsNum = i;
	}

	public void setTickers(List<TickerItem> list)
	{
		tickers = list;
	}

	public void setEmbedded(boolean embedded) {
		m_embedded = embedded;
	}

	public void setWatchlistId(int i) {
		m_watchlistId = i;
	}

	public void setAutoLayout(boolean flag) {
		autoLayout = flag;
	}

	public QuoteMatrixContent(){
		// Both constructors start with watchlist id -1 and autoLayout on.
		m_watchlistId = -1;
		autoLayout = true;
	}

	public QuoteMatrixContent(int i, String s){
		m_watchlistId = -1;
		autoLayout = true;
		m_metaColumnsNum = i;
		m_name = s;
		// getDefaultLayout is protected, so a subclass can change this initial layout name.
		m_layout = getDefaultLayout();
	}

	@Override
	public void onLoaded(){
		boolean flag = QuoteMatrixPage.enabled;
		super.onLoaded();
		// With QuoteMatrixPage.enabled false, a missing layout falls back to the default. When a
		// contract is stored, each column selects only its first entry whose conid and exchange
		// equal it. This path needs m_metaColumns and every column's entries to be non-null.
		if(!flag && m_layout == null)
			m_layout = getDefaultLayout();
		if(flag || m_selectedContract != null){
			Iterator iterator = m_metaColumns.iterator();
			while(iterator.hasNext()) {
				MetaColumnContent metaColumnContent = (MetaColumnContent)iterator.next();
				Iterator entryIterator = metaColumnContent.getEntries().iterator();
				// marks the first entry of each column that matches the stored selection
				while(entryIterator.hasNext()) {
					TickerEntry tickerEntry = (TickerEntry)entryIterator.next();
					ConidExchangePair conidExchangePair = new ConidExchangePair(tickerEntry.getConid(), tickerEntry.getExchange());
					if(flag)
						return;
					if(ChartUtils.equal(conidExchangePair, m_selectedContract)){
						tickerEntry.setSelected(true);
						break;
					}
				}
				if(flag)
					return;
			}
		}
	}

	public void setMetaColumns(ArMetaColumnContent arMetaColumnContent){
		boolean flag = QuoteMatrixPage.enabled;
		m_metaColumns = arMetaColumnContent;
		// With QuoteMatrixPage.enabled false, a non-empty list sets the column count to its size,
		// while a null or empty list keeps the old count. For example, a count of 4 with 3 columns
		// becomes 3, and with an empty list it stays 4.
		if(flag || m_metaColumns != null){
			if(m_metaColumns.size() > 0){
				m_metaColumnsNum = arMetaColumnContent.size();
			}
		}
	}

	@Override
	public void openIn(TabPage tabPage){
		getMainPanel().getPageManager().getQuoteMatrixFactory().createPage(tabPage, this).populate(m_metaColumns, getSettings().getLinkGroup());
	}

	@Override
	public void saveFrom(TabContent tabContent){
		boolean flag = QuoteMatrixPage.enabled;
		// tabContent must be a QuoteMatrixPage. The page writes into this object first, so the
		// scan below sees the page's current columns.
		QuoteMatrixPage quoteMatrixPage = (QuoteMatrixPage)tabContent;
		quoteMatrixPage.saveTo(this);
		m_layout = quoteMatrixPage.getLayoutName();
		// With QuoteMatrixPage.enabled false, each column's first selected entry overwrites
		// m_selectedContract, so the last column with a selection wins. If nothing is selected,
		// the previous value stays.
		Iterator iterator = m_metaColumns.iterator();
		while(iterator.hasNext()){
			MetaColumnContent metaColumnContent = (MetaColumnContent)iterator.next();
			Iterator entryIterator = metaColumnContent.getEntries().iterator();
			while(entryIterator.hasNext()) {
				TickerEntry tickerEntry = (TickerEntry)entryIterator.next();
				if(flag)
					return;
				if(tickerEntry.isSelected()){
					m_selectedContract = new ConidExchangePair(tickerEntry.getConid(), tickerEntry.getExchange());
					break;
				}
			}
			if(flag)
				return;
		}
	}

	@Override
	public boolean isDetachable(){
		return false;
	}

	@Override
	public QuoteMatrixContent copy(){
		return (QuoteMatrixContent)super.copy();
	}

	public boolean hasEmptyMetaColumns(){
		boolean flag = QuoteMatrixPage.enabled;
		ArMetaColumnContent arMetaColumnContent = getMetaColumns();
		// With QuoteMatrixPage.enabled false, this returns true at the first column whose entries
		// are not empty. It returns false when every column is empty or there is no list.
		if(flag || arMetaColumnContent != null){
			ArMetaColumnContent armetacolumncontent1 = getMetaColumns();
			for(Iterator iterator = armetacolumncontent1.iterator(); iterator.hasNext();){
				MetaColumnContent metaColumnContent = (MetaColumnContent)iterator.next();
				boolean flag2 = metaColumnContent.getEntries().isEmpty();
				if(flag)
					return flag2;
				if(!flag2)
					return true;
			}

			return false;
		} else {
			return false;
		}
	}

	public Article getFirstEntryState(){
		boolean flag = QuoteMatrixPage.enabled;
		// With QuoteMatrixPage.enabled false, only columns whose isEntryHidden is true are
		// searched. The first non-empty article is returned, or Article.EMPTY when none is found.
		if(flag || m_metaColumns != null){
			Iterator iterator = m_metaColumns.iterator();
			while(iterator.hasNext()){
				MetaColumnContent metaColumnContent = (MetaColumnContent)iterator.next();
				if(flag || metaColumnContent.isEntryHidden()){
					Iterator entryIterator = metaColumnContent.getEntries().iterator();
					while(entryIterator.hasNext()){
						TickerEntry tickerEntry = (TickerEntry)entryIterator.next();
						Article article = tickerEntry.getArticle();
						if(flag)
							return article;
						if(!Article.isEmpty(article)){
							return tickerEntry.getArticle();
						}
					}
				}
				if(flag)
					break;
			}
		}
		return Article.EMPTY;
	}

	/** The quote matrix window factory, which keeps the slots and the link group of the content's windows. */
	public QuoteMatrixPageFactory getSettings(){
		return getMainPanel().getPageManager().getQuoteMatrixFactory();
	}

	@Override
	public ContentCopySettings getCopySettings(){
		// Copies are slotted through the same factory that getSettings returns.
		return ContentCopySettings.createSlotted(getSettings());
	}

	private String m_name;
	private String m_layout;
	private int m_metaColumnsNum;
	private boolean m_embedded;
	private ArMetaColumnContent m_metaColumns;
	private transient List<TickerItem> tickers;
	/**
	 * saveFrom writes this pair and onLoaded reads it.
	 */
	private ConidExchangePair m_selectedContract;
	private int m_watchlistId;
	private transient boolean autoLayout;

}
