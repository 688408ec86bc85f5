// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// A handler throws this to answer with a non-"0" errCode; the server still replies HTTP 200
// with the usual {"errCode","errMsg","data":null} envelope, as the app reads errCode from the body.
package stubserver;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errCode;

    public ApiException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public String errCode() {
        return errCode;
    }

    public String errMsg() {
        return getMessage();
    }
}
