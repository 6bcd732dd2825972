package jclient;

import java.util.HashMap;

import jalrotor.def.AccountSpec;

/** A value per account, such as each account's net liquidation. */
public class AccountValues extends HashMap<AccountSpec, Double> {

    /** The value of the account, looked up by its spec or by its id. */
    @Override
    public Double get(Object key) {
        return super.get(key instanceof String ? new AccountSpec((String) key) : key);
    }
}
