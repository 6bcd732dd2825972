package talrenex;

/**
 * The positions that a position is made of, by account.
 */
public interface PositionState {

	/** The quantity held in the account, or Double.MAX_VALUE when the account has none. */
	double getPosition(String account);
}
