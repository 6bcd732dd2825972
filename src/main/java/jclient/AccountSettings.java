package jclient;

import jalrotor.def.AccountSpec;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountSettings {
    private AccountSpec defaultAccountSpec;
    private final Map<String,String> groupAccountMap = new LinkedHashMap<>();
    private boolean advisor;
    private boolean allocationDisabled;

    public AccountSpec getDefaultAccountSpec() {
        return defaultAccountSpec;
    }

    public Map<String,String> getGroupAccountMap() {
        return groupAccountMap;
    }

    public boolean isAdvisor() {
        return advisor;
    }

    /** Whether the account allocates its orders among the accounts of its groups. */
    public boolean isAllocationAccount() {
        return !groupAccountMap.isEmpty();
    }

    /** Whether allocating orders is turned off for the account. */
    public boolean isAllocationDisabled() {
        return allocationDisabled;
    }

    /** The layout settings of the client's workspace. */
    public LayoutSettings getLayoutSettings() {
        return AppContext.getInstance().getWorkspace().getLayoutSettings();
    }

    /** The account that orders go to: the selected one's id, or null while none is. */
    public String getAccount() {
        AccountSpec selected = AppContext.getInstance().getSelectedAccount();
        return selected == null ? null : selected.getAccountId();
    }

    /** Whether the account settings have come: the default account is known. */
    public boolean isAvailable() {
        return defaultAccountSpec != null;
    }
}
