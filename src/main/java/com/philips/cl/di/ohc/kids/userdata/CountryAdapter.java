/*
 * Adapter that lists country names as radio buttons with one checked. Each row takes its text from
 * items and is checked only when its position equals selectedPosition. A click reports the
 * position to the listener, marks every row changed so all of them rebind, and updates
 * selectedPosition.
 */
package com.philips.cl.di.ohc.kids.userdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;

import java.util.ArrayList;
import java.util.List;

class CountryAdapter extends RecyclerView.Adapter {
    private List items;

    private SelectedPositionListener selectionListener;
    private int selectedPosition;

    /**
     * A selectedPosition of -1, or any value outside the list, leaves every row unchecked.
     */
    public CountryAdapter(ArrayList items, SelectedPositionListener selectionListener, int selectedPosition) {
        this.items = items;
        this.selectionListener = selectionListener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountryViewHolder cvh;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.country_name_holder, parent, false);
        cvh = new CountryViewHolder(view);
        return cvh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RadioButton) holder.itemView.findViewById(ResourceIds.country_name)).setText((CharSequence) items.get(position));
        ((RadioButton) holder.itemView.findViewById(ResourceIds.country_name)).setChecked(position == selectedPosition);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public CountryViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(ResourceIds.country_name).setOnClickListener(v -> onCountryClicked(v));
        }

        /**
         * notifyItemRangeChanged only schedules rebinding, so selectedPosition is already updated
         * when the rows bind again. The old row then unchecks and the clicked row checks, for
         * example a move from position 2 to position 5.
         */
        private void onCountryClicked(View v) {
            selectionListener.setPosition(getAdapterPosition());
            notifyItemRangeChanged(0, items.size());
            selectedPosition = getAdapterPosition();
        }
    }
}
