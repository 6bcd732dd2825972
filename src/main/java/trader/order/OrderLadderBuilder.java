/*
 * Builds a price ladder for an order: a count plus parallel lists of per-lot prices, filled
 * quantities and lot sizes. buildLadder first copies sizes, prices and fills from the source
 * order, and also from the target order when there is one. It then checks that the required values
 * are set. With no target order it spreads the total size across lots stepping away from the
 * average price. With a target order it spreads the filled quantity across lots stepping the other
 * way. The build methods consume the quantity fields as they go, so each builder instance is good
 * for one build.
 */
package trader.order;

import jclient.Order;

import jutils.ArString;
import jutils.ChartUtils;

final class OrderLadderBuilder {

    private final Order sourceOrder;
    private final Order targetOrder;
    private int quantity;
    private int firstLot;
    private int qtyPerLot;
    private double avgPrice;
    private double priceIncrement;
    private boolean isBuyOrder;
    private int quantityToFill;
    private double secondaryAvgPrice;
    private int qtyToSell;
    private int count;
    private ArString prices;
    private ArString fills;
    private ArString lotQuantities;

    private OrderLadderBuilder(Order sourceOrder, Order targetOrder) {
        this.sourceOrder = sourceOrder;
        this.targetOrder = targetOrder;
    }

    /**
     * The presence of a target order alone decides the ladder. For example, a null target builds
     * lots over the total size, and any target builds lots over the filled quantity.
     */
    private void buildLadder() {
        loadValues();
        if (!canBuild()) return;
        if (targetOrder != null) {
            buildSellLadder();
        } else {
            buildBuyLadder();
        }
    }

    private void loadValues() {
        if (sourceOrder == null) return;
        quantity = sourceOrder.getAttributes().getTotalSize();
        firstLot = sourceOrder.getAttributes().getFirstLotSize();
        qtyPerLot = sourceOrder.getAttributes().getLotSize();
        avgPrice = sourceOrder.getAvgPrice();
        priceIncrement = sourceOrder.getAttributes().getPriceIncrement();
        isBuyOrder = sourceOrder.getSide() == '1';
        quantityToFill = sourceOrder.getFilledQuantity();
        // The filled quantity is reduced modulo the total size. For example, total 1000 with 1200
        // filled leaves 200 to lay out.
        quantityToFill = quantityToFill % quantity;

        if (targetOrder == null) return;

        secondaryAvgPrice = targetOrder.getAttributes().getSecondaryPrice();
        qtyToSell = targetOrder.getFilledQuantity();
        // The target's filled quantity is likewise reduced modulo the source's total size, not its
        // own.
        qtyToSell = qtyToSell % quantity;

    }

    private boolean canBuild() {
        if (!ChartUtils.isSet(quantity)) return false;
        if (!ChartUtils.isSet(firstLot)) return false;
        // This check has a side effect: a missing lot size falls back to the first lot size, so
        // every later lot matches the first.
        if (!ChartUtils.isSet(qtyPerLot)) qtyPerLot = firstLot;
        if (ChartUtils.isUnset(avgPrice)) return false;
        if (ChartUtils.isUnset(priceIncrement)) return false;
        // Only the sell ladder needs the secondary price; a buy ladder passes once the shared
        // checks succeed.
        if (targetOrder == null
            || !ChartUtils.isUnset(secondaryAvgPrice)) {
            return true;
        }
        return false;
    }


    private void buildBuyLadder() {
        prices = new ArString();
        fills = new ArString();
        lotQuantities = new ArString();
        double priceDelta = -1.0;
        if (!isBuyOrder) {
            priceDelta = 1.0;
        }
        // The loop runs until the total size is used up. The first lot uses firstLot and later
        // lots use qtyPerLot. Fills are taken from the front lots until quantityToFill runs out.
        for (int lotSeq = 0; quantity > 0; lotSeq++) {
            int rlotSize = lotSeq == 0 ? firstLot : qtyPerLot;
            int toAllocate = Math.min(rlotSize, quantity);
            int toFill = Math.min(toAllocate, quantityToFill);
            // With the sample values (total 1000, first lot 300, lot size 100, 600 filled, average
            // 20.0, step 0.1, buy), this gives 8 lots: one of 300 and seven of 100. The fills are
            // 300, 100, 100, 100 and then 0 for the rest. Prices fall by 0.1 per lot from 20.0.
            double actualPrice = avgPrice + priceDelta * lotSeq * priceIncrement;
            count++;
            prices.add("" + actualPrice);
            fills.add("" + toFill);
            lotQuantities.add("" + toAllocate);
            quantity -= toAllocate;
            quantityToFill -= toFill;
        }
    }

    private void buildSellLadder() {
        prices = new ArString();
        fills = new ArString();
        lotQuantities = new ArString();
        double priceDelta = 1.0;
        if (!isBuyOrder) {
            priceDelta = -1.0;
        }
        // Every lot here uses qtyPerLot, and prices start one step from the average, on the
        // opposite side to the buy ladder. With the sample values (600 filled, 400 to sell), this
        // gives six lots of 100, sells of 100, 100, 100, 100, 0, 0, and prices rising by 0.1 from
        // 20.1.
        for (int lotSeq = 0; quantityToFill > 0; lotSeq++) {
            int toAllocate = Math.min(qtyPerLot, quantityToFill);
            int toSell = Math.min(toAllocate, qtyToSell);
            double actualPrice = avgPrice
                    + priceDelta * (lotSeq + 1) * priceIncrement;
            count++;
            prices.add("" + actualPrice);
            fills.add("" + toSell);
            lotQuantities.add("" + toAllocate);
            quantityToFill -= toAllocate;
            qtyToSell -= toSell;
        }
    }

    /**
     * Output is four newline-separated parts in a fixed order: count, prices, fills, lot
     * quantities.
     */
    private String toLadderString() {
        StringBuilder sb = new StringBuilder();
        sb.append(count).append("\n");
        sb.append(prices).append("\n");
        sb.append(fills).append("\n");
        sb.append(lotQuantities);
        return sb.toString();
    }

    /**
     * Calls each build method directly on a prefilled sample, bypassing loadValues and canBuild. A
     * fresh sample is used for each because building consumes the quantity fields.
     */
    public static void main(String[] args) {
        OrderLadderBuilder obuy = createSample();
        obuy.buildBuyLadder();
        System.out.println(obuy.toLadderString());
        OrderLadderBuilder osell = createSample();
        osell.buildSellLadder();
        System.out.println(osell.toLadderString());
    }

    private static OrderLadderBuilder createSample() {
        OrderLadderBuilder o = new OrderLadderBuilder(null, null);
        o.quantity = 1000;
        o.firstLot = 300;
        o.qtyPerLot = 100;
        o.avgPrice = 20.0;
        o.priceIncrement = 0.1;
        o.isBuyOrder = true;
        o.quantityToFill = 600;
        o.secondaryAvgPrice = 1.0;
        o.qtyToSell = 400;
        return o;
    }
    
}
