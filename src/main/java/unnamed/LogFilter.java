/*
 * Subclasses decide by level and tag; Logger still checks the config's consoleEnabled and level
 * before printing.
 */
package unnamed;

/**
 * 决定一条日志是否输出；配置给出默认标签和输出方式
 */
public abstract class LogFilter {
    protected final LogConfig config;

    public LogFilter(LogConfig config) {
        this.config = config;
    }

    public LogConfig getConfig() {
        return config;
    }

    public abstract boolean shouldLog(int level, String tag);
}
