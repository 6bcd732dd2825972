package jfix;

import feature.rss.newswire.SourceCapability;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * The client's session with the server, as the news classes read it.
 */
public class ClientSession {

	/** What the application was opened for. */
	public ApplicationMode getApplicationMode() {
		return AppContext.getInstance().getApplicationMode();
	}

	/** Whether the server announced news sources for the session. */
	public boolean isNewsSupported() {
		return !AppContext.getInstance().getNewsSupport().getSourceRegistry().getSources(SourceCapability.NEWS).isEmpty();
	}
}
