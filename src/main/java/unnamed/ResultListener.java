package unnamed;

/** Told how a request ended: its status and message, or its error code and message. */
public interface ResultListener {
    void onFail(int errCode, String errMsg);

    void onSuccess(int code, String msg);
}
