/*
 * Holds a mutable list of account positions that callers fill through the returned list.
 */
package talrenex;

import app.AccountPosition;
import java.util.ArrayList;
import java.util.List;

public class PositionRequest {
    private final List<AccountPosition> positions = new ArrayList<AccountPosition>();

    public List<AccountPosition> getPositions() {
        return positions;
    }
}
