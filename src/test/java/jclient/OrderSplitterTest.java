/*
 * Builds an OrderSplitter over a parent order, changes its step and split count, and checks the
 * total value, the net value and whether the split stays in range. The second test gives the
 * contract an upper price limit.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The splitter's value and range follow the rules of its comments; no step or no orders value
 * nothing and are out of range.
 */
public class OrderSplitterTest {

    @Test
    public void valuesAndRange() {
        Order parent = OrdersTabTest.order(2, "0");
        parent.setLimitPrice(100);
        parent.setQuantity(10);
        OrderSplitter splitter = new OrderSplitter(parent);
        splitter.setStep(0.5);
        // With three legs of quantity 10 stepped 0.5 above 100, the prices 100.5 + 101 + 101.5 =
        // 303 times 10 give 3030, and 3030 / 30 = 101 is the expected net.
        assertEquals(3030, splitter.getTotalValue(), 1e-9);
        assertEquals(101, splitter.getNetValue(), 1e-9);
        assertTrue(splitter.isInRange());
        // A split count of zero values nothing and is out of range.
        splitter.setSplitCount(0);
        assertEquals(0, splitter.getTotalValue(), 1e-9);
        assertFalse(splitter.isInRange());
        splitter.setSplitCount(3);
        splitter.setStep(0);
        // A step of zero gives a net value of 0 even with three splits.
        assertEquals(0, splitter.getNetValue(), 1e-9);
    }

    @Test
    public void risingPricesAboveTheUpperLimitAreOutOfRange() {
        Article contract = new Article() {
            public PriceLimits getPriceLimits() {
                return new PriceLimits() {
                    public double getUpper() {
                        return 100.4;
                    }
                };
            }
        };
        Order parent = new Order(null, false, contract);
        parent.setOrderType(jibtypes.OrderType.LIMIT);
        parent.setLimitPrice(100);
        OrderSplitter splitter = new OrderSplitter(parent);
        splitter.setStep(0.5);
        // The first stepped price of 100.5 already lies above the upper limit of 100.4, so the
        // split is out of range.
        assertFalse(splitter.isInRange());
    }
}
