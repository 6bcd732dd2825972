package jclient;

/** Checks an order before it goes out. */
public class OrderValidator {

    /** Whether the order can be submitted: it is still there, for a quantity, of a contract. */
    public boolean canSubmit(Order order) {
        return order != null && order.isAvailable() && order.getQuantity() > 0 && order.getArticle() != null;
    }
}
