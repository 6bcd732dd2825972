/*
 * Lets an implementer handle either answer type; an answer type it does not override is ignored.
 */
package jclient;

import elrelin.ContractDetailsResult;
import elrelin.ContractResponse;

public interface ContractCallback {
    default void process(ContractResponse response) {}
    default void process(ContractDetailsResult result) {}
}
