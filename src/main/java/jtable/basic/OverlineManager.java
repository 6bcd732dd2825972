/*
 * Tracks which overline types are available, each with a model that the host creates once, and
 * which rows show an overline of which type. Overlines are kept per row object, each row holding a
 * map by type, and a row's entry exists only while it holds at least one overline, since every
 * removal path drops an emptied entry. A row can get an overline only after its type's model was
 * added. Removing a type, a row or the whole manager disposes the overlines it held.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.OverlineRow;

/**
 * Keeps the overline types a table shows, with their models, and the overline of each row.
 */
final class OverlineManager<R> {

    private final OverlineHost<R> host;
    /**
     * EnumMap keyed by type; a type absent here cannot be enabled on any row.
     */
    private final Map<OverlineDataType, OverlineModel<R>> models = new EnumMap<OverlineDataType, OverlineModel<R>>(OverlineDataType.class);
    /**
     * Keyed by the row object, not its index, so an overline stays with its row when the row
     * moves; LinkedHashMap keeps the order in which rows first got an overline.
     */
    private final Map<R, Map<OverlineDataType, OverlineRow<R>>> rows = new LinkedHashMap<R, Map<OverlineDataType, OverlineRow<R>>>();

    OverlineManager(OverlineHost<R> host) {
        this.host = host;
    }

    /** Asks the host for the type's model; a type without a model shows no overlines. */
    void addOverline(OverlineDataType type) {
        // A type already added keeps its model, so the host is asked at most once per type while
        // the type stays added.
        if (models.containsKey(type)) {
            return;
        }
        OverlineModel<R> model = host.createOverlineModel(type);
        if (model != null) {
            models.put(type, model);
        }
    }

    void removeOverline(OverlineDataType type) {
        models.remove(type);
        // An explicit iterator lets emptied row entries be dropped during the walk: a row with
        // only this type loses its entry, a row with another type keeps it.
        for (Iterator<Map<OverlineDataType, OverlineRow<R>>> it = rows.values().iterator(); it.hasNext();) {
            Map<OverlineDataType, OverlineRow<R>> byType = it.next();
            dispose(byType.remove(type));
            if (byType.isEmpty()) {
                it.remove();
            }
        }
    }

    boolean hasOverline(R row, OverlineDataType type) {
        Map<OverlineDataType, OverlineRow<R>> byType = rows.get(row);
        return byType != null && byType.containsKey(type);
    }

    void setOverline(R row, OverlineDataType type, boolean enabled) {
        Map<OverlineDataType, OverlineRow<R>> byType = rows.get(row);
        // Disabling needs no model, so it still works after the type was removed; an absent row or
        // type is a no-op.
        if (!enabled) {
            if (byType != null) {
                dispose(byType.remove(type));
                if (byType.isEmpty()) {
                    rows.remove(row);
                }
            }
            return;
        }
        OverlineModel<R> model = models.get(type);
        // Enabling a type with no model, or for a null row, silently does nothing.
        if (model == null || row == null) {
            return;
        }
        if (byType == null) {
            byType = new EnumMap<OverlineDataType, OverlineRow<R>>(OverlineDataType.class);
            rows.put(row, byType);
        }
        // A second enable keeps the existing overline instead of replacing it, so no overline is
        // dropped without being disposed.
        if (!byType.containsKey(type)) {
            byType.put(type, new OverlineRow<R>(row, model));
        }
    }

    void setOverline(int row, OverlineDataType type, boolean enabled) {
        // The index is turned into a row object at call time; the overline then follows that
        // object, not the index.
        setOverline(host.getRowDataSource().getRowAt(row), type, enabled);
    }

    void removeRow(R row) {
        // Removing the entry first means the row is gone from the map even if a dispose call
        // throws.
        Map<OverlineDataType, OverlineRow<R>> byType = rows.remove(row);
        if (byType != null) {
            for (OverlineRow<R> overline : byType.values()) {
                dispose(overline);
            }
        }
    }

    /** The overline's component leaves the table. */
    private static void dispose(OverlineRow<?> overline) {
        if (overline != null) {
            overline.dispose();
        }
    }

    /**
     * A new list, so callers may change the manager while iterating it; order is row insertion
     * order, and within a row the enum order of the types.
     */
    Collection<OverlineRow<R>> values() {
        List<OverlineRow<R>> all = new ArrayList<OverlineRow<R>>();
        for (Map<OverlineDataType, OverlineRow<R>> byType : rows.values()) {
            all.addAll(byType.values());
        }
        return all;
    }

    void dispose() {
        // Iterates the copy from values(), then clears both maps, so a later addOverline asks the
        // host for a model again.
        for (OverlineRow<R> overline : values()) {
            overline.dispose();
        }
        rows.clear();
        models.clear();
    }
}
