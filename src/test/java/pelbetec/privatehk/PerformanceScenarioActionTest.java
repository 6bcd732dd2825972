/*
 * Checks that the console action named "Open performance scenarios" opens one more visible page
 * holding a scenario tab. It counts such windows before and after running each matching action on
 * the Swing event thread.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.performance.scenario.model.PerformanceScenarioTab;
import jclient.AppContext;
import jfix.StandInLogin;
import trader.tab.TabPage;

public class PerformanceScenarioActionTest {

    /**
     * Counts visible TabPage windows that hold a PerformanceScenarioTab; hidden ones are left out.
     */
    private static int scenarioPages() {
        int count = 0;
        for (Window window : Window.getWindows()) {
            if (window instanceof TabPage && window.isVisible()
                    && ((TabPage) window).getTab(PerformanceScenarioTab.class) != null) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void opensAScenarioEditorFromTheConsole() throws Exception {
        StandInLogin.login();
        final int before = scenarioPages();
        // invokeAndWait means the count below runs only after the action has finished on the event
        // thread; a checked exception is wrapped so it comes back out of invokeAndWait and fails
        // the test.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (PrivateHotkeyAction action : ApplicationHub.actionsOf(new ApplicationHub())) {
                    if (action.getName().equals("Open performance scenarios")) {
                        try {
                            action.execute(AppContext.getInstance(), null);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
        assertEquals(before + 1, scenarioPages());
    }
}
