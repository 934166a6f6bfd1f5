package unnamed;

public interface AccountCallback {

    void onSuccess(AccountData accountData);

    void onFailure(String message);
}
