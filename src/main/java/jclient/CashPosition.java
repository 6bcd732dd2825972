package jclient;

import jalrotor.def.AccountSpec;

/** A cash position of an account in one currency. */
public interface CashPosition {

	String getCurrency();

	AccountSpec getAccountSpec();
}
