/*
 * Security type for indexes, with the fixed code "IND", the display name "Index" and the sec-type
 * tag "INDEX". It requires ticker and asset class fields and accepts every market data type. Its
 * formatting methods build text with SecType's formatSymbol helpers, placing the display name or
 * type name beside the formatted symbol.
 */
package jfix;

import jccp.MarketDataType;

import jclient.ContractFieldTag;
import talrenex.ExecDetail;
import jutils.ChartUtils;
import trader.common.tag.ChainTags;

class IndexSecType extends SecType {
  /**
   * The list is built once, and getFieldTags returns the same instance on every call.
   */
  private static final java.util.List<ContractFieldTag> requiredTags =
    ChartUtils.toList(
      new ContractFieldTag[] {
        ContractFieldTag.TICKER,
        ContractFieldTag.ASSET_CLASS
      });
  private static final String indexTag = "INDEX";

  /**
     Cannot be instantiated externally.
   */
  private IndexSecType() {}

  @Override
  public String toString() {
    return("IND");
  }

  @Override
  public String getCode() {
    return("IND");
  }

  @Override
  public String getDisplayName() {
    return("Index");
  }

  @Override
  public String getMarketDataTag() {
    return(ChainTags.INDEX.getText());
  }

  @Override
  public boolean isIndexType() {
    return(true);
  }

  @Override
  public boolean supportsMarketData(MarketDataType marketDataType) {
    return(true);
  }

  @Override
  public String formatContract(
    ContractFields contract,
    boolean includeExchange,
    boolean wrapOptionsUSC,
    boolean includeTypeName,
    boolean detailedNames,
    FormatHint hint) {
    StringBuilder builder = new StringBuilder(50);

    // The exchange and a space are prefixed only when includeExchange is false and the contract
    // has a non-empty exchange.
    boolean showExchange =
      !includeExchange && ChartUtils.isNotEmpty(contract.getExchange());

    if (showExchange) {
      builder.append(contract.getExchange()).append(" ");
    }

    // When includeTypeName is false, the fixed name "Index" is used. When it is true, the
    // contract's own type name is used.
    if (!includeTypeName) {
      builder.append(this.getDisplayName());
    } else {
      builder.append(contract.getTypeName());
    }

    // Null goes in as the second and third formatSymbol arguments. wrapOptionsUSC is passed both
    // inverted and as is.
    String formatted_symbol =
      formatSymbol(
        contract.getSymbol(),
        null,
        null,
        contract.getLocalSymbol(),
        !wrapOptionsUSC,
        false,
        wrapOptionsUSC);

    // A blank symbol adds nothing, so the result can be just the name. For example, with no
    // exchange, includeTypeName false and a blank symbol, the result is "Index".
    if (!ChartUtils.isBlank(formatted_symbol)) {
      builder.append(" ").append(formatted_symbol);
    }

    return(builder.toString());
  }

  @Override
  public String formatOrder(ExecDetail execDetail) {
    StringBuilder builder = new StringBuilder(50);
    builder.append(this.getDisplayName());
    builder.append(" ");
    builder.append(formatSymbolShort(execDetail.getSymbol(), null, null, execDetail.getLocalSymbol()));
    return(builder.toString());
  }

  @Override
  public String formatOrderDetailed(
    ExecDetail execDetail,
    boolean detailedNames,
    boolean wrapOptionsUSC) {
    StringBuilder builder = new StringBuilder(50);
    // The symbol appears twice. The first time it is formatted with the execution's expiry and the
    // detailedNames flag, and the second time without expiry. This gives "<symbol with expiry>
    // Index <symbol>".
    builder.append(
      formatSymbol(
        execDetail.getSymbol(),
        execDetail.getExpiry(),
        null,
        execDetail.getLocalSymbol(),
        detailedNames,
        true,
        wrapOptionsUSC));
    builder.append(" ");
    builder.append(this.getDisplayName());
    builder.append(" ");

    String formatted_symbol =
      formatSymbol(
        execDetail.getSymbol(),
        null,
        null,
        execDetail.getLocalSymbol(),
        !wrapOptionsUSC,
        false,
        wrapOptionsUSC);

    // Unlike formatContract, the symbol is appended even when blank.
    builder.append(formatted_symbol);

    return(builder.toString());
  }

  @Override
  public java.util.List<ContractFieldTag> getFieldTags() {
    return(requiredTags);
  }

  @Override
  public String getSecTypeTag(ContractFields contract) {
    // The same tag is returned whatever the contract holds.
    return(indexTag);
  }
}
