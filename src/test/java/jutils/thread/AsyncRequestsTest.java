/*
 * Tests AsyncRequests.requestAll with an operation that squares each input on a thread of its own.
 * The answers land in a concurrent map keyed by input, and requestAll then runs either the
 * complete or the error Runnable. Each Runnable counts down a latch, so the test thread can wait
 * for it or check whether it ran. The first test sends three answered inputs. The second sends an
 * empty list, then a list in which one input is never answered under a 200 ms limit.
 */
package jutils.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jalrotor.models.Callback;
import jutils.AsyncCancelable;
import obtator.trader.common.Disposable;

public class AsyncRequestsTest {

    /**
     * A cancelable that never reports cancellation and ignores the requests it is given, so
     * requestAll always runs to its own end.
     */
    private static final AsyncCancelable RUNNING = new AsyncCancelable() {
        public boolean isCanceled() { return false; }
        public void add(Disposable request) { }
    };

    /** Squares its input on another thread; a negative input is never answered. */
    private static final AsyncOperation<Integer, Integer> SQUARE = new AsyncOperation<Integer, Integer>() {
        // The callback fires on a new thread, so answers reach the store off the test thread and
        // in no fixed order.
        public void execute(final Integer input, AsyncCancelable cancelable, final Callback<Integer> callback) {
            if (input < 0)
                return;
            new Thread() {
                public void run() { callback.execute(input * input); }
            }.start();
        }
    };

    /**
     * Adapts a latch to the Runnable that requestAll takes for its complete and error paths, so a
     * test can await or count either path.
     */
    private static Runnable countDown(final CountDownLatch latch) {
        return new Runnable() {
            public void run() { latch.countDown(); }
        };
    }

    @Test
    public void collectsEveryAnswerThenCompletes() throws Exception {
        // A ConcurrentHashMap, because the answers are written from several threads at once.
        Map<Integer, Integer> store = new ConcurrentHashMap<Integer, Integer>();
        CountDownLatch complete = new CountDownLatch(1);
        CountDownLatch error = new CountDownLatch(1);
        // The inputs 2, 3 and 4 are stored as 2→4, 3→9 and 4→16.
        AsyncRequests.requestAll(SQUARE, Arrays.asList(2, 3, 4), store, countDown(complete), countDown(error),
                RUNNING, TimeUnit.SECONDS, 5);
        assertTrue(complete.await(30, TimeUnit.SECONDS));
        assertEquals(3, store.size());
        assertEquals(Integer.valueOf(16), store.get(4));
        // A count still at 1 shows that the error Runnable never ran next to the complete one.
        assertEquals(1, error.getCount());
    }

    @Test
    public void errorPathsNoInputsAndTimeout() throws Exception {
        Map<Integer, Integer> store = new ConcurrentHashMap<Integer, Integer>();
        CountDownLatch complete = new CountDownLatch(1);
        CountDownLatch error = new CountDownLatch(1);
        AsyncRequests.requestAll(SQUARE, Collections.<Integer>emptyList(), store, countDown(complete), countDown(error),
                RUNNING, TimeUnit.SECONDS, 5);
        // Checked with no await: with no inputs, the error Runnable has already run by the time
        // requestAll returns.
        assertEquals(0, error.getCount());

        // One request is never answered: the wait times out and onError runs with the others stored.
        CountDownLatch timedOut = new CountDownLatch(1);
        // The input 5 is stored as 25, while -1 gets no answer, so the 200 ms wait runs out.
        AsyncRequests.requestAll(SQUARE, Arrays.asList(5, -1), store, countDown(complete), countDown(timedOut),
                RUNNING, TimeUnit.MILLISECONDS, 200);
        assertTrue(timedOut.await(30, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(25), store.get(5));
        // Neither call in this test ran the complete Runnable: the empty list and the timeout both
        // took the error path.
        assertEquals(1, complete.getCount());
    }
}
