/*
 * Keeps indicator calculators in a two-level lookup, by group name and then by indicator name, and
 * each group has its own version number. addIndicator creates a group the first time it is used.
 * removeIndicator drops a group once its last indicator is gone, so no empty group is kept. The
 * visit methods pass a group's calculators to a chain of completion callbacks, or report -1 at
 * once when the group name is unknown.
 */
package solleza.calculators;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorCallback;

import solleza.data.GroupKey;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Container class for the Algorithms registered with the Application, kept by group.
 */
public class AlgorithmRegistry {

    /**
     * Hashtable rejects null keys and values, so a null group name, indicator name or calculator
     * ends in NullPointerException.
     */
    private final Map<String, IndicatorGroup> groups = new Hashtable<String, IndicatorGroup>();

    public void addIndicator(final GroupKey key, final String name, final IndicatorCalculator calculator) {
        String groupKey = key.getGroupName();
        try {
            IndicatorGroup group = groups.get(groupKey);
            if (group == null) {
                groups.put(groupKey, group = new IndicatorGroup());
            }
            // Each add overwrites the group version with the key's version, so the group reports
            // the version of its most recent addition.
            group.setVersion(key.getVersion());
            group.putIndicator(name, calculator);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public IndicatorCalculator getIndicator(final String groupKey, final String name) {
        try {
            IndicatorGroup group = groups.get(groupKey);
            if (group == null) {
                throw new IllegalArgumentException("No Algorithm can be found with the given Data Source Series Name: " + groupKey);
            }
            return group.getIndicator(name);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public void removeIndicator(final String groupKey, final String name) {
        try {
            IndicatorGroup group = groups.get(groupKey);
            if (group == null) {
                return;
            }
            group.removeIndicator(name);
            // Dropping the empty group also discards its version; a later add recreates the group
            // with the new key's version.
            if (group.hasIndicators() == false) {
                groups.remove(groupKey);
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public void removeGroup(final String groupKey) {
        groups.remove(groupKey);
    }

    public void clear() {
        groups.clear();
    }

    public void visitIndicators(final String groupName, final IndicatorCallback callback) {
        try {
            IndicatorGroup ig = groups.get(groupName);
            if (ig == null) {
                callback.onComplete(-1);
            } else {
                ig.visitIndicators(callback);
            }

        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public void visitIndicatorsWithCount(final String groupName, final IndicatorCallback callback, final AtomicInteger version) {
        try {
            IndicatorGroup ig = groups.get(groupName);
            if (ig != null) {
                // The long version is narrowed to int, which keeps only its low 32 bits.
                version.set((int) ig.getVersion());
                ig.visitAll(callback);
            } else {
                version.set(0);
                callback.onComplete(-1);
            }

        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
