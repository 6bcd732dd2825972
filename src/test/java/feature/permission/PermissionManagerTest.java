package feature.permission;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jfix.ConidExchangePair;
import jfix.StandInLogin;

import org.junit.BeforeClass;
import org.junit.Test;

/** The market-data permission check against the stand-in server: a stock whose top quote brings prices is permitted. */
public class PermissionManagerTest {

	@BeforeClass
	public static void login() throws Exception {
		StandInLogin.login();
	}

	@Test
	public void stockWithPricesIsPermittedOnce() throws Exception {
		final BlockingQueue<String> answers = new ArrayBlockingQueue<String>(4);
		PermissionManager.getInstance().requestPermission(StandInLogin.stock("MSFT"), new PermissionCallback() {
			public void permissionDenied(ConidExchangePair pair, String reason, boolean forInform) {
				answers.add("denied: " + reason);
			}

			public void permissionGranted(ConidExchangePair pair) {
				answers.add("granted");
			}
		});
		assertEquals("granted", answers.poll(30, TimeUnit.SECONDS));
		// The timeout that follows the answer tells nothing more.
		assertEquals(null, answers.poll(4, TimeUnit.SECONDS));
	}
}
