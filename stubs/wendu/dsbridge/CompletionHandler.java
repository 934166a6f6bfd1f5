package wendu.dsbridge;

/**
 * Stand-in for DSBridge 2.x's CompletionHandler (not served by a registry): how a bridge method answers an
 * asynchronous call from the page. {@link #setProgressData} answers and keeps the call open; complete answers
 * and closes it.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
