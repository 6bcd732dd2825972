package trader.cm;

public class CashBalances {
}
