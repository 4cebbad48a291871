package apistub;

import java.util.Map;

/**
 * Stand-in for the app's server (API stand-in, test code): one request as a handler sees it. Text
 * fields (urlencoded form or multipart text parts) and multipart file parts by part name; a name
 * that repeats (the app sends several "files" parts) is kept as "files", "files#2", "files#3" ...
 */
public final class Req {
    private final Store store;
    private final Map<String, String> form;
    private final Map<String, byte[]> files;
    private final String authorization;

    Req(Store store, Map<String, String> form, Map<String, byte[]> files, String authorization) {
        this.store = store;
        this.form = form;
        this.files = files;
        this.authorization = authorization;
    }

    /** null when absent */
    public String form(String name) {
        return form.get(name);
    }

    public String need(String name) throws ApiError {
        String v = form.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError("参数错误: " + name);
        }
        return v.trim();
    }

    public int formInt(String name, int dflt) {
        String v = form.get(name);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public Map<String, byte[]> files() {
        return files;
    }

    /** The account of the "authorization: Bearer <token>" header. */
    public Account user() throws ApiError {
        String token = authorization;
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length()).trim();
        }
        Account a = token == null || token.isEmpty() ? null : store.byToken(token);
        if (a == null) {
            throw new ApiError(401, "您的账号已在其他设备上登录，请重新登录");
        }
        return a;
    }

    public Store store() {
        return store;
    }

    String authorization() {
        return authorization;
    }
}
