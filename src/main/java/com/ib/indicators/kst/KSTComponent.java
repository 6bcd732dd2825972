package com.ib.indicators.kst;

import ji18n.Language;

/**
 * The four smoothed rates of change that the Know Sure Thing adds up, shortest first.
 */
public enum KSTComponent {
    ROC1, ROC2, ROC3, ROC4;

    public String label() {
        return Language.get("ROC") + " " + (ordinal() + 1);
    }

    /**
     * Pring's published settings: per component the rate of change period, the smoothing period
     * and the weight.
     */
    public enum KSTPreset {
        PRING_SHORT_TERM_DAILY("KST_Short_Term_Daily", new int[] {10, 15, 20, 30}, new int[] {10, 10, 10, 15}),
        PRING_INTERMEDIATE_TERM_WEEKLY("KST_Intermediate_Term_Weekly", new int[] {10, 13, 15, 20}, new int[] {10, 13, 15, 20}),
        PRING_LONG_TERM_MONTHLY("KST_Long_Term_Monthly", new int[] {9, 12, 18, 24}, new int[] {6, 6, 6, 9});

        private final String m_tag;
        private final int[] m_periods;
        private final int[] m_smoothing;

        KSTPreset(String tag, int[] periods, int[] smoothing) {
            m_tag = tag;
            m_periods = periods;
            m_smoothing = smoothing;
        }

        public String languageString() {
            return Language.get(m_tag);
        }

        /** The preset's settings of the component; the weights are 1 to 4 in every preset. */
        public KSTComponentSettings getDefault(KSTComponent component) {
            int i = component.ordinal();
            return new KSTComponentSettings(component, m_periods[i], m_smoothing[i], i + 1);
        }
    }
}
