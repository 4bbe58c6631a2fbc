/*
 * Shows one row per loyalty tier from the list last given to initList. Until then the list is
 * empty and no rows show.
 */
package com.renbevia.common.loyaltypoints.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.loyaltypoints.dataclass.Detail;

import java.util.ArrayList;
import java.util.List;

/**
 * One item per loyalty tier: its name and the points it starts at.
 */
public class LoyaltyPointsAdapter extends RecyclerView.Adapter<LoyaltyPointsAdapter.ViewHolder> {
    private List<Detail> loyaltyList = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy, and redraws all rows. Later changes to that list
     * need another notify before they show.
     */
    public void initList(List<Detail> loyaltyList) {
        this.loyaltyList = loyaltyList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loyalty_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Detail detail = loyaltyList.get(position);
        // A tier named Gold that starts at 2000 reads Gold on one line and 2000+ on the next.
        holder.tier.setText(detail.getName() + "\n" + detail.getMinPoint() + "+");
    }

    @Override
    public int getItemCount() {
        return loyaltyList.size();
    }

    /**
     * Looks the TextView up once per row view, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tier;

        ViewHolder(View itemView) {
            super(itemView);
            tier = itemView.findViewById(R.id.tier);
        }
    }
}
