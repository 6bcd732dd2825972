package jclient;

import java.util.Map;

import jalrotor.models.Callback;

/**
 * The client's order service for what-if previews: the server is asked how an order would weigh
 * (a message of type 6040=122 with the contract id in 48, the side in 54, the quantity in 38 and
 * the order type in 40, a combination's label in 8020) and describes its margin and commission
 * in the text (58) of its answer.
 */
public class OrderService {
    /** The callback gets the server's description of the order, or null when no preview came. */
    public void requestPreview(Article orderKey, OrderCreator orderCreator, final Callback<String> spreadPreviewCallback) {
        if (!ServerRequest.send(122, new Object[] { 48, orderKey.getConid(), 54, orderCreator.getSide(), 38,
                orderCreator.getTotalQuantity(), 40, orderCreator.getOrderType(), 8020, orderKey.getComboLabel() }, new ServerRequest.Reply() {
            public void answer(Map<Integer, String> fields) {
                spreadPreviewCallback.execute(fields.get(Integer.valueOf(58)));
            }
        })) {
            spreadPreviewCallback.execute(null);
        }
    }

    /**
     * Asks the server for the what-if of the order (the same message, with the limit price in 44
     * and the account in 11); the callback gets the fields of the answer (the margins, equity and
     * commission, or the reason in 58), or null when the request could not go out.
     */
    public void requestWhatIf(Order order, final Callback<jfix.FieldReader> callback) {
        if (!ServerRequest.send(122, new Object[] { 48, order.getArticle().getConid(), 54, order.getSide(), 38,
                order.getQuantity(), 40, order.getOrderType(), 44, order.getLimitPrice(), 11,
                order.getAccountSpec() == null ? null : order.getAccountSpec().getAccountId(), 8020, order.getArticle().getComboLabel() }, new ServerRequest.Reply() {
            public void answer(Map<Integer, String> fields) {
                jfix.FieldReader reader = new jfix.FieldReader();
                for (Map.Entry<Integer, String> field : fields.entrySet()) {
                    reader.addField(field.getKey().intValue(), field.getValue());
                }
                callback.execute(reader);
            }
        })) {
            callback.execute(null);
        }
    }
}
