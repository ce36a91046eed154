/*
 * Sends ad tracking reports and keeps each one in a ReportCache until the server answers 200.
 * Every report method builds its request and stores it as a ReportRecord with a type code: 0 win,
 * 1 click, 2 impression, 3 page load, 4 shake. It then runs the send on TaskRunner through
 * sendGetWithRetry or sendPostWithRetry, whose callback removes the record on success.
 * flushPendingReports resends whatever is still cached, choosing GET or POST by type code. init
 * must run first; until then every public method and both senders return without doing anything.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.xunmeng.i.c;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReportManager {
    @SuppressLint({"LINT_TYPE", "StaticFieldLeak"})
    private static ReportManager instance;
    /**
     * Each record is added before its request starts and removed only when a send returns 200, so
     * failed sends remain for flushPendingReports.
     */
    ReportCache reportCache;
    private Context context;
    boolean initialized = false;
    ReportApi reportApi;
    String appId;

    private ReportManager() {
    }

    /**
     * Creates the instance on first use; its fields stay unset until init runs.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /**
     * Builds the value that replaces __WIN_PRICE__: the app key, a '!' and the encrypted decimal
     * price, so 150 becomes appKey + "!" + encrypt("150").
     */
    private String encodeWinPrice(int winPrice) {
        return ServerConfig.getInstance().getAppKey() + "!" + ServerConfig.getInstance().encrypt(String.valueOf(winPrice));
    }

    /**
     * Tries one GET and on any exception schedules itself again 2000 ms later with retryNum + 1.
     * Callers start at 1, so attempts 1 to 4 reach the network and the call with retryNum 5
     * reports false without sending. onError is never called here, and without init the callback
     * is never invoked.
     */
    final void sendGetWithRetry(final String requestUrl, final int retryNum, final int retryInterval, final int time, final Callback<Boolean> callback) {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        try{
            if(retryNum > 4){
                callback.onSuccess(false);
                return;
            }
            // time is passed straight to ReportApi; callers supply the slot-mapped value or
            // NetConfig.TIMEOUT.
            HttpResponse response =  reportApi.get(requestUrl, time);
            int statusCode = response.getStatusCode();
            if (statusCode == 200) {
                callback.onSuccess(true);
            } else {
                throw new c("trace exception status:"+statusCode);
            }
        } catch (Exception e) {
            // Only the fourth attempt's failure goes to ErrorReporter, so a chain that runs out of
            // attempts is reported once.
            if(retryNum == 4){
                ErrorReporter.getInstance().report(e);
            }
            // retry after a fixed delay
            final Timer timer = new Timer();
            // Each retry uses a new Timer whose task cancels it first, so its thread ends after
            // one run; the retry itself runs on that timer thread, not on TaskRunner.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    sendGetWithRetry(requestUrl, retryNum+1, retryInterval, time, callback);
                }
            }, 2000);
            e.printStackTrace();
        }
    }

    /**
     * Same retry scheme as sendGetWithRetry, but POSTs the given bytes, reusing the same array on
     * every attempt.
     */
    final void sendPostWithRetry(final String requestUrl, final byte[] data, final int retryNum, final int retryInterval, final int time, final Callback<Boolean> callback){
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        try{
            if(retryNum > 4){
                callback.onSuccess(false);
                return;
            }
            HttpResponse response =  reportApi.post(requestUrl, data, time);
            int statusCode = response.getStatusCode();
            if (statusCode == 200) {
                callback.onSuccess(true);
            } else {
                throw new c("trace exception status:"+statusCode);
            }
        } catch (Exception e) {
            if(retryNum == 4){
                ErrorReporter.getInstance().report(e);
            }
            // retry after a fixed delay
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    sendPostWithRetry(requestUrl, data, retryNum+1, retryInterval, time, callback);
                }
            }, 2000);
            e.printStackTrace();
        }
    }

    /**
     * Sends every win URL as its own type-0 record and its own background task, so one failing URL
     * does not hold back the others.
     */
    public void reportWin(AdData data, final String slotId) {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        // StringIdMapper turns the slot id into an int that serves as the time argument for every
        // request of this call.
        final int time = StringIdMapper.getInstance().toInt(slotId);
        TrackInfo trackInfo = data.getTrackInfo();
        if(trackInfo == null){
            return;
        }
        if(trackInfo.getWinUrls() != null && !trackInfo.getWinUrls().isEmpty()){
            int winPrice = data.getWinPrice();
            final String impId = data.getImpression().getImpId();
            for (int i = 0; i < trackInfo.getWinUrls().size(); i++) {
                String originalUrl = trackInfo.getWinUrls().get(i);
                // A zero win price leaves the __WIN_PRICE__ placeholder in the URL as it is.
                if (winPrice != 0) {
                    originalUrl = originalUrl.replace("__WIN_PRICE__", encodeWinPrice(winPrice));
                }
                final String finalUrl = originalUrl;
                // The record is cached before the task is queued, so a URL whose retries run out
                // is still there for flushPendingReports.
                final ReportRecord record = ReportRecord.create(impId, finalUrl, 0);
                reportCache.add(record);
                TaskRunner.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sendGetWithRetry(finalUrl, 1, 2000, time, new Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if (response != null && response){
                                    reportCache.remove(record.getId());
                                }
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Creates the ReportApi for appId and the ReportCache, then sets initialized last, after which
     * the other methods work.
     */
    public void init(Context context, String appId, String appSecret) {
        reportApi = ReportApi.create(appId);
        reportCache = ReportCache.create(context);
        this.context = context;
        this.appId = appId;
        initialized = true;
    }


    /**
     * Resends every cached record in one pass on TaskRunner; each record is removed only when its
     * own send succeeds, so failures wait for the next flush.
     */
    public void flushPendingReports() {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ReportRecord> reports = reportCache.getAll();
                for (final ReportRecord record : reports) {
                    // Null entries and type codes outside 0 to 4 are skipped, since the switch has
                    // no default.
                    if(record != null){
                        // Types 0 to 2 and 4 hold full GET URLs. Type 3 holds a form body that is posted
                        // to the fixed endpoint, matching what reportPageLoad stores.
                        switch (record.getType()) {
                            case 0:
                            case 1:
                            case 2:
                            // Flushed sends use NetConfig.TIMEOUT as the time argument, since the
                            // record holds no slot id.
                            case 4: {
                                //上报请求
                                sendGetWithRetry(record.getContent(), 1, 2000, NetConfig.TIMEOUT, new Callback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean response) {
                                        if(response != null && response){
                                            reportCache.remove(record.getId());
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                                break;
                            }
                            // Type 3 content is a form body, turned into bytes with the default
                            // charset as reportPageLoad does.
                            case 3: {
                                //上报请求
                                sendPostWithRetry("https://otk.pinduoduo.com/s.gif", record.getContent().getBytes(), 1, 2000, NetConfig.TIMEOUT, new Callback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean response) {
                                        if(response != null && response){
                                            reportCache.remove(record.getId());
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * The win-notified flag is checked and then set before the track info is read. Once it is set,
     * later calls with the same AdData return early, even if the first call found no URLs.
     */
    public void reportImpression(AdData data, String slotId) {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        final int time = StringIdMapper.getInstance().toInt(slotId);
        final String impId = data.getImpression().getImpId();
        if (data.isWinNotified()) {
            return;
        }
        data.setWinNotified(true);
        TrackInfo trackInfo = data.getTrackInfo();
        if(trackInfo == null){
            return;
        }

        if(trackInfo.getImpressionUrls() != null && !trackInfo.getImpressionUrls().isEmpty()){
            int winPrice = data.getWinPrice();
            for (int i = 0; i < trackInfo.getImpressionUrls().size(); i++) {
                String tmpUrl = trackInfo.getImpressionUrls().get(i);
                if (winPrice != 0) {
                    tmpUrl = tmpUrl.replace("__WIN_PRICE__", encodeWinPrice(winPrice));
                }
                final String url = tmpUrl;
                // Type 2 marks impression records for flushPendingReports.
                final ReportRecord record = ReportRecord.create(impId, url, 2);
                reportCache.add(record);
                TaskRunner.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sendGetWithRetry(url, 1, 2000, time, new Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean response) {
                                if(response != null && response){
                                    reportCache.remove(record.getId());
                                }
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Same flow as reportClick but cached as type 4. Width and height fill __WIDTH__ and
     * __HEIGHT__, and every touch coordinate placeholder becomes -999. With width 300,
     * "w=__WIDTH__&dx=__DOWN_X__" becomes "w=300&dx=-999".
     */
    public void reportShake(AdData data, int width, int height, String slotId) {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        final int time = StringIdMapper.getInstance().toInt(slotId);
        final TrackInfo trackInfo = data.getTrackInfo();
        if(trackInfo != null){
            // An empty click list needs no separate check; the loop simply runs zero times.
            if(trackInfo.getClickUrls() != null){
                final String impId = data.getImpression().getImpId();
                for (int i = 0; i < trackInfo.getClickUrls().size(); i++) {
                    final int index = i;
                    String tmpUrl = trackInfo.getClickUrls().get(i);
                    final String url = tmpUrl.replace("__WIDTH__", String.valueOf(width))
                            .replace("__HEIGHT__", String.valueOf(height))
                            .replace("__DOWN_X__", String.valueOf(-999))
                            .replace("__DOWN_Y__", String.valueOf(-999))
                            .replace("__UP_X__", String.valueOf(-999))
                            .replace("__UP_Y__", String.valueOf(-999));
                    final ReportRecord record = ReportRecord.create(impId, url, 4);
                    reportCache.add(record);
                    TaskRunner.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            sendGetWithRetry(url, 1, 2000, time, new Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    if(response != null && response){
                                        reportCache.remove(record.getId());
                                        // Only the first URL's success is logged, giving one log
                                        // line per ad.
                                        if(index == 0){
                                            Logger.log("ReportManager", "impId is: " + impId + " track shake success");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills the click URLs as reportShake does and caches each as type 1 with its own background
     * send.
     */
    public void reportClick(AdData data, int width, int height, String slotId) {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        final int time = StringIdMapper.getInstance().toInt(slotId);
        final TrackInfo trackInfo = data.getTrackInfo();
        if(trackInfo != null){
            if(trackInfo.getClickUrls() != null){
                final String impId = data.getImpression().getImpId();
                for (int i = 0; i < trackInfo.getClickUrls().size(); i++) {
                    final int index = i;
                    String tmpUrl = trackInfo.getClickUrls().get(i);
                    final String url = tmpUrl.replace("__WIDTH__", String.valueOf(width))
                            .replace("__HEIGHT__", String.valueOf(height))
                            .replace("__DOWN_X__", String.valueOf(-999))
                            .replace("__DOWN_Y__", String.valueOf(-999))
                            .replace("__UP_X__", String.valueOf(-999))
                            .replace("__UP_Y__", String.valueOf(-999));
                    final ReportRecord record = ReportRecord.create(impId, url, 1);
                    reportCache.add(record);
                    TaskRunner.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            sendGetWithRetry(url, 1, 2000, time, new Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    if(response != null && response){
                                        reportCache.remove(record.getId());
                                        if(index == 0){
                                            Logger.log("ReportManager", "impId is: " + impId + " track click success");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                        }
                    });
                }
            }
        }
    }


    /**
     * Builds a form-encoded page-load report and POSTs it to a fixed endpoint; with no network it
     * returns without caching anything.
     */
    public void reportPageLoad(final String slotId, final String impId, RenderInfo renderInfo) {
        if(!initialized){
            Logger.log("ReportManager", "is not Init, just return");
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(context)){
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("sdk_version=3.3.5");
        // request_id and report_time come from two separate clock reads, so they can differ.
        builder.append( "&request_id=").append(System.currentTimeMillis());
        builder.append( "&imp_id=").append(impId);
        builder.append( "&report_time=").append(System.currentTimeMillis());
        builder.append( "&app_id=").append(appId);
        builder.append( "&app_bundle_id=").append(context.getPackageName());
        builder.append("&app_version=").append(AppUtils.getAppVersion(context));
        builder.append("&os=").append("android");
        builder.append("&os_version=").append(Build.VERSION.RELEASE);
        builder.append("&model=").append(Build.MODEL);
        // Each render metric is optional and -1 leaves its field out; is_render 1 with render time
        // -1 adds only "&is_render=1".
        if(renderInfo.getIsRender() != -1){
            builder.append("&is_render=").append(renderInfo.getIsRender());
        }
        if(renderInfo.getRenderTime() != -1){
            builder.append("&render_time=").append(renderInfo.getRenderTime());
        }
        if(renderInfo.getIsLandingPageLoad() != -1){
            builder.append("&is_landing_page_load=").append(renderInfo.getIsLandingPageLoad());
        }
        if(renderInfo.getLandingPageLoadTime() != -1){
            builder.append("&landing_page_load_time=").append(renderInfo.getLandingPageLoadTime());
        }
        if(renderInfo.getIsDeeplinkLoad() != -1){
            builder.append("&is_deeplink_load=").append(renderInfo.getIsDeeplinkLoad());
        }
        // The body itself is stored as type 3 content, so flushPendingReports can POST it again
        // unchanged.
        final ReportRecord record = ReportRecord.create(impId, builder.toString(), 3);
        reportCache.add(record);
        final byte[] data = builder.toString().getBytes();
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the GET reports, the slot id is mapped on the worker thread just before
                // sending.
                int time = StringIdMapper.getInstance().toInt(slotId);
                //上报请求
                sendPostWithRetry("https://otk.pinduoduo.com/s.gif", data, 1, 2000, time, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        if(response != null && response){
                            reportCache.remove(record.getId());
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }
}
