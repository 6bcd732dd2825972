package jclient;

import jalrotor.AccountRecord;
import java.util.ArrayList;
import java.util.List;

public class AccountSnapshot {
    private final List<Object> items = new ArrayList<>();

    public AccountRecord[] toArray() {
        return items.toArray(new AccountRecord[items.size()]);
    }
}
