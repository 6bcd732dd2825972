package obtator.jclient.login;

/**
 * Who logs in; after a first login, the session token that lets a reconnect resume.
 */
public class LoginInfo {
	private final String userName;
	private final String password;
	private String token;
	private long tokenExpiry;

	public LoginInfo(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getPassword() {
		return this.password;
	}

	public String getToken() {
		return this.token;
	}

	public boolean hasToken() {
		return this.token != null;
	}

	public boolean isTokenExpired() {
		return System.currentTimeMillis() >= this.tokenExpiry;
	}

	/** Keeps the token the server handed out, valid for the given milliseconds. */
	public void setToken(String token, long validMillis) {
		this.token = token;
		this.tokenExpiry = System.currentTimeMillis() + validMillis;
	}
}
