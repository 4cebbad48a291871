package apistub;

/**
 * Stand-in for the app's server (API stand-in, test code): a carrier account.
 */
public class Account {
    public int id;
    public String phone;
    public String name;
    public String idCard;
    /** 0 none, 1 passed, 2 failed, 3 pending */
    public int cyrVerify;
    public int hasBankCard;
    public String headurl;
    public String token;
    public String password;
    public String failReason;
}
