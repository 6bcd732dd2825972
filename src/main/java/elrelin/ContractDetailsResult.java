package elrelin;

/** The contract details that the server sent for a contract request. */
public class ContractDetailsResult {
    private final ContractResponse response;

    public ContractDetailsResult(ContractResponse response) {
        this.response = response;
    }

    /** The contracts of the answer, in the order the server sent them. */
    public TickerList contracts() {
        return response.getTickers();
    }
}
