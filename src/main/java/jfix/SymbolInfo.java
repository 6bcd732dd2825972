/*
 * Holds one symbol's reference data, built either from plain values or read from a FieldReader by
 * numeric tag code, and writes a request back out through appendTo. The reading constructor fills
 * the descriptive fields and splits the five group code lists into plain and expiring halves with
 * splitCodes. It also merges the exchange text into allExchanges and builds a per-key expiry list
 * from the extra readers. When the primary list has no text, it falls back to the sorted distinct
 * expiries. Subclasses can change the type and quantity tag codes, the tag ids read for expiries
 * and the expiry type. The exchange set used by isAllowedOn is parsed once and then cached.
 */
package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import jutils.ChartUtils;
import jutils.collection.CollectionUtils;

public class SymbolInfo<T extends BaseMessage<?, T, K>, K> extends OutgoingMessage {

	/**
	 * splitCodes sends a token to the expiring list only when this marker appears after its first
	 * character, and strips the marker from it.
	 */
	private static final String EXP_MARKER = "/EXP";

    /**
     * Tag codes as strings; "55" is listed twice, so the 40 literals give a set of 39 entries.
     */
    public static final Set<String> KNOWN_CODES = new HashSet<String>(Arrays.asList(new String[] {
            "55",
            "6457",
            "306",
            "310",
            "6445",
            "6453",
            "6454",
            "6503",
            "6443",
            "6444",
            "6004",
            "55",
            "6078",
            "6070",
            "6071",
            "6072",
            "6073",
            "6074",
            "6451",
            "6775",
            "6776",
            "6777",
            "6778",
            "6779",
            "6587",
            "6588",
            "6589",
            "6655",
            "6654",
            "6657",
            "6658",
            "6653",
            "15",
            "6632",
            "6633",
            "6634",
            "6635",
            "6739",
            "6971",
            "6997"
    }));

	/**
	 * The only tag buildExpiryMap reads from each expiry reader unless a subclass overrides
	 * getFieldIds.
	 */
	private static final int[] FIELD_IDS = {6775};

	public final String getLongName() {
		return longName;
	}

	/**
	 * The reading constructor never sets this; appendTo writes it as tag 320 only when it is
	 * non-null.
	 */
	private String longName;

    /**
     * Semicolon-separated; parsed once into exchangeSet, so a setExchangeList call after the first
     * isAllowedOn does not change that method's answers.
     */
    private String exchangeList;
    private String symbol;
    private int level;
    private String description;
    private String displayName;
    private SecType kind;
    private String primaryExchange;
    private String clearingCode;
    private String suffix;
    /**
     * True when tag 6444 is set or allExchanges ends up non-empty.
     */
    private boolean active;
    private String rootSymbol;
    private String underlying;
    /**
     * Only the protected setter changes this; appendTo writes tag 8031 = 1 when it is true.
     */
    private boolean restricted;
    private List<String> groups = new ArrayList<String>();
    private String groupOne;
    private String groupTwo;
    private String groupThree;
    private String groupFour;
    private String groupFive;
    /**
     * Each ...Exp field holds the codes that carried the expiry marker, with the marker removed;
     * the matching plain field holds the other codes.
     */
    private String groupOneExp;
    private String groupTwoExp;
    private String groupThreeExp;
    private String groupFourExp;
    private String groupFiveExp;
    /**
     * May be replaced by buildSortedCodes when the tag-6775 list has no text and expiry data
     * exists.
     */
    private StringList primaryFields;
    private StringList secondaryFields;
    private StringList tertiaryFields;
    private String calendar;
    /**
     * Null for every constructor except the reading one, which makes isEnabled false.
     */
    private T container;
    private String tradingSymbol;
    private String exchangeSymbol;
    private String industry;
    private String category;
    private String subcategory;

    private String alternateSymbol;
    private String currency;
    private TagList tagList;

    private String minTick;
    private String lotRule;
    private String priceRule;
    private String expirationRule;
    private String multiplier;
    /**
     * When non-empty, this replaces the trading, exchange and alternate symbol in their getters.
     */
    private String allExchanges;
    private Set<TradingRule> rules;
    /**
     * Lazy cache for parseExchanges; null until the first isAllowedOn with a non-empty
     * exchangeList.
     */
    private HashSet<SecType> exchangeSet;
    /**
     * Written as tag 6994 = 1 by appendTo.
     */
    private boolean flagged;
    /**
     * Null unless the reading constructor got a non-empty map of expiry readers.
     */
    private Map<K, List<ExpiryPair>> expiryMap;
	/**
	 * Written as tag 6995 only when kind is STOCK and this is non-empty.
	 */
	private String detail;


