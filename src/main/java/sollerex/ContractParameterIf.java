package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import java.math.BigDecimal;

/**
 * The contract data a price scan needs: type, currencies, multiplier, expiry and underlying.
 */
public interface ContractParameterIf {

	/** The right of an option contract; the order PUT, CALL is relied on. */
	enum Right {
		PUT, CALL
	}

	AssetType getAssetType();

	double getBeta(ContractID contractId);

	ContractID getConid();

	double getCorrelation();

	Currency getCurrency();

	Expiry getExpiry();

	Currency getForeignCurrency();

	ContractParameterIf getGenericUltimateUnderlying();

	String getLabel();

	double getMultiplier();

	Right getRight();

	BigDecimal getStrike();

	ContractID getUnderlyingConid();

	boolean hasEconomicValueRule();
}
