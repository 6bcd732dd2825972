package jclient;

import elrelin.SecDefMessage;

/**
 * Takes a security definition message of the server.
 */
interface SecDefHandler {

    void process(SecDefMessage message);
}
