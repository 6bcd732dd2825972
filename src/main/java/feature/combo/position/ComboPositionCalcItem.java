/*
 * Wraps an evaluation rule as a placeholder calc result whose icon and rule both come from that
 * rule. It can be built from the rule directly or from another result's rule.
 */
package feature.combo.position;

import feature.evrule.EvRule;

import javax.swing.Icon;

import talrenex.calc.CalcResult;

/**
 * A calc item carrying only an evaluation rule, with its value fixed at Double.MAX_VALUE
 */
class ComboPositionCalcItem extends CalcResult {
    
    private final EvRule rule;

    public ComboPositionCalcItem( EvRule rule ) {
        super( Double.MAX_VALUE );
        this.rule = rule;
    }
    
    /**
     * Only the rule is taken from calcItem; its value is not carried over and is replaced by the
     * fixed value.
     */
    public ComboPositionCalcItem( CalcResult calcItem ) {
        super( Double.MAX_VALUE );
        this.rule = calcItem.getRule();
    }

    @Override
    public Icon getIcon() {
        return rule.getIcon();
    }

    @Override
    public EvRule getRule() {
        return rule;
    }

    @Override
    public boolean isPlaceholder() {
        // Always true, whichever constructor built the item.
        return true;
    }
}
