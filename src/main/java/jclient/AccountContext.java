package jclient;

/**
 * What shows the rows of an account's positions, such as a portfolio table; its rows are made in
 * it.
 */
public interface AccountContext {
}
