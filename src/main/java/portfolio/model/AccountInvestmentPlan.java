/*
 * Builds and tracks one account's share of an InvestmentModel run. createOrders turns a size or
 * amount for a contract into an order plus queued transfer requests, and submitOrder registers an
 * OrderCompletionListener in pendingOrders before asking for a quote. Each fill moves its listener
 * out of pendingOrders and the report into fills, so isDone becomes true once markFinished has run
 * and every order has filled. executeAction then either drops the plan from its owner or runs
 * clearModel, which sends the queued and pending transfers, or deletes the whole model after
 * markStarted.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.models.Callbacks;
import jalrotor.models.ModelService;

import jattrib.attribs.Clearing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.Order;
import jclient.record.KeepAlivePreference;
import jclient.AppContext;
import jclient.Article;

import jcolumn.style.StyleDecoratedRenderer;

import jfa.allocations.AllocationParams;

import jfix.SecType;
import jfix.Side;
import jfix.TransferRequest;

import jutils.ChartUtils;

import portfolio.PortfolioContext;
import portfolio.PortfolioPageModelsSupport;

import trader.cm.AccountService;
import trader.order.OrderListener;
import trader.order.OrderSession;

class AccountInvestmentPlan {
    public int getId() {
        return modelId;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public PortfolioPageModelsSupport.InvestmentType getInvestmentType() {
        return owner.getInvestmentType();
    }

    public List<Order> getFills() {
        return fills;
    }

    /**
     * Returns the owner's isDivestAllowed flag; createOrders skips submitting only when this is
     * true and the order info is ready.
     */
    private boolean isLocked() {
        return owner.isDivestAllowed();
    }

    /**
     * Filled by createOrders and addTransfer; clearModel drains it front to back, unless the model
     * was marked started.
     */
    private final LinkedList<TransferRequest> transfers = new TrackingLinkedList(this);
    /**
     * Listeners of submitted orders whose fill has not been applied yet; isDone waits for this
     * list to empty.
     */
    private final LinkedList<OrderListener> pendingOrders = new LinkedList<>();
    private final ArrayList<PriceUpdate> queuedEntries = new ArrayList<>();
    /**
     * Each plan takes the next value of the shared PortfolioContext.modelCounter; it tags log
     * lines and the TransferRequests built here.
     */
    private final int modelId = PortfolioContext.modelCounter.incrementAndGet();
    private final LinkedList<Order> fills = new LinkedList<>();
    private final AccountSpec account;
    private final InvestmentModel owner;
    private TransferRequest pendingTransfer;
    private boolean finished;
    /**
     * Set on the first clearModel call, so later calls return at once without running their
     * completion.
     */
    private boolean deleting;
    /**
     * Set by markStarted; makes clearModel delete the whole model instead of sending transfers.
     */
    private boolean cleared;

    public void markStarted() {
        cleared = true;
    }

    public void addEntries(ArrayList<PriceUpdate> entries) {
        queuedEntries.addAll(entries);
    }

    public void setPendingTransfer(TransferRequest pendingTransfer) {
        this.pendingTransfer = pendingTransfer;
        owner.addExecution(pendingTransfer);
    }

    AccountInvestmentPlan(InvestmentModel owner, AccountSpec account) {
        this.account = account;
        this.owner = owner;
    }

    public void addTransfer(TransferRequest request) {
        transfers.add(request);
    }

    public void markFinished() {
        finished = true;
    }

    private static boolean isAutoAllocate() {
        return getClient().settings().autoAllocate();
    }

    public boolean hasOrders() {
        return !pendingOrders.isEmpty() || !this.fills.isEmpty();
    }

    public boolean isDone() {
        return this.finished && pendingOrders.isEmpty();
    }

    /**
     * Size Integer.MAX_VALUE means derive the size from orderAmount. The account parameter shadows
     * the field, so transfers, allocation and exclusions use the argument while log prefixes use
     * the field. Returns the signed order value, or 0 when skipped or when the size is 0.
     */
    public double createOrders(int size, double orderAmount, boolean roundUp, Article holdingContract, Object msgLabel,
                        AccountSpec account, HashMap<Integer, Integer> bagLegsQty) {
        // Skipped when there is neither a size nor a valid amount, or when the exclusions list
        // this account for the contract.
        if (!(size == Integer.MAX_VALUE && ChartUtils.isInvalid(orderAmount))
                && !getClient().exclusions().accountsFor(holdingContract).contains(account.account())) {
            double currentPrice = owner.getPrice(holdingContract);
            if (size == Integer.MAX_VALUE) {
                double units;
                // A price of Double.MAX_VALUE gives 0 units, so the size is 0 and the method
                // returns 0 below.
                if (currentPrice == Double.MAX_VALUE) {
                    units = 0.0;
                } else {
                    units = orderAmount / currentPrice / holdingContract.amountMultiplier();
                }
                // roundUp rounds the magnitude up, otherwise toward zero: 1010 / price 25 /
                // multiplier 1 = 40.4 gives 41 with roundUp and 40 without; -40.4 gives -41 and
                // -40.
                boolean useCeiling = roundUp ? orderAmount > 0.0 : orderAmount < 0.0;
                size = (int) (useCeiling ? Math.ceil(units) : Math.floor(units));
                log("[%s %s] roundUp = %s orderSize [%s] = (orderAmt [%.2f] / mkPrc{%s})" +
                        " / pos.m_ec.amountMultiplier() [%.2f] => %.2f", msgLabel, describeContract(holdingContract),
                        useCeiling, size, orderAmount, currentPrice,
                        holdingContract.amountMultiplier(), currentPrice * holdingContract.amountMultiplier() * (double) size);
            }
            if (size == 0) {
                return 0.0;
            }
            double coreEnt = 1.0;
            final OrderCreator order = OrderCreator.create(getInvestmentType().source());
            order.setEnabled(true);
            if (roundUp) {
                if (holdingContract.secType() == SecType.CASH) {
                    // The currency leg that is not the base currency is the cash moved; the order
                    // value is divided by convert(1.0, that currency).
                    final String cashAcct = ChartUtils.equal(holdingContract.currency(), getAccountService().baseCurrency())
                            ? holdingContract.otherCurrency() : holdingContract.currency();
                    final double amountCash = currentPrice * holdingContract.amountMultiplier() * size
                            / getAccountService().convert(1.0, cashAcct);
                    addTransfer(createTransfer(account.account(), "Core", account.group(), cashAcct, amountCash));

                    if (isAutoAllocate()) {
                        addTransfer(createTransfer(account.account(), account.group(), "Core",
                                getAccountService().baseCurrency(), currentPrice * holdingContract.amountMultiplier() * size));
                    }

                    size = -size;
                    order.setAllocationSpec(account.allocationSpec());
                } else {

                    size = -size;
                    // Transfer price is at least 0.01; after the negation a positive requested
                    // size becomes a SELL transfer and a negative one a BUY, with the absolute
                    // size.
                    double transferPrice = Math.max(0.01, currentPrice);
                    addTransfer(new TransferRequest(account.account(), "Core", account.group(), holdingContract,
                            Math.abs(size), transferPrice, size > 0 ? Side.BUY : Side.SELL, getId()));
                    if (!ChartUtils.equal(holdingContract.currency(), getAccountService().baseCurrency())) {
                        // Foreign-currency pair-trading contracts without auto-allocation also
                        // queue two cash transfers worth transferPrice * multiplier * requested
                        // size: one in the contract currency divided by coreEx, one in the base
                        // currency.
                        if (holdingContract.secType().isPairTrading() && !isAutoAllocate()) {
                            double signedValue = -transferPrice * holdingContract.amountMultiplier() * (double) size;
                            double coreEx = getAccountService().convert(1.0, holdingContract.currency());
                            log("1 %s = %s %s", holdingContract.currency(), coreEx, getAccountService().baseCurrency());
                            addTransfer(createTransfer(account.account(), account.group(), "Core",
                                    holdingContract.currency(), signedValue / coreEx));
                            addTransfer(createTransfer(account.account(), "Core", account.group(),
                                    getAccountService().baseCurrency(), signedValue));
                        }
                        order.setAllocationSpec(account.allocationSpec());
                    } else {

                        order.setAllocationSpec(account.allocationSpec());
                    }
                }
            } else {
                order.setAccount(account);
            }
            if (getClient().usesAllocation()) {
                AllocationParams allocation = new AllocationParams();
                order.setPriceType(PriceType.DEFAULT);
                order.attributes().setClearing(Clearing.of("", "IB"));
                // Allocation goes to the account's Core side for roundUp, otherwise to the master
                // account under this account's group.
                allocation.setAccount(roundUp ? new AccountSpec(account.account(), "Core")
                        : new AccountSpec(getAccountService().masterAccount(), account.group()));
                order.setAllocationParams(allocation);
            }
            // Side flips stack: roundUp flips, a foreign-currency cash contract flips, and a
            // negative size flips while size turns positive. A stock with roundUp and size 40
            // becomes -40, flips twice and ends at size 40 with its starting side.
            if (roundUp) {
                order.setSide(Side.reverseSide(order.getSide()));
            }
            if (holdingContract.secType() == SecType.CASH) {
                if (!ChartUtils.equal(holdingContract.currency(), getAccountService().baseCurrency())) {
                    order.setSide(Side.reverseSide(order.getSide()));
                    coreEnt = -1.0;
                }
            }
            if (size < 0) {
                order.setSide(Side.reverseSide(order.getSide()));
                size = -size;
            }
            order.setSize(size);
            // Skipped only when isLocked is true and the order info is ready; the value below is
            // returned either way.
            if (!isLocked() || !order.getOrderInfo().isReady()) {
                submitOrder(order, holdingContract);
            }
            // Size 40, price 25, multiplier 1, coreEnt 1 and side '1' give 1000; any other side
            // gives -1000.
            double registeredValue = size * currentPrice * holdingContract.amountMultiplier() * coreEnt
                    * (order.getSide() == '1' ? 1.0 : -1.0);
            // Bag contracts record their signed quantity by contract id, replacing any earlier
            // entry for that id.
            if (holdingContract.secType() == SecType.BAG) {
                Integer key = holdingContract.contractId();
                int value = order.getSide() == '1' ? size : -size;
                bagLegsQty.put(key, value);
            }
            return registeredValue;
        } else {
            log("Ignore [%s %s] by %s %s", msgLabel, describeContract(holdingContract),
                    ChartUtils.isInvalid(orderAmount), getClient().exclusions().accountsFor(holdingContract).contains(account.account()));
            return 0.0;
        }
    }

    /**
     * A negative quantity is sent as its absolute value with the second and third TransferRequest
     * arguments swapped: (a, Core, g, -50) yields TransferRequest(a, Core, g, 50), while +50
     * yields (a, g, Core, 50).
     */
    public TransferRequest createTransfer(String fromAccount, String toAccount, String virtGroup, String cashCurrency, double quantity) {
        if(quantity < 0.0) {
            return createTransfer( fromAccount,  virtGroup,  toAccount,  cashCurrency,  -quantity);
        }
        return new TransferRequest(fromAccount, virtGroup, toAccount, cashCurrency, quantity, getId()) ;
    }

    private static String describeContract(Article holdingContract) {
        return StyleDecoratedRenderer.getTextContractDesc(holdingContract);
    }

    /**
     * Runs at most once; completion gets true once transfers are sent, false if the model service
     * refuses the pending transfer, and otherwise goes to a BooleanResultListener.
     */
    private void clearModel(Callback<Boolean> completion) {
        if(deleting) {
            return;
        }
        deleting = true;

        // On this path neither the queued transfers nor the pending transfer are sent.
        if(cleared) {
            log("delete entire model");
            getModelService().deleteModel(account, completion);
            return;
        }

        log("Transfer positions and cash " + transfers.size());
        while (!transfers.isEmpty()) {
            TransferRequest r = transfers.removeFirst();
            log("transfer %s ", r);

            getClient().sendTransfer(r);
        }
        if (pendingTransfer == null) {
            completion.execute(true);
            return;
        }

        // A pending transfer to Core is sent directly and counts as success at once.
        if (pendingTransfer.destination().equals("Core")){
            getClient().sendTransfer(pendingTransfer);
            log("transfer %s ", pendingTransfer);
            completion.execute(true);
            return;
        }
        // A false return means the model service took nothing, so completion gets false here.
        boolean pending = getModelService().transfer(pendingTransfer, new BooleanResultListener(this, completion));
        if (!pending) {
            completion.execute(false);
        }
    }

    private static ModelService getModelService(){
        return getAccountService().modelService();
    }

    /**
     * Hold removes the plan from its owner with Cancel; Commit and Cancel clear the model with a
     * callback for that action; other types do nothing.
     */
    public void executeAction(ModelsInvestmentInstance.ActionType type) {
        log("Execution %s", type);
        switch (type) {
            case Hold:
                owner.removePlan(this, ModelsInvestmentInstance.ActionType.Cancel);
                return;
            case Commit:
            case Cancel:
                clearModel(Callbacks.wrap(new ClearModelCallback(this, type)));
                break;
            default:
                return;
        }
    }

    /**
     * Added before being returned, so hasOrders is true and isDone false from here until this
     * order fills.
     */
    private OrderListener newOrderListener() {
        OrderCompletionListener listener = new OrderCompletionListener(this);
        pendingOrders.add(listener);
        return listener;
    }

    private static void dispatchOrder(Article contract, OrderCreator creator, OrderListener listener){
        ChartUtils.runLater(new PlaceOrderTask(contract, creator, listener));
    }

    public void submitOrder(OrderCreator creator, Article contract) {
        creator.setPreview(false);
        creator.attributes().setSource(getInvestmentType().source().code());
        if (contract.secType() == SecType.CASH) {
            creator.attributes().setCashOrder(true);
        }
        creator.setWaitForDetails(false);

        OrderListener listener = newOrderListener();

        // Side '1' is quoted at the ask and any other side at the bid; the callback gets the quote
        // with the order, contract and listener.
        PriceType priceType = (creator.getSide() == '1') ?
                PriceType.ASK : PriceType.BID;

        contract.priceRequest().withKeepAlive(KeepAlivePreference.AS_IS)
                .request(priceType, 2000, new OrderPriceCallback(this, creator, contract, listener));
    }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    private static OrderSession getOrderService() {
        return getClient().orderSession();
    }

    private static AccountService getAccountService() {
        return getClient().accountService();
    }

    private void log(String msg, Object... args) {
        // Prefix is I, owner id, dash, plan id, then the account padded or cut to 20 characters;
        // msg is a format string whose specifiers must match args.
        msg = String.format("I%s-%s %-20.20s ", owner.getId(), modelId, account) + String.format(msg, args);
        ChartUtils.log(msg);
    }

    /**
     * Package-level bridges for helper classes such as OrderCompletionListener; the list getters
     * return the live lists.
     */
    static InvestmentModel ownerOf(AccountInvestmentPlan model) {
        return model.owner;
    }

    static LinkedList pendingOrdersOf(AccountInvestmentPlan model) {
        return model.pendingOrders;
    }

    static LinkedList fillsOf(AccountInvestmentPlan model) {
        return model.fills;
    }

    static AccountSpec accountSpecOf(AccountInvestmentPlan model) {
        return model.account;
    }

    static void logFor(AccountInvestmentPlan model, String msg, Object[] args) {
        model.log(msg, args);
    }

    static OrderSession orderSession() {
        return getOrderService();
    }

    static String describe(Article contract) {
        return describeContract(contract);
    }

    static void dispatch(Article contract, OrderCreator creator, OrderListener listener) {
        dispatchOrder(contract, creator, listener);
    }
}
