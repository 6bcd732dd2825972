package talrenex;

public class PositionRequest {
    private Object positions;

    public Object getPositions() {
        return positions;
    }
}
