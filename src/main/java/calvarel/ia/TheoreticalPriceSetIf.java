package calvarel.ia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * Price scans for one contract, each fetched or checked by PriceScanIf.PriceScanType, plus the
 * underlying's id and mid price.
 */
@DontObfuscate
public interface TheoreticalPriceSetIf {

    TheoreticalPriceSet.UnderDomainType undDomainType();

    TheoreticalPriceSet.BasePriceType getBasePriceType();

    ContractID getConid();

    ContractID getUnderlyingConid();

    boolean isDerivativeTPS();

    boolean hasValidUndConid();

    long getTimeStamp();

    boolean hasValidScan(PriceScanIf.PriceScanType pst);

    PriceScanIf getPriceScan(PriceScanIf.PriceScanType pst);

    boolean isEmpty();

    boolean isValid();

    double getUnderlyingMidPrice();
}
