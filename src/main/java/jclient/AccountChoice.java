package jclient;

import jalrotor.def.AccountSpec;

/** An account offered for choosing, and whether it starts chosen. */
public interface AccountChoice {

	boolean isSelected();

	AccountSpec getAccountSpec();
}