    public String getExchangeList() {
		return exchangeList;
	}

	public List<String> getGroups() {
		return groups;
	}

	public Set<TradingRule> getRules() {
        return rules;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public SecType getKind() {
        return kind;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public String getClearingCode() {
        return clearingCode;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isActive() {
        return active;
    }

    public String getRootSymbol() {
        return rootSymbol;
    }

    public String getUnderlying() {
        return underlying;
    }

    /**
     * Passing true returns the codes that were marked expiring, with the marker stripped; false
     * returns the unmarked codes of the same group.
     */
    public String getGroupOne(boolean exp) {
        return exp ? groupOneExp : groupOne;
    }

    public String getGroupTwo(boolean exp) {
        return exp ? groupTwoExp : groupTwo;
    }

    public String getGroupThree(boolean exp) {
        return exp ? groupThreeExp : groupThree;
    }

    public String getGroupFour(boolean exp) {
        return exp ? groupFourExp : groupFour;
    }

    public String getGroupFive(boolean exp) {
        return exp ? groupFiveExp : groupFive;
    }

    /**
     * Returns null only for objects built without a FieldReader, since the reading constructor
     * always creates all three lists.
     */
    public List<String> getPrimaryFields() {
        return primaryFields == null ? null : primaryFields.getValues();
    }

    public List<String> getSecondaryFields() {
        return secondaryFields == null ? null : secondaryFields.getValues();
    }

    public List<String> getTertiaryFields() {
        return tertiaryFields == null ? null : tertiaryFields.getValues();
    }

    public String getCalendar() {
        return calendar;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    /**
     * For example, with allExchanges "A;B" this returns "A;B" whatever tradingSymbol holds; the
     * next two getters follow the same rule.
     */
    public String getTradingSymbol() {
        return ChartUtils.isNotEmpty(allExchanges) ? allExchanges : tradingSymbol;
    }

    public String getExchangeSymbol() {
        return ChartUtils.isNotEmpty(allExchanges) ? allExchanges : exchangeSymbol;
    }

    public String getAlternateSymbol() {
        return ChartUtils.isNotEmpty(allExchanges) ? allExchanges : alternateSymbol;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * tagList is set only by the reading constructor and by setTagList, so one of them must have
     * run first.
     */
    public String getTagString() {
        return ChartUtils.join(tagList.getTags(), ";");
    }

    public String getMultiplier() {
        return multiplier;
    }

    public String getAllExchanges() {
        return allExchanges;
    }

    public T getContainer() {
        return container;
    }

    public boolean isEnabled() {
        return container != null
            && !container.isDisabled();
    }

    public String getMinTick() {
        return (minTick);
    }

    public String getLotRule() {
        return (lotRule);
    }

    public String getPriceRule() {
        return (priceRule);
    }

    public String getExpirationRule() {
        return (expirationRule);
    }

    public Map<K, List<ExpiryPair>> getExpiryMap() {
        return expiryMap;
    }

    /**
     * Written as tag 6040 in every appendTo; subclasses may override it.
     */
    protected int getVersion() {
        return 5;
    }

    public void setExchangeList(String exchangeList) {
        this.exchangeList = exchangeList;
    }

    public void setRules(Set<TradingRule> rules) {
        this.rules = rules;
    }

    public void setTradingSymbol(String tradingSymbol) {
        this.tradingSymbol = tradingSymbol;
    }

    public void setExchangeSymbol(String exchangeSymbol) {
        this.exchangeSymbol = exchangeSymbol;
    }

    public void setAlternateSymbol(String alternateSymbol) {
        this.alternateSymbol = alternateSymbol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTagList(String tags) {
        this.tagList = new TagList(tags);
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setKind(SecType kind) {
        this.kind = kind;
    }

    protected int[] getFieldIds() {
        return FIELD_IDS;
    }

    /**
     * Every tag id maps to REGULAR here; a subclass may return other types per tag id.
     */
    protected ExpiryPair.ExpiryType getExpiryType(int fieldId) {
        return ExpiryPair.ExpiryType.REGULAR;
    }

    protected void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public final void setLongName(String longName) {
		this.longName = longName;
	}

    /**
     * The symbol is upper-cased, so it must be non-null. Level stays 0, so appendTo leaves out the
     * quantity tag.
     */
    public SymbolInfo(String symbol) {
        this.symbol = symbol.toUpperCase();
        this.level = 0;
    }

    public SymbolInfo(String longName, String symbol) {
        this(symbol);
        this.longName = longName;
    }

    public SymbolInfo(String name, int level, SecType kind) {
        this(name, level, kind, false, null);
    }

    /**
     * Upper-cases the symbol; a null symbol throws here.
     */
    public SymbolInfo(String symbol, int level, SecType kind, boolean flagged, String detail) {
        this.symbol = symbol.toUpperCase();
        this.level = level;
        this.kind = kind;
        this.flagged = flagged;
        this.detail = detail;
    }

    /**
     * expiryMaps must be non-null, since isEmpty is called on it. The constructor calls
     * overridable methods (getQuantityCode, getTypeCode, getFieldIds, getExpiryType), so subclass
     * overrides run before the subclass's own fields are set and must not depend on them.
     */
    public SymbolInfo(FieldReader reader, T container, Map<K, FieldReader>  expiryMaps) {
        this.container = container;
        this.level = reader.getInt(getQuantityCode());

        this.description = reader.getString(15);
        this.displayName  = reader.getString(306);
        this.kind = SecType.parse(reader.getString(getTypeCode()));
        this.primaryExchange = ChartUtils.nullToEmpty(reader.getString(6445));
        this.clearingCode = ChartUtils.nullToEmpty(reader.getString(6453));
        this.rootSymbol  = ChartUtils.nullToEmpty(reader.getString(6454));
        this.underlying  = ChartUtils.nullToEmpty(reader.getString(6503));

        final String exchanges = ChartUtils.nullToEmpty(reader.getString(6443));
        // Takes everything after the first "/", e.g. "ABC/DEF" gives "DEF"; with no slash it is
        // empty, which lets the merge below apply.
        this.suffix  = exchanges.indexOf("/") < 0
                ? ""
                : exchanges.substring(exchanges.indexOf("/") + 1);
        // Unlike the other constructors, this keeps the symbol exactly as read and does not
        // upper-case it.
        this.symbol = reader.getString(55);
        this.exchangeList  = ChartUtils.nullToEmpty(reader.getString(6070));

        // Set up group names
        final String groupString = ChartUtils.nullToEmpty(reader.getString(6739));
        // An empty or null tag gives a fresh empty list, so matchesGroup can call contains without
        // a null check.
        this.groups  = ChartUtils.isEmpty(groupString)
                ? new ArrayList<String>()
                        : ChartUtils.split(groupString, ";");
        this.calendar = reader.getString(6078);
        this.industry = ChartUtils.nullToEmpty(reader.getString(6588));
        this.category = ChartUtils.nullToEmpty(reader.getString(6587));
        this.subcategory = ChartUtils.nullToEmpty(reader.getString(6589));
        this.currency = ChartUtils.nullToEmpty(reader.getString(6654));
        // Starts with no tags so that getTagString works without a setTagList call.
        this.tagList = new TagList("");
        this.multiplier  =  ChartUtils.nullToEmpty(reader.getString(6655));
        this.allExchanges  = ChartUtils.nullToEmpty(reader.getString(6653));
        // exchanges without a suffix are put in front of all exchanges
        if (ChartUtils.isNotEmpty(exchanges) && ChartUtils.isEmpty(suffix)) {
            // For example, exchanges "ABC" and allExchanges "DEF;GHI" give "ABC;DEF;GHI"; "ABC/X"
            // has a suffix and is left out.
            this.allExchanges = ChartUtils.isNotEmpty(allExchanges)
                    ? exchanges + ";" + allExchanges
                    : exchanges;
        }
        this.active = reader.getBoolean(6444) || ChartUtils.isNotEmpty(allExchanges);

        // The two buffers are reused for all five groups; splitCodes clears them first, so each
        // toString pair captures only the group just split.
        final StringBuffer expBuffer = new StringBuffer();
        final StringBuffer plainBuffer = new StringBuffer();

        SymbolInfo.splitCodes(expBuffer, plainBuffer, reader.getString(6071));
        this.groupOne = plainBuffer.toString();
        this.groupOneExp = expBuffer.toString();
        SymbolInfo.splitCodes(expBuffer, plainBuffer, reader.getString(6072));
        this.groupTwo = plainBuffer.toString();
        this.groupTwoExp = expBuffer.toString();
        SymbolInfo.splitCodes(expBuffer, plainBuffer, reader.getString(6073));
        this.groupThree = plainBuffer.toString();
        this.groupThreeExp = expBuffer.toString();
        SymbolInfo.splitCodes(expBuffer, plainBuffer, reader.getString(6074));
        this.groupFour = plainBuffer.toString();
        this.groupFourExp = expBuffer.toString();
        SymbolInfo.splitCodes(expBuffer, plainBuffer, reader.getString(6451));
        this.groupFive = plainBuffer.toString();
        this.groupFiveExp = expBuffer.toString();
        this.primaryFields  = new StringList(reader.getString(6775));

        // Secondary codes come from tag 6971 and tertiary codes from tag 6777.
        this.secondaryFields = new StringList(reader.getString(6971));

        this.tertiaryFields  = new StringList(reader.getString(6777));

        this.minTick = (reader.getString(6632));
        this.lotRule = (reader.getString(6633));
        this.priceRule = (reader.getString(6634));
        this.expirationRule = (reader.getString(6635));
        // Needs getFieldIds and getExpiryType to work at this point, because buildExpiryMap calls
        // them during construction.
        this.expiryMap = !expiryMaps.isEmpty() ? buildExpiryMap(expiryMaps) : null;

        // Falls back to the expiries gathered from all keys only when no primary list text was
        // read.
        if (primaryFields.getText() == null
                && expiryMap != null) {
            primaryFields = buildSortedCodes();
        }
    }

    /**
     * The LinkedHashSet drops expiries repeated across keys, and the string sort orders what
     * remains; for example, lists [B, A] and [A, C] give A, B, C.
     */
    private StringList buildSortedCodes() {
        Set<String> all = new LinkedHashSet<String>();

        Iterator<List<ExpiryPair>> sorted = expiryMap.values().iterator();
        while (sorted.hasNext()) {
            List<ExpiryPair> pairs = sorted.next();
            for (ExpiryPair pair : pairs) {
                all.add(pair.getExpiry());
            }
        }
        List<String> codes = new ArrayList(all);
        Collections.sort(codes);

        return new StringList(codes);
    }

    /**
     * For each key, reads every tag id from getFieldIds and skips tags that are absent. It splits
     * each value with StringList, wraps each code as an ExpiryPair typed by getExpiryType, then
     * sorts the list. A key whose reader has none of the tags maps to an empty list.
     */
    private Map<K, List<ExpiryPair>> buildExpiryMap(Map<K, FieldReader>  expiryMaps) {
        Map<K, List<ExpiryPair>> map;
        if (expiryMaps.size() > 0) {
            map = new HashMap<K, List<ExpiryPair>>();
            Iterator<Map.Entry<K, FieldReader>>  it = expiryMaps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<K, FieldReader>  next = it.next();
                FieldReader reader = next.getValue();
                List<ExpiryPair> pairs = new ArrayList<ExpiryPair>();
                for (int fieldId : getFieldIds()) {
                    String codes = reader.getString(fieldId);
                    if (codes == null) {
                        continue;
                    }
                    Iterator<String> iit = new StringList(codes).getValues().iterator();
                    while (iit.hasNext()) {
                        String expiry = iit.next();
                        ExpiryPair pair = new ExpiryPair(expiry, getExpiryType(fieldId));
                        pairs.add(pair);
                    }
                }
                Collections.sort(pairs);
                map.put(next.getKey(), pairs);
            }
        } else {
            map = null;
        }
        return map;
    }

    /**
     * Null input or an empty exchangeList gives false; otherwise the answer is membership in the
     * cached parsed set.
     */
    public boolean isAllowedOn(SecType exc) {
        return exc != null
                && (!ChartUtils.isNotEmpty(exchangeList)
                		? false
                    		: parseExchanges().contains(exc));
    }

    /**
     * Builds the set on the first call only, splitting exchangeList on ";"; later calls return the
     * same set.
     */
    private Set<SecType> parseExchanges() {
        if (exchangeSet == null) {
            exchangeSet = new HashSet<SecType>();
            
            final StringTokenizer tok = new StringTokenizer(exchangeList, ";");
            while (tok.hasMoreTokens()) {
                exchangeSet.add(SecType.parse(tok.nextToken(), false));
            }
        }
        return exchangeSet;
    }

    /**
     * kindIn must be non-null, since getCode is called on the mapped value.
     */
    public boolean matchesGroup(SecType kindIn) {
        // both aliases are matched as stock
        SecType kind = kindIn == SecType.STOCK_ALIAS
                ? SecType.STOCK
                        : kindIn == SecType.WARRANT
                        ? SecType.STOCK
                                : kindIn;
        // A kind with an empty code, or UNGROUPED, never matches, even if the groups list contains
        // its code.
        return ChartUtils.isNotEmpty(kind.getCode())
                && !SecType.UNGROUPED.equals(kind)
                && groups.contains(kind.getCode());
    }

    /**
     * Both buffers are cleared before anything else, so a null or empty input leaves both empty.
     * For example, "AB;CD/EXP;EF" gives plain "AB;EF" and expiring "CD". A token that starts with
     * the marker goes to the plain buffer with the marker kept. Within each buffer, ";" is added
     * only between tokens.
     */
    private static void splitCodes(StringBuffer expBuffer, StringBuffer plainBuffer, String exp) {
        if (expBuffer.length() > 0) {
            expBuffer.delete(0, expBuffer.length());
        }
        if (plainBuffer.length() > 0) {
            plainBuffer.delete(0, plainBuffer.length());
        }

        if (ChartUtils.isEmpty(exp)) {
            return;
        }

        final StringTokenizer tokens = new StringTokenizer(exp, ";");
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            final StringBuffer buffer = token.indexOf(EXP_MARKER) > 0 ? expBuffer : plainBuffer;
            // expiring codes are stored without the marker
            if (buffer == expBuffer) {
                token = token.replaceAll(EXP_MARKER, "");
            }
            if (buffer.length() > 0) {
                buffer.append(";");
            }
            buffer.append(token);
        }
    }

    @Override
    public void appendTo(StringBuffer stringBuffer) {
            if (longName != null) {
                appendField(stringBuffer, 320, longName);
            }
        appendField(stringBuffer, 6040, getVersion());
        appendField(stringBuffer, 55, symbol);
        if (kind != null
                && kind != SecType.NONE) {
            appendField(stringBuffer, getTypeCode(), kind.toString());
        }
        // The quantity goes out only for a positive level and a kind other than LIMIT; a null kind
        // counts as non-LIMIT here.
        if (level > 0
                && hasNonLimitKind()) {
            appendField(stringBuffer, getQuantityCode(), level);
        }
        appendField(stringBuffer, 6320, 1);
        appendField(stringBuffer, 6469, 1);
        if (flagged) {
            appendField(stringBuffer, 6994, 1);
        }
        if (kind == SecType.STOCK && ChartUtils.isNotEmpty(detail)) {
        	appendField(stringBuffer, 6995, detail);
        }
        if (restricted) {
            appendField(stringBuffer, 8031, 1);
        }
    }

    protected boolean hasNonLimitKind() {
        return kind != SecType.LIMIT;
    }

    protected int getTypeCode() {
        return 310;
    }

    protected int getQuantityCode() {
        return 6457;
    }

    @Override
    public String toString() {
        return "symbol=" + symbol;
    }

    /**
     * Null gives an empty string instead of throwing.
     */
    public static String normalizeSymbol(String symbol) {
        return ChartUtils.nullToEmpty(symbol).toUpperCase();
    }


    /**
     * Expands raw codes; "NOEXP" is kept as it is, other codes that cannot be expanded are logged and skipped.
     **/
    public static List<String> expandCodes(List<String> codes) {
        // A null or empty input list returns null rather than an empty list.
        List<String> result = null;
        if (CollectionUtils.isNotEmpty(codes)) {
            result = new ArrayList<String>(codes.size());
            for (String code : codes) {
                if ("NOEXP".equals(code)) {
                    result.add(code);
                    continue;
                }
                try {
                    // Characters 4 onward give a 1-based index, and characters 2 and 3 the suffix.
                    // For example, "abcd3" gives CODE_PREFIXES[2] + "cd". A code shorter than four
                    // characters, a non-numeric tail, an index of 0 or one past the array, or a
                    // null element throws and is caught below, so the result can be shorter than
                    // the input.
                    int index = Integer.parseInt(code.substring(4));
                    String major = code.substring(2, 4);
                    result.add((ChartUtils.CODE_PREFIXES[index - 1]) + major);
                } catch (Exception e) {
                    ChartUtils.logException(e);
                }
            }
        }
        return result;
    }


}
