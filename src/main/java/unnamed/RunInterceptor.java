/*
 * Generic over the task type; the runner asks before each run.
 */
package unnamed;

/**
 * 执行前的拦截：返回 true 表示已拦下（稍后再执行），false 表示照常执行
 */
public interface RunInterceptor<T> {

    boolean interceptRun(T task);
}
