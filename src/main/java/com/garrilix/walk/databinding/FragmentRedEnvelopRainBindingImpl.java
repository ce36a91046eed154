/*
 * Concrete binding for the red envelope rain screen: it finds the layout's views, hands them to
 * the parent constructor and wires six views to the fragment's ProxyClick. The root and the views
 * found by binding tag occupy slots 0 to 7 of the bindings array, and the views found by id occupy
 * slots 8 to 22, as listed in sViewsWithIds. The constructor ends with invalidateAll, which
 * schedules executeBindings; that pass attaches the click listeners and starts the rotation. Each
 * listener is built with this binding and a source id that onClick switches on, and onClick reads
 * mClickHandler at click time, so the handler can be set before or after binding. mDirtyFlags is
 * guarded by synchronized(this).
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.BR;

import unnamed.BindingAdapters;
import unnamed.ClickCallbacks;

public class FragmentRedEnvelopRainBindingImpl extends FragmentRedEnvelopRainBinding implements ClickCallbacks.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings fills those slots, and
        // the private constructor reads them back by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 8);
        sViewsWithIds.put(R.id.top_bg, 9);
        sViewsWithIds.put(R.id.small_bg, 10);
        sViewsWithIds.put(R.id.avatar_iv, 11);
        sViewsWithIds.put(R.id.nick_name_tv, 12);
        sViewsWithIds.put(R.id.money_left_tv, 13);
        sViewsWithIds.put(R.id.money_tv, 14);
        sViewsWithIds.put(R.id.money_desc_tv, 15);
        sViewsWithIds.put(R.id.start_guide_anim, 16);
        sViewsWithIds.put(R.id.chance_num_tv, 17);
        sViewsWithIds.put(R.id.time_desc_tv, 18);
        sViewsWithIds.put(R.id.left_line, 19);
        sViewsWithIds.put(R.id.task_top_text, 20);
        sViewsWithIds.put(R.id.right_line, 21);
        sViewsWithIds.put(R.id.recycler, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRedEnvelopRainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, covering slots 0 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.RoundedImageView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[22]
            , (android.view.View) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find the views in slots 0 to 7.
        this.actionButton.setTag(null);
        this.rocketLottieAnim.setTag(null);
        this.rotateIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStart.setTag(null);
        this.tvAddGold.setTag(null);
        this.closeButton.setTag(null);
        this.withdrawButton.setTag(null);
        // Stores this binding on the root view so that a later bind(view) on the same root can
        // find it.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallbacks(this, 5);
        mCallback3 = new ClickCallbacks(this, 3);
        mCallback6 = new ClickCallbacks(this, 6);
        mCallback4 = new ClickCallbacks(this, 4);
        mCallback2 = new ClickCallbacks(this, 2);
        mCallback1 = new ClickCallbacks(this, 1);
        // Replaces the all-ones initial flags with 0x2 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the only bit that executeBindings acts on, so the
                // next pass reattaches every listener and calls startRotation again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including 0x1 from setClickHandler, which the
            // next pass clears without rebinding anything.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.clickHandler is accepted. Any other id returns false and changes nothing, and a
        // value for that id that is not a ProxyClick throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick ClickHandler) {
        // The field is written before the flag is raised, so a click handled afterwards already
        // sees the new handler; the listeners themselves need no rebinding.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that the @Bindable clickHandler property declared on the parent field
        // has changed.
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing reported here ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flag raised while this pass runs is
        // kept for the next one. Example: right after construction the flags are 0x2 and the block
        // below runs; after a later setClickHandler they are 0x1 and the block is skipped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            this.rocketLottieAnim.setOnClickListener(mCallback6);
            // Runs only on a full pass, with the fixed arguments written here.
            BindingAdapters.startRotation(this.rotateIv, 360, 0, 0);
            this.tvStart.setOnClickListener(mCallback1);
            this.tvAddGold.setOnClickListener(mCallback5);
            this.closeButton.setOnClickListener(mCallback4);
            this.withdrawButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClickHandler into a local before the null check, so another thread
        // setting it to null between the check and the call cannot cause a NullPointerException.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Source 1, from tvStart.
                    clickHandler.clickRedFallStart();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Source 2, from actionButton.
                    clickHandler.openRuleWebPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Source 3, from withdrawButton.
                    clickHandler.openWithdrawDataPage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Source 4, from closeButton.
                    clickHandler.showWithdrawHint();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Source 5, from tvAddGold.
                    clickHandler.showCoinShortToast();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment.ProxyClick clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Source 6, from rocketLottieAnim.
                    clickHandler.resetRedRainAnimation();
                }
                break;
            }
            // Any other source id is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
