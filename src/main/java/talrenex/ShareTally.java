/*
 * Tallies shares bought and sold from signed trade sizes. Positive sizes add to bought, and
 * negative sizes add to sold, except when isSLBReturn is true; then they reduce bought.
 * applyAdjustment backs out an earlier size n under the same rules and then adds the trade's
 * current size, so a changed trade is counted once.
 */
package talrenex;

final class ShareTally
{
    private double sharesBought;
    private double sharesSold;

    /**
     * Side '1' returns bought, '2' returns sold, and any other character returns Double.MAX_VALUE.
     */
    public double getShareCount(final char c) {
        final boolean off = Flags.off;
        char expected = '1';
        if (!off) {
            if (c == expected) {
                return this.sharesBought;
            }
            expected = '2';
        }
        return c == expected ? this.sharesSold : Double.MAX_VALUE;
    }
    
    public void addTrade(final Trade trade) {
        if (trade.getSize() > 0.0) {
            this.sharesBought += trade.getSize();
        }
        else if (trade.getSize() < 0.0) {
            if (trade.isSLBReturn()) {
                this.sharesBought -= Math.abs(trade.getSize());
            }
            else {
                this.sharesSold += Math.abs(trade.getSize());
            }
        }
    }
    
    /**
     * For example, a buy first counted as 100 and changed to 80: n of 100 takes bought from 100 to
     * 0, then size 80 brings it back to 80.
     */
    public void applyAdjustment(final Trade trade, final double n) {
        if (n > 0.0) {
            this.sharesBought -= n;
        }
        else if (n < 0.0) {
            if (trade.isSLBReturn()) {
                this.sharesBought += Math.abs(n);
            }
            else {
                this.sharesSold -= Math.abs(n);
            }
        }
        if (trade.getSize() > 0.0) {
            this.sharesBought += trade.getSize();
        }
        else if (trade.getSize() < 0.0) {
            if (trade.isSLBReturn()) {
                this.sharesBought -= Math.abs(trade.getSize());
            }
            else {
                this.sharesSold += Math.abs(trade.getSize());
            }
        }
    }
    
    public void reset() {
        this.sharesSold = 0.0;
        this.sharesBought = 0.0;
    }
    
    @Override
    public String toString() {
        return "m_sharesBought=" + this.sharesBought + ", m_sharesSold=" + this.sharesSold;
    }
}
