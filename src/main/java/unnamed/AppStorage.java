package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.AppContext;

/** The preferences file where the error reporter keeps its upload counts and times. */
public final class AppStorage {
    private static final AppStorage INSTANCE = new AppStorage();

    private AppStorage() {
    }

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences("papm_report", Context.MODE_PRIVATE);
    }
}
