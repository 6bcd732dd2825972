package trader.order;

public class OrderTarget {
}
