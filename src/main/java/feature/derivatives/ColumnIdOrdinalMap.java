/*
 * Builds a lookup table from a ColumnIdEnum constant's ordinal to a fixed index from 1 through 15
 * for fifteen named columns. Every other constant's slot stays 0, so a 0 means the column has no
 * entry. The table is filled once, in a static initializer, when the class is first loaded.
 */
package feature.derivatives;

import elrelin.ColumnIdEnum;

class ColumnIdOrdinalMap {
        /**
         * Sized to the current number of enum constants, so any ordinal of ColumnIdEnum is a valid
         * index; for example, ordinalToIndex[STRIKE.ordinal()] reads 5.
         */
        static final int[] ordinalToIndex = new int[ColumnIdEnum.values().length];

        static {
            // Each assignment sits in its own try. If a constant is absent from the enum at run
            // time, the NoSuchFieldError leaves only that slot at 0, and the remaining slots are
            // still filled.
            try {
                ordinalToIndex[ColumnIdEnum.EXPIRY.ordinal()] = 1;
            } catch(NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.TRADING_CLASS.ordinal()] = 2;
            } catch(NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.LOCAL_SYMBOL.ordinal()] = 3;
            } catch(NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.MULTIPLIER.ordinal()] = 4;
            } catch(NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.STRIKE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.EXCHANGE.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.SEC_TYPE.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.RIGHT.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.UNDERLYING.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.CURRENCY.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.DIVIDEND_PROTECTION.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.DURATION.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.POINT_SPREAD.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}

            try {
               ordinalToIndex[ColumnIdEnum.IB_CLASSIFIER.ordinal()] = 14;
           } catch (NoSuchFieldError e) {}

            try {
                ordinalToIndex[ColumnIdEnum.REGULAR_EXPIRY.ordinal()] = 15;
            } catch (NoSuchFieldError e) {}
        }
}
