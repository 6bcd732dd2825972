/*
 * Fakes a trade tick on the selected row by bumping its record fields and then notifying every
 * observer of the record holder. Each call adds one to the tick count, 100000 to the volume and
 * 1000 to the last size, starting from fixed values when a field is unset.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.IRecObservable.ObserverType;
import jclient.IRecObservable.Scope;
import jclient.record.KeepAlivePreference;
import jclient.SettingsHolder;
import jclient.QuoteRow;
import jclient.record.RecordFields;

import pelbetec.selection.SelectionUtils;

import jutils.Dispatcher;

class SimulateTradeTickAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SimulateTradeTickAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        final QuoteRow row = SelectionUtils.getSelectedRow(component);
        // The record is fetched with KeepAlivePreference.AS_IS, and all later reads and writes go
        // to its fields.
        final RecordFields fields = row.getRecordHolder().record(KeepAlivePreference.AS_IS).getFields();
        double count;
        if (flag == 0 && Dispatcher.isUnsetDouble(fields.getTickCount())) {
            // An unset tick count is taken as 1, so the first call stores 2; a count of 7 becomes
            // 8.
            count = 1.0;
        }
        else {
            count = fields.getTickCount();
        }
        fields.setTickCount(count + 1.0);
        final int volumeUnset = Dispatcher.isUnsetInt(fields.getVolume()) ? 1 : 0;
        int volume;
        if (flag == 0) {
            // An unset volume becomes 100000; a volume of 250000 becomes 350000.
            volume = (volumeUnset != 0) ? 100000 : fields.getVolume() + 100000;
        }
        else {
            volume = volumeUnset + 100000;
        }
        fields.setVolume(volume);
        final int sizeUnset = Dispatcher.isUnsetInt(fields.getLastSize()) ? 1 : 0;
        int size;
        if (flag == 0) {
            size = (sizeUnset != 0) ? 1000 : fields.getLastSize() + 1000;
        }
        else {
            size = sizeUnset + 1000;
        }
        if (flag == 0) {
            // Sizes above 5000 are replaced with Integer.MAX_VALUE. Starting from unset, calls
            // store 1000, 2000, 3000, 4000 and 5000, and the sixth call, reaching 6000, stores
            // Integer.MAX_VALUE.
            if (size > 5000) {
                size = Integer.MAX_VALUE;
            }
            fields.setLastSize(size);
            // Observers are notified only after all three fields are written, so they receive the
            // new tick count, volume and size together.
            row.getRecordHolder().notifyObservers(Scope.ALL, ObserverType.ALL);
        }
    }
}
