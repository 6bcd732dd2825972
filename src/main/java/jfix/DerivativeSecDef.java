/*
 * Holds a derivative instrument definition built from a tag=value string: scalar fields, market
 * rules and per-contract tag groups. The constructor hands the string to the base class and parses
 * any text from "6019=" on into MarketRule objects stored by id. applyTag tracks a current
 * exchange, symbol, expiry and maturity that choose the GroupKey later contract tags are filed
 * under, and newLeg passes those groups and the market rule ids to each leg.
 */
package jfix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.derivatives.OptionKey;

import jmarketrules.MarketRule;

import elrelin.MarketRuleParser;

import jutils.ChartUtils;

/**
 * Encapsules financial instrument information sent by server.
 */
public class DerivativeSecDef
extends BaseMessage<DerivativeLeg,DerivativeSecDef,GroupKey> {

  private SecType secType;

  private int ratio;

  private String exchange;

  private static final Integer[] CONTRACT_TAGS = {
	6997
	,15
	,6031
	};

	private static final Set<Integer> CONTRACT_TAG_SET =
		ChartUtils.asSet(CONTRACT_TAGS);

  @Override
  protected boolean isCacheable() {
    return false;
  }

  @Override
  protected boolean isTagRelevant(int key) {
    switch(key) {
    case 6775:
    case 6971:
      return true;
    default:
      return false;
    }
  }

  private Map<GroupKey,FieldReader> groups;
  private Set<String> marketRuleIds;

  @Override
  protected boolean acceptsGroup(FieldReader group) {
    return true;
  }

  public Map<String, MarketRule> getRuleMap(){
    return ruleSetByKey;
  }
  
  /**
   * Construct empty object
   */
  protected DerivativeSecDef() {
  }

  /**
   * Construct from tag=value format string.
   */
  public DerivativeSecDef(String fix) {
	  super(fix);
    groups = null;
    int mri = fix.indexOf("6019=");
    if( mri != -1) {
    	List<MarketRule> rules = new ArrayList<MarketRule>();
    	// A later rule with the same id replaces an earlier one in the map.
    	MarketRuleParser.parse(fix.substring(mri), rules);
    	for(MarketRule rule: rules) {
    	    ruleSetByKey.put(Integer.toString(rule.getId()), rule);
    	}
    }
  }

  @Override
  protected DerivativeSecDef createEmpty() {
    return new DerivativeSecDef();
  }

  /**
   * Creates a leg carrying the contract groups and market rule ids.
   */
  @Override
  protected DerivativeLeg newLeg(FieldReader ifp,DerivativeSecDef secDef,
	Map<GroupKey,FieldReader> groups) {
    // Each leg gets the caller's groups and this definition's own contract groups, plus the rule
    // id set, which stays null if no 6523 tag arrived.
    return new DerivativeLeg(ifp, secDef, groups, this.groups, marketRuleIds);
  }

  @Override
  public String describe() {
    return OptionKey.buildKey(
      ratio, getKey(), secType, "" );
  }

  /**
   * Return the leg messages
   */
  @Override
  public DerivativeLeg[] getLegs() {
    return getEntries().toArray(new DerivativeLeg[getEntries().size()]);
  }

  	private final Map<String, MarketRule> ruleSetByKey= new HashMap<String, MarketRule>();

	private String symbol;
	private String maturity;
	private String expiry;
	private String altSymbol;
	private String altMaturity;
	private String altExpiry;


  @Override
  protected boolean applyTag(int key, String value) {
    // Base-class tags win; tags are handled here only when super.applyTag returns false.
    if( super.applyTag(key, value))
      return true;

    switch(key) {
    case 310:
      // A repeated 310 is ignored and ends with a false return.
      if( secType==null ) {
        secType = SecType.fromString(value);
        return true;
      }
      break;
    case 6346:
      ratio = ChartUtils.parseInt(value);
      return true;
    case 100:
      // A new exchange clears the current symbol, maturity and expiry, so later contract tags
      // start a fresh group.
      exchange = value;
      symbol = null;
      maturity = null;
      symbol = null;
      maturity = null;
      expiry = null;
      altExpiry = null;
      break;
    case 6058:
  	  symbol = value;
  	  altSymbol = value;
      return true;
    case 6957:
      expiry = value;
      altExpiry = value;
      return true;
    case 231:
      maturity = value;
      altMaturity= value;
      return true;
    case 6523:
      // Ids collect in arrival order without duplicates: "a;b" then "b;c" gives a, b, c.
      if(marketRuleIds == null)
        marketRuleIds = new LinkedHashSet<String>();
      marketRuleIds.addAll(ChartUtils.split(value,";"));
      return true;
    default:
    }

    // contract tags are grouped per exchange, symbol, expiry and maturity
    boolean rc =
    	CONTRACT_TAG_SET.contains(key);
    // Contract tags arriving before a non-empty exchange are not stored and return false.
    if(rc && ChartUtils.isNotEmpty(exchange)){
    	if(groups==null)
    		groups = new HashMap<GroupKey,FieldReader>();
    	GroupKey groupKey = new GroupKey(exchange,symbol,expiry,maturity);
    	FieldReader group = groups.get(groupKey);
    	if(group == null){
    		group = new FieldReader();
    		groups.put(groupKey, group);
    	}
    	group.addField(key, value);
    	boolean complete = true;
    	for(Integer tag:CONTRACT_TAGS){
    		if(!group.containsKey(tag)){
    			complete = false;
    			break;
    		}
    	}
    	// With exchange X, symbol S, expiry E and maturity M, the third contract tag completes the
    	// group and clears expiry, so a later one goes to GroupKey(X, S, null, M).
    	if(complete){
    		expiry = null;
    		altExpiry = null;
    	}
    	return true;
    }

    return false;
  }

  @Override
  protected GroupKey createKey(String exchange){
	  return new GroupKey(exchange,altSymbol,altExpiry,altMaturity);
  }
}
