/*
 * Holds the paged state for the scan-record screen and calls Repository to list and delete
 * records. requestRecords fetches the page at pageIndex and merges it into dateBeans, replacing
 * the list on page zero and appending otherwise. It then advances pageIndex when a full page
 * arrived and publishes the merged list through recordsLiveData. Both delete paths join record ids
 * with commas and reload from page zero on success. deleteCheckedRecords collects the checked
 * items from the published data, while deleteRecords takes the items directly and uses the
 * deleting LiveData to block overlapping calls.
 */
package com.garrilix.jxjb.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.smzs.ScanRecordItemBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.DebugLog;
import unnamed.Repository;

public class ScanRecordModel extends BaseViewModel {

    public String tag = getClass().getSimpleName();
    public MutableLiveData<ApiResponse<ScanRecordBean>> recordsLiveData = new MutableLiveData<>();
    /**
     * Collects date groups across pages; the published ScanRecordBean has its list replaced by
     * this same list object.
     */
    private List<ScanRecordBean.DateBean> dateBeans = new ArrayList<>();

    /**
     * A page counts as full when its date-group count reaches pageSize, and that decides hasMore.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    public boolean hasMore;
    /**
     * The fragment's observer reads this flag to leave edit mode.
     */
    public boolean deleted;

    /**
     * 删除数据
     */
    public MutableLiveData<Boolean> deleting = new MutableLiveData<>();
    private final Repository repository = new Repository();

    public void deleteRecords(ScanRecordItemBean... items) {
        Boolean d = deleting.getValue();
        // While a previous delete is still in flight, the call returns without doing anything.
        if (d != null && d) {
            return;
        }

        if (items == null || items.length == 0) {
            ToastUtils2.showToast("请选择需要删除的记录！");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (ScanRecordItemBean item : items) {
            builder.append(item.getId()).append(",");
            // isDeleting marks each item as pending and is reset on failure.
            item.isDeleting = true;
        }

        // Removes the trailing comma; for example, ids 5 and 9 give "5,9," and then "5,9".
        String ids = builder.substring(0, builder.length() - 1);
        deleting.setValue(true);
        repository.deleteRecord(ids, new Repository.Callback<BaseRequestModel>() {
            @Override
            public void onFailed(boolean isHttp, int code, String msg) {
                for (ScanRecordItemBean item : items) {
                    item.isDeleting = false;
                }

                deleting.setValue(false);
            }

            @Override
            public void onSuccess(BaseRequestModel data, int total, String msg) {
                deleting.setValue(false);
                // After a successful delete, the list reloads from page zero so the removed items
                // disappear.
                requestRecords(false);
            }
        });
    }

    public void deleteCheckedRecords() {
        StringBuilder builder = new StringBuilder();
        boolean isChecked = false;

        if (recordsLiveData.getValue() == null || recordsLiveData.getValue().getData() == null
                || recordsLiveData.getValue().getData().getList().isEmpty()) {
            return;
        }

        for (ScanRecordBean.DateBean dateBean : recordsLiveData.getValue().getData().getList()) {
            List<ScanRecordItemBean> children = dateBean.getList();

            for (ScanRecordItemBean child : children) {
                if (child.isChecked()) {
                    isChecked = true;
                    builder.append(child.getId()).append(",");
                }
            }
        }

        if (!isChecked) {
            ToastUtils2.showToast("请选择需要删除的记录！");
            return;
        }

        // Trims the trailing comma in the same way as deleteRecords.
        String ids = builder.replace(builder.length() - 1, builder.length(), "").toString();
        DebugLog.log(tag, "------>recordIds=" + ids);

        Repository repository = new Repository();
        repository.deleteRecord(ids, new Repository.Callback<BaseRequestModel>() {
            @Override
            public void onFailed(boolean isHttp, int code, String msg) {
                DebugLog.log(tag, "------>requestDeleteRecord onFailed() " + msg);
            }

            @Override
            public void onSuccess(BaseRequestModel data, int total, String msg) {
                DebugLog.log(tag, "------> requestDeleteRecord onSuccess()" + msg);
                deleted = true;
                requestRecords(false);
            }
        });

        // This is set as soon as the request is sent, before any reply, so the next value
        // published to the fragment ends edit mode.
        deleted = true;
    }

    public void requestRecords(boolean loadMore) {
        // Resetting to page zero makes onSuccess replace dateBeans instead of appending to it.
        if (!loadMore) {
            pageIndex = 0;
        }
        if (recordsLiveData.getValue() == null) {
            ApiResponse.Companion.getShowLoading(null, "加载中");
        }
        Repository repository = new Repository();
        repository.getRecords(pageIndex + "", new Repository.Callback<ScanRecordBean>() {
            @Override
            public void onFailed(boolean isHttp, int code, String msg) {
                DebugLog.log(tag, "------> onFailed() " + msg);
                if (recordsLiveData.getValue() == null) {
                    ApiResponse.Companion.getShowError("网络异常，请检查网络配置", null,
                            "", com.garrilix.walk.R.drawable.ic_fail_img_gray);
                }
            }

            @Override
            public void onSuccess(ScanRecordBean data, int total, String msg) {
                DebugLog.log(tag, "------> data=" + data.toString());

                List<ScanRecordBean.DateBean> list = data.getList();
                // pageIndex still holds the page that was requested here, because it advances only
                // after this check.
                if (pageIndex == 0) {
                    dateBeans.clear();
                    dateBeans.addAll(list);
                } else {
                    dateBeans.addAll(list);
                }

                // With pageSize 10, a page of 10 groups sets hasMore and moves pageIndex from 0 to
                // 1; a page of 4 clears hasMore and leaves pageIndex unchanged.
                if (!list.isEmpty() && list.size() >= pageSize) {
                    hasMore = true;
                    pageIndex++;
                } else {
                    hasMore = false;
                }

                // The server's page list is replaced with the full merged list before it is
                // published.
                data.setList(dateBeans);
                ApiResponse<ScanRecordBean> response = ApiResponse.Companion.success(data);
                recordsLiveData.setValue(response);
            }
        });
    }

}
