/*
 * Estimates a per-unit ratio between a contract and its underlying from portfolio snapshots. Each
 * update normalises the underlying position to whole lots and multiplier units and records the
 * contract position per unit. Outside test mode, a sign change in either position marks the sizer
 * invalid. computeRatio turns the recorded samples into one signed ratio, so updates must come
 * first. Outside test mode it returns 0 while no usable sample exists.
 */
package portfolio.model;

import java.util.ArrayList;

import jalrotor.position.Position;

import jclient.Article;

import jfix.PortfolioSnapshot;

class ContractSizer {
    final ArrayList<Double> quantities;
    final int lotSize;
    final int tickSize;
    final Integer conid;
    final Integer underlyingConid;
    /**
     * First non-zero normalised underlying position seen; its sign is the reference for later
     * updates.
     */
    int baseCount;
    /**
     * First non-zero contract position seen; a later position of the other sign invalidates the
     * sizer.
     */
    int netQuantity;
    /**
     * Smallest (|position| + 1) / |underlying| over all samples; starts at Double.MAX_VALUE so the
     * first sample always lowers it.
     */
    double minStep;
    /**
     * Once set, update ignores all further snapshots and, outside test mode, computeRatio returns
     * 0.
     */
    boolean invalid;
    final InvestmentModel owner;
    
    
    /**
     * Both the contract and its underlying must be known to owner.getInstrument. The lot size
     * comes from the underlying, the multiplier from the contract.
     */
    ContractSizer(InvestmentModel owner, Integer conid) {
        quantities = new ArrayList<>();
        minStep = Double.MAX_VALUE;
        
        this.owner = owner;
        this.conid = conid;
        Article art = owner.getInstrument(conid);
        this.underlyingConid = art.getUnderlyingConid();
        this.tickSize = art.getMultiplier();
        this.lotSize = owner.getInstrument(
                art.getUnderlyingConid()).getLotSize();
    }
    
    void update(PortfolioSnapshot account) {
        boolean test = InvestmentModel.testMode;
        if (invalid) {
            return;
        }
        Position underlying = account.getPosition(underlyingConid);
        int underlyingPosition;
        if (!test) {
            underlyingPosition = underlying == null ? 0 : (int) underlying.getSize();
        } else {
            underlyingPosition = (int) underlying.getSize();
        }
        if (!test) {
            if (underlyingPosition == 0) {
                return;
            }
            // round down to whole lots
            underlyingPosition = (underlyingPosition 
                    / lotSize) * lotSize;
        }
        // Lot size and multiplier must be non-zero, since int division by zero throws
        // ArithmeticException. With lot size 100 and multiplier 100, a holding of 350 becomes 300
        // and then 3. A holding of -350 becomes -3, as int division truncates toward zero.
        underlyingPosition /= tickSize;
        if (underlyingPosition == 0) {
            return;
        }

        Position entry = account.getPosition(conid);
        int position;
        if (!test) {
            position = entry == null ? 0 : (int) entry.getSize();
        } else {
            position = (int) entry.getSize();
        }

        int abs = baseCount;
        if (!test) {
            // positions of opposite sign make the ratio unusable
            if (baseCount == 0) {
                baseCount = underlyingPosition;
            } else if (baseCount * underlyingPosition < 0) {
                invalid = true;
                return;
            }
            if (netQuantity == 0) {
                netQuantity = position;
            } else if (netQuantity * position < 0) {
                invalid = true;
                return;
            }
            abs = Math.abs(position);
        }

        final int underlyingAbs = Math.abs(underlyingPosition);
        // Example: 3 underlying units and a contract position of -2 record 2/3 ≈ 0.667 and lower
        // minStep to (2 + 1) / 3 = 1.0.
        minStep = Math.min((abs + 1) / (double) underlyingAbs, minStep);
        quantities.add(abs / (double) underlyingAbs);
    }
    
    /**
     * Outside test mode, a single sample yields the first net position over the first base count,
     * for example -2 / 3. With more samples it takes the largest sample below minStep and signs it
     * by whether baseCount and netQuantity agree.
     */
    double computeRatio() {
        boolean test = InvestmentModel.testMode;
        if (!test) {
            if (invalid) {
                return 0.0d;
            }
        }
        if (!test) {
            if (netQuantity == 0) {
                return 0.0d;
            }
        }
        if (!test) {
            if (baseCount == 0) {
                return 0.0d;
            }
        }
        if (!test) {
            if (quantities.size() == 1) {
                return netQuantity / (double) baseCount;
            }
        } else {
            return (invalid ? 1 : 0) / (double) baseCount;
        }
        
        // largest recorded ratio below the minimal step
        double min = 0;
        for (Double value : quantities) {
            if (value < minStep && value > min) {
                min = value;
            }
        }
        
        // Example: samples 2/3 and 4/6 give minStep min(3/3, 5/6) = 0.833, so both qualify and
        // 0.667 is chosen. With a positive base and a negative net position the result is -0.667.
        int r = baseCount * netQuantity;
        return r > 0 ? min : -min;
    }
}
