package obtator.jconnection;

/** Where a connection's logon stands. */
public enum LogonState {
	PRELOGON, LOGGED_ON
}
