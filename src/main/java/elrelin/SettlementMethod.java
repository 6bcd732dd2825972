/*
 * Lists settlement methods, each tied to a one-character key and a ChainTag; getSettlementMethod
 * turns a key back into its method.
 */
package elrelin;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

public enum SettlementMethod {
    PHYSICAL_DELIVERY('D', ChainTags.PHYSICAL_DELIVERY), CASH_BALLANCE('C', ChainTags.CASH_BALANCE), BINARY('B', ChainTags.BINARY), PHYSICAL_TRUNC('T', ChainTags.PHYSICAL_TRUNC), UNKNOWN_PAYOUT_MODE('U', ChainTags.UNKNOWN_PAYOUT_MODE);
    private final ChainTag m_tag;
    /**
     * Single-character code used only for lookup by getSettlementMethod; each constant has a
     * distinct key.
     */
    private final char m_key;

    public ChainTag tag() { return this.m_tag; }

    private SettlementMethod(char key, ChainTag tag) {
        this.m_tag = tag;
        this.m_key = key;
    }

    /**
     * Scans values() in declaration order and returns the first match. An unknown key returns
     * null, so callers must handle null. Example: 'C' gives CASH_BALLANCE, 'X' gives null.
     */
    public static SettlementMethod getSettlementMethod(char key) {
        int flag = ComparatorChain.flag;
        SettlementMethod[] methods = values();
        int length = methods.length;
        int i = 0;

        while (i < length) {
            SettlementMethod method = methods[i];
            if (flag != 0) {
                continue;
            }

            if (method.m_key == key) {
                return method;
            }

            ++i;
        }

        return null;
    }
}
