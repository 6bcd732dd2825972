package zentalix;

import calvarel.ia.TheoreticalPriceSet$BasePriceType;

/**
 * Enumeration of TPServer servertypes
 */
public enum PscanTransporterITF$PscanServerType {

    /** Close server*/
    CLS("cls"),
    /** Dynamic server*/
    DYNAMIC("dyn");

    private final String command_;

    private PscanTransporterITF$PscanServerType(String serverTypeTag) {
        // For example, DYNAMIC yields "srvtype=dyn&". The trailing "&" lets another parameter
        // follow directly.
        this.command_ = "srvtype=" + serverTypeTag + "&";
    }

    /** Payload for sending this servertype*/
    public String command() {
        return this.command_;
    }

    /**
     * @return base price type for the theoretical price set corresponding to the server type
     */
    public TheoreticalPriceSet$BasePriceType getBasePriceType() {
        // Every type other than DYNAMIC maps to Close.
        return this == DYNAMIC ? TheoreticalPriceSet$BasePriceType.Dynamic : TheoreticalPriceSet$BasePriceType.Close;
    }
}
