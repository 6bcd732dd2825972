package jclient;

import elrelin.SecDefResult;

/**
 * Takes the security definitions that a request for a contract brought.
 */
public interface SecDefProcessor {

    void process(SecDefResult result);
}
