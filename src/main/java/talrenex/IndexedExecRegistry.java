/*
 * Keeps execution details in four indexes that register fills together: an insertion-ordered list,
 * maps by trade key and by key name, and lists grouped by report id. Readers get read-only views
 * that still reflect later registrations. clear destroys each detail before emptying every index,
 * and instances come only through the token-taking constructor.
 */
package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class IndexedExecRegistry implements ExecRegistry {
    private final List<ExecDetail> all;
    private final Map<TradeKey, ExecDetail> byContract;
    private final Map<String, ExecDetail> byName;
    private final Map<Long, List<ExecDetail>> byNumber;

    private IndexedExecRegistry() {
        this.all = new ArrayList();
        this.byContract = new Hashtable();
        this.byName = new Hashtable();
        this.byNumber = new ConcurrentHashMap();
    }

    @Override
    public void register(TradeKey key, ExecDetail exec) {
        // A repeated key or name replaces the earlier entry in its map while the list keeps both;
        // Hashtable throws NullPointerException on a null key or value.
        this.byContract.put(key, exec);
        this.byName.put(key.getName(), exec);
        this.all.add(exec);
        indexByNumber(exec);
    }

    private void indexByNumber(ExecDetail exec) {
        // Several details may share one report id, so each id maps to a list created on first use.
        List<ExecDetail> list = (List) this.byNumber.get(Long.valueOf(exec.report.getId()));
        if (!Globals.altFlow) {
            if (list == null) {
                list = new ArrayList();
                this.byNumber.put(Long.valueOf(exec.report.getId()), list);
            }
        }
        list.add(exec);
    }

    @Override
    public List<ExecDetail> getAll() {
        return Collections.unmodifiableList(this.all);
    }

    @Override
    public Map<TradeKey, ExecDetail> getByContract() {
        return Collections.unmodifiableMap(this.byContract);
    }

    @Override
    public Map<String, ExecDetail> getByName() {
        return Collections.unmodifiableMap(this.byName);
    }

    @Override
    public List<ExecDetail> getByNumber(long commissionId) {
        boolean z = Globals.altFlow;
        List<ExecDetail> result = (List) this.byNumber.get(Long.valueOf(commissionId));
        // An unknown id yields a fresh, modifiable empty list rather than null; a known id yields
        // a read-only view of the stored list.
        if (!z && result == null) {
            return new ArrayList();
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public void clear() {
        boolean z = Globals.altFlow;
        for (ExecDetail det : this.all) {
            // Each detail is destroyed before the indexes are emptied.
            det.destroy();
            if (z) {
                return;
            }
            if (z) {
                break;
            }
        }
        this.all.clear();
        this.byContract.clear();
        this.byName.clear();
        this.byNumber.clear();
    }

    IndexedExecRegistry(RegistryToken token) {
        // The token argument is ignored; construction delegates to the private constructor.
        this();
    }
}
