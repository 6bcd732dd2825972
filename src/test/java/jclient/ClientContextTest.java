package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * The start loads the chart engine, whose library versions the jar check reads.
 */
public class ClientContextTest {

    @Test
    public void loadsTheChartEngine() {
        ClientContext.initEngine();
        assertNotNull(ClientContext.engine);
        assertEquals("com.ib.chart.b", ClientContext.engine.getClass().getName());
        assertNotNull(ClientContext.engine.getJFreeChartVersion());
        assertNotNull(ClientContext.defaultAction);
    }
}
