package obtator.jclient.login;

import obtator.jclient.context.IApplicationContext;
import obtator.jconnection.ServerAddress;

/**
 * A login context that also records which user scope the server belongs to.
 */
public class ScopedLoginContext extends LoginContext {
	private IApplicationContext.UserScope userScope;

	public ScopedLoginContext(ServerAddress serverAddress) {
		super(serverAddress);
	}

	public void setUserScope(IApplicationContext.UserScope userScope) {
		this.userScope = userScope;
	}
}
