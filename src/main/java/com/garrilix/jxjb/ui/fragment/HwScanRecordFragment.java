/*
 * Lists the user's scan records and opens the matching result page when a record is tapped. Pages
 * come from ScanRecordModel: loadData(false) reloads the first page, and the adapter's load-more
 * calls loadData(true). Every reply reaches showRecords through recordsLiveData. The list is
 * reloaded on first data load, on a ScanRecordUpdateEvent, and once on resume after the fragment
 * was stopped. The adapter gets itemClickEvent; each item it sets there opens a delete
 * confirmation, and the view model then does the delete. The EventBus registration made in
 * initListeners is undone in onDestroy.
 */
package com.garrilix.jxjb.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.smzs.ScanRecordItemBean;
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent;
import com.garrilix.common.model.scan.ToolCarInfoResultModel;
import com.garrilix.common.model.scan.ToolCarScanResultModel;
import com.garrilix.common.model.scan.ToolMoneyResultModel;
import com.garrilix.common.model.scan.ToolScanResultModel;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.jxjb.ui.adapter.HwScanRecordAdapter;
import com.garrilix.jxjb.ui.adapter.ScanRecordAdapter;
import com.garrilix.jxjb.ui.dialog.DeleteHintDialog;
import com.garrilix.jxjb.viewmodel.ScanRecordModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment;
import com.garrilix.smzs.ui.fragment.ToolCarInfoResultFragment;
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment;
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment;
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment;
import com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment;
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment;
import com.garrilix.smzs.ui.fragment.ToolTextResultFragment;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.FragmentHwScanRecordBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugLog;
import unnamed.OnLoadMoreListener;
import unnamed.GsonUtil;
import unnamed.StatusBarUtils;

public class HwScanRecordFragment extends BaseDbFragment<ScanRecordModel, FragmentHwScanRecordBinding> implements ScanRecordAdapter.ItemClickListener {

    private HwScanRecordAdapter adapter;
    /**
     * Handed to the adapter so it can report a record. createObserver watches it and opens the
     * delete dialog for that record.
     */
    private final MutableLiveData<ScanRecordItemBean> itemClickEvent = new MutableLiveData<>();
    /**
     * Set in onStop and cleared in onResume, so returning from another screen reloads the first
     * page exactly once.
     */
    private boolean needRefresh = false;
    private FragmentHwScanRecordBinding binding;

    @Override
    public int layoutId() {
        return R.layout.fragment_hw_scan_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding = getMDatabind();
        binding.tvEmpty.setText("我的扫描记录");
        initStatusBar();
        initAdapter();
        initListeners();
    }

    private void initStatusBar() {
        StatusBarUtils.applyStatusBar(mActivity);
    }

