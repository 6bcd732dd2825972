/*
 * Fade presets pairing a step count with a per-step delay; for example, REGULAR runs 8 steps of 50
 * each, while FASTEST is a single step.
 */
package veldaren.sidecar;

public enum WindowFadeAnimationSpeed
{
    FASTEST(1, 1),
    FAST(5, 10),
    REGULAR(8, 50);

    final int m_steps;
    final int m_delay;

    int steps()
    {
        return m_steps;
    }

    int delay()
    {
        return m_delay;
    }

    WindowFadeAnimationSpeed(int steps, int delay)
    {
        this.m_steps = steps;
        this.m_delay = delay;
    }

}
