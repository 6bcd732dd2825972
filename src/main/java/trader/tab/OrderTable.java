package trader.tab;

public class OrderTable {
}
