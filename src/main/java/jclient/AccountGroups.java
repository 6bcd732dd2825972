package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountGroups {
    private final List<? extends String> membersItems = new ArrayList<>();
    private final Set<Object> membersKeys = new HashSet<>();

    public Collection<? extends String> getMembers(String accountId) {
        return membersItems;
    }

    public boolean hasMembers(String accountId) {
        return membersKeys.contains(accountId);
    }
}
