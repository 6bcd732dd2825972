/*
 * Registers three handlers with the router of the control context, sends a batch of messages, and
 * waits on latches that the handlers count down. The state-flag message carries no callback, so
 * its effect is checked only at the end, through the disabled flag of the price store. A second
 * close message works as a marker: once its latch fires, the earlier messages have been handled.
 */
package com.ib.nia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ib.nia.control.handler.ConnectionCloseHandler;
import com.ib.nia.control.handler.DbWriteHandler;
import com.ib.nia.control.handler.StateFlagHandler;
import com.ib.nia.control.message.ConnectionCloseMessage;
import com.ib.nia.control.message.DbMessage.DbMessageType;
import com.ib.nia.control.message.DbOperationMessage;
import com.ib.nia.control.message.StateFlagMessage;
import com.ib.nia.model.task.TaskManager;
import com.ib.nia.service.DbRecord;

/** The engine's control thread hands each message sent to it to the handler of its class. */
public class ControlContextTest {

	@Test
	public void messagesReachTheHandlersOfTheirClass() throws Exception {
		ControlContext context = ControlContext.getInstance();
		context.getRouter().register(new ConnectionCloseHandler());
		context.getRouter().register(new StateFlagHandler());
		context.getRouter().register(new DbWriteHandler());
		// The latch counts down twice, once from the close handler and once from the list
		// callback.
		final CountDownLatch done = new CountDownLatch(2);
		final StringBuilder told = new StringBuilder();
		context.send(new StateFlagMessage(true));
		context.send(new ConnectionCloseMessage(done::countDown));
		// Only onList counts down the latch, so an onRead call would add "read" to told and break
		// the equality check below.
		context.send(new DbOperationMessage(DbMessageType.LIST, new DbOperationMessage.Client() {
			public void onList(String folder, List<String> names) {
				told.append(folder).append(names);
				done.countDown();
			}

			public void onRead(DbRecord data) {
				told.append("read");
			}
		}, "vols", java.util.Arrays.asList("IBM", "MSFT"), null));
		assertTrue(done.await(30, TimeUnit.SECONDS));
		// Appending the folder and then the list gives the folder name followed by the list's
		// toString.
		assertEquals("vols[IBM, MSFT]", told.toString());
		// a later message is handled once the earlier batch is through
		CountDownLatch flushed = new CountDownLatch(1);
		context.send(new ConnectionCloseMessage(flushed::countDown));
		assertTrue(flushed.await(30, TimeUnit.SECONDS));
		assertTrue(TaskManager.getInstance().getPriceStore().isDisabled());
		context.stop();
	}
}
