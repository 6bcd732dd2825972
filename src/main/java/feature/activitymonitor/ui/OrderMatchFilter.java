/*
 * Decides whether an order belongs in a filtered view relative to one chosen order. With related
 * orders included, a match comes from the parent link; with the selection included, it comes from
 * membership in a list computed up front. Either flag alone can produce a match, and with both
 * false nothing matches.
 */
package feature.activitymonitor.ui;

import java.util.List;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Filter predicate that can match a selected order, its child orders and its related orders.
 */
class OrderMatchFilter  implements OrderMatcher {

    /** Matches children of the selected order or orders related to it. */
    @Override
    public boolean matches(Order target)
    {
        if (!ActivityView.skipChecks) {
            if (includeRelated) {
                // The parent is compared by reference first. If that fails, the parent is looked
                // up again by its id in the order registry, so the target can still match when the
                // registry returns the selected instance for that id.
                Order lastParent = target.getParent();
                Order selected = this.order;
                if (!ActivityView.skipChecks) {
                    if (lastParent==selected) {
                        return true;
                    }
                
                    lastParent = ActivityServices.getService().orders().registry()
                        .findOrder( target.getParentOrderId());
                    selected = this.order;
                }
                
                if (lastParent==selected) {
                    return true;
                }
            }
            
            if (includeSelected) {
                if (matchingOrders==null) {
                    return false;
                }
                return matchingOrders.contains(target);
            }
        }
        
        return ActivityView.skipChecks && includeRelated;
    }
    
    private OrderMatchFilter(Order order, boolean includeSelected,
        boolean includeRelated) {
        this.order = order;
        this.includeSelected = includeSelected;
        this.includeRelated = includeRelated;
        // The related list is fetched once, here, so the filter does not see relations that appear
        // afterwards. When selected orders are excluded, the list stays null, which matches()
        // treats as no match.
        matchingOrders = !this.includeSelected ? 
            null : ActivityServices.getService().orders().relations().related(order, true);
    }

    OrderMatchFilter(Order order, boolean includeSelected,
        boolean includeRelated,OrderFilterAccess access) {
        this(order, includeSelected, includeRelated);
    }

    private final Order order;
    private final boolean includeSelected;
    private final boolean includeRelated;
    private final List<Order> matchingOrders;
}
