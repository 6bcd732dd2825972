package torlerel;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.TickRecord;

import jfix.SecType;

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

	/** Tells the record's listeners that the tag changed the record. */
	protected void notifyUpdate(MarketRecord record, MarketDataType type) {
		record.fireUpdate();
	}

	/** The values of the record that the tags parse, for the kind of market data. */
	protected TickRecord getTickData(MarketRecord record, MarketDataType type) {
		return (TickRecord) record.getTickData(type);
	}
}
