package jclient;

import java.util.HashMap;

import jalrotor.def.AccountSpec;

/** A value per account, such as each account's net liquidation. */
public class AccountValues extends HashMap<AccountSpec, Double> {
}
