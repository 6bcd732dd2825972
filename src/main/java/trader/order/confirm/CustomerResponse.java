package trader.order.confirm;

public class CustomerResponse {
}
