package jutils.async;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import obtator.jutils.DebugFlags;

public class DisposableCallbackTest {

    /** Its text, as a log line takes it while the timer checks are skipped, changes no debug switch. */
    @Test
    public void itsTextLeavesTheDebugSwitch() {
        SafeTimer.skipChecks = true;
        try {
            new DisposableCallback<Object>(new Callback<Object>() {
                public void onSuccess(Object result) { }
                public void onFailure(Throwable thrown) { }
            }).toString();
            assertFalse(DebugFlags.active);
        } finally {
            SafeTimer.skipChecks = false;
            DebugFlags.active = false;
        }
    }
}
