package ixnorel;

import java.util.List;

/**
 * The verification state of an API client's session.
 */
public interface ApiVerifyMgr
{
	/** Whether the client connected as a verified API. */
	boolean isVerified();

	ApiVerifyMgr.VerifyStatus getStatus();

	/** The features the verification leaves unrestricted for the client. */
	List<String> getAccessRestrictions();

	/**
	 * How far the verification of an API client has come; ACCEPTED and VERIFIED are finished.
	 */
	public enum VerifyStatus
	{
		PENDING, ACCEPTED, VERIFIED, REJECTED
	}
}
