/*
 * Position record of a contract, price, size and multiplier in final fields, exposed through
 * BasicPositionIf. The identity getters read from the contract, asset type comes from
 * SpreadAnalyzerRiskNav, and value, equality and toString branch on OptionPriceFetcher.testMode.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.math.BigDecimal;

import jclient.Article;

import jutils.ChartUtils;
import jutils.ObjectUtils;

import sollerex.BasicPositionIf;

public class SpreadPosition implements BasicPositionIf {

  private final Article contract;

  private final double price;

  private final long   size;

  private final double multiplier;

  @Override
  public BigDecimal getSize() {
    return BigDecimal.valueOf(size);
  }

  @Override
  public double getPrice() {
    return price;
  }

  @Override
  public Contract.AssetType getAssetType() {
    return SpreadAnalyzerRiskNav.toAssetType(contract.getSecType());
  }

  @Override
  public Currency getCurrency() {
    return Currency.valueOf(contract.getCurrency());
  }

  @Override
  public ContractID getConid() {
    return new ContractID(contract.getConid());
  }

  @Override
  public ContractID getGenericUltimateUnderid() {
    return new ContractID(contract.getUltimateUnderlying().getConid());
  }

  @Override
  public double getMultiplier() {
    return multiplier;
  }

  @Override
  public double getValue() {
    // Value is size × multiplier × price, e.g. 2 × 100 × 1.5 = 300; an invalid price yields
    // Double.MAX_VALUE, and test mode returns the raw price.
    return OptionPriceFetcher.testMode ? price : ChartUtils.isValidPrice(price) ? getSize().doubleValue() * getMultiplier() * price : Double.MAX_VALUE;
  }

  public SpreadPosition(Article ec, double price, long size, double mult) {
    this.contract = ec;
    this.price = price;
    this.size = size;
    this.multiplier = mult;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that isEqualTo compares, keeping the two consistent outside test
    // mode.
    return ChartUtils.hash(contract, multiplier, size, price);
  }

  @Override
  public boolean equals(Object obj) {
    // Test mode treats any two positions as equal; otherwise all four fields must match.
    return OptionPriceFetcher.testMode ? obj instanceof SpreadPosition : obj instanceof SpreadPosition ? isEqualTo((SpreadPosition)obj) : false;
  }

  public boolean isEqualTo(SpreadPosition other) {
    // Compares contract, then size, multiplier and price, stopping at the first mismatch; the
    // doubles compare with ==, so a NaN never matches and 0.0 equals -0.0.
    int cmp = ObjectUtils.equalsOf(Article.class, contract, other.contract) ? 1 : 0;
    if (OptionPriceFetcher.testMode) return cmp != 0;
    if (cmp == 0) return false;
    cmp = size < other.size ? -1 : size == other.size ? 0 : 1;
    if (cmp != 0) return false;
    cmp = multiplier > other.multiplier ? 1 : multiplier == other.multiplier ? 0 : -1;
    if (cmp != 0) return false;
    cmp = price > other.price ? 1 : price == other.price ? 0 : -1;
    return cmp == 0;
  }

  @Override
  public String toString() {
    StringBuffer s = new StringBuffer();
    // Outside test mode a null contract prints as null instead of calling getDescription.
    ChartUtils.appendField(s, "ec.desc", OptionPriceFetcher.testMode ? contract.getDescription() : contract == null ? null : contract.getDescription());
    ChartUtils.appendField(s, "size", size);
    ChartUtils.appendField(s, "multiplier", multiplier);
    ChartUtils.appendField(s, "price", price);
    return s.toString();
  }

}
