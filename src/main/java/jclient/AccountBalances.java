package jclient;

import java.util.LinkedHashMap;

import jalrotor.def.AccountSpec;

/**
 * The balance of each account of one model workspace, in the order the server lists them.
 */
public class AccountBalances extends LinkedHashMap<AccountSpec, Double> {
	private static final long serialVersionUID = 1L;
}
