/*
 * Mutable pair of an integer code and a typed payload.
 */
package unnamed;

public class ValueHolder<T> {
    protected int code;
    protected T data;

    /**
     * code starts at 0 and data at null.
     */
    public ValueHolder() {}

    /**
     * Passes null as the data.
     */
    public ValueHolder(int code) {
        this(code, null);
    }

    public ValueHolder(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
