package elrelin;

public class ContractResponse {

    /** The contracts that answer the request, which the answering side adds. */
    private final TickerList tickers = new TickerList();

    public TickerList getTickers() {
        return tickers;
    }

    /**
     * The contracts of a server message, listed one after the other, each starting at its id (48):
     * symbol (55), type (167), expiry (541), strike (202), right (201: 1 call, 0 put), exchange
     * (207), currency (15), multiplier (231), description (107), underlying id (311), minimum tick (6632), the exchanges it can be routed to (6653, comma separated), a bond's factor (228).
     */
    public static ContractResponse of(String message) {
        ContractResponse response = new ContractResponse();
        TickerEntry entry = null;
        for (jfix.MessageReader reader = new jfix.MessageReader(message); reader.hasNext();) {
            jfix.FixField field = reader.next();
            String value = field.getValue();
            if (field.getTag() == 48) {
                entry = new TickerEntry();
                entry.setConid(Integer.parseInt(value.trim()));
                response.tickers.add(entry);
            } else if (entry != null) {
                switch (field.getTag()) {
                case 55: entry.setSymbol(value); break;
                case 167: entry.setSecType(jfix.SecType.parse(value)); break;
                case 541: entry.setExpiry(value); break;
                case 202: entry.setStrike(Double.parseDouble(value.trim())); break;
                case 201: entry.setRight("1".equals(value) ? 'C' : "0".equals(value) ? 'P' : ' '); break;
                case 207: entry.setExchange(value); break;
                case 15: entry.setCurrency(value); break;
                case 231: entry.setMultiplier(value); break;
                case 107: entry.setDescription(value); break;
                case 311: entry.setUnderlyingConid(Integer.parseInt(value.trim())); break;
                case 6632: entry.setMinTick(Double.parseDouble(value.trim())); break;
                case 6653: entry.setValidExchanges(value); break;
                case 228: entry.setFactor(Double.parseDouble(value.trim())); break;
                default: break;
                }
            }
        }
        return response;
    }
}
