package feature.combo.calctop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.AppContext;
import jclient.Article;
import jclient.IRecObservable;
import jclient.MarketRecord;

import jcomb.ComboLeg;

/**
 * A combo whose quote is built from its legs (see SyntheticPriceFeed and SyntheticSizeFeed). The
 * combo article's market data holds it; once every leg is resolved the combo is active and each
 * update of a leg is passed on to the observers of the combo article.
 */
public class SyntheticCombo {
    private final Article article;
    private final Article comboContract;
    private final List<ComboLeg> legs;
    private final Set<ComboLeg> resolvedLegs = new CopyOnWriteArraySet<ComboLeg>();
    private final Set<MarketRecord> frozenRecords = new CopyOnWriteArraySet<MarketRecord>();
    private final Set<MarketRecord> delayedRecords = new CopyOnWriteArraySet<MarketRecord>();
    private final SyntheticDataObserver legSwitch = new SyntheticDataObserver(this);
    private final ApiObserverRegistrar dataObserver = new ApiObserverRegistrar(this);
    private final AccessLevelListener accessObserver = new AccessLevelListener(this);
    private volatile boolean active;

    /**
     * @param article the combo article whose quote is synthetic
     * @param comboContract the contract whose frozen synthetic quote legs of its own type read
     * @param legs the legs of the combo
     */
    public SyntheticCombo(Article article, Article comboContract, List<ComboLeg> legs) {
        this.article = article;
        this.comboContract = comboContract;
        this.legs = Collections.unmodifiableList(new ArrayList<ComboLeg>(legs));
        article.marketData().setSyntheticCombo(this);
    }

    public Article comboContract() {
        return comboContract;
    }

    public List<ComboLeg> legs() {
        return legs;
    }

    /** Whether every leg is resolved and followed. */
    public boolean isActive() {
        return active;
    }

    /** Resolves each leg's contract and starts following it. */
    public void start() {
        for (ComboLeg leg : legs) {
            new LegDataHandler(this, leg).onContractResolved(leg.contract());
        }
    }

    /** Stops following the legs; the combo falls back to its own quote. */
    public void stop() {
        active = false;
        legSwitch.setEnabled(false);
        resolvedLegs.clear();
    }

    static AppContext gContext() {
        return AppContext.instance();
    }

    static Article getArticle(SyntheticCombo combo) {
        return combo.article;
    }

    static ApiObserverRegistrar getDataObserver(SyntheticCombo combo) {
        return combo.dataObserver;
    }

    static AccessLevelListener getAccessObserver(SyntheticCombo combo) {
        return combo.accessObserver;
    }

    /** The leg's contract is known: follow it, and activate the combo once all legs are in. */
    static void updateLeg(SyntheticCombo combo, Article contract, ComboLeg leg) {
        leg.setContract(contract);
        combo.resolvedLegs.add(leg);
        combo.legSwitch.setEnabledFor(contract, true);
        if (combo.resolvedLegs.size() == combo.legs.size()) {
            combo.active = true;
        }
        combo.notifyObservers();
    }

    static void handleFrozenRecord(SyntheticCombo combo, MarketRecord rec) {
        combo.frozenRecords.add(rec);
        combo.notifyObservers();
    }

    static void handleDelayedPreferred(SyntheticCombo combo, MarketRecord rec) {
        combo.delayedRecords.add(rec);
        combo.notifyObservers();
    }

    /** The record of a leg that is no longer followed is handed back: its state is dropped. */
    static void setRecord(SyntheticCombo combo, MarketRecord rec) {
        combo.frozenRecords.remove(rec);
        combo.delayedRecords.remove(rec);
    }

    private void notifyObservers() {
        article.marketData().notifyObservers(IRecObservable.Scope.NON_API, IRecObservable.ObserverType.ALL);
    }
}
