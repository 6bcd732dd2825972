/*
 * Visitor that adds each visited order passing isActive(false) to the list supplied by the caller
 * and ignores all others.
 */
package trader.order;

import java.util.List;

import jclient.Order;

import jutils.Visitor;

final class ActiveOrderCollector implements Visitor<Order> {
    final List collected;
        ActiveOrderCollector(List collected) {
            this.collected = collected;
        }
        @Override
        public void visit(Order order) {
            if (order.isActive(false)) {
                collected.add(order);
            }            
        }
    }
