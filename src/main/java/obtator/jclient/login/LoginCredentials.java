package obtator.jclient.login;

/**
 * User name and password that the login window starts with.
 */
public class LoginCredentials {
	/** The environment variables a restarted process finds its user name and password in. */
	public static final String USER_VARIABLE = "LOGIN_USER";
	public static final String PASSWORD_VARIABLE = "LOGIN_PASSWORD";

	/** Shown in place of a password that may not be read back. */
	public static final LoginCredentials MASKED = new LoginCredentials("", "********", false, true);

	private final String username;
	private final String password;
	private final boolean autoLogin;
	private final boolean locked;

	public LoginCredentials(String username, String password, boolean autoLogin, boolean locked) {
		this.username = username;
		this.password = password;
		this.autoLogin = autoLogin;
		this.locked = locked;
	}

	/** The user of a restart, who logs in by itself; else none. */
	public static LoginCredentials restored() {
		String user = System.getenv(USER_VARIABLE);
		String password = System.getenv(PASSWORD_VARIABLE);
		if (user != null && password != null) {
			return new LoginCredentials(user, password, true, false);
		}
		return new LoginCredentials("", "", false, false);
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	/** A login that starts by itself as soon as the window is ready, as after a restart. */
	public boolean isAutoLogin() {
		return this.autoLogin;
	}

	public boolean isLocked() {
		return this.locked;
	}
}
