package ixnorel;

/**
 * A client connected through the API, as its requests see it.
 */
public interface ApiClient
{
	int getServerVersion();

	/** The client's verification, or null when it has none. */
	ApiVerifyMgr getApiVerifyMgr();
}
