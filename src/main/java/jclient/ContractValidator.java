package jclient;

import java.util.ArrayList;
import java.util.List;

public class ContractValidator {
    private final List<Object[]> validateRequests = new ArrayList<>();

    public void validate(Object contract, Object contractCheckCallback) {
        validateRequests.add(new Object[] { contract, contractCheckCallback });
    }
}
