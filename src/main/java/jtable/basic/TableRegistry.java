package jtable.basic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JTable;

/**
 * The tables of the application, held weakly, so that global settings such as the grid reach
 * them all.
 */
public final class TableRegistry {

    private static final Map<JTable, Boolean> TABLES = Collections.synchronizedMap(new WeakHashMap<JTable, Boolean>());

    private TableRegistry() {
    }

    public static boolean isRegistered(JTable table) {
        return TABLES.containsKey(table);
    }

    public static void register(JTable table) {
        TABLES.put(table, Boolean.TRUE);
    }

    /** Visits a copy of the registered tables, so a visitor may register more. */
    public static void forEachTable(TableVisitor visitor) {
        List<JTable> tables;
        synchronized (TABLES) {
            tables = new ArrayList<JTable>(TABLES.keySet());
        }
        for (JTable table : tables) {
            visitor.visit(table);
        }
    }
}
