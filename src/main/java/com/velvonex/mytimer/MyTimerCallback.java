package com.velvonex.mytimer;

/**
 * Tick of a MyTimer.
 */
public interface MyTimerCallback {

    /**
     * @param timerName the timer's name, null when none was set
     * @param elapsedMs ticks so far times the period
     * @param isFinish  true on the last tick of a timer with a maximum count
     */
    void OnTimeTick(String timerName, long elapsedMs, boolean isFinish);
}
