/*
 * A RecyclerView adapter that shows CityAttack entries as rows. Each row has a name, a progress
 * bar set from the vote value, and a vote button whose label and background show whether the entry
 * has been voted. The click listener is passed into each PlanHolder when the holder is created.
 */
package com.talvetra.city.main.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.main.activity.entity.CityAttack;
import com.talvetra.city.main.activity.holder.PlanHolder;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<CityAttack> attacks;
    private IItemClickListener iItemClickListener;
  public PlanAdapter(Context context, List<CityAttack> attacks) {
    this.context = context;
    this.attacks = attacks;
  }

    /**
     * Call this before rows are created: the listener is handed to each PlanHolder in
     * onCreateViewHolder, so setting it later does not reach existing holders.
     */
    public void setOnItemClickListener(IItemClickListener itemClickListener) {
        this.iItemClickListener = itemClickListener;
    }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_plan_recycler, parent, false);
    return new PlanHolder(v, iItemClickListener);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates PlanHolder instances.
    PlanHolder planHolder = (PlanHolder)holder;
    // 对 item 中的控件赋值或做点击态处理
    CityAttack attack = attacks.get(position);
    planHolder.name.setText(attack.getName());
    planHolder.bar.setProgress(attack.getVoteValue());
    // Label and background are both set in each branch, so a recycled row does not keep the
    // previous item's voted look.
    planHolder.vote.setText(attack.isVoted() ? "投过" : "投票");
    planHolder.vote.setBackgroundDrawable(attack.isVoted() ? context.getResources().getDrawable(R.drawable.btn_primary_pressed) : context.getResources().getDrawable(R.drawable.btn_primary_dark));
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows instead of throwing.
    return attacks == null ? 0 : attacks.size();
  }


}
