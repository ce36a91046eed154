/*
 * Shows the user's scan history as a paged list, with an edit mode for deleting checked entries
 * and a tap handler that opens a result screen chosen by record type. initView caches the binding
 * and wires the adapter and listeners, then initData asks ScanRecordModel for the first page. Each
 * value the model publishes on recordsLiveData is rendered by the observer, which also sets the
 * load-more state. The editing flag is shared by the back button, the manage button and the
 * load-more listener: while it is set, back leaves edit mode instead of closing, manage deletes
 * the checked records, and load-more requests are ignored. A ScanRecordUpdateEvent from EventBus
 * reloads from the first page, and the registration made in initListeners is undone in onDestroy.
 */
package com.garrilix.jxjb.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.garrilix.jxjb.ui.adapter.ScanRecordAdapter;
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
import com.garrilix.walk.databinding.FragmentScanRecordBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DebugLog;
import unnamed.GsonUtil;
import unnamed.OnLoadMoreListener;
import unnamed.StatusBarUtils;

/**
 * Implements the adapter's item-click callback, so taps on a record row arrive in onItemClick.
 */
public class ScanRecordFragment extends BaseDbFragment<ScanRecordModel, FragmentScanRecordBinding> implements ScanRecordAdapter.ItemClickListener {

    private ScanRecordAdapter adapter;

    /**
     * True while the list is in delete-selection mode; setEditMode copies it onto every bean, and
     * it is cleared by back or by a reload that follows a delete.
     */
    boolean editing = false;
    /**
     * Assigned from getMDatabind in initView before any listener is attached, so every handler
     * below can use it.
     */
    FragmentScanRecordBinding binding;

    private void initStatusBar() {
        StatusBarUtils.applyStatusBar(mActivity);
    }

