package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Key of today's upload counts: one key per day, so the counts start again each day. */
public final class UploadKeys {
    private UploadKeys() {
    }

    public static String getUploadKey() {
        return "upload_count_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
