/*
 * Keeps the scanner's current contract and a set of state listeners. setContract first filters the
 * contract and then applies it through ChartUtils.runOnEdt; the change fires a CONTRACT event to
 * each listener and then refreshes all components. Listeners are added with onFirst and removed
 * with onSecond. The visibility filter is one static instance shared by all models.
 */
package feature.complex;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Article;

import belvalio.chart.ChartContractVisitor;
import belvalio.chart.ChartContracts;
import belvalio.chart.SingleChartContractData;

import veldaren.wintab.ContractHolder;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabListener;

import jutils.ChartUtils;

import trader.common.ComponentFactory;

import obtator.trader.common.Disposable;

/**
 * Holds the current contract and notifies listeners of its changes.
 */
public class ComplexScannerModel implements ContractHolder, WintabListener, Disposable{

    // shared by all models
    private static final ChartContractVisitor<Boolean> visibilityFilter = new ComplexScannerVisibilityFilter();

    /**
     * Starts as Article.EMPTY and is set to EMPTY, never to null, when an empty contract is
     * applied.
     */
    private Article contract =  Article.EMPTY;

    /**
     * A copy-on-write set drops duplicates and lets listeners add or remove themselves during
     * dispatch without breaking the loop.
     */
    private final Set<WintabCallback> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onFirst(WintabCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void onSecond(WintabCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroy() {
        listeners.clear();
    }

    @Override
    public void setContract(Article msg) {
        // Only a non-empty contract of a complex security type passes; other contracts are dropped
        // with no event.
        if (!ChartContracts.visit(new SingleChartContractData(msg), visibilityFilter)) return;

        // The change is applied later through ChartUtils, not here.
        ChartUtils.runOnEdt(new ComplexScannerContractUpdate(this, msg));

    }

    private void applyContract(Article msg){
        // Any empty contract becomes the EMPTY constant so the identity check below works.
        if(Article.isEmpty(msg)) msg = Article.EMPTY;
        boolean effective = isSameContract(msg);
        // A matching non-empty contract changes nothing; EMPTY always fires. Example: current
        // conid 5, new conid 5, no legs: no event; EMPTY over EMPTY: an event fires.
        if(effective && msg!=Article.EMPTY) return;

        contract = msg;

        fireEvent(ComplexScannerEvent.Type.CONTRACT);
    }

    /*
     * Getter
     */

    @Override
    public Article getContract() {
        return contract;
    }

    /**
     * Whether the given contract matches the current one.
     */
    @Override
    public boolean isSameContract(Article contract) {

        // Two empty contracts match; an empty one never matches a non-empty current one.
        if(Article.isEmpty(contract)) return Article.isEmpty(getContract());

        // Contracts with legs are compared by legs only, otherwise by conid.
        if(contract.hasLegs()) return ChartUtils.isEqual(contract.getLegs(), getContract().getLegs());

        return contract.getConid()==getContract().getConid();
    }

    /*
     * Broadcaster
     */
    void fireEvent(ComplexScannerEvent.Type type){
        ComplexScannerEvent event = new ComplexScannerEvent(this, type);
        // Iterates a snapshot, so a listener that unregisters during dispatch still gets this
        // event.
        Iterator<WintabCallback> it = listeners.iterator();
        while(it.hasNext()){
            it.next().onStateChanged(event);
        }
        // Runs after every event, whatever its type.
        ComponentFactory.refreshAll();
    }

    static void applyContractTo(ComplexScannerModel model, Article contract) {
        model.applyContract(contract);
    }
}
