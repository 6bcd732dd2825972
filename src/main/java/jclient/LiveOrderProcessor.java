/*
 * Turns a live order report into a restored Order once its security definition is known. process
 * receives the sec-def lookup result and builds an Article, a placeholder one when no contract
 * came back. routeOrder then either asks for an indicative contract or goes straight to
 * processLiveOrder. That method reuses an order already in the registry or builds a new Order or
 * BasketOrder and may start its algo. sendOrder then applies the collected reports, registers the
 * order and wires it into the blotter, FIX status and monitor, while later reports wait in
 * additionalReports until processAdditionalReports replays them.
 */
package jclient;

import jattrib.attribs.TradingToolId;
import jattrib.attribs.blotter.Acked;

import javax.swing.SwingUtilities;

public class LiveOrderProcessor
    implements SecDefProcessor
{

    /**
     * The report being restored; its order key, contract fields and submit time feed every later
     * step.
     */
    protected talrenex.OrderReport order;
    /**
     * Later reports for the same order. The list stays null until the first addReport call, and
     * processAdditionalReports returns early while it is null.
     */
    private talrenex.ReportList additionalReports;

    public talrenex.OrderReport getOrder()
    {
        return order;
    }

    protected AppContext context()
    {
        return AppContext.instance();
    }

    /**
     * Example: null legs give a plain processor, legs whose text ChartUtils.isEmpty rejects give a
     * ComboLiveOrderProcessor, and empty legs give a plain one.
     */
    static LiveOrderProcessor create(talrenex.OrderReport order)
    {
        int flag = AppContext.flag;
        jcomb.ComboLegs legs = order.getComboLegs();
        if(flag == 0)
        {
            if(legs == null)
                return new LiveOrderProcessor(order);
            legs = order.getComboLegs();
        }
        if(!jutils.ChartUtils.isEmpty(legs.toString()))
            return new ComboLiveOrderProcessor(order);
        return new LiveOrderProcessor(order);
    }

    protected LiveOrderProcessor(talrenex.OrderReport order)
    {
        this.order = order;
    }

    /**
     * The first report only creates the list and is then added without any timestamp check; later
     * reports go through the check below when updateTimeStamp is set.
     */
    final void addReport(talrenex.OrderReport report, boolean updateTimeStamp)
    {
        int flag = AppContext.flag;
        if(flag != 0 || additionalReports == null)
        {
            additionalReports = new talrenex.ReportList();
            if(flag != 0)
                return;
        } else
        if(updateTimeStamp && order.hasTimestamp() && order.getTimestamp() != null)
        {
            // Timestamps are compared as strings, lexicographically: a report stamped "0900"
            // against an order stamped "0930" compares below zero and is dropped, while equal or
            // later stamps are kept.
            String ejReport = report.getTimestamp();
            if(ejReport != null)
                if(report.getTimestamp().compareTo(order.getTimestamp()) < 0)
                {
                    jutils.ChartUtils.log("Skip earlier report " + report);
                    return;
                }
        }
        String reportInfo = "Adding additional report " + report;
        jutils.ChartUtils.log(reportInfo);
        additionalReports.add(report);
    }

    /**
     * An empty result logs an error naming the order key, or null, and returns false. More than
     * one contract only logs an error and still counts as usable, so the result is true whenever
     * at least one contract came back.
     */
    protected final boolean hasSingleSecDef(elrelin.SecDefResult itemsResults)
    {
        int flag = AppContext.flag;
        elrelin.TickerList contracts = itemsResults.contracts();
        int size = contracts.size();
        if(flag == 0)
        {
            if(size == 0)
            {
                StringBuilder msg = new StringBuilder().append("Error: no sec def returned for live order:");
                jutils.ChartUtils.error(msg.append(order == null ? " null" : order.getOrderKey()).toString());
                return false;
            }
            size = contracts.size();
            if(size > 1)
                jutils.ChartUtils.error("Error: Received more than one security definition from live order request");
            size = 1;
        }
        return (size & 1) != 0;
    }

    /**
     * An order with an indicative contract, outside restricted server mode, first requests that
     * contract and hands the sender and callback to an IndicativeContractListener; otherwise
     * processing goes on at once with no forward article.
     */
    public final void routeOrder(Article sender, trader.order.OrderCallback callback)
    {
        int flag = AppContext.flag;
        if(flag == 0 && order.attributes().getIndicativeContract() != null && !iserver.ServerInfo.instance().isRestricted())
        {
            context().orders().contracts().requestIndicative(sender, new IndicativeContractListener(this, sender, callback));
            return;
        }
        processLiveOrder(sender, null, callback);
    }

    private void processLiveOrder(Article sender, Article forwardArticle, trader.order.OrderCallback callback)
    {
        int flag = AppContext.flag;
        // Looking up by id first keeps an order that was already restored from a status message
        // from being rebuilt; that path only hands the report to the report handler and gives the
        // existing Order to the callback.
        Order o = context().orderRegistry().findById(order.getOrderKey().id());
        if(flag == 0)
        {
            if(o != null)
            {
                jutils.ChartUtils.log("Order already restored from status:" + o.getStatusText());
                context().orders().reports().handle(null, order);
                callback.onOrder(o, trader.order.OrderListener.LIVE);
                return;
            }
            jutils.ChartUtils.log("Processing live order after secDef response  id=" + order.getOrderKey().id());
        }
        // Basket trading tools get a BasketOrder and all other tools a plain Order; either way the
        // order is marked restored and takes its origin from the sender article.
        Order listener = TradingToolId.isBasketTool(order.attributes().getTradingTool()) ? new jbasket.BasketOrder(order, sender) : new Order(order, true, sender);
        listener.setRestored(true);
        listener.setOrigin(sender.getSource());
        boolean startAlgo = listener.isAlgo();
        if(flag == 0)
        {
            // Acc/Dist is activated with the forward article only when remaining size is above
            // zero and the server is not restricted.
            if(startAlgo && listener.isAccDist())
            {
                if(listener.getRemainingSize() <= 0)
                    jutils.ChartUtils.log(" Acc/Dist remaining size is 0, not starting Acc/Dist");
                else
                if(!iserver.ServerInfo.instance().isRestricted())
                    listener.accDist(forwardArticle).setActive(true);
                else
                    jutils.ChartUtils.log(" Acc/Dist remaining size is 0, not starting Acc/Dist");
            }
            // From here on, launching the algo depends on the algo trader being enabled rather
            // than on isAlgo, and it also needs the order to be active and to have an algo.
            startAlgo = context().isAlgoTraderEnabled();
        }
        if(startAlgo && (flag != 0 || listener.isActive()) && listener.getAlgo() != null)
            new feature.algotrader.AlgoLauncher(listener).launch();
        // The order is sent before the callback is told, so the callback sees it already
        // registered or rejected.
        sendOrder(sender, listener);
        callback.onOrder(listener, trader.order.OrderListener.LIVE);
    }

    /**
     * Copies the report's submit time, fills in a customer confirmation for sell-long non-basket
     * orders, applies reports, chooses a manual order type where needed, registers the order, and
     * then updates status, on the Swing thread when a GUI is active.
     */
    private void sendOrder(Article article, Order order)
    {
        int flag = AppContext.flag;
        order.setSubmitTime(this.order.getSubmitTime());
        boolean rfqBid = jfix.Side.isSellLongSide(order.getSide());
        if(flag == 0)
        {
            if(rfqBid && !order.isBasketOrder())
            {
                trader.order.confirm.CustomerResponse customerResponse = order.getCustomerResponse();
                // An existing confirmation is kept; only a missing one is built from the order's
                // price, its remaining size and the customer's quote.
                if(customerResponse.getConfirmation() == null)
                    customerResponse.setConfirmation(new trader.order.confirm.Confirmation(order.getPrice(), order.getRemainingSize(), customerResponse.getQuote()));
            }
            order.updateState();
            rfqBid = order.isChild();
        }
        // Child orders that are not parents get the report and the extra reports applied directly,
        // parent orders that are baskets are restored through the registry with the same reports,
        // and other orders skip both.
        reports:
        {
            if(flag == 0)
            {
                if(rfqBid && !order.isParent())
                {
                    order.applyReports(this.order, additionalReports);
                    break reports;
                }
                if(!order.isParent())
                    break reports;
                rfqBid = order.isBasketOrder();
            }
            if(rfqBid)
                context().orderRegistry().restoreBasket((jbasket.BasketOrder)order, this.order, additionalReports);
        }
        jibtypes.OrderType changedOrderType = null;
        // an explicit price cap or a synthetic strategy switches the order type
        boolean priceCapped = order.getPriceInfo().getPriceCap() != Double.MAX_VALUE;
        // Example: a price cap of 100.0 rather than Double.MAX_VALUE gives MANUAL at once, an
        // uncapped combo whose strategy is synthetic also gives MANUAL, and an uncapped non-combo
        // order or a combo without a strategy keeps null.
        strategyCheck:
        {
            if(flag == 0)
            {
                if(priceCapped)
                {
                    changedOrderType = jibtypes.OrderType.MANUAL;
                    break strategyCheck;
                }
                if(!order.isCombo())
                    break strategyCheck;
            } else
            if(!priceCapped)
            {
                break strategyCheck;
            }
            jcomb.order.Strategy strategy = order.getStrategy();
            if(flag == 0)
            {
                if(strategy == null)
                    break strategyCheck;
                strategy = order.getStrategy();
            }
            if(strategy.isSynthetic())
                changedOrderType = jibtypes.OrderType.MANUAL;
        }
        // A failed registration puts the order on the rejects list and ends here, so it is never
        // tracked, monitored or status-updated.
        if(flag != 0 || !context().orderRegistry().register(order, article, changedOrderType))
        {
            context().orderRejects().add(order);
            return;
        }
        // A manual order is converted in the blotter after registration, and its state is
        // refreshed to match the new type.
        if(changedOrderType == jibtypes.OrderType.MANUAL)
        {
            context().blotter().convert(order);
            order.updateState();
        }
        // Child orders skip FIX status registration, tracking and monitoring in this method.
        if(!order.isChild())
        {
            if(!context().isHeadless())
            {
                context().fixStatusManager().register(order);
                if(order.isFixRouted())
                {
                    FixStatusManager fixStatusManager = context().fixStatusManager();
                    // A FIX-routed order becomes the selection only when nothing is selected yet;
                    // later ones leave the selection alone.
                    if(fixStatusManager.getSelected() == null)
                    {
                        fixStatusManager = context().fixStatusManager();
                        fixStatusManager.select(order);
                    }
                }
            }
            if(order.isTracked())
                context().blotter().track(order);
            if(order.isMonitored())
                context().orders().monitor().watch(order);
        }
        // With an active GUI the status update is deferred to the Swing event thread through an
        // OrderSendTask; otherwise it runs at once.
        if(context().isGuiActive())
        {
            SwingUtilities.invokeLater(new OrderSendTask(this, order));
            return;
        }
        updateOrderStatus(order);
    }

    /**
     * Inactive orders are left alone. An acked report marks the order acked, and a firm order that
     * is not divided is marked undivided. Only quote orders get the general status update against
     * the report.
     */
    private void updateOrderStatus(Order order)
    {
        int flag = AppContext.flag;
        boolean state = order.isActive();
        if(flag == 0)
        {
            if(!state)
                return;
            if(this.order.attributes().hasAckState() && this.order.attributes().getAckState() == Acked.STATE)
            {
                context().baskets().statusTracker().markAcked(order, this.order);
                return;
            }
            if(order.isFirm() && !order.isDivided())
            {
                context().baskets().statusTracker().markUndivided(order);
                return;
            }
            state = order.isQuote();
        }
        if(state)
            context().baskets().statusTracker().update(order, this.order);
    }

    @Override
    public void process(elrelin.SecDefResult itemsResults)
    {
        int flag = AppContext.flag;
        Object result = this;
        Article article;
        // When no usable contract came back, the report goes to the unresolved handler and a
        // placeholder Article is built from the report's own contract fields, so the order can
        // still be restored.
        if(flag == 0 && !hasSingleSecDef(itemsResults))
        {
            context().orders().reports().handleUnresolved(order);
            elrelin.SecDef secDef = new elrelin.SecDef();
            secDef.setConid(order.getConid());
            secDef.setSymbol(order.getSymbol());
            secDef.setSecType(order.getSecType());
            secDef.setExpiry(order.getExpiry());
            secDef.setStrike(order.getStrike());
            secDef.setRight(order.getRight());
            secDef.setMultiplier(order.getMultiplier());
            secDef.setCurrency(order.getCurrency());
            secDef.setExchange(order.getExchange());
            secDef.setPriceMultiplier(order.getMultiplier());
            secDef.setLocalSymbol(order.getLocalSymbol());
            secDef.setTradingClass(order.getTradingClass());
            secDef.setPrimaryExchange(order.getPrimaryExchange());
            secDef.setIssuerId(order.getIssuerId());
            secDef.setDescription(order.getDescription());
            secDef.setValidExchanges(order.getValidExchanges());
            secDef.setSecIds(order.getSecIds());
            ArticleSender sender = new ArticleSender(context(), order.getConid(), order.getExchange());
            sender.setType(feature.company.SenderType.ORDER);
            jcomb.ComboDescriptor secTypeData = null;
            // Combo legs, when present, are carried into a ComboDescriptor built over the same
            // reconstructed definition.
            if(order.getComboLegs() != null)
                secTypeData = new jcomb.ComboDescriptor(order.getComboLegs(), secDef);
            article = new Article(sender, secDef, secTypeData);
            sender.setArticle(article);
            article.setPlaceholder(true);
        } else
        {
            // Only the first contract is used; extra contracts were already reported by
            // hasSingleSecDef.
            if(flag == 0)
                result = itemsResults.contracts().get(0);
            elrelin.SecDef secDef = (elrelin.SecDef)result;
            article = context().articles().fromSecDef(secDef);
        }
        routeOrder(article, new SecDefOrderCallback(this));
    }

    /**
     * Replays each held report through the report handler; nothing happens when no report was ever
     * added.
     */
    protected void processAdditionalReports()
    {
        int flag = AppContext.flag;
        if(flag == 0 && additionalReports == null)
            return;
        for(talrenex.OrderReport report : additionalReports)
        {
            jutils.ChartUtils.log("Processing an additional report " + report);
            context().orders().reports().handle(null, report);
            if(flag != 0)
                break;
        }
    }

    /**
     * Gives other classes in the package access to the private processLiveOrder together with an
     * explicit forward article.
     */
    static void runLiveOrder(LiveOrderProcessor processor, Article sender, Article forwardArticle, trader.order.OrderCallback callback)
    {
        processor.processLiveOrder(sender, forwardArticle, callback);
    }

    /** Lets the indicative contract listener go on with the contract it resolved. */
    static void applyContract(LiveOrderProcessor processor, Article sender, Article forwardArticle, trader.order.OrderTicket callback)
    {
        // The ticket is cast to OrderCallback, so a ticket that does not implement that interface
        // raises a ClassCastException here.
        processor.processLiveOrder(sender, forwardArticle, (trader.order.OrderCallback) callback);
    }

    /**
     * Runs the same status update that sendOrder performs directly when no GUI is active.
     */
    static void runStatusUpdate(LiveOrderProcessor processor, Order order)
    {
        processor.updateOrderStatus(order);
    }
}
