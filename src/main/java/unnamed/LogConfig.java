/*
 * An immutable config built only through Builder; its fields are copied at build, so later builder
 * changes leave built configs alone.
 */
package unnamed;

/**
 * 日志输出配置：是否输出到控制台、最低级别、调用栈深度、默认标签
 */
public class LogConfig {
    public final boolean consoleEnabled;
    public final int level;
    public final int stackDepth;
    public final String tag;

    private LogConfig(Builder builder) {
        consoleEnabled = builder.consoleEnabled;
        level = builder.level;
        stackDepth = builder.stackDepth;
        tag = builder.tag;
    }

    /**
     * Each call starts a fresh Builder with the defaults.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The defaults are console on, level 0, stack depth 0 and an empty tag. With level 0, Logger
     * lets every Android level through, since Log.VERBOSE is 2.
     */
    public static class Builder {
        private boolean consoleEnabled = true;
        private int level;
        private int stackDepth;
        private String tag = "";

        public Builder setConsoleEnabled(boolean consoleEnabled) {
            this.consoleEnabled = consoleEnabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setStackDepth(int stackDepth) {
            this.stackDepth = stackDepth;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
