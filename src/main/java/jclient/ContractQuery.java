package jclient;

import java.util.ArrayList;
import java.util.List;

public class ContractQuery {
    private final List<Object[]> queryComplexRequests = new ArrayList<>();

    public void queryComplex(ContractKey key, MainFrame frame, Object callback) {
        queryComplexRequests.add(new Object[] { key, frame, callback });
    }
}
