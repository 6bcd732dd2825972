package feature.combo.roll;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.position.Position;

public class PositionRolloverSidecarFactoryTest {

    /** The quantity to roll keeps the sign of the position; a selection that is no row has none. */
    @Test
    public void quantityComesFromTheSelectedRow() {
        assertEquals(-3, PositionRolloverSidecarFactory.resolveQuantity(
                new PortfolioRow(AccountSpec.NONE, new Position(-3, 3, -300))));
        assertEquals(5, PositionRolloverSidecarFactory.resolveQuantity(
                new PortfolioRow(AccountSpec.NONE, new Position(5, 5, 500))));
        assertEquals(Integer.MAX_VALUE, PositionRolloverSidecarFactory.resolveQuantity("AAPL"));
    }
}
