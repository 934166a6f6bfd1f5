/*
 * Account fields that fastjson fills in AccountServiceImpl.fetchAccount.
 */
package unnamed;

/**
 * 账户信息
 */
public class AccountData {
    public String userId;
    public String secretKey;
}
