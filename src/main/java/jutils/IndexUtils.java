package jutils;

import java.util.ArrayList;
import java.util.List;

import com.ib.support.indicator.VisibilityState;

/**
 * Helpers for the indexes of an indicator's outputs.
 */
public final class IndexUtils {

    private IndexUtils() {
    }

    /** The indexes of the outputs that are shown, in order. */
    public static int[] toIndexes(VisibilityState[] states) {
        List<Integer> indexes = new ArrayList<Integer>();
        for (int i = 0; states != null && i < states.length; i++) {
            if (states[i] != null && states[i].isVisible()) {
                indexes.add(Integer.valueOf(i));
            }
        }
        int[] result = new int[indexes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = indexes.get(i).intValue();
        }
        return result;
    }
}
