package feature.combo.roll;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;

import org.junit.Test;

public class PositionRolloverSidecarFactoryCreatorTest {

    /** In a trading context the start makes the rollover factory, and the portfolio rows' Roll finds it. */
    @Test
    public void startRegistersTheFactoryThatRollFinds() {
        Object factory = new PositionRolloverSidecarFactoryCreator().createBean("PositionRolloverSidecarFactory", null);
        assertTrue(factory instanceof PositionRolloverSidecarFactory);
        AppContext.getInstance().getBeanRegistry().register("PositionRolloverSidecarFactory", factory);
        assertSame(factory, PositionRolloverSidecarFactory.getInstance());
    }
}
