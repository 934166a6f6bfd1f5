/*
 * success tells whether content holds what was fetched.
 */
package unnamed;

/**
 * Whether a fetch found its content, and the content.
 */
public interface ResultCallback {
    void onResult(boolean success, String content);
}
