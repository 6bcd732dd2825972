package elrelin;

public class ContractResponse {

    /** The contracts that answer the request, which the answering side adds. */
    private final TickerList tickers = new TickerList();

    public TickerList getTickers() {
        return tickers;
    }
}
