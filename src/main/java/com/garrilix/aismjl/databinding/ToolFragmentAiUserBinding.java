/*
 * Declares the typed view fields and bindable variables of tool_fragment_ai_user and leaves the
 * variable setters abstract for ToolFragmentAiUserBindingImpl. The constructor only stores the
 * views that the subclass resolves from the inflated layout. The static inflate and bind use
 * ViewDataBinding's internal inflation and DataBindingUtil's default component, so the concrete
 * binding comes from the registered mapper chain. The getters return whatever the last setter
 * stored, and null until then.
 */
package com.garrilix.aismjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.garrilix.aismjl.R;
import com.garrilix.aismjl.ui.fragment.ToolAIUserFragment;
import com.garrilix.common.bean.smzs.ToolUserBean;
import com.garrilix.common.network.ApiResponse;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of tool_fragment_ai_user (the "mine" page): title bar, avatar, name, id, login button, recent records
 * with their empty view, the menu and the feed-ad container.
 */
public abstract class ToolFragmentAiUserBinding extends ViewDataBinding {
    /**
     * This is the included title bar's own binding, not a view; its root view sits inside this
     * layout.
     */
    @NonNull public final TitleBarTransparentBlackBinding titleBar;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvId;
    @NonNull public final ShapeTextView stvLogin;
    @NonNull public final TextView tvLookMore;
    @NonNull public final RecyclerView rvScanRecord;
    /**
     * Typed as a plain View, so the empty state is not tied to one view class.
     */
    @NonNull public final View llEmpty;
    @NonNull public final RecyclerView rvToolUser;
    @NonNull public final FrameLayout flAdContainer;

    /**
     * Backing fields of the three variables: subclasses assign them in their setters, and the
     * getters below read them directly.
     */
    @Bindable protected ToolAIUserFragment click;
    @Bindable protected ApiResponse<ToolUserBean> response;
    @Bindable protected String userPic;

    protected ToolFragmentAiUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBarTransparentBlackBinding titleBar, ImageView ivAvatar, TextView tvName, TextView tvId,
            ShapeTextView stvLogin, TextView tvLookMore, RecyclerView rvScanRecord, View llEmpty,
            RecyclerView rvToolUser, FrameLayout flAdContainer) {
        // The arguments arrive in slot order from the subclass's mapBindings result;
        // _localFieldCount is the number of observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvId = tvId;
        this.stvLogin = stvLogin;
        this.tvLookMore = tvLookMore;
        this.rvScanRecord = rvScanRecord;
        this.llEmpty = llEmpty;
        this.rvToolUser = rvToolUser;
        this.flAdContainer = flAdContainer;
    }

    public abstract void setClick(@Nullable ToolAIUserFragment click);

    public abstract void setResponse(@Nullable ApiResponse<ToolUserBean> response);

    public abstract void setUserPic(@Nullable String userPic);

    @Nullable
    public ToolAIUserFragment getClick() {
        return click;
    }

    @Nullable
    public ApiResponse<ToolUserBean> getResponse() {
        return response;
    }

    @Nullable
    public String getUserPic() {
        return userPic;
    }

    @NonNull
    public static ToolFragmentAiUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding the mapper chain creates for
        // it, typed as this class.
        return ViewDataBinding.<ToolFragmentAiUserBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_user, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentAiUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the root's layout params are not generated from a parent.
        return inflate(inflater, null, false);
    }

    public static ToolFragmentAiUserBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component and this
        // layout's id.
        return (ToolFragmentAiUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_ai_user);
    }
}
