/*
 * Animates a float from 1 down to 0 over an Animator run and passes each stepped value to the
 * supplied setter functor. The start and finish hooks fix the value by the active state, and
 * setActive changes that state and then starts the run.
 */
package com.ib.chart.charting.rendering.animation;

import java.awt.Component;

import jutils.pattern.functor.Functor;
import jutils.thread.Animator;

import obtator.jutils.DebugFlags;

public class ValueAnimation extends Animator<Component> {
    public static int nesting;

    private static final int DEFAULT_DELAY = 25;
    private static final int DEFAULT_PERIOD = 50;

    /**
     * Receives every value computed in step, so the caller sees the fade frame by frame.
     */
    private final Functor<Float, ?> valueSetter;
    private float value = 1;

    public float getValue() {
        return value;
    }

    public ValueAnimation(Functor<Float, ?> valueSetter) {
        this(valueSetter, DEFAULT_DELAY, DEFAULT_PERIOD);
    }

    public ValueAnimation(Functor<Float, ?> valueSetter, int delay, int period) {
        super(null, delay, period);
        // The shared nesting count grows by one per construction only while DebugFlags.enabled is
        // set, and setActive reads it.
        int count = nesting;
        this.valueSetter = valueSetter;
        if (DebugFlags.enabled) {
            count++;
            nesting = count;
        }
    }

    @Override
    protected void step(double progress) {
        // Progress maps linearly to the value: progress 0 gives 1, 0.25 gives 0.75, 1 gives 0.
        this.value = (float) (1 - progress);
        valueSetter.apply(value);
    }

    @Override
    protected void onStart() {
        this.value = isActive() ? 0 : 1;
    }

    @Override
    protected void onFinish() {
        // The end value mirrors onStart: active ends at 1, inactive at 0.
        this.value = isActive() ? 1 : 0;
    }

    @Override
    public void setActive(boolean active) {
        ValueAnimation target = this;
        // While nesting is zero, a request for the state already held returns without restarting;
        // any other request restarts the run.
        if (nesting == 0) {
            if (target.isActive() == active) {
                return;
            }
            target = this;
        }
        // The active flag is updated before start(), so isActive() read during the run returns the
        // requested state.
        super.setActive(active);
        target.start();
    }
}
