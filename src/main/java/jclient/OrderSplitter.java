/*
 * Estimates and places a set of child orders spread around a parent order's price. The constructor
 * takes the step from the contract's price increment at the limit price when one is available, and
 * otherwise keeps the defaults of three orders 0.01 apart; callers may change the count and step
 * before using the other methods, which all read these two fields. getStepValue supplies the
 * average offset used by getNetValue and getTotalValue, isInRange checks one step past the start
 * price against the contract's price limits, and splitOrder copies the parent once per count and
 * places each copy through the context's order repository.
 */
package jclient;

import jibtypes.OrderType;
import jmarketrules.PriceIncrement;
import jmarketrules.PriceRules;

/**
 * OrderSplitter splits an Order into several orders whose prices are spaced
 * by a price step from the parent order's price.
 */
public class OrderSplitter {
    
    /**
     * The parent order that every estimate reads and every child copies.
     */
    private Order order;
    
    private int splitCount;

    
    public int getSplitCount() {
        return splitCount;
    }
    
    public double getStep() {
        return step;
    }
    
    public void setSplitCount(int splitCount) {
        this.splitCount = splitCount;
    }
    
    public void setStep(double step) {
        this.step = step;
    }
    
    /**
     * Price distance between neighbouring child orders; a value of zero or below makes the
     * estimates return zero and isInRange return false while AppContext.g_flag is zero.
     */
    private double step;
    
    
    public OrderSplitter(Order parentOrder) {
        // These defaults remain when the contract, its price rules or its increment is missing, or
        // when the increment yields zero.
        this.splitCount = 3;
        this.step = 0.01;
        order = parentOrder;
        int flag = AppContext.g_flag;
        Article contract = order.getArticle();
        if (flag == 0) {
            if (contract == null) {
                return;
            }
        }
        
        // This local shadows the step field; the field is only set below, through this.step.
        PriceRules step = contract.getPriceRules();
        if (flag == 0) {
            if (step == null) {
                return;
            }
        }
        
        PriceIncrement mdsa = step.getIncrement();
        if (flag == 0) {
            if (mdsa == null) {
                return;
            }
            
            mdsa = step.getIncrement();
        }
        // The increment may depend on price, so it is taken at the parent's limit price.
        double xstep = mdsa.stepFor(order.getLimitPrice());
        if (xstep != 0d) {
            this.step = xstep;
        }
    }
    
    
    /**
    * The total estimated value of orders that will be splitted.
    * @return the total estimated value of orders that will be splitted.
    */    
    public double getTotalValue() {
        // Example: limit 10, quantity 100, three orders, step 0.01 gives (10 + 0.02) × 100 × 3 =
        // 3006.
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (splitCount <= 0) {
                return 0;
            }
            if (step <= 0) {
                return 0;
            }
        }
        
