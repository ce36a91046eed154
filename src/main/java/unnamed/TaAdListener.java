package unnamed;

import com.garrilix.common.bean.TAAdBean;

/** Told the TA ad fetched for an ad id, and how its show and click reports went. */
public interface TaAdListener {
    void onFetchSuccess(TAAdBean bean, String msg);

    void onFetchFail(String msg, int code);

    void onReportShowSuccess();

    void onReportShowFail();

    void onReportClickSuccess();

    void onReportClickFail();
}
