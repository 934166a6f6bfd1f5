/*
 * Starts and stops a timer, with separate calls for the timing itself.
 */
package unnamed;

public interface TimerControl {
    void start();

    void startTiming();

    void stop();

    void stopTiming();
}
