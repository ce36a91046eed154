/*
 * Maps the inflated tool_fragment_ai_user tree into the base class's fields and keeps a bit set of
 * variables changed since the last rebind. On executeBindings it loads the avatar image and
 * rebinds the included title bar. Each setter stores its variable, marks its bit and notifies
 * observers; only setUserPic also requests a rebind. The bits live in mDirtyFlags under this
 * object's lock, and executeBindings reads and clears them in one step.
 */
package com.garrilix.aismjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.aismjl.BrIds;
import com.garrilix.aismjl.R;
import com.garrilix.aismjl.ui.fragment.ToolAIUserFragment;
import com.garrilix.common.bean.smzs.ToolUserBean;
import com.garrilix.common.network.ApiResponse;

import unnamed.ImageLoader;

/**
 * Fills the avatar from userPic; the other views are set by ToolAIUserFragment.
 */
public class ToolFragmentAiUserBindingImpl extends ToolFragmentAiUserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 11 slots. Slot 0 is the root and slot 1 the included title bar. Slot 2 is the
        // avatar, which is not in the id table below, and slots 3 to 10 are the views listed by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits in the root (slot 0) and fills slot 1 with the library module's
        // title_bar_transparent_black layout.
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent_black"}, new int[] {1},
                new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        // Maps each view id to its slot; for example R.id.tvName lands in bindings[3] and becomes
        // tvName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvId, 4);
        sViewsWithIds.put(R.id.stvLogin, 5);
        sViewsWithIds.put(R.id.tvLookMore, 6);
        sViewsWithIds.put(R.id.rvScanRecord, 7);
        sViewsWithIds.put(R.id.llEmpty, 8);
        sViewsWithIds.put(R.id.rvToolUser, 9);
        sViewsWithIds.put(R.id.flAdContainer, 10);
    }

    @NonNull
    private final View mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor then resets it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentAiUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the slot array that the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolFragmentAiUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.hjq.shape.view.ShapeTextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.FrameLayout) bindings[10]);
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (View) bindings[0];
        // Binding tags on the root and the avatar are cleared once their slots are filled;
        // setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.ivAvatar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means a full rebind; 0x1, 0x2 and 0x4 stand for click, response and userPic.
            // The flags are assigned rather than OR-ed, since 0x8 covers all of them.
            mDirtyFlags = 0x8L;
        }
        // The included title bar is invalidated as well, so both bindings start from a full
        // rebind.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when any local bit is set; otherwise the included binding decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matches the id against the three BrIds this layout knows. Any other id returns false,
        // meaning the variable is not handled here.
        if (BrIds.click == variableId) {
            setClick((ToolAIUserFragment) variable);
        } else if (BrIds.mResource == variableId) {
            //noinspection unchecked
            setResponse((ApiResponse<ToolUserBean>) variable);
        } else if (BrIds.headUrl == variableId) {
            setUserPic((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable ToolAIUserFragment click) {
        this.click = click;
        synchronized (this) {
            // Marks bit 0x1 and notifies observers of BrIds.click; no rebind is requested here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrIds.click);
    }

    @Override
    public void setResponse(@Nullable ApiResponse<ToolUserBean> response) {
        this.response = response;
        synchronized (this) {
            // Marks bit 0x2 and notifies observers of BrIds.mResource, again without requesting a
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.mResource);
    }

    @Override
    public void setUserPic(@Nullable String userPic) {
        this.userPic = userPic;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.headUrl);
        // Unlike the other setters, this one schedules a rebind, so the avatar reloads after a new
        // URL.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the included title bar binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock; a setter that runs during this pass sets new bits,
            // which the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xc covers userPic (0x4) and the full rebind (0x8). After setUserPic the flags are 0x4,
        // and 0x4 & 0xc = 0x4, so the image loads. After only setClick they are 0x1, and 0x1 & 0xc
        // = 0, so it does not.
        if ((dirtyFlags & 0xcL) != 0) {
            // userPic is passed as is, null included, together with the drawable
            // pic_tool_list_tupianqueshi resolved from the avatar's context.
            ImageLoader.loadImage(this.ivAvatar, userPic,
                    AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.pic_tool_list_tupianqueshi));
        }
        // Runs the included title bar's pending bindings after this layout's own.
        executeBindingsOn(titleBar);
    }
}
