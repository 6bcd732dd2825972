/*
 * Trade request that, after the base fields, writes a count of primary values. Then, for each key,
 * it writes the key, its primary value and the matching extra value.
 */
package jfix;

import java.util.Date;
import java.util.Map;

public class KeyValueMessage extends TradeRequest {
  private final Map<String, String> extraValues;
  private final Map<String, String> primaryValues;

  public KeyValueMessage(
    Date expiry,
    String strategy,
    String account,
    Map<String, String> additional,
    Map<String, String> primaryValues) {
    super(expiry, strategy, account);
    this.extraValues = additional;
    this.primaryValues = primaryValues;
  }

  @Override
  public void writeToBuilder(StringBuilder builder) {
    super.writeToBuilder(builder);

    // A null or empty primaryValues map leaves only the base fields. extraValues is not checked,
    // so it must be non-null whenever primary values exist.
    if (this.primaryValues == null || this.primaryValues.isEmpty()) {
      return;
    }

    addCountField(
      builder, 6538,
      this.primaryValues.size());

    // Entries follow the map's keySet order, and the count written above equals the number of
    // entries.
    for (String key: this.primaryValues.keySet()) {
      addField(builder, 1, key);

      addField(
        builder, 6539,
        this.primaryValues.get(key));

      addField(
        builder, 17,
        this.extraValues.get(key));
    }
  }
}
