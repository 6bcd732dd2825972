package jalrotor;

/**
 * What a portfolio table needs of an account to show its row: its id, and whether it is open.
 */
public interface AccountInfo {
	String getAccountId();

	boolean isOpen();
}
