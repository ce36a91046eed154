/*
 * Gives the withdraw page typed access to its views through SimpleBinding.find and three nested
 * holders. Top holds the balance row; Bottom holds the extra-reward part and builds ExtraTask from
 * layout_extra_task. setClick stores a WithdrawFragment.ProxyClick and rewires six listeners to it
 * at once. Views are looked up only in the constructor, so later setClick calls change listeners
 * only.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

/** Binding of R.layout.fragment_withdraw; variable {@code click} wires the page's buttons to its handler. */
public class FragmentWithdrawBinding extends SimpleBinding {
    public final View ivShadow;
    public final ImageView ivSubmit;
    public final View ivGetCoin;
    public final RecyclerView recycler;
    /**
     * Its fields are searched under the layout_top view only, so an id also used elsewhere on the
     * page resolves to the copy inside this part.
     */
    public final Top layoutTop;
    /**
     * Searched under layout_bottom, so ids inside it resolve to this part's own views.
     */
    public final Bottom layoutBottom;
    /**
     * Kept only for getClick; the listeners capture the handler themselves.
     */
    private WithdrawFragment.ProxyClick click;

    /** The balance part: the money, close, records and rules. */
    public static class Top {
        public final TextView tvMoney;
        public final View ivClose;
        public final View tvRecords;
        public final View tvRule;

        Top(View v) {
            tvMoney = v.findViewById(R.id.tv_money);
            ivClose = v.findViewById(R.id.iv_close);
            tvRecords = v.findViewById(R.id.tv_records);
            tvRule = v.findViewById(R.id.tv_rule);
        }
    }

    /** The extra-reward part under the submit button. */
    public static class Bottom {
        public final View llExtra;
        public final ExtraTask layoutExtraTask;

        Bottom(View v) {
            llExtra = v.findViewById(R.id.ll_extra);
            // Two-level lookup: layout_extra_task is found inside the bottom part, and ExtraTask
            // then searches inside that view.
            layoutExtraTask = new ExtraTask(v.findViewById(R.id.layout_extra_task));
        }
    }

    /** The extra task: its title, progress and state. */
    public static class ExtraTask {
        public final View clRoot;
        public final TextView tvTitle;
        public final ProgressBar progressBar;
        public final ImageView ivStatus;

        ExtraTask(View v) {
            // The part's own root is kept, because setClick makes the whole area the click target.
            clRoot = v;
            tvTitle = v.findViewById(R.id.tv_title);
            progressBar = v.findViewById(R.id.progress_bar);
            ivStatus = v.findViewById(R.id.iv_status);
        }
    }

    public FragmentWithdrawBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        super(component, root);
        ivShadow = find(R.id.iv_shadow);
        ivSubmit = find(R.id.iv_submit);
        ivGetCoin = find(R.id.iv_get_coin);
        recycler = find(R.id.recycler);
        layoutTop = new Top(find(R.id.layout_top));
        layoutBottom = new Bottom(find(R.id.layout_bottom));
    }

    @Nullable
    public WithdrawFragment.ProxyClick getClick() {
        return click;
    }

    public void setClick(@Nullable WithdrawFragment.ProxyClick click) {
        this.click = click;
        // Each lambda captures c, the handler given to this call. A later setClick replaces all
        // six listeners.
        final WithdrawFragment.ProxyClick c = click;
        // A null handler clears every listener instead of leaving the old one attached.
        ivSubmit.setOnClickListener(c == null ? null : v -> c.onSubmitClick());
        ivGetCoin.setOnClickListener(c == null ? null : v -> c.showGetCoinDialog());
        layoutTop.ivClose.setOnClickListener(c == null ? null : v -> c.onCloseClick());
        layoutTop.tvRecords.setOnClickListener(c == null ? null : v -> c.openWithdrawDetail());
        layoutTop.tvRule.setOnClickListener(c == null ? null : v -> c.openWithdrawDataPage());
        // The listener sits on the whole clRoot, not on the title, progress or status views.
        layoutBottom.layoutExtraTask.clRoot.setOnClickListener(c == null ? null : v -> c.onExtraTaskClick());
    }
}
