package com.ib.chart.charting.rendering.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import obtator.jutils.DebugFlags;

/**
 * An animation made while debugging was on (so its nesting counter is set) steps its value
 * without touching the debug switch, and takes the active state asked for.
 */
public class ValueAnimationTest {

    private ValueAnimation animation;

    private ValueAnimation madeWhileDebugging() {
        DebugFlags.enabled = true;
        animation = new ValueAnimation(value -> null);
        DebugFlags.enabled = false;
        return animation;
    }

    @After
    public void reset() {
        animation.stop();
        ValueAnimation.nesting = 0;
        DebugFlags.enabled = false;
    }

    @Test
    public void aStepShowsItsValueAndLeavesTheDebugSwitch() {
        madeWhileDebugging().step(0.25);
        assertEquals(0.75f, animation.getValue(), 0);
        assertFalse(DebugFlags.enabled);
    }

    @Test
    public void itTakesTheStateAskedFor() {
        madeWhileDebugging().setActive(true);
        assertTrue(animation.isActive());
    }
}
