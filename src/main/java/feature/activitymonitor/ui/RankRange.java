package feature.activitymonitor.ui;

/**
 * The lowest and the highest rank of a set of rows; empty (min above max) when it has none.
 */
class RankRange {

    private final int min;
    private final int max;

    RankRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    int getMin() {
        return min;
    }

    int getMax() {
        return max;
    }
}
