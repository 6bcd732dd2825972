package jclient;

import java.util.ArrayList;
import java.util.List;
import jclient.record.ContractObserver;

public class Observers {
    private final List<ContractObserver> all = new ArrayList<>();

    public List<ContractObserver> getAll() {
        return all;
    }
}
