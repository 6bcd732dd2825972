/*
 * Builds an outgoing transfer of cash or an asset between two accounts. A static atomic counter
 * gives each instance its own transfer id. The constructor used fixes the request type, and that
 * type decides which fields encode writes, where the currency comes from, how the notional is
 * signed and how toString reads. Encoding goes through the StringBuilder from createBuilder, and
 * the StringBuffer variant only logs a warning.
 */
package jfix;

import feature.configure.AccountEntry;
import jalrotor.def.AccountSpec;
import jclient.Article;
import jutils.ChartUtils;
import obtator.jutils.AppLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Transfer of cash or an asset between two accounts.
 */
public class TransferRequest extends OutgoingMessage {

    /**
     * Shared by every instance across threads. getAndIncrement hands out 1, 2, 3 and so on without
     * repeats until the int wraps.
     */
    private final static AtomicInteger nextId = new AtomicInteger(1);

    private final FixDimensionTransferRequest.RequestType requestType;

    private final String account;

    private final String toAccount;

    private final String fromAccount;

    private final int transferId;
    
    private final int messageSeq;

    public int getTransferId() {
        return transferId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    /** Where the transfer goes: the account it is to. */
    public String destination() {
        return getToAccount();
    }

    public String getAccount() {
        return account;
    }

    private double quantity;

    private double price;

    private Article asset;

    /**
     * Set only by the asset constructor. A cash transfer leaves side as '\0' and price as 0, and
     * leaves asset null.
     */
    private char side;

    private String cashCurrency;
    
    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public Article getAsset() {
        return asset;
    }

    public String getCurrency() {
        // Asset transfers take the currency from the asset, and every other type uses the currency
        // passed to the cash constructor.
        String result;
        if (requestType == FixDimensionTransferRequest.RequestType.ASSET) {
            result = asset.getCurrency();
        } else {
            result = cashCurrency;
        }
        return result;
    }

    public char getSide() {
        return side;
    }

    public FixDimensionTransferRequest.RequestType getRequestType() {
        return requestType;
    }

    /**
     * Cash transfer between accounts.
     */
    public TransferRequest(final String account,
                           final String toAccount,
                           final String fromAccount,
                           final String cashCurrency,
                           final double quantity,
                           final int messageSeq) {
        super();
        this.requestType = FixDimensionTransferRequest.RequestType.CASH;
        this.account = account;
        this.toAccount = toAccount;
        this.fromAccount = fromAccount;
        this.cashCurrency = cashCurrency;
        this.quantity = quantity;
        this.messageSeq = messageSeq;
        this.transferId = nextId.getAndIncrement();
    }

    /**
     * Asset transfer between accounts.
     */
    public TransferRequest(final String account,
                           final String toAccount,
                           final String fromAccount,
                           final Article asset,
                           final double quantity,
                           final double price,
                           final Side orderSide, 
                           final int messageSeq) {
        super();
        this.requestType = FixDimensionTransferRequest.RequestType.ASSET;
        this.account = account;
        this.toAccount = toAccount;
        this.fromAccount = fromAccount;
        this.asset = asset;
        this.quantity = quantity;
        this.price = price;
        // Stored as the side's FIX character, which getNotional and encode read back through Side.
        this.side = orderSide.getFixSide();
        this.messageSeq = messageSeq;
        this.transferId = nextId.getAndIncrement();
    }

    @Override
    protected Appendable createBuilder() {
        return new StringBuilder(128);
    }
    
    @Override
    public void encode(final StringBuffer sb) {
        AppLog.warn("Invalid usage");
    }
    
    @Override
    public void encode(final StringBuilder sb) {
        // With a blank account nothing at all is written, not even the transfer id, so the builder
        // stays empty.
        if (ChartUtils.isBlank(this.account)) {
            ChartUtils.warn("No account defined");
            return;
        }
        // The transfer id goes out under 6556 ahead of message type 92, followed by the account
        // fields common to both kinds.
        appendField(sb, 6556, this.transferId);
        appendField(sb,6040,92);
        appendField(sb,1,account);
        appendField(sb,6712,requestType.fixTag());
        appendField(sb,6700, this.toAccount);
        appendField(sb,6714, this.fromAccount);
        // Cash adds the currency (120) and amount (119). Asset adds the asset id, quantity, price
        // and normalized side. Any other request type writes only the common fields.
        if (requestType == FixDimensionTransferRequest.RequestType.CASH) {
            appendField(sb,120, this.cashCurrency);
            appendField(sb,119, this.quantity);
        } else if (requestType == FixDimensionTransferRequest.RequestType.ASSET) {
            appendField(sb,6008, this.asset.getId());
            appendField(sb,38, this.quantity);
            appendField(sb,44, this.price);
            appendField(sb,54, Side.normalizeSide(this.side));
        }
    }
    public String getRoute() {
        // Reads as the account's configured name and then "from->to", for example "<name> A->B".
        // The AccountEntry lookup by account must succeed.
        return AccountEntry.get(account).getName()+" "+
            AccountSpec.format(this.fromAccount)+"->"+
            AccountSpec.format(this.toAccount);
    }
    
    public double getNotional() {
        final double result;
        // Cash notional is the plain quantity. For an asset it is price times quantity, negated
        // for a buy: buying 100 at 2.5 gives -250, and selling gives +250.
        if (this.requestType == FixDimensionTransferRequest.RequestType.CASH) {
            result = this.quantity;
        }
        else {
            double value = this.price * this.quantity;
            if (Side.isBuy(this.side)) {
                value = -1 * value;
            }
            result = value;
        }
        return result;
    }
    
    @Override
    public void logSelf() {
        // Logs the toString line at info level.
        ChartUtils.logInfo(this.toString());
    }
   
    @Override
    public String toString() {
        // Starts each line with the message sequence and the transfer id. Asset quantity prints
        // with no decimals (%6.0f) and cash amounts with two (%12.2f). An unhandled type gives an
        // empty string.
        switch (this.requestType) {
        case END:
            return String.format("%s %s END  Transmit from %s to %s for %s", 
                    this.messageSeq, this.transferId, this.fromAccount, this.toAccount, this.account);
        case ASSET:
             return String.format("%s %s ASSET Transmit %s %6.0f of %s from %s to %s for %s", 
                     this.messageSeq, this.transferId, this.side, this.quantity, this.asset.getId(), 
                     this.fromAccount, this.toAccount, this.account);
        case CASH:
            return String.format("%s %s CASH  Transmit %12.2f of %s from %s to %s for %s", 
                    this.messageSeq, this.transferId, this.quantity, this.cashCurrency, 
                    this.fromAccount, this.toAccount, this.account); 
        default:
            return "";
        }
    }
    
}
