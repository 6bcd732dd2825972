package talrenex;

import jalrotor.def.AccountSpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionProvider {
    private int refreshCount;
    private final Map<Object, PositionRequest> requestValues = new HashMap<>();
    private List<AccountSpec> sharedAccounts;

    public void refresh() {
        refreshCount++;
    }

    public PositionRequest request(int groupId, Object sessionContext) {
        Object lookupKey = Arrays.<Object>asList(groupId, sessionContext);
        PositionRequest result = requestValues.get(lookupKey);
        if (result == null) {
            result = new PositionRequest();
            requestValues.put(lookupKey, result);
        }
        return result;
    }

    public void setSharedAccounts(List<AccountSpec> list) {
        this.sharedAccounts = list;
    }
}
