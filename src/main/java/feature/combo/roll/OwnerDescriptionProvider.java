/*
 * Supplies the roll description text for a RollOrderPanel by reading the ROLL_DESCRIPTION chain
 * tag on every call.
 */
package feature.combo.roll;

import veldaren.DescriptionProvider;

final class OwnerDescriptionProvider implements DescriptionProvider {

    private final RollOrderPanel owner;

    OwnerDescriptionProvider(RollOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public String getDescription() {
        return trader.common.tag.ChainTags.ROLL_DESCRIPTION.getText();
    }

}
