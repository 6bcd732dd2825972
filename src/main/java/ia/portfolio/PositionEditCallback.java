/*
 * Applies a quantity edit to a PositionSet once the portfolio frame is available, then selects the
 * edited ids in the frame and marks it edited. positionIds and quantities are parallel arrays read
 * by the same index, so quantities must be at least as long as positionIds. With replace set,
 * quantities add onto existing positions; otherwise fresh positions are put. With copyIds set,
 * every position outside the edit ends with quantity zero.
 */
package ia.portfolio;

import app.AccountPosition;
import app.PositionSet;

import java.util.Arrays;

import jalrotor.models.Callback;

class PositionEditCallback implements Callback<PortfolioFrameBase> {
    final boolean replace;
    final int[] positionIds;
    final PositionSet positions;
    final int[] quantities;
    final boolean copyIds;
    final PortfolioUtil util;

    PositionEditCallback(PortfolioUtil util, boolean replace, int[] positionIds, PositionSet positions, int[] quantities, boolean copyIds) {
        this.util = util;
        this.replace = replace;
        this.positionIds = positionIds;
        this.positions = positions;
        this.quantities = quantities;
        this.copyIds = copyIds;
    }

    @Override
    public void execute(PortfolioFrameBase frame) {
        // Example: existing id 7 has quantity 100 and the edit gives 7 with 20, so 7 becomes 120
        // and keeps its cost basis; an id not yet present is put with 20.
        if (replace) {
            // add the edited quantities to any existing positions
            for (int index = 0; index < this.positionIds.length; index++) {
                AccountPosition existing = positions.getPosition(positionIds[index]);
                if (existing != null) {
                    AccountPosition merged = new AccountPosition(positionIds[index], quantities[index] + existing.getQuantity());
                    merged.setCostBasis(existing.getCostBasis());
                    positions.putPosition(merged);
                } else {
                    positions.putPosition(new AccountPosition(positionIds[index], quantities[index]));
                }
            }
        } else {
            for (int index = 0; index < this.positionIds.length; index++) {
                // Positions built here carry no cost basis.
                positions.putPosition(new AccountPosition(positionIds[index], quantities[index]));
            }
        }
        // Without copyIds the other positions in the set are left as they are.
        if (!copyIds) {
            frame.selectPositions(this.positionIds);
            frame.markPositionEdited();
            return;
        }
        // zero out every position that was not part of the edit
        int[] sortedIds = this.positionIds.clone();
        Arrays.sort(sortedIds);
        for (Integer id : positions.positionIds()) {
            int positionId = id;
            // A negative binarySearch result means absent. Example: edited ids {5, 2} sort to {2,
            // 5}, so position 9 is zeroed and 2 and 5 are kept.
            if (Arrays.binarySearch(sortedIds, positionId) < 0) {
                AccountPosition position = positions.getPosition(positionId);
                // The position stays in the set with quantity 0 instead of being removed.
                position.setQuantity(0.0D);
                positions.updatePosition(position);
            }
        }
        frame.selectPositions(this.positionIds);
        frame.markPositionEdited();
    }
}
