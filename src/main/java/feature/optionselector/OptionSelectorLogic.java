/*
 * Option logic for the selector that turns off trading and narrows incoming definitions. All three
 * trade actions answer NONE. Each batch of security definitions is filtered by strike through the
 * panel's chain model before the base logic applies it.
 */
package feature.optionselector;

import elrelin.SecurityDefinition;

import trader.action.TradeAction;
import trader.option.ChainContext;
import trader.option.logic.OptionLogic;

class OptionSelectorLogic extends OptionLogic {
    final OptionSelectorPanel owner;
    final OptionSelectorChainBuilderContext builder;

    OptionSelectorLogic(OptionSelectorChainBuilderContext context,
                        ChainContext chainContext,
                        OptionSelectorPanel panel) {
        super(chainContext);

        this.builder = context;
        owner = panel;
    }

    @Override
    public TradeAction getBuyAction() {
        return TradeAction.NONE;
    }

    @Override
    public TradeAction getSellAction() {
        return TradeAction.NONE;
    }

    @Override
    public TradeAction getCancelAction() {
        return TradeAction.NONE;
    }

    /**
     * The panel is taken from the builder context rather than the owner field; when built by
     * OptionSelectorChainBuilderContext, both refer to the same panel.
     */
    @Override
    protected void applyDefinitions(SecurityDefinition[] quotes,
                                    boolean reloadTable, boolean reloadParams) {
        super.applyDefinitions(OptionSelectorPanel.getChainModel(builder.owner).filterByStrike(quotes),
                reloadTable, reloadParams);
    }
}