    private void initListeners() {
        // The guard prevents a second registration, which EventBus rejects with an exception, if
        // initListeners runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, back only leaves edit mode and restores the label; the activity
                // stays open.
                if (editing) {
                    editing = false;
                    binding.tvManage.setText("管理");
                    setEditMode(editing);
                } else {
                    // While the base class reports loading, back is ignored rather than closing
                    // the activity mid-request.
                    if (isLoading()) {
                        return;
                    }
                    mActivity.finish();
                }
            }
        });

        binding.tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in edit mode deletes the checked records; the label is reset only
                // when the reload arrives with the model's deleted flag set.
                if (editing) {
                    mViewModel.deleteCheckedRecords();
                } else {
                    editing = true;
                    binding.tvManage.setText("删除");
                    setEditMode(editing);
                }
            }
        });

        // Pull-to-refresh is switched off, although the listener below would reload from page zero
        // if it were enabled.
        binding.refreshLayout.setEnabledRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(false);
            }
        });
    }

    private void hideRefresh() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    private void setEditMode(boolean editing) {
        // Edit flags are written onto the beans in the last published response, and then the whole
        // adapter is redrawn.
        ApiResponse<ScanRecordBean> response = mViewModel.recordsLiveData.getValue();
        // Before the first load there is nothing to flag, but the caller has still toggled editing
        // and the label.
        if (response == null || response.getData() == null) {
            return;
        }
        List<ScanRecordBean.DateBean> list = response.getData().getList();

        // Both the date group beans and their child item beans are flagged, so headers and rows
        // can each show the edit state.
        for (ScanRecordBean.DateBean dateBean : list) {
            dateBean.setEdit(editing);

            List<ScanRecordItemBean> innerList = dateBean.getList();
            for (ScanRecordItemBean scanRecordItemBean : innerList) {
                scanRecordItemBean.setEdit(editing);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        adapter = new ScanRecordAdapter(R.layout.item_scan_record);
        binding.recyclerView.setLayoutManager(new XLinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 在编辑模式的时候不处理加载
                if (editing) {
                    // Completing the pending load-more resets the module, so it can trigger again
                    // once edit mode ends.
                    adapter.getLoadMoreModule().loadMoreComplete();
                    return;
                }
                loadRecords(true);
            }
        });

        adapter.setItemClickListener(this);
    }

    private void showRecords(List<ScanRecordBean.DateBean> list) {
        if (list.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            adapter.setList(list);
            // hasMore is true only when the last page returned at least pageSize date groups; for
            // example, 10 groups keeps load-more enabled, and 7 marks the end.
            if (mViewModel.hasMore) {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }

        // The refresh indicator is hidden in both the empty and the filled branch.
        hideRefresh();
    }

    @Override
    public void createObserver() {
        super.createObserver();

        // Passing the fragment as lifecycle owner stops updates once the fragment is destroyed.
        mViewModel.recordsLiveData.observe(this, new Observer<ApiResponse<ScanRecordBean>>() {
            @Override
            public void onChanged(ApiResponse<ScanRecordBean> scanRecordBeans) {
                // The model sets deleted in deleteCheckedRecords, so the next published list takes
                // the screen out of edit mode.
                if (mViewModel.deleted) {
                    binding.tvManage.setText("管理");
                    editing = false;
                }
                binding.setResponse(scanRecordBeans);
                // This list is the model's merged dateBeans, which holds every page loaded so far
                // and not just the latest one.
                List<ScanRecordBean.DateBean> list = scanRecordBeans.getData().getList();
                showRecords(list);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The first load starts at page zero.
        loadRecords(false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding = getMDatabind();
        binding.tvTitle.setText("我的扫描记录");
        initStatusBar();
        initRecyclerView();
        initListeners();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_scan_record;
    }

    @Override
    public void onDestroy() {
        // This is the counterpart of the registration in initListeners.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.refreshStatusBar(mActivity);

        DebugLog.log("ScanRecordFragment-", "---->onResume()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskDoneEvent(ScanRecordUpdateEvent event) {
        // Update events that arrive during a load are dropped rather than queued.
        if (isLoading()) {
            return;
        }

        if (event != null) {
            loadRecords(false);
        }
    }

    /**
     * Passing false restarts from page zero and replaces the list; passing true fetches the
     * model's current pageIndex and appends it.
     */
    public void loadRecords(boolean loadMore) {
        mViewModel.requestRecords(loadMore);
    }

    @Override
    public void onItemClick(ScanRecordItemBean scanRecordItemBean) {
        DebugLog.log("ScanRecordFragment-", "scanRecordItemBean=" + scanRecordItemBean.toString());

        int type = scanRecordItemBean.getAi_type();
        // The numeric id is turned into a string by concatenating it with an empty string, because
        // the result fragments take string ids.
        String id = "" + scanRecordItemBean.getId();

        ToolScanResultModel model = new ToolScanResultModel();
        model.setRecordId(id);
        model.setText(scanRecordItemBean.getName());
        model.setImgUrl(scanRecordItemBean.getImg_url());
        model.setType(type);


        String aiResJson = scanRecordItemBean.getAi_res();

        // ai_res is an optional JSON string; its list is copied into the model only when it parses
        // to a non-empty list.
        if (!TextUtils.isEmpty(aiResJson)) {
            ScanRecordItemBean.AIResBean aiResBean
                    = GsonUtil.fromJson(aiResJson, ScanRecordItemBean.AIResBean.class);
            if (aiResBean != null && aiResBean.getList() != null && !aiResBean.getList().isEmpty()) {
                model.setList(aiResBean.getList());
            }
        }

        // Each listed ai_type opens one result fragment, and any other type does nothing. Types
        // 106 and 107 share the animal fragment and differ only in the label passed ("植物名" or
        // "动物名"). Every case except the QR-code one also passes 2.
        switch (type) {
            case 101:
                openFragment(ToolTextResultFragment.Factory.newInstance(id, model, 2));
                break;
            case 102:
                openFragment(ToolQRCodeResultFragment.Companion.newInstance(model));
                break;
            case 104:
                openFragment(ToolFoodResultFragment.Companion.newInstance(id, model, 2));
                break;
            case 105:
                openFragment(ToolLocationResultFragment.Companion.newInstance(id, model, 2));
                break;
            case 107:
                openFragment(ToolAnimalResultFragment.Companion.newInstance(id, "动物名", model, 2));
                break;
            case 106:
                openFragment(ToolAnimalResultFragment.Companion.newInstance(id, "植物名", model, 2));
                break;
            case 108:
                openFragment(ToolAllScanResultFragment.Companion.newInstance(id, model, 2));
                break;
            case 201:
                model.setType(201);
                openFragment(ToolLocationResultFragment.Companion.newInstance(id, model, 2));
                break;
            case 202:
                model.setType(202);
                openFragment(ToolLocationResultFragment.Companion.newInstance(id, model, 2));
                break;
            case 203:
                model.setType(203);
                openFragment(ToolLocationResultFragment.Companion.newInstance(id, model, 2));
                break;
            case 113:
                model.setType(113);
                // The money, car-scan and car-info cases pass the id and a newly created, empty
                // Result, not the model built above.
                openFragment(ToolMoneyScanResultFragment.Companion.newInstance(id, new ToolMoneyResultModel.Result(), 2));
                break;
            case 207:
                model.setType(207);
                openFragment(ToolCarScanResultFragment.Companion.newInstance(id, new ToolCarScanResultModel.Result(), 2));
                break;
            case 206:
                model.setType(206);
                openFragment(ToolCarInfoResultFragment.Companion.newInstance(id, new ToolCarInfoResultModel.Result(), 2));
                break;
        }

    }
}
