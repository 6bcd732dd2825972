package talrenex;

import app.ConfigFlags;
import java.util.ArrayList;
import java.util.List;

public class PositionRequest {
    private final List<ConfigFlags> positions = new ArrayList<ConfigFlags>();

    public List<ConfigFlags> getPositions() {
        return positions;
    }
}
