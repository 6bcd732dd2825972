/*
 * Watches records and, on each update, makes the owning combo's article notify its observers. The
 * listener asks for all updates, reports itself as internal and refuses keep-alive.
 */
package feature.combo.calctop;

import jclient.IRecObservable;
import jclient.RecordIds;
import jclient.record.BaseRecordListener;
import jclient.record.KeepAliveAware;
import jclient.record.ScopedRecordListener;

final class ApiObserverRegistrar extends BaseRecordListener implements ScopedRecordListener, KeepAliveAware {

    ApiObserverRegistrar(SyntheticCombo syntheticCombo) {

        owner = syntheticCombo;
    }
    final SyntheticCombo owner;

    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    @Override
    public void onRecordUpdate(RecordIds publisher) {
        // Only the NON_API observer scope is notified, but every observer type within that scope
        // is included.
        SyntheticCombo.getArticle(owner).marketData().notifyObservers(IRecObservable.Scope.NON_API, IRecObservable.ObserverType.ALL);
    }

    @Override
    public boolean wantsAllUpdates() {
        return true;
    }

    @Override
    public boolean isInternal() {
        return true;
    }


}
