package feature.volatilitylab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.skew.OptionSkewContent;
import feature.volatilitylab.volatilitycharttool.VolatilityChartToolMode;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import jclient.AppContext;
import jclient.Article;

import jfix.StandInLogin;

import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.WindowConfiguration;

import trader.tab.TabFrame;

import veldaren.contract.ContractEditor;
import veldaren.wintab.ContractPanel;

/**
 * The lab's windows as the main window's menus open them: View → Volatility lab (the layout),
 * Tools → a single tool, View → Volatility lab window (the lab tab).
 */
public class VolatilityLabJobsTest {

	private static AppContext context;

	@BeforeClass
	public static void logIn() throws Exception {
		// The returned context supplies the window manager and the lab feature used below.
		context = StandInLogin.login();
	}

	@Test
	public void theLayoutOpensThirteenToolsInOneWindowGroup() throws Exception {
		List<VolatilityLabView> views = LabWindows.open(new ShowVolatilityLabAction());
		assertEquals(13, views.size());
		Set<Object> groups = new HashSet<Object>();
		for (VolatilityLabView view : views) {
			// Each view's configuration is found through its enclosing window; its group is
			// collected to count distinct groups.
			WindowConfiguration window = context.getWindowManager().getConfiguration(SwingUtilities.getWindowAncestor(view));
			assertNotNull(window);
			groups.add(window.getGroup());
		}
		// All thirteen views must share exactly one group, and that group must not be null.
		assertEquals(1, groups.size());
		assertNotNull(groups.iterator().next());
	}

	@Test
	public void aContractEnteredInOneLayoutWindowLoadsInTheOthersOfItsGroupOnly() throws Exception {
		final List<VolatilityLabView> layout = LabWindows.open(new ShowVolatilityLabAction());
		List<VolatilityLabView> otherLayout = LabWindows.open(new ShowVolatilityLabAction());
		final Article ibm = StandInLogin.stock("IBM");
		LabWindows.enter(layout.get(0), ibm);
		// Index 12 is the last of the thirteen views, in the order they were found among the open
		// frames.
		LabWindows.waitUntil(() -> Article.isSame(ibm, layout.get(12).getController().getModel().getContract()));
		// The receiving window's contract field shows the contract too.
		final ContractEditor field = ((ContractPanel) layout.get(12).getSelectionHandler().getComponent()).getEditor();
		LabWindows.waitUntil(() -> Article.isSame(ibm, field.getContract()));
		// Checked only after the receiving view has loaded, so the other layout has had the same
		// time to pick the contract up.
		assertFalse(Article.isSame(ibm, otherLayout.get(0).getController().getModel().getContract()));
	}

	@Test
	public void aToolsMenuItemOpensItsToolAlone() throws Exception {
		List<VolatilityLabView> views = LabWindows.open(VolatilityWindowAction.MULTIEXPIRY_SKEW);
		assertEquals(1, views.size());
		assertTrue(views.get(0).getContent() instanceof OptionSkewContent);
	}

	@Test
	public void theLabTabShowsTheImpliedVolatilityToolWithItsSettingsButton() throws Exception {
		// Taken before opening, so the one new view can be told apart.
		List<VolatilityLabView> before = LabWindows.views();
		LabWindows.onEdt(() -> {
			// Run on the event thread, as LabWindows.open does for the menu actions.
			context.getVolatilityLab().getFeature().open(true);
			return null;
		});
		// Exactly one new view is expected.
		LabWindows.waitUntil(() -> LabWindows.views().size() == before.size() + 1);
		for (VolatilityLabView view : LabWindows.views()) {
			if (!before.contains(view)) {
				TabFrame tab = (TabFrame) SwingUtilities.getWindowAncestor(view);
				assertEquals("Volatility Lab", tab.getTitle());
				assertEquals(VolatilityChartToolMode.IMPLIED_VOLATILITY.toString(), view.getTitle());
				assertTrue(hasSettingsButton(tab));
			}
		}
	}

	private static boolean hasSettingsButton(Container parent) {
		for (Component c : parent.getComponents()) {
			// A button whose tooltip is Settings, ignoring case, anywhere in the tab's component
			// tree, searched depth first.
			if (c instanceof JButton && "Settings".equalsIgnoreCase(((JButton) c).getToolTipText())
					|| c instanceof Container && hasSettingsButton((Container) c)) {
				return true;
			}
		}
		return false;
	}
}
