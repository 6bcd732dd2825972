package trader.order.confirm;

public class OrderActionConfirm {
}
