package torlerel;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.TickRecord;

import jfix.SecType;

import belvalio.chart.ChartFrame;

import jclient.AppContext;
import jcomb.ActivityMonitorWidget;

/**
 * A tag of the market data tick stream: it names a tick by its id and parses the tick's data into
 * the market record of the contract. A tag says which contracts it is valid for and how it may be
 * requested: unless it says otherwise it is enabled, streams, may be subscribed, is real time and
 * per contract, supports every type, and takes no snapshot.
 */
public abstract class AbstractTorleRelTag {

	/** What parsing returns once the tag took the tick. */
	public static final int RESULT_HANDLED = 0;

	/** What parsing returns for a tick handled the usual way: the tag took it. */
	public static final int DEFAULT_RESULT = RESULT_HANDLED;

	/** Lets a caller allow a tag for a contract that the tag's own check would refuse. */
	public interface OverrideValidityCheck {

		boolean isOverridden(Article article);
	}

	private final int id;

	private final int group;

	private final String name;

	protected AbstractTorleRelTag(int id, String name) {
		this(id, 0, name);
	}

	/** A tag whose ticks come in the given group of the stream. */
	protected AbstractTorleRelTag(int id, int group, String name) {
		this.id = id;
		this.group = group;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getGroup() {
		return group;
	}

	public String getName() {
		return name;
	}

	/** Whether the tag applies to the contract. */
	public abstract boolean checkValidity(Article article, OverrideValidityCheck check);

	public boolean isEnabled() {
		return true;
	}

	public boolean isStreaming() {
		return true;
	}

	public boolean isSnapshotAllowed() {
		return false;
	}

	public boolean isSnapshotOnly() {
		return false;
	}

	public boolean isSubscribable() {
		return true;
	}

	public boolean isRealTime() {
		return true;
	}

	public boolean isPerUnderlying() {
		return false;
	}

	public boolean supportsType(SecType secType) {
		return true;
	}

	public boolean isSupported(SecType secType) {
		return true;
	}

	/**
	 * Parses the tick into the record. A tag overrides this, or parseTick, which this hands on to.
	 */
	public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
		return parseTick(tagId, value, data, record, conid, type);
	}

	/** The other name of parseTickData; a tag that overrides neither leaves the record as it is. */
	public int parseTick(int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type) {
		return DEFAULT_RESULT;
	}

	/** The session whose entitlements say which tags the user may have. */
	protected AppContext getSession() {
		return AppContext.getInstance();
	}

	/** The application, whose settings and caches a tag reads. */
	protected AppContext getApp() {
		return AppContext.getInstance();
	}

	/** The exchange that the tick is requested from: the contract's own. */
	public String getExchangeCode(Article article) {
		return article.getExchange();
	}

	/** The key the tag's data is kept under: the contract id. */
	public String getKey(Article article) {
		return String.valueOf(article.getConid());
	}

	/** The kind of request that asks for the tag; null asks with the market data. */
	public String getRequestType(Article article) {
		return null;
	}

	/** The contract id the request is sent for. */
	public int getReqId(Article article) {
		return article.getConid();
	}

	public String getTickerSymbol(Article article) {
		return article.getSymbol();
	}

	public SecType getContract(Article article) {
		return article.getSecType();
	}

	/** Whether the tag's data is at hand without a new request. */
	public boolean isAvailable(Article article) {
		return false;
	}

	/** The widget that shows the tag's fundamentals, for tags that have one. */
	public ActivityMonitorWidget getFundamentalsInfo(Article article) {
		return null;
	}

	/** The handler that shows the tag's ticks in a chart. */
	public TickHandler createHandler(ChartFrame frame) {
		return new DefaultTickHandler(this, frame, this);
	}

	/** The tag's value in the record as text; null for a tag that keeps no single value. */
	public String getValueString(MarketRecord record) {
		return null;
	}

	/** Tells the record's listeners that the tag changed the record. */
	protected void notifyUpdate(MarketRecord record, MarketDataType type) {
		record.fireUpdate();
	}

	/** The values of the record that the tags parse, for the kind of market data. */
	protected TickRecord getTickData(MarketRecord record, MarketDataType type) {
		return (TickRecord) record.getTickData(type);
	}
}
