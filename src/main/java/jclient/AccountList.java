package jclient;

import java.util.ArrayList;
import java.util.Collection;

public class AccountList {
    private final Collection<? extends String> accountIds = new ArrayList<>();

    public Collection<? extends String> getAccountIds() {
        return accountIds;
    }
}
