/*
 * Describes the inter-commodity spread underlying security type as text, for executions and
 * contracts, and marks the type as unsupported.
 */
package jfix;

import talrenex.ExecDetail;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

final class InterCommoditySpreadUnderlyingType extends SecType {
  private static final int SEC_ID_LENGTH = 50;

  @Override
  public String toString() {
    return "ICU";
  }

  @Override
  public String getDescription() {
    return "Inter-commodity Spread Underlying";
  }

  @Override
  public boolean isSupported() {
    return false;
  }

  @Override
  public String getTagKey() {
    return ChainTags.ICU.getKey();
  }

  @Override
  public String getShortName() {
    return "ICU";
  }

  @Override
  public String getExecutionLabel(
      ExecDetail pmd) {
    return null;
  }

  @Override
  public String describeExecution(ExecDetail exd,
         boolean om,
         boolean qr) {
    // Joins a description with expiry, the text " ICU. ", and an expiry-free description of the
    // same symbol and currency.
    StringBuilder sb = new StringBuilder(SEC_ID_LENGTH);
    sb.append(SecType.buildDescription(exd.getSymbol(), exd.getExpiry(), null,
                          exd.getCurrency(), om, true, qr));
    sb.append(" ");
    sb.append("ICU").append(".");
    sb.append(" ");
    sb.append(SecType.buildDescription(exd.getSymbol(), null, null,
                          exd.getCurrency(), !qr, false, qr));
    return sb.toString();
  }

  @Override
  public String describeContract(ContractFields chb,
         boolean nn,
         boolean bb,
         boolean gg,
         boolean ds,
         FormatHint hint) {
	  StringBuilder sb = new StringBuilder(SEC_ID_LENGTH);
    boolean rc = nn;
    // The local symbol is written only when nn is false and the local symbol is not empty.
    if(!rc) rc = !ChartUtils.isNotEmpty(chb.getLocalSymbol());
    if(!rc){
      sb.append(chb.getLocalSymbol());
    }
    rc = gg;
    // A true gg leaves out the " ICU" marker.
    if(!rc)
      sb.append(" ICU");

    String tempStr = SecType.buildDescription(chb.getSymbol(), null, null,
                                chb.getCurrency()
                                , !bb, false, bb);
    // The space separator is added only when the underlying description is not blank.
    if(!ChartUtils.isBlank(tempStr)) sb.append(" ").append(tempStr);

    tempStr = sb.toString();
    return tempStr;
  }

  private InterCommoditySpreadUnderlyingType() {
  }

  /**
   * Creation goes through this constructor, which ignores the marker and only delegates to the
   * private one.
   */
  InterCommoditySpreadUnderlyingType(PrivateMarker privateMarker) {
    this();
  }
}