        return (order.getLimitPrice() + getStepValue()) * order.getQuantity() * splitCount;
    }
    
    /**
    * The Net total estimated value of orders that will be splitted.
    * @return the net estimated value of orders that will be splitted.
    */
    public double getNetValue() {
        // Average price per child order; with the example above this is 10.02, or 9.98 for an
        // opposite order.
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (splitCount <= 0) {
                return 0;
            }
            if (step <= 0) {
                return 0;
            }
        }

        return order.getLimitPrice() + getStepValue();
    }

    /**
     * Offsets run from step to splitCount × step, so their average is step × (splitCount + 1) / 2;
     * three orders at 0.01 give 0.02, and the sign flips for opposite orders.
     */
    private final double getStepValue() {
        int flag = AppContext.g_flag;
        double totalStep;
        if (flag == 0) {
            if (splitCount <= 0) {
                totalStep = 0;
                return totalStep;
            }
            if (step <= 0) {
                totalStep = 0;
                return totalStep;
            }
        }
        
        totalStep = step * ((double) splitCount + 1) / 2.0d;

        if (order.isOpposite()) {
            totalStep *= -1;
        }
        return totalStep;
    }
    
    public boolean isInRange() {
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (splitCount <= 0) {
                return false;
            }
            if (step <= 0) {
                return false;
            }
        }

        // Double.MAX_VALUE on a side means no limit there, and the order counts as in range.
        double upperRange = order.getArticle().getPriceLimits().getUpper();
        double lowerRange = order.getArticle().getPriceLimits().getLower();
        // Opposite limit orders move down from the limit price and are checked against the lower
        // limit, while opposite non-limit orders move up from the aux price and are checked
        // against the upper one; non-opposite orders mirror this. Example: limit 10, step 0.01 and
        // an upper limit of 10.005 give 10.01 ≥ 10.005, so the result is false.
        if (order.isOpposite()) {
            if (order.getOrderType() == OrderType.LIMIT) {
                if (flag == 0) {
                    if (lowerRange == Double.MAX_VALUE) {
                        return true;
                    }
                }

                double topOrderHipLevel = order.getLimitPrice() - step;
                if (flag == 0) {
                    if (topOrderHipLevel <= lowerRange) {
                        return false;
                    }
                }
                return true;
            } else {
                if (flag == 0) {
                    if (upperRange == Double.MAX_VALUE) {
                        return true;
                    }
                }
                double topOrderHipLevel = order.getAuxPrice() + step;
                if (flag == 0) {
                    if (topOrderHipLevel >= upperRange) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            if (order.getOrderType() == OrderType.LIMIT) {
                if (flag == 0) {
                    if (upperRange == Double.MAX_VALUE) {
                        return true;
                    }
                }
                double topOrderHipLevel = order.getLimitPrice() + step;

                if (flag == 0) {
                    if (topOrderHipLevel >= upperRange) {
                        return false;
                    }
                }
                return true;
            } else {
                if (flag == 0) {
                    if (lowerRange == Double.MAX_VALUE) {
                        return true;
                    }
                }
                
                double topOrderHipLevel = order.getAuxPrice() - step;
                
                if (flag == 0) {
                    if (topOrderHipLevel <= lowerRange) {
                        return false;
                    }
                }
                return true;
            }
        }
    }
    
    /**
     * splitOrder creates new splitCount orders defined by the range and step that were set in the constructor and send the orders.
     */
    public void splitOrder() {
        int flag = AppContext.g_flag;
        AppContext context = order.getContext();
        // Limit orders start from the limit price; any other type starts from the aux price.
        boolean isBid = order.getOrderType() == OrderType.LIMIT ? true : false;
        boolean opposite = order.isOpposite();
        double startPrice = isBid ? order.getLimitPrice() : order.getAuxPrice();
        int processedCount = 0;
        Article contract = order.getArticle();
        while (processedCount < splitCount) {
            // Each child starts as a full copy of the parent and is then given its own price.
            Order newOrder = new Order(order);
            newOrder.copyFrom(order);
            if (flag == 0) {
                // While AppContext.g_flag is zero, each child is added to the parent's attachments
                // when the parent has them.
                if (order.hasAttachments()) {
                    order.getAttachments().add(newOrder);
                }
            }

            // The offset shrinks with each pass: three orders at step 0.01 give 0.03, 0.02 and
            // 0.01, so a limit at 10 yields 10.03, 10.02 and 10.01, or 9.97, 9.98 and 9.99 when
            // opposite.
            double inc = step * (splitCount - processedCount);

            if (newOrder.getOrderType() == OrderType.LIMIT) {
                double bidPrice = opposite ? (startPrice - inc) : (startPrice + inc);
                newOrder.setLimitPrice(bidPrice);
                if (flag != 0) {
                    double askPrice = opposite ? (startPrice + inc) : (startPrice - inc);
                    newOrder.setAuxPrice(askPrice);
                }
            }
            else {
                // Non-limit orders move their aux price the other way: down from the start when
                // not opposite, up when opposite.
                double askPrice = opposite ? (startPrice + inc) : (startPrice - inc);
                newOrder.setAuxPrice(askPrice);
            }
            // Each child is placed before the next one is built.
            context.getOrderRepo().placeOrder(newOrder, contract);
            ++processedCount;

            // With AppContext.g_flag nonzero, the loop ends after placing one child.
            if (flag != 0) {
                return;
            }
        }
    }      
}
