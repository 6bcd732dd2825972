/*
 * Two stateless lookups translate the client's security type and right code into the risk engine's
 * asset type and option right.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.Contract.AssetType;

import jfix.SecType;

import sollerex.ContractParameterIf;

/**
 * Maps the client's contract vocabulary onto the risk engine's.
 */
public final class RiskTypeConverter {

	private RiskTypeConverter() {
	}

	public static AssetType toAssetType(SecType secType) {
		if (secType == SecType.STK) {
			return AssetType.STK;
		} else if (secType == SecType.OPT) {
			return AssetType.OPT;
		} else if (secType == SecType.FUT || secType == SecType.VIXFUT) {
			return AssetType.FUT;
		} else if (secType == SecType.FOP) {
			return AssetType.FOP;
		} else if (secType == SecType.WAR || secType == SecType.IOPT) {
			return AssetType.WAR;
		} else if (secType == SecType.IND) {
			return AssetType.IND;
		} else if (secType == SecType.CASH) {
			return AssetType.CASH;
		} else if (secType == SecType.BOND) {
			return AssetType.BOND;
		} else if (secType == SecType.BAG) {
			return AssetType.BASKET;
		}
		// Any other type, null included, falls through to UNKNOWN rather than failing.
		return AssetType.UNKNOWN;
	}

	/** The right of the client's code (C/P, or the FIX 1/0); null for none. */
	public static ContractParameterIf.Right toRight(char right) {
		// Upper-casing lets lower-case codes match: 'p' gives PUT and '1' gives CALL, while any
		// other character, such as 'X', gives null.
		char c = Character.toUpperCase(right);
		return c == 'C' || c == '1' ? ContractParameterIf.Right.CALL : c == 'P' || c == '0' ? ContractParameterIf.Right.PUT : null;
	}
}