    private void initListeners() {
        // EventBus throws if the same subscriber registers twice, so registration is checked first
        // in case the view is built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStateInvalid()) return;
                mActivity.finish();
            }
        });
        // The pull gesture is turned off. The listener below would reload the first page only if
        // refresh were turned on again.
        binding.pullRefreshLayout.setEnabledRefresh(false);
        binding.pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
    }

    private void initAdapter() {
        adapter = new HwScanRecordAdapter(R.layout.item_hw_scan_record, itemClickEvent);
        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true asks the view model for the next page instead of starting over.
                loadData(true);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void createObserver() {
        super.createObserver();
        itemClickEvent.observe(getViewLifecycleOwner(), scanRecordItemBean -> {
            showDeleteDialog(scanRecordItemBean);
        });
        // Unlike itemClickEvent, this observer uses the fragment as owner rather than the view
        // lifecycle.
        mViewModel.recordsLiveData.observe(this, new Observer<ApiResponse<ScanRecordBean>>() {
            @Override
            public void onChanged(ApiResponse<ScanRecordBean> response) {
                binding.applyResponse(response);
                ScanRecordBean readRecordBean = response.getData();
                // The list passed on is the page the view model returned; showRecords hands it to
                // setList in place of the adapter's current items.
                List<ScanRecordBean.DateBean> list = readRecordBean.getList();
                showRecords(list);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadData(false);
    }

    private void showRecords(List<ScanRecordBean.DateBean> list) {
        // An empty result hides the list and shows tvTitle; the adapter keeps its old items.
        if (list.isEmpty()) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.setList(list);
            // hasMore comes from the view model. When it is false, the list shows its end and
            // stops asking for more pages.
            if (mViewModel.hasMore) {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }
        // Runs on both branches, so a refresh spinner never stays on after any reply.
        hideRefresh();
    }

    @Override
    public void onDestroy() {
        // This matches the registration in initListeners; without it the bus would keep a
        // reference to the destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.refreshStatusBar(mActivity);
        DebugLog.info("ScanRecordFragment-", "---->onResume()");
        // The flag is cleared before loading, so the reload for this resume happens only once.
        if (needRefresh) {
            needRefresh = false;
            loadData(false);
        }
    }

    /**
     * Delivered on the main thread, so loadData and the view work that follows it run where views
     * can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskDoneEvent(ScanRecordUpdateEvent event) {
        if (isStateInvalid() || event == null) return;
        loadData(false);
    }

    @Override
    public void onItemClick(ScanRecordItemBean scanRecordItemBean) {
        DebugLog.info("ScanRecordFragment-", "scanRecordItemBean=" + scanRecordItemBean.toString());
        // ai_type picks the result page below. A type not listed opens nothing.
        int aiType = scanRecordItemBean.getAi_type();
        // The record id becomes a string and is used as both the model's recordId and the extras
        // argument of each page.
        String extras = scanRecordItemBean.getId() + "";
        ToolScanResultModel model = new ToolScanResultModel();
        model.setRecordId(extras);
        model.setText(scanRecordItemBean.getName());
        model.setImgUrl(scanRecordItemBean.getImg_url());
        model.setType(aiType);
        String aiRes = scanRecordItemBean.getAi_res();
        // ai_res holds JSON. Its list is copied into the model only when it parses and has
        // entries, so an empty or bad value leaves the model without a list.
        if (!TextUtils.isEmpty(aiRes)) {
            ScanRecordItemBean.AIResBean aiResBean = GsonUtil.fromJson(aiRes, ScanRecordItemBean.AIResBean.class);
            if (aiResBean != null && aiResBean.getList() != null && !aiResBean.getList().isEmpty()) {
                model.setList(aiResBean.getList());
            }
        }
        switch (aiType) {
            case 101://文字结果页
                openPage(ToolTextResultFragment.Companion.newInstance(extras, model, 2));
                break;
            case 102://二维码结果页
                openPage(ToolQRCodeResultFragment.Companion.newInstance(model));
                break;
            case 104://菜品结果
                openPage(ToolFoodResultFragment.Companion.newInstance(extras, model, 2));
                break;
            case 105://地点智能识别
                openPage(ToolLocationResultFragment.Companion.newInstance(extras, model, 2));
                break;
            // Plant and animal records share one page and differ only in the label passed in.
            case 106://植物百科
                openPage(ToolAnimalResultFragment.Companion.newInstance(extras, "植物名", model, 2));
                break;
            case 107://动物百科
                openPage(ToolAnimalResultFragment.Companion.newInstance(extras, "动物名", model, 2));
                break;
            case 108:
            case 112:
                openPage(ToolAllScanResultFragment.Companion.newInstance(extras, model, 2));//全能识别
                break;
            case 113:
                model.setType(113);
                // Money, car-info and car-scan pages get a new empty result object instead of the
                // built model. Only the id in extras ties them to the record.
                ToolMoneyScanResultFragment moneyScanResultFragment = ToolMoneyScanResultFragment.Companion.newInstance(extras, new ToolMoneyResultModel.Result(), 2);
                openPage(moneyScanResultFragment);
                break;
            case 201:
                model.setType(201);
                openPage(ToolLocationResultFragment.Companion.newInstance(extras, model, 2));
                break;
            case 202:
                model.setType(202);
                openPage(ToolLocationResultFragment.Companion.newInstance(extras, model, 2));
                break;
            case 203:
                model.setType(203);
                openPage(ToolLocationResultFragment.Companion.newInstance(extras, model, 2));
                break;
            case 206:
                model.setType(206);
                ToolCarInfoResultModel.Result carInfoResult = new ToolCarInfoResultModel.Result();
                carInfoResult.setType(206);
                openPage(ToolCarInfoResultFragment.Companion.newInstance(extras, carInfoResult, 2));
                break;
            case 207:
                model.setType(207);
                ToolCarScanResultModel.Result result = new ToolCarScanResultModel.Result();
                result.setType(207);
                openPage(ToolCarScanResultFragment.Companion.newInstance(extras, result, 2));
                break;
        }
    }

    /**
     * Returns Unit so the lambda in showDeleteDialog can use this call as its result.
     */
    private Unit deleteRecord(ScanRecordItemBean itemBean) {
        mViewModel.deleteRecords(itemBean);
        return null;
    }

    /**
     * false reloads from the first page and true fetches the next one. The paging position and
     * hasMore are kept in the view model.
     */
    public void loadData(boolean loadMore) {
        mViewModel.requestRecords(loadMore);
    }

    private void hideRefresh() {
        if (binding.pullRefreshLayout != null) {
            binding.pullRefreshLayout.setRefreshing(false);
        }
    }

    private void showDeleteDialog(ScanRecordItemBean bean) {
        // A record already being deleted gets no second confirmation, so it cannot be deleted
        // twice.
        if (bean.isDeleting) return;

        XPopup.Builder builder = new XPopup.Builder(mActivity);
        // The delete runs only when the dialog calls back, after the user confirms.
        BasePopupView dialog = new DeleteHintDialog(mActivity, () -> deleteRecord(bean));
        builder.asCustom(dialog);
        dialog.show();
    }

}
