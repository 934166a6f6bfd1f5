/*
 * Answers a gift config request with the GiftData or with a failure message.
 */
package unnamed;

public interface GiftDataCallback {

    void onSuccess(GiftData data);

    void onFailure(String message);
}
