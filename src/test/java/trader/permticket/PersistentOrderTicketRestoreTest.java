package trader.permticket;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowConfiguration;

import jclient.AppContext;

import trader.tab.TabPage;

/**
 * The restore of the saved ticket windows: the manager opens a ticket again for each open ticket
 * window that the workspace holds, and none for a window saved closed.
 */
public class PersistentOrderTicketRestoreTest {

	private static int openTickets() {
		int count = 0;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isShowing() && ((TabPage) frame).hasTab(ClassicOrderTicket.class)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void theOpenSavedTicketWindowsOpenAgain() throws Exception {
		WindowConfiguration open = AppContext.getInstance().getWorkspace()
				.createConfiguration(PersistentOrderTicketManager.TITLE, "ticket 1");
		open.setOpen(true);
		open.setContent(new PersistentOrderTicketContent());
		WindowConfiguration closed = AppContext.getInstance().getWorkspace()
				.createConfiguration(PersistentOrderTicketManager.TITLE, "ticket 2");
		closed.setOpen(false);

		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().refresh(false);
			}
		});
		// the restores are queued on the event thread
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
		assertEquals(1, openTickets());
	}
}
