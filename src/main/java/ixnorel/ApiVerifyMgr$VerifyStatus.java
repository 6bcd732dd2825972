package ixnorel;

/**
 * How far the verification of an API client has come; ACCEPTED and VERIFIED are finished.
 */
public enum ApiVerifyMgr$VerifyStatus
{
	PENDING, ACCEPTED, VERIFIED, REJECTED
}
