package jclient;

/**
 * Where a row stands in changing its contract: unchanged, or a change begun and not yet shown.
 */
public enum RowContractChangeState {
	NONE, CHANGE_STARTED
}
