package talrenex;

/**
 * A position request whose positions are summed over an account and the accounts shared with it.
 */
public class SummaryRequest extends PositionRequest {
    private final TradeSummary summary;

    public SummaryRequest(TradeSummary summary) {
        this.summary = summary;
    }

    public TradeSummary getSummary() {
        return summary;
    }
}
