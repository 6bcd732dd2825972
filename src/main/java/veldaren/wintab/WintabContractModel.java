package veldaren.wintab;

import belvalio.chart.ChartSettings;

import jclient.Article;

/**
 * A wintab model whose window shows one contract, and which may observe it. Models name setting
 * the contract, testing one and switching the observation in two ways; each name answers with
 * the other when the model implements that one.
 */
public interface WintabContractModel extends WintabModel, ActivatableModel {

    Article getContract();

    boolean isObserving();

    /** The settings that say what the window shows: its contract, or its custom spread. */
    ChartSettings getChartSettings();

    void setChartSettings(ChartSettings settings);

    @Override
    default Article getTicker() {
        return getContract();
    }

    @Override
    default void setContract(Article contract) {
        if (Overrides.has(this, WintabContractModel.class, "selectContract", Article.class)) {
            selectContract(contract);
        }
    }

    default void selectContract(Article contract) {
        if (Overrides.has(this, WintabContractModel.class, "setContract", Article.class)) {
            setContract(contract);
        }
    }

    /** Whether the model can show the contract; any contract unless the model says otherwise. */
    default boolean acceptsContract(Article contract) {
        return !Overrides.has(this, WintabContractModel.class, "matchesContract", Article.class) || matchesContract(contract);
    }

    default boolean matchesContract(Article contract) {
        return !Overrides.has(this, WintabContractModel.class, "acceptsContract", Article.class) || acceptsContract(contract);
    }

    /** The model observes its contract while its window is active. */
    @Override
    default void setActive(boolean active) {
        setObserving(active);
    }

    default void setObserving(boolean observing) {
        if (Overrides.has(this, WintabContractModel.class, "updateObserving", boolean.class)) {
            updateObserving(observing);
        }
    }

    default void updateObserving(boolean observing) {
        if (Overrides.has(this, WintabContractModel.class, "setObserving", boolean.class)) {
            setObserving(observing);
        }
    }
}
