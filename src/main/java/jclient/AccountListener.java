package jclient;

import jalrotor.def.AccountSpec;

/**
 * Told when the data of an account it waits for has changed.
 */
interface AccountListener {

    void onAccount(AccountSpec account);
}
