package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;

/**
 * A position of a price scan request, as the aggregation keeps it.
 */
public class Position implements PositionIf {

	private final BasicPositionIf position;

	public Position(BasicPositionIf position) {
		this.position = position;
	}

	public AssetType getAssetType() {
		return position.getAssetType();
	}

	public BigDecimal getSize() {
		return position.getSize();
	}

	public ContractID getConid() {
		return position.getConid();
	}

	public double getMultiplier() {
		return position.getMultiplier();
	}

	/** The market value of the position, in its contract's currency. */
	public double getValue() {
		return position.getValue();
	}

	@Override
	public String toString() {
		return position.toString();
	}
}
