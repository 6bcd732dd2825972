/*
 * Tells whether a contract, paired with a flag, is marked.
 */
package jclient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ContractStates {
    private final Set<Object> markedKeys = new HashSet<>();

    public boolean isMarked(Article orderContract, boolean flag) {
        // The lists compare by content, so any equal pair matches.
        return markedKeys.contains(Arrays.asList(orderContract, flag));
    }
}
