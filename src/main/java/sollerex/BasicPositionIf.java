package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import java.math.BigDecimal;

/**
 * A position that a price scan covers: contract, size and price.
 */
public interface BasicPositionIf {

	AssetType getAssetType();

	ContractID getConid();

	Currency getCurrency();

	ContractID getGenericUltimateUnderid();

	double getMultiplier();

	double getPrice();

	BigDecimal getSize();

	double getValue();
}
