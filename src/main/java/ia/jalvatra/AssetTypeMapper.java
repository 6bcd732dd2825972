/*
 * Null gives UNKNOWN and any combo gives BASKET; otherwise the AssetType whose name equals the
 * type's code, else WAR for IOPT and UNKNOWN for everything else.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.Contract.AssetType;

import jfix.SecType;

/**
 * The risk engine's kind of contract for a security type.
 */
public final class AssetTypeMapper {

	private AssetTypeMapper() {
	}

	public static AssetType map(SecType secType) {
		if (secType == null) {
			return AssetType.UNKNOWN;
		}
		if (secType.isCombo()) {
			return AssetType.BASKET;
		}
		for (AssetType type : AssetType.values()) {
			if (type.name().equals(secType.getCode())) {
				return type;
			}
		}
		return secType == SecType.IOPT ? AssetType.WAR : AssetType.UNKNOWN;
	}
}
