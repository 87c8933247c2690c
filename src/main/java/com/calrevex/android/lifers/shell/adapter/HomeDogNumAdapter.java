/*
 * Shows a RecyclerView row of identical dog icons, one per entry in the list given to setData. The
 * Integer values don't change the image, so only the list size decides how many icons appear.
 */
package com.calrevex.android.lifers.shell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrevex.android.lifers.shell.R;

import java.util.List;

public class HomeDogNumAdapter extends RecyclerView.Adapter<HomeDogNumAdapter.HomeDogNumHolder> {

    private List<Integer> data;

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<Integer> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeDogNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeDogNumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.szrs_home_dog_num_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(HomeDogNumHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // Null data, as before setData is first called, shows an empty list instead of failing in
        // onBindViewHolder.
        return data == null ? 0 : data.size();
    }

    protected static class HomeDogNumHolder extends RecyclerView.ViewHolder {

        private final Context context;

        public HomeDogNumHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Looks up the image view on each bind and sets the icon as its background, not its image
         * source.
         */
        public void bindData(Integer bean) {
            ImageView imageView = itemView.findViewById(R.id.item_img);
            imageView.setBackgroundResource(R.mipmap.szrs_dog_icon);
        }
    }
}
