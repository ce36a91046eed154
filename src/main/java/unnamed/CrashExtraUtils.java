/*
 * Throttles error uploads with counts and timestamps stored as JSON strings in the app's
 * SharedPreferences. canUploadToday both checks and bumps a per-type counter under the key from
 * UploadKeys, so each call that returns true counts as one upload. recordLastUpload writes an
 * upload time under "last_<type>_info", keyed by a tag from getProcessTag. canUploadWithInterval
 * reads that same key to refuse uploads closer together than a minimum gap. typeName builds every
 * key from the integer type, and the two default wrappers take their limits from the reporter
 * config.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常上报上传时辅助类
 * 1. 计算上传设备的进程标识 Tag
 * 2. 检测当天上传的次数以更新当天已经上传的次数
 * 3. 记录最后一次上传的时间, 维护每个进程的最后一次上传时间
 */
public class CrashExtraUtils {
    // 判断当前上传是否超过的限制
    public static boolean canUploadToday(int type, int dailyMax) {
        // Types outside 1 to 4 map to an empty name, so they all share one counter stored under
        // the key "".
        String typeName = typeName(type);

        String uploadKey = UploadKeys.getUploadKey();
        SharedPreferences preferences = AppStorage.getInstance().getPreferences();
        String uploadJson = preferences.getString(uploadKey, "");
        PapmLogger.info("Papm.Crash.Extra.Utils","canUploadToday: " + uploadJson);

        int todayUpload = 0;
        boolean canUploadFlag = false;
        JSONObject uploadObj = null;
        if (TextUtils.isEmpty(uploadJson)) {
            // No stored JSON counts as zero uploads so far, so the first call is allowed and
            // writes a count of 1.
            canUploadFlag = true;
        } else {
            // 解析当前已经上传的次数
            try {
                uploadObj = new JSONObject(uploadJson);
                todayUpload = uploadObj.optInt(typeName);
                // A stored count equal to dailyMax is refused. For example, with dailyMax 3 the
                // counts 0, 1 and 2 are allowed.
                if (todayUpload < dailyMax) {
                    canUploadFlag = true;
                } else {
                    PapmLogger.warn("Papm.Crash.Extra.Utils", "DAILY_UPLOAD_MAX can not upload more");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // 无法解析时按未上传处理
                canUploadFlag = true;
            }
        }

        // 直接加1
        if (canUploadFlag) {
            try {
                // 然后更新当天上传的次数
                if (uploadObj == null) {
                    // After a parse failure uploadObj is still null and todayUpload is 0, so the
                    // unreadable stored value is replaced by an object holding only this type at
                    // 1.
                    uploadObj = new JSONObject();
                }
                // Example: stored {"crash":2} with dailyMax 3 passes and is written back as
                // {"crash":3}; the next call finds 3 and writes nothing.
                uploadObj.put(typeName, 1 + todayUpload);
                preferences.edit().putString(uploadKey, uploadObj.toString()).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return canUploadFlag;
    }

    public static void recordLastUpload(String processTag, int type, long happenedTime) {
        String typeName = typeName(type);

        // 没有进程 Tag 时直接返回
        if (TextUtils.isEmpty(processTag)) {
            return;
        }

        try {
            SharedPreferences preferences = AppStorage.getInstance().getPreferences();
            String uploadKey = "last_" + typeName + "_info";
            // A fresh object is built each time, so the key keeps only this tag's time and drops
            // entries saved earlier for other tags.
            JSONObject uploadObj = new JSONObject();
            uploadObj.put(processTag, happenedTime);
            preferences.edit().putString(uploadKey, uploadObj.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static String getProcessTag(String processName) {
        // Tags are tried in array order and matched as substrings, so the first hit wins;
        // "x:important" yields "ant". A null processName throws NullPointerException.
        String[] tags = {"ant", "titan", "support", "damon", "dexopt", "lifecycle"};
        for (String tag : tags) {
            if (processName.contains(tag)) {
                return tag;
            }
        }
        return "main";
    }

    public static String typeName(int type) {
        String typeName = "";
        if (type == 1) {
            typeName = "crash";
        } else if (type == 2) {
            typeName = "anr";
        } else if (type == 3) {
            typeName = "wrong";
        } else if (type == 4) {
            typeName = "xlog";
        }
        return typeName;
    }

    // 使用默认的当天最大上传量检测
    public static boolean canUploadDailyDefault(int type) {
        IReporterConfig reporterConfig = ErrorReporter.getInstance().getConfig();
        return canUploadToday(type, reporterConfig.getDailyMax(type));
    }

    public static boolean canUploadFrequently(String processTag, int type, long happenTime) {
        IReporterConfig reporterConfig = ErrorReporter.getInstance().getConfig();
        return canUploadWithInterval(processTag, type,
                                     happenTime, reporterConfig.getMinInterval(type));
    }

    public static boolean canUploadWithInterval(String processTag, int type, long happenTime, long minUploadInterval) {
        String typeName = typeName(type);

        // Without a process tag there is no stored time to compare, so the upload is allowed.
        if (TextUtils.isEmpty(processTag)) {
            return true;
        }
        SharedPreferences preferences = AppStorage.getInstance().getPreferences();
        String key = "last_" + typeName + "_info";
        String lastUploadInfo = preferences.getString(key, "");
        PapmLogger.info("Papm.Crash.Extra.Utils",key + " : " + lastUploadInfo + " happenTime: " + happenTime + " minUploadInterval: " +minUploadInterval);
        boolean canUpload = true;
        if (!TextUtils.isEmpty(lastUploadInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(lastUploadInfo);
                // optLong gives 0 for a tag with no entry, so a first upload passes whenever
                // happenTime is at least minUploadInterval.
                long lastUpload = jsonObject.optLong(processTag);
                // Example: last 1000, happenTime 1500, interval 600 gives 500 < 600 and refuses;
                // happenTime 1600 passes. An unreadable stored value leaves canUpload true.
                if (happenTime - lastUpload < minUploadInterval) {
                    canUpload = false;
                    PapmLogger.warn("Papm.Crash.Extra.Utils", "canUploadFrequent upload too frequent.");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return canUpload;
    }

}
