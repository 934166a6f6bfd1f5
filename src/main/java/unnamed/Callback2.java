/*
 * Called on each countdown tick with the milliseconds still left.
 */
package unnamed;

/**
 * 倒计时每一跳的回调：剩余的毫秒数
 */
public interface Callback2 {

    void accept(long millisUntilFinished);
}
