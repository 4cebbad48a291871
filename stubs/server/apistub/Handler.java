package apistub;

/**
 * Stand-in for the app's server (API stand-in, test code): one endpoint of the server. Returns the
 * "data" of the answer; throws ApiError for a failure answer.
 */
public interface Handler {
    Object handle(Req req) throws ApiError;
}
