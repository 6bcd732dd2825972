package ixnorel;

import java.util.List;

/**
 * The verification state of an API client's session.
 */
public interface ApiVerifyMgr
{
	/** Whether the client connected as a verified API. */
	boolean isVerified();

	ApiVerifyMgr$VerifyStatus getStatus();

	/** The features the verification leaves unrestricted for the client. */
	List<String> getAccessRestrictions();
}
