/*
 * Parses a positions message body into per-account maps of combo buckets by walking its fields in
 * order as a small state machine. Tag 1 starts an account and its map, and 8020 opens a bucket
 * named by a combo label. The tags that follow fill the current bucket's quantity, leg key, legs
 * and virtual flag, and 6544 sets the completion flag. A field that arrives before what it depends
 * on is logged with its token index and skipped. An exception stops parsing and keeps what was
 * collected up to that point.
 */
package jfix;

import feature.combo.position.ComboBucket;
import jalrotor.def.AccountSpec;
import jclient.ConidUtils;
import jutils.ChartUtils;
import obtator.jutils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComboPositions extends ExecControl {

    private boolean complete;

    public boolean isComplete() {
        return complete;
    }

    public Set<AccountSpec> getAccountSpecs() {
        return accountBuckets.keySet();
    }
    
    public ComboPositionMap getBucket(final AccountSpec accountSpec) {
        return accountBuckets.get(accountSpec);
    }

    /**
     * Keyed by account. A repeated tag 1 for the same account, or a tag 6928, replaces that
     * account's earlier map instead of merging into it.
     */
    private final Map<AccountSpec, ComboPositionMap> accountBuckets = new HashMap<AccountSpec, ComboPositionMap>(2);
    
    public ComboPositions(final Message message) {
        AccountSpec account = null;
        ComboPositionMap bucketMap = null;
        try {
            ComboBucket bucket = null;
            int comboKey = -1;
            // Counts the fields read so far, so the first field shows as token 1 in warnings.
            int index = 0;
            for (final MessageReader messageReader = new MessageReader(message
                    .getBody()); messageReader.hasNext();) {
                final FixField field = messageReader.next();
                index++;
                switch (field.getTag()) {
                    case 1:
                        account = new AccountSpec(field.getString());
                        bucketMap = new ComboPositionMap();
                        accountBuckets.put(account, bucketMap);
                        bucket = null;
                        comboKey = -1;
                        break;
                    // Swaps in an empty map for the current account, which drops the buckets
                    // gathered for it so far. The field's value is consumed but ignored.
                    case 6928:
                        // the field value itself is not used
                        field.getInt();
                        if (account != null) {
                            bucketMap = new ComboPositionMap();
                            accountBuckets.put(account, bucketMap);
                            bucket = null;
                            comboKey = -1;
                        } else {
                            ChartUtils.warn("No account spec? token:"+index);
                        }
                        break;
                    case 8020:
                        final String comboLabel = field.getString();
                        // A bucket is created only when an account map exists and the parsed label
                        // has at least one leg. It is stored under the raw label, so a duplicate
                        // label within one map replaces the earlier bucket. comboKey is reset so
                        // that a leg key read for an earlier bucket is not reused.
                        if (bucketMap != null && ChartUtils.isValid(comboLabel)) {
                            final LabelParser labelParser = new LabelParser(
                                    comboLabel);
                            if (!CollectionUtils.isEmpty(labelParser.getLegs())) {
                                bucket = new ComboBucket(labelParser,
                                                                              account);
                                bucketMap.put(comboLabel, bucket);
                                comboKey = -1;
                            } else {
                                ChartUtils.warn("ComplexBucketLabel is invalid:"
                                                   + comboLabel +" token:"+index);
                            }
                        } else {
                            ChartUtils.warn("No account or no comboKey read yet:"
                                          + bucketMap +" token:"+index);
                        }
                        break;
                    case 6079:
                        if (bucket != null) {
                            bucket.setQuantity(field.getInt());
                        } else {
                            ChartUtils.warn("No comboKey read yet token:"+index);
                        }
                        break;
                    case 6080:
                        if (bucket != null) {
                            // Sets the key used by each 6101 leg that follows. It stays in force
                            // across several legs until the next 8020 or account resets it to -1.
                            comboKey = field.getInt();
                        } else {
                            ChartUtils.warn("No comboKey read yet token:"+index);
                        }
                        break;
                    case 6101:
                         // A leg is added only when a bucket is open and the most recent key
                         // passes ConidUtils.isValid. Since the key starts at -1 for each bucket,
                         // a 6101 leg counts only after a 6080 key has been read for that bucket.
                         if (bucket != null && ConidUtils.isValid(comboKey)) {
                             bucket.addLeg(comboKey, field.getNumber());
                         }
                         else {
                             ChartUtils.warn("No comboKey or legConid read yet token:"+index);
                         }
                        break;
                    case 6064:
                        if (bucket != null) {                             
                            bucket.setVirtual(field.getInt());
                        } else {
                            ChartUtils.warn("No comboKey read yet token:"+index);
                        }
                        break;
                    // This tag may appear anywhere, and the last value read wins. Tags without a
                    // case fall through the switch unnoticed.
                    case 6544:
                        complete = field.getBoolean();
                        
                }
            }
        }
        catch (Exception e) {
            // Logged and swallowed, so the constructor always returns. Buckets read before the
            // failure stay, and complete keeps its last value.
            ChartUtils.logException(e);
        }
    }
    
}
