package jclient;

import jalrotor.def.AccountSpec;

/**
 * Names the account a request is for and tells whether its requester has given up on it.
 */
public interface AccountRequest {
	boolean isCancelled();

	AccountSpec getAccountSpec();
}
