/*
 * The default onSuccess and onFailure forward to onLoginSuccess and onLoginFailed, so an
 * implementer may override either pair. The login pair does nothing by default.
 */
package unnamed;

public interface AccountCallback {

    default void onSuccess(AccountData accountData) {
        onLoginSuccess(accountData);
    }

    default void onFailure(String message) {
        onLoginFailed(message);
    }

    default void onLoginSuccess(AccountData accountData) {
    }

    default void onLoginFailed(String message) {
    }
}
