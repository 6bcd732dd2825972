package feature.derivatives;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;
import jutils.TextUtils;
import jutils.thread.CacheEntry;
import jutils.thread.FlushTarget;

/**
 * Used to differentiate between different calls for options
 */
public class OptionKey implements CacheEntry, Comparable<OptionKey> {
  private static final String SEPARATOR = "|";

  protected static final int UNLIMITED = Integer.MAX_VALUE;
  
  /**
   * Pool of interned keys, with no size limit.
   */
  private static final FlushTarget<OptionKey, OptionKey> POOL =
      new OptionKeyCache();

  static OptionKey fromIndex(int index) {
    Article a = client().getArticles().getArticle(index);
    if (a == null) {
      return null;
    }
    return intern(a.getSlot(), a.getSymbol(), a.getSecType(),
        a.getQualifier());
  }

  static OptionKey fromOption(elrelin.Contract o) {
    int slot = o.getSlot();
    // Falls back to the alternative symbol when the primary symbol is empty.
    String symbol =
        ChartUtils.isEmpty(o.getSymbol()) ? o.getAltSymbol() : o.getSymbol();
    String qualifier = o.getExchange();
    return intern(slot, symbol, o.getSecType(), qualifier);
  }

  /**
   * Returns the pooled key equal to the given fields, adding the new one if none exists, so equal
   * keys share one instance. Each call refreshes lastUsed. Access to the pool is synchronized on
   * POOL.
   */
  public static OptionKey intern(
      int slot, String symbol, SecType type, String qualifier) {
    OptionKey search = new OptionKey(slot, symbol, type, qualifier);
    OptionKey out = null;
    synchronized (POOL) {
      out = POOL.get(search);
      if (out == null) {
        POOL.put(search, search);
        out = search;
      }
      out.touch();
    }
    return out;
  }

  private static AppContext client() {
    return AppContext.getInstance();
  }

  /** Slot in client this derivative is attached to */
  private final int               slot;

  /** Qualifier */
  private final String qualifier;

  /** Underlying symbol */
  private String symbol;

  /** Type of the derivative */
  private SecType type;

  /** Route code, set only for {@link SecType#QUALIFIED} keys */
  private final String routeCode;

  /** A number of instances using this key */
  private final AtomicInteger refCount = new AtomicInteger();

  /** Last time this option composite was used (touched) */
  private long lastUsed;

  /** Key without the qualifier */
  private final String baseKey;

  /** Full key including the qualifier */
  private final String fullKey;

  /** Cache for hash value of this composite */
  private int hashValue;

  public String getSymbol() {
    return symbol;
  }

  public SecType getType() {
    return type;
  }

  public String getQualifier() {
    return qualifier;
  }

  public int getSlot() {
    return slot;
  }

  /**
   * @return the route code
   */
  String getRouteCode() {
    return routeCode;
  }

  /**
   * @return the baseKey
   */
  String getBaseKey() {
    return baseKey;
  }

  /**
   * Builds the key for the given data
   */
  public static String buildKey(
      int slot, String symbol, SecType type, String qualifier) {
    // For slot 3, symbol "ABC" and a null qualifier this gives "3|ABC|" + the type code + "|".
    return TextUtils.concat(new Serializable[] {
        slot, OptionKey.SEPARATOR, symbol,
        OptionKey.SEPARATOR, type.code(), OptionKey.SEPARATOR,
        ChartUtils.nullToEmpty(qualifier)});
  }

  @Override
  public int hashCode() {
    return hashValue;
  }

  @Override
  public String toString() {
    return fullKey;
  }

  private OptionKey (
      int slot, String symbol, SecType type, String qualifier) {
    this.slot = slot;
    // The symbol field is upper-cased, and empty when null.
    this.symbol = ChartUtils.nullToEmpty(symbol).toUpperCase();
    this.type = type;
    // routeCode holds the qualifier only for QUALIFIED keys; for every other type it is empty.
    String code = type == SecType.QUALIFIED ? ChartUtils.nullToEmpty(qualifier)
        : "";
    this.routeCode = code;
    this.qualifier = qualifier;

    // baseKey and fullKey are built from the symbol argument as passed, not from the upper-cased
    // field.
    this.baseKey = buildKey(slot, symbol, type, "");
    this.fullKey = buildKey(slot, symbol, type, this.qualifier);
    // The hash is computed once, from the same four fields that equals compares.
    this.hashValue = ChartUtils.hashOf(this.slot, this.qualifier,
        this.type, this.symbol);
  }

  private void touch() {
    this.lastUsed = System.currentTimeMillis();
  }

  @Override
  public long getLastAccess() {
    // While the key is acquired it reports the current time, so it always looks recently used.
    if (refCount.get() > 0) {
      return System.currentTimeMillis();
    }
    return lastUsed;
  }

  @Override
  public Comparable<OptionKey> getSortKey() {
    return this;
  }

  @Override
  public void dispose() {
  }

  @Override
  public int compareTo(OptionKey o) {
    // Orders by type, then symbol, then qualifier (null first), then slot.
    int out = this.type.compareTo(o.type);
    if (out == 0) {
      out = this.symbol.compareTo(o.symbol);
    }
    if (out == 0) {
      out = ChartUtils.compare(this.qualifier, o.qualifier);
    }
    if (out == 0) {
      out = this.slot - o.slot;
    }
    return out;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    OptionKey other = (OptionKey) obj;
    if (slot != other.slot)
      return false;
    if (!ChartUtils.equal(qualifier, other.qualifier))
      return false;
    if (!ChartUtils.equal(symbol, other.symbol))
      return false;
    if (type != other.type)
      return false;
    return true;
  }

  /**
   * Marks option key as used.
   */
  void acquire() {
      // Each acquire is meant to be paired with a release. While the count is above zero,
      // getLastAccess reports the current time.
      refCount.incrementAndGet();
  }

  /**
   * Marks option key as no longer used.
   */
  void release() {
      refCount.decrementAndGet();
  }
}
