package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;

import java.math.BigDecimal;

/**
 * A position of a portfolio that price scans aggregate: its kind of contract and its size.
 */
public interface PositionIf {

	AssetType getAssetType();

	BigDecimal getSize();
}
