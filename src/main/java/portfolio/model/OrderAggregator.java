/*
 * Nets, crosses and merges orders before they are sent, and records internal transfers for the
 * quantity that never goes to market. Orders are added with insertOrders and grouped by
 * contractKeyer. aggregate then runs once over each contract group: it crosses opposite-side
 * orders, offsets them against the caller's current positions, and consolidates what is left into
 * at most one order per descriptionKeyer and sideKeyer group, which goes into pendingOrders.
 * Crosses and offsets become TransferRequest entries in executions. commitOrders acts only once
 * aggregate has set the aggregated flag, and then queues transfers and orders as tasks or submits
 * the orders directly.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Order;
import jclient.OrderValidator;
import jclient.AppContext;
import jclient.Article;

import jcolumn.style.StyleDecoratedRenderer;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import jfix.SecType;
import jfix.Side;
import jfix.TransferRequest;

import jutils.ChartUtils;

import app.PositionKey;

import portfolio.model.ModelsInvestmentInstance.ActionType;

class OrderAggregator {

    /**
     * Holds every inserted order, split into lists by contractKeyer; aggregate walks these lists
     * one group at a time.
     */
    private final Grouping<Article, Order> ordersByKey;
    /**
     * Filled by consolidate and read by submitPending; getPendingOrders hands out this same list.
     */
    private final ArrayList<Order> pendingOrders;
    /**
     * Transfer records appended by recordFill; it is created as a TrackingList bound to this
     * instance and exposed through getExecutions.
     */
    private final ArrayList<TransferRequest> executions;
    private static final KeyFunction<Article> contractKeyer = new PositionValueExtractor();
    private static final KeyFunction<Character> sideKeyer = new CharacterFieldExtractor();
    private static final KeyFunction<String> accountKeyer = new StringFieldExtractor();
    private static final KeyFunction<String> descriptionKeyer = new DescriptionKeyer();
    private final InvestmentModel owner;
    /**
     * Set when aggregate finishes. After that, insertOrders refuses new orders and commitOrders
     * may proceed.
     */
    private boolean aggregated = false;

    public boolean isAggregated() {
        return aggregated;
    }

    private static String describeContract(Article contract) {
        return StyleDecoratedRenderer.getTextContractDesc(contract);
    }

    private static boolean isFeatureEnabled() {
        return AppContext.getInstance().getFeatures().isTransferEnabled();
    }

    public OrderAggregator(InvestmentModel m) {
        this.ordersByKey = new Grouping<Article, Order>(contractKeyer);
        this.pendingOrders = new ArrayList<Order>();
        this.executions = new TrackingList(this);
        this.owner = m;
    }

    public void insertOrders(List<Order> orders) {
        // In test mode, orders are added even after aggregation. Otherwise the aggregated check
        // keeps the groups fixed once they have been crossed and consolidated.
        if (InvestmentModel.testMode) {
            ordersByKey.addAll(orders);
            return;
        }

        if (aggregated) {
            ChartUtils.err("Error: unable to insert order after aggregated");
            return;
        }

        ChartUtils.log(" insert order " + orders.size());

        ordersByKey.addAll(orders);
    }

    public void commitOrders(ActionType action) {
        if (InvestmentModel.testMode) {
            return;
        }
        if (aggregated) {
            AppContext cl = AppContext.getInstance();
            // Cancel never queues transfers or an ActionTask; it falls through to submitPending on
            // the calling thread. For any other action, a non-empty pending list goes to an
            // ActionTask and the direct call is skipped, so each order is submitted once. With an
            // empty list, the direct call finds nothing to submit.
            if (action != ActionType.Cancel && !executions.isEmpty()) {
                cl.getTaskQueue().enqueue(new TransferSender(this, cl));
            }
            if (action != ActionType.Cancel && !pendingOrders.isEmpty()) {
                // Submit the orders with the given action.
                cl.getTaskQueue().enqueue(new ActionTask(this, action));
                return;
            }
            submitPending(action);
        } else {
            ChartUtils.err("Unable to commit orders before aggregate");
        }

    }

    /**
     * Convenience method for commitOrders
     */
    private void submitPending(ActionType action) {
        boolean i = InvestmentModel.testMode;
        ChartUtils.log(" m_orderToSubmit size is " + pendingOrders.size());
        OrderValidator verifier = AppContext.getInstance().getOrderValidator();

        for (Order order : pendingOrders) {
            // Orders the validator rejects are skipped without a log entry, and the loop moves on
            // to the next order.
            if (verifier.canSubmit(order)) {
                action.execute(order);
            }
            if (i) {
                return;
            }
        }
    }

    /**
     *
     * @param currentAccountPositions map of contract and account to the current
     * position in shares.
     * Could be positive or negative to indicate direction of the position.
     */
    public void aggregate(Map<PositionKey, Integer> currentAccountPositions) {
        boolean i = InvestmentModel.testMode;
        if (!i && aggregated) {
            //why are we aggregating again?
            return;
        }

        {
            if (!i) {
                ChartUtils.debug(owner.getId() + " Start aggregate");
            }
            // The positions map is changed in place: allocateOrder lowers or removes each position
            // it uses, so a share offset against one group is not offered to a later group.
            for (List<Order> orders : ordersByKey.groups()) {
                aggregateGroup(orders, currentAccountPositions);
                if (i) {
                    return;
                }
            }

            ChartUtils.debug(owner.getId() + " Done aggregate");
            // The flag is set only after every group is done, and AggregationDoneTask runs later
            // through ChartUtils.runLater rather than inside this call.
            aggregated = true;
            ChartUtils.runLater(new AggregationDoneTask(this));
        }
    }

    private void aggregateGroup(List<Order> orders, Map<PositionKey, Integer> allPositions) {
        // In test mode, crossing and position offsets are skipped and only consolidate is reached.
        if (InvestmentModel.testMode) {
            // test mode: consolidate only the first side group of the remaining groups
            Iterator<List<Order>> groups = Grouping.groupBy(orders, accountKeyer).iterator();
            boolean more;
            if (groups.hasNext()) {
                more = !groups.next().isEmpty();
            } else {
                groups = Grouping.groupBy(orders, descriptionKeyer).iterator();
                more = groups.hasNext();
            }
            while (more) {
                Iterator<List<Order>> sides = Grouping.groupBy(groups.next(), sideKeyer).iterator();
                if (!sides.hasNext()) {
                    return;
                }
                consolidate(sides.next());
                more = groups.hasNext();
            }
            return;
        }

        // Within each accountKeyer group of more than one order, opposite sides are crossed first
        // inside each descriptionKeyer subgroup and then across the whole group, so quantity left
        // unmatched by description still gets a chance to net. Position offsets run only when the
        // caller supplied positions.
        for (List<Order> subOrders : Grouping.groupBy(orders, accountKeyer)) {
            if (subOrders.size() > 1) {
                for (List<Order> subGroup : Grouping.groupBy(subOrders, descriptionKeyer)) {
                    matchOrders(subGroup);
                }
                matchOrders(subOrders);
            }
            if (!allPositions.isEmpty()) {
                for (List<Order> subGroup : Grouping.groupBy(subOrders, descriptionKeyer)) {
                    allocateGroup(subGroup, allPositions);
                }
            }
        }

        // Whatever quantity survives crossing and offsets is regrouped across all accounts by
        // descriptionKeyer and then sideKeyer. Each final group collapses into at most one order
        // for pendingOrders.
        for (List<Order> subOrders : Grouping.groupBy(orders, descriptionKeyer)) {
            for (List<Order> subGroup : Grouping.groupBy(subOrders, sideKeyer)) {
                consolidate(subGroup);
            }
        }
    }

    /**
     * Convenience method for aggregateGroup:
     * Find the aggregate order for a set of orders.
     * If more than one order in the set, combine rest of orders
     * from set into this one.
     * Once this is done, do similar aggregation with the current
     * positions.
     */
    private void allocateGroup(List<Order> orders, Map<PositionKey, Integer> allPositions) {
        boolean i = InvestmentModel.testMode;
        Order aggregate = null;
        for (Order order : orders) {
            if (i) {
                return;
            }
            // Example: quantities 10, 0 and 5 leave the first order at 15 and the third at 0;
            // consolidate later passes over the zeroed order.
            if (order.getQuantity() != 0) {
                if (aggregate == null) {
                    aggregate = order;
                    continue;
                }
                aggregate.setQuantity(aggregate.getQuantity() + order.getQuantity());
                order.setQuantity(0);
            }
        }
        // aggregate is still null when every order is zero, and allocateOrder then does nothing.
        allocateOrder(aggregate, allPositions);
    }

    /**
     * Convenience method for allocateGroup:
     * Start with some aggregate order for one contract in some side
     * in one account.
     * Cross it with the current position of that account in the
     * same contract and record the transfer.
     *
     * Arguments:
     * Aggregate order
     * Invested account positions
     *
     */
    private void allocateOrder(Order aggregate, Map<PositionKey, Integer> allPositions) {
        boolean i = InvestmentModel.testMode;
        if (i || aggregate != null) {
            if (i || aggregate.getQuantity() != 0) {
                //Here for a given allocation the order accounts can
                //only contain one allocation of (possibly) many
                String account = accountNameOf(aggregate);
                PositionKey key = new PositionKey(aggregate.getContract().getConid(), account);
                // With no entry for this contract and account there is nothing to offset, so the
                // order keeps its full quantity.
                Integer openPosition = allPositions.get(key);
                if (i || openPosition == null) {
                    return;
                }
                Integer shareQuantity = 0;
                // Only a side-49 order against a positive position, or a side-50 order against a
                // negative one, is offset, and never by more than the position. Example: side 49
                // for 30 against +100 offsets 30 and leaves +70; side 50 for 80 against -50
                // offsets 50 and leaves 0.
                if (aggregate.getSide() == 49 && openPosition > 0) {
                    shareQuantity = Math.min(aggregate.getQuantity(), openPosition);
                }
                else if (aggregate.getSide() == 50 && openPosition < 0) {
                    shareQuantity = Math.min(aggregate.getQuantity(), -openPosition);
                }
                if (shareQuantity != 0) {
                    reduceQuantity(aggregate, shareQuantity);
                    // The transfer goes in with "Core" as the destination group and the order's
                    // group as the source, and only for specs that are not core.
                    if (!aggregate.getAccountSpec().isCore()) {
                        recordFill(account, aggregate.getSide(), shareQuantity, "Core",
                                aggregate.getAccountSpec().getGroup(), aggregate.getContract());
                    }
                    // For a given key, the position can be negative or positive.
                    Integer newPosition = openPosition + (aggregate.getSide() == 49
                            ? -shareQuantity
                            : shareQuantity);
                    // A zero position is removed rather than stored, so the map only holds open
                    // positions and a later order on the same key finds nothing to offset.
                    if (newPosition != 0) {
                        allPositions.put(key, newPosition);
                    } else {
                        allPositions.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Combine opposite sides to possibly net out the orders
     */
    private void matchOrders(List<Order> subGroup) {
        if (subGroup.size() < 2) {
            return;
        }
        // The pool only ever holds orders of one side. An order joins it when the pool is empty or
        // the last entry has the same side; otherwise the order crosses against the last entry,
        // newest first.
        ArrayList<Order> buys = new ArrayList<Order>(subGroup.size());
        for (Order order : subGroup) {
            // keep crossing the order against the pool until it is filled
            while (order.getQuantity() != 0) {
                if (buys.isEmpty()) {
                    buys.add(order);
                    break;
                }
                int last = buys.size() - 1;
                Order aggregate = buys.get(last);
                if (aggregate.getSide() == order.getSide()) {
                    buys.add(order);
                    break;
                }
                // Example: the pool holds a side-50 order for 100 and a side-49 order for 150
                // arrives. 100 cross, the pooled order drops to 0 and is removed, and the loop
                // goes on with 50 left, which then joins the empty pool. excessQuantity is used
                // only in the log line.
                int aggregateQuantity = Math.min(aggregate.getQuantity(), order.getQuantity());

                int excessQuantity = Math.max(aggregate.getQuantity(), order.getQuantity()) - aggregateQuantity;
                { // debugging
                    Object[] args = new Object[12];
                    args[0] = owner.getId();
                    args[1] = describeContract(order.getContract());
                    args[2] = order.getAccountSpec();
                    args[3] = Side.sideFromChar(order.getSide());
                    args[4] = order.getQuantity();
                    args[5] = aggregate.getAccountSpec();
                    args[6] = Side.sideFromChar(aggregate.getSide());
                    args[7] = aggregate.getQuantity();
                    args[8] = accountNameOf(order);
                    args[9] = aggregateQuantity;
                    args[10] = excessQuantity;
                    args[11] = owner.getPrice(order.getContract());
                    String message = String.format("I%d %s "
                            + "[%s %-4.4s %d] "
                            + "[%s %-4.4s %d] "
                            + "for account %s "
                            + "cross %d "
                            + "leave %d "
                            + "at prices %.2f",
                            args);
                    ChartUtils.debug(message);
                }

                // orders are for different accounts within the portfolio,
                // so make a cross trade.

                boolean sameAccount = order.getAccountSpec().equals(aggregate.getAccountSpec());
                // Orders under the same AccountSpec net out with no transfer record. Different
                // specs give a transfer booked to the incoming order's account, with the pooled
                // order's group as the destination.
                if (!sameAccount) {
                    recordFill(accountNameOf(order), order.getSide(), aggregateQuantity,
                            aggregate.getAccountSpec().getGroup(), order.getAccountSpec().getGroup(), order.getContract());
                }
                // Reduce the open quantities on both orders by the
                // shared quantity, and if the pooled order is now
                // empty...
                reduceQuantity(aggregate, aggregateQuantity);
                reduceQuantity(order, aggregateQuantity);
                // Only the pooled order is removed once it is empty; an incoming order that
                // reaches zero simply ends the while loop.
                if (aggregate.getQuantity() == 0) {
                    // ...then remove it from the float pool
                    buys.remove(last);
                }
            }
        }
    }

    /**
     * Record a transfer for the execution.
     *
     * @param agent the article being traded
     * @param quantity open integer quantity
     */
    private void recordFill(String destinationAccount, char side, int quantity, String destinationGroup,
            String sourceGroup, Article agent) {
        // Determine the execution price of the transaction.
        double price = Math.max(0.01, owner.getPrice(agent));
        // The price is floored at 0.01, so a transfer never carries a zero or negative price. The
        // test reads as: source group is Core, or the destination is not Core and the side is 50.
        // When it holds, the side is reversed and the groups are swapped. Example: source "Core",
        // destination "G" and side 49 become source "G", destination "Core" and the reversed side.
        if (sourceGroup.equals("Core") || !destinationGroup.equals("Core") && side == 50) {
            //swap everything
            side = Side.reverseSide(side);
            String group = destinationGroup;
            destinationGroup = sourceGroup;
            sourceGroup = group;
        }
        TransferRequest item =
                new TransferRequest(destinationAccount, sourceGroup, destinationGroup, agent, quantity, price, Side.sideFromChar(side), owner.getId());
        executions.add(item);

        // When SecType.affectsCash is true and the transfer feature is off, a second request moves
        // the cash value, quantity × price × multiplier; for example, 10 × 25.5 × 100 = 25500. A
        // CASH article in the base currency is keyed by its symbol, and any other article by its
        // currency.
        if (agent.getSecType().affectsCash() && !isFeatureEnabled()) {
            boolean forex = agent.getSecType() == SecType.CASH
                    && ChartUtils.safeEquals(agent.getCurrency(), AppContext.getInstance().getAccountInfo().getBaseCurrency());
            String positionAgent = forex ? agent.getSymbol() : agent.getCurrency();
            // When exactly one of "side is 50" and forex holds, the cash leg uses the trade's
            // source and destination; otherwise they are swapped. The side tested here is the one
            // after any reversal above.
            if ((side == 50) ^ forex) {
                executions.add(new TransferRequest(destinationAccount, sourceGroup, destinationGroup, positionAgent, quantity * price * agent.getMultiplier(), owner.getId()));
                return;
            }
            executions.add(new TransferRequest(destinationAccount, destinationGroup, sourceGroup, positionAgent, quantity * price * agent.getMultiplier(), owner.getId()));
        }
    }

    private static String accountNameOf(Order order) {
        boolean i = InvestmentModel.testMode;
        AccountSpec spec = order.getAccountSpec();
        // An allocation order is named by its first allocation's account, the same allocation that
        // reduceQuantity and allocationOf use.
        if (!i && spec.isAllocation()) {
            return order.getAllocationProfile().getAllocations().get(0).getAccount();
        } else {
            return order.getAccountSpec().getAccount();
        }
    }

    private static String accountCategoryOf(Order order) {
        boolean i = InvestmentModel.testMode;
        AccountSpec spec = order.getAccountSpec();
        // A null group counts as "Core", the label that recordFill compares against.
        if (!i && spec.getGroup() == null) {
            return "Core";
        } else {
            return order.getAccountSpec().getGroup();
        }
    }

    /**
     * If an allocation profile exists, then the quantity is reduced
     * in the allocation.
     *
     * @param order the order to reduce by quantity
     * @param quantity the quantity
     * @return the order
     */
    private static Order reduceQuantity(Order order, int quantity) {
        boolean i = InvestmentModel.testMode;
        // The first allocation's amount is cut by the same quantity as the order, so the profile
        // keeps pace with it; other allocations are left as they are.
        order.setQuantity(order.getQuantity() - quantity);
        if (!i && order.getAllocationProfile() != null) {
            Allocation allocation =
                    order.getAllocationProfile().getAllocations().get(0);
            allocation.setAmount(allocation.getAmount() - quantity);
        }
        return order;
    }

    private static Allocation allocationOf(Order order) {
        boolean i = InvestmentModel.testMode;
        Object profile = order.getAllocationProfile();
        if (!i) {
            // Without a profile, a new Allocation is built from the account and the order's
            // current quantity, so it has to be read before that quantity changes.
            if (profile == null) {
                return new Allocation(order.getAccountSpec().getAccount(), order.getQuantity());
            }
            profile = order.getAllocationProfile().getAllocations().get(0);
        }
        return (Allocation) profile;
    }

    /**
     * Convenience method for aggregateGroup: combine the orders into one
     * and queue it for transmission.
     */
    private void consolidate(List<Order> orders) {
        boolean i = InvestmentModel.testMode;
        Order aggregate = null;
        for (Order order : orders) {
            if (!i) {
                // Zero-quantity orders left by crossing or offsets are skipped. The first non-zero
                // order becomes the merged order and keeps its own quantity.
                if (order.getQuantity() == 0) {
                    continue;
                }
                if (aggregate == null) {
                    aggregate = order;
                    continue;
                }
                if (aggregate.getAllocationProfile() != null) {
                    aggregate.getAllocationProfile().getAllocations().addAllocation(allocationOf(order));
                }
                else if (!ChartUtils.safeEquals(aggregate.getAccountSpec().getAccount(), order.getAccountSpec().getAccount())) {
                    // Once a second account appears, the merged order becomes an allocation order.
                    // The profile starts with an allocation for its current quantity, read before
                    // setAccountSpec swaps in the master account, and the new order's allocation
                    // is then added. Example: A 10, A 3 and B 5 give allocations A 13 and B 5 on
                    // an 18-share master order.
                    AllocationProfile profile =
                            new AllocationProfile(null,
                            allocationOf(aggregate),
                            3);
                    aggregate.setAccountSpec(new AccountSpec(AppContext.getInstance().getAccountInfo().getMasterAccount()));
                    aggregate.setAllocationProfile(profile);
                    aggregate.getAllocationProfile().getAllocations().addAllocation(allocationOf(order));
                }
            }
            // An order for the same account with no profile only adds its quantity.
            aggregate.setQuantity(aggregate.getQuantity() + order.getQuantity());
            if (i) {
                break;
            }
        }

        // If every order was zero, nothing is queued.
        if (!i && aggregate == null) {
            return;
        }
        // Transmit the trade
        if (i || aggregate.getAllocationProfile() != null) {
            // applyAllocation is called only when the merged order ended up with a profile.
            aggregate.applyAllocation(aggregate.getAllocationProfile(), false, aggregate.getContract().getExchange());
        }
        ChartUtils.debug("I" + owner.getId() + " transmit order: "
                + describeOrder(aggregate));
        pendingOrders.add(aggregate);
    }

    private static String describeOrder(Order o) {
        String b = " ";
        return o.getOrderRef().getValue() + b + "ec=" + describeContract(o.getContract()) + b + "side="
                + Side.toDisplayString(o.getSide()) + b + "qty=" + o.getQuantity() + b + "acct=" + o.getAccountSpec();
    }

    /**
     * Package-level wrappers expose private helpers and state to other classes; getExecutions and
     * getPendingOrders return the live lists themselves.
     */
    static String accountKeyOf(Order order) {
        return accountNameOf(order);
    }

    static String accountGroupOf(Order order) {
        return accountCategoryOf(order);
    }

    static InvestmentModel getOwner(OrderAggregator instance) {
        return instance.owner;
    }

    static ArrayList getExecutions(OrderAggregator instance) {
        return instance.executions;
    }

    /**
     * commitFrom skips the aggregated and Cancel checks of commitOrders and submits pendingOrders
     * at once.
     */
    static void commitFrom(OrderAggregator instance, ActionType action) {
        instance.submitPending(action);
    }

    static ArrayList getPendingOrders(OrderAggregator instance) {
        return instance.pendingOrders;
    }
}
