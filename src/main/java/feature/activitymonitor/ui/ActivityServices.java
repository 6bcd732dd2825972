package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Order;

/**
 * The order data that the activity views read: the client's orders, by id and by relation.
 */
final class ActivityServices {

    private static final ActivityServices SERVICE = new ActivityServices();

    private final OrderData orders = new OrderData();

    private ActivityServices() {
    }

    static ActivityServices getService() {
        return SERVICE;
    }

    OrderData orders() {
        return orders;
    }

    /** The client's orders. */
    static final class OrderData {

        private final Relations relations = new Relations();
        private final Registry registry = new Registry();

        Relations relations() {
            return relations;
        }

        Registry registry() {
            return registry;
        }
    }

    /** Orders related by parenthood. */
    static final class Relations {

        /** The parent and the children of the order, and the order itself when asked. */
        List<Order> related(Order order, boolean includeSelf) {
            List<Order> found = new ArrayList<Order>();
            for (Order o : AppContext.getInstance().getOrders().getAll()) {
                boolean self = o == order;
                if (self ? includeSelf
                        : o.getParentOrderId() == order.getOrderId() || order.getParentOrderId() == o.getOrderId()) {
                    found.add(o);
                }
            }
            return found;
        }
    }

    /** Orders by id. */
    static final class Registry {

        /** The order with the id, or null. */
        Order findOrder(long id) {
            for (Order o : AppContext.getInstance().getOrders().getAll()) {
                if (o.getOrderId() == id) {
                    return o;
                }
            }
            return null;
        }
    }
}
