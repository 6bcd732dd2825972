/*
 * Presents contract parameters as a single-unit position for the risk engine: asset type, id,
 * currency and multiplier are read from the wrapped parameters on each call, while size is fixed
 * at one and price at NaN.
 */
package ia.pnlcurves;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.math.BigDecimal;

import sollerex.BasicPositionIf;
import sollerex.ContractParameterIf;

/**
 * Adapts {@link ContractParameterIf} to the risk-engine's {@link BasicPositionIf}.
 * The position has a size of one and no price.
 */
class PositionAdapter implements BasicPositionIf {

    private final ContractParameterIf parameter;

    public PositionAdapter( ContractParameterIf parameter) {
        this.parameter = parameter;
    }

    @Override
    public AssetType getAssetType() {
        return parameter.getAssetType();
    }

    @Override
    public ContractID getConid() {
        return parameter.getConid();
    }

    @Override
    public Currency getCurrency() {
        return parameter.getCurrency();
    }

    @Override
    public ContractID getGenericUltimateUnderid() {
        // No generic ultimate underlying is reported.
        return null;
    }

    @Override
    public double getMultiplier() {
        return parameter.getMultiplier();
    }

    /**
     * No price is given: always NaN.
     */
    @Override
    public double getPrice() {
        return Double.NaN;
    }

    @Override
    public BigDecimal getSize() {
        return BigDecimal.ONE;
    }

    /**
     * Price times size, so with a NaN price and a size of one the value is always NaN.
     */
    @Override
    public double getValue() {
        return getPrice() * getSize().doubleValue();
    }

}
