/*
 * Listens for execution details and rewrites only those for ES futures. It sets the detail's
 * private field X by reflection, replaces the stored attribute sets for the trade key with one set
 * whose Quantity is 1, and reports this through the owner's output. End-of-details and reset
 * events are ignored.
 */
package pelbetec.privatehk;

import java.lang.reflect.Field;
import java.util.ArrayList;

import talrenex.ExecAttributeSet;
import talrenex.ExecDetail;
import talrenex.ExecDetailListener;
import talrenex.TradeKey;

import jfix.SecType;

import jutils.Dispatcher;

class ExecDetailPatcher implements ExecDetailListener {
    final SimulationMgrHandlerD owner;

    ExecDetailPatcher(final SimulationMgrHandlerD simulationMgrHandlerD) {
        owner = simulationMgrHandlerD;
    }

    @Override
    public void onExecDetail(final ExecDetail execDetail, final boolean bool) {
        // The symbol test calls equals on the constant, so a null symbol simply fails the check.
        if (execDetail.getSecType() != SecType.FUT || !"ES".equals(execDetail.getSymbol()))
            return;
        try {
            // Reflection reads a field declared on the detail's runtime class, so a subclass that
            // does not declare X ends up in the catch block.
            final Field field = execDetail.getClass().getDeclaredField("X");
            field.setAccessible(true);
            field.set(execDetail, "MIBSX");
            final TradeKey execkey = execDetail.getTradeKey();
            final ExecAttributeSet execAttributeSet = new ExecAttributeSet(execkey);
            execAttributeSet.put("Quantity", "1");
            // The list for this trade key is cleared and refilled in place, leaving exactly one
            // attribute set.
            final ArrayList attributeSets = SimulationMgrHandlerD.context().tradeManager().execStore().attributeStore().attributesFor(execkey);
            attributeSets.clear();
            attributeSets.add(execAttributeSet);
            owner.getOutput().show("ES FUT trade updated. Please use right click in trades window to access SizeOpMod dialog");
        } catch (Exception exception) {
            Dispatcher.logError(exception);
        }
    }

    @Override
    public void onDetailsEnd() {
        /* empty */
    }

    @Override
    public void onReset() {
        /* empty */
    }
}
