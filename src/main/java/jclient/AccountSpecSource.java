package jclient;

import jalrotor.def.AccountSpec;

/**
 * Names the account a request is for. A dynamic source may name another account at each call; a
 * fixed one always names the same.
 */
public interface AccountSpecSource {
	boolean isDynamic();

	AccountSpec getAccountSpec();
}
