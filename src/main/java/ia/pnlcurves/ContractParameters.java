/*
 * Converts a client contract into the risk engine's contract parameter interface, reading each
 * field once at construction so the getters only return stored values. fromContract maps "none"
 * contracts to one shared EMPTY instance, while code in this package may also build instances
 * directly. Equality and hashing rest on the source contract alone, not on the converted fields.
 * Values the risk engine may ask for but that this adapter does not supply come back as zero, null
 * or false.
 */
package ia.pnlcurves;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Objects;

import ia.jalvatra.RiskTypeConverter;

import java.math.BigDecimal;
import java.text.ParseException;

import jclient.Article;

import jutils.ChartUtils;

import sollerex.ContractParameterIf;
import sollerex.ContractParameterIf.Right;

/**
 * Adapts a contract to the risk engine's {@link ContractParameterIf}.
 */
class ContractParameters implements ContractParameterIf {

    /**
     * Shared result for "none" contracts, built by running the constructor on Article.NONE itself.
     */
    private static final ContractParameters EMPTY = new ContractParameters( Article.NONE);

    private final Article source;
    private final String label;
    private final AssetType assetType;
    private final ContractID conid;
    private final Currency currency;
    private final Expiry expiry;
    private final Right right;
    private final BigDecimal strike;
    private final ContractID underlyingConid;
    private final double multiplier;

    public static ContractParameters fromContract( Article contract) {
        if ( Article.isNone( contract))
            return EMPTY;
        return new ContractParameters( contract);
    }

    ContractParameters( Article contract) {
        assetType = RiskTypeConverter.toAssetType( contract.getSecType());
        // An invalid id becomes ContractID.INVALID_CONID here, whereas an invalid underlying id
        // below becomes null, so callers must check the two differently.
        conid = ChartUtils.isValidId( contract.getConid()) ? new ContractID( contract.getConid()) : ContractID.INVALID_CONID;
        currency = Currency.valueOf( contract.getCurrency());
        // Null when the expiry text cannot be parsed.
        expiry = parseExpiry( contract.getExpiry());
        strike = BigDecimal.valueOf( contract.getStrike());
        right =  RiskTypeConverter.toRight( contract.getRight());
        underlyingConid = ChartUtils.isValidId( contract.getUnderlyingConid()) ? new ContractID( contract.getUnderlyingConid()) : null;
        label = contract.getLabel().toString();
        multiplier = contract.getMultiplier();
        source = contract;
    }

    @Override
    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public double getBeta(ContractID contractId) {
        return 0;
    }

    @Override
    public ContractID getConid() {
        return conid;
    }

    @Override
    public double getCorrelation() {
        return 0;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Expiry getExpiry() {
        return expiry;
    }

    @Override
    public Currency getForeignCurrency() {
        return null;
    }

    @Override
    public ContractParameterIf getGenericUltimateUnderlying() {
        return null;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public double getMultiplier() {
        return multiplier;
    }

    @Override
    public Right getRight() {
        return right;
    }

    @Override
    public BigDecimal getStrike() {
        return strike;
    }

    @Override
    public ContractID getUnderlyingConid() {
        return underlyingConid;
    }

    @Override
    public boolean hasEconomicValueRule() {
        return false;
    }

    /**
     * Two instances are equal when ChartUtils.areEqual holds for their source contracts, which is
     * why hashCode also hashes only the source.
     */
    @Override
    public boolean equals(Object obj) {
        if ( obj == this) return true;
        if ( obj == null) return false;
        if ( getClass() != obj.getClass()) return false;
        ContractParameters other = (ContractParameters)obj;
        return ChartUtils.areEqual( this.source, other.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash( source);
    }

    // --- CONVERTERS ---

    private static Expiry parseExpiry( String text) {
        // A ParseException is swallowed and null returned, so contracts with a missing or
        // malformed expiry still convert.
        try {
            return Expiry.valueOf( text);
        } catch ( ParseException ignore) { }
        return null;
    }

}
