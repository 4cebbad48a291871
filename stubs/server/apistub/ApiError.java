package apistub;

/**
 * Stand-in for the app's server (API stand-in, test code): a failure answer
 * {"code":code,"msg":msg,"data":null}.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(String msg) {
        this(500, msg);
    }

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
