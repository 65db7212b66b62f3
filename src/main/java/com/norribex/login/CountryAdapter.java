/*
 * Binds a list of Locale objects to country rows in a RecyclerView and reports row taps by adapter
 * position. The list and the selected position are stored by reference and read only during
 * binding. setLocaleList and setSelectPosition do not notify the adapter, so the caller must call
 * a notify method for the rows to redraw.
 */
package com.norribex.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.login.databinding.ItemCountryBinding;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the country picker: each region's display name; the selected row is highlighted.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private List<Locale> localeList;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectPosition = -1;
    private ItemClickListener itemClickListener;

    public CountryAdapter(List<Locale> localeList) {
        this.localeList = localeList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The new list is stored as is; rows already shown keep their old text until the adapter is
     * notified.
     */
    public void setLocaleList(List<Locale> localeList) {
        this.localeList = localeList;
    }

    public List<Locale> getLocaleList() {
        return localeList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        // getDisplayCountry names the region in the default display language, so names follow the
        // phone's language.
        holder.binding.tvCountry.setText(localeList.get(position).getDisplayCountry());
        holder.binding.tvCountry.setSelected(position == selectPosition);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when the row is tapped, not when it was bound, because rows
                // can move after binding; it can be NO_POSITION (-1) while the row is being
                // removed.
                itemClickListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return localeList == null ? 0 : localeList.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final ItemCountryBinding binding;

        CountryHolder(ItemCountryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
