package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The risk services hub: the client's session runs from its first use, issues one instance of
 * each service while it runs and none once stopped, and starts again with new ones.
 */
public class RiskServicesTest {

	@Test
	public void issuesServicesOnlyWhileRunning() {
		RiskServices services = RiskServices.current();
		assertTrue(services.isRunning());
		RiskWorkbench workbench = services.getWorkbench();
		assertNotNull(workbench);
		assertSame(workbench, services.getWorkbench());
		services.start();
		assertSame(workbench, services.getWorkbench());

		services.stop();
		assertFalse(services.isRunning());
		assertNull(services.getWorkbench());
		assertNull(services.getJalvaTra());
		services.stop();
		assertFalse(services.isRunning());

		services.start();
		assertTrue(services.isRunning());
		assertNotNull(services.getJalvaTra());
		assertNotSame(workbench, services.getWorkbench());
	}
}
