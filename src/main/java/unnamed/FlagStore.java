/*
 * isFlag reads the stored value; setFlag writes it and returns whether the write stuck.
 */
package unnamed;

/**
 * 一个持久化的开关标记
 */
public interface FlagStore {

    boolean isFlag();

    /** @return 是否已保存 */
    boolean setFlag(boolean flag);
}
