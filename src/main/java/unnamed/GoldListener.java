package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Told the gold a request gave, or why it gave none. */
public interface GoldListener {
    void onFail(String errMsg, int errCode);

    void onSuccess(GoldBean bean, int status);
}
