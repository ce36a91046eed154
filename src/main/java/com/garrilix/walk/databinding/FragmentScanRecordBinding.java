/*
 * Gives the scan record page typed access to its back, title, manage, refresh, list and empty
 * views, found once by id in the constructor. It also carries an optional ApiResponse of
 * ScanRecordBean. The response is only stored and returned: setting it changes no view and
 * schedules no binding.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.R;

/** Binding of R.layout.fragment_scan_record (the scan record list); no expressions, views by id. */
public class FragmentScanRecordBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvManage;
    public final PullRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    /**
     * Null until setResponse is called, and it may be set back to null.
     */
    @Nullable
    private ApiResponse<ScanRecordBean> response;

    public FragmentScanRecordBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvManage = root.findViewById(R.id.tvManage);
        // findViewById casts on assignment, so a different view type under refreshLayout throws
        // ClassCastException.
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        setRootTag(root);
    }

    public void setResponse(@Nullable ApiResponse<ScanRecordBean> response) {
        // Stores only; callers must update the list and the empty view themselves.
        this.response = response;
    }

    @Nullable
    public ApiResponse<ScanRecordBean> getResponse() {
        return response;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so the response cannot arrive through setVariable.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
