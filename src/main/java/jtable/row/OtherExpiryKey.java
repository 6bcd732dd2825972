/*
 * Expiry key for contracts without a usable expiry, printed as OTHER.
 */
package jtable.row;

final class OtherExpiryKey extends ExpiryRowKey {
    OtherExpiryKey(int expiryInt) {
        super(expiryInt, null);
    }

    @Override
    public String toString() {
        return "OTHER";
    }
}
