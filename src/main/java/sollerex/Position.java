package sollerex;

import com.ib.jolt.ref.contract.Contract.AssetType;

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

	@Override
	public String toString() {
		return position.toString();
	}
}
