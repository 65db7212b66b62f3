/*
 * Shows a list of swipe cards in a RecyclerView and reports row taps through the callback passed
 * to the constructor. updateCards replaces the whole list and redraws every row, and
 * onBindViewHolder hands each card to ViewHolder.setData, which fills the texts and sets the click
 * listener.
 */
package com.norribex.smartpower.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norribex.smartpower.R
import com.norribex.smartpower.bean.SwipeCardBean
import com.norribex.smartpower.databinding.LayoutSwipeCardListItemBinding

class SwipeCardListAdapter(val onItemClick: (position: Int, cardBean: SwipeCardBean) -> Unit) :
    RecyclerView.Adapter<SwipeCardListAdapter.ViewHolder>() {

    private val cards = mutableListOf<SwipeCardBean>()

    fun updateCards(cards: List<SwipeCardBean>) {
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list are not shown until updateCards runs again.
        this.cards.clear()
        this.cards.addAll(cards)
        // With no diffing, every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutSwipeCardListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),onItemClick
        )
    }

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(cards[position])
    }

    class ViewHolder(val binding: LayoutSwipeCardListItemBinding,val onItemClick: (position: Int, cardBean: SwipeCardBean) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(swipeCardBean: SwipeCardBean) {
            binding.root.setOnClickListener {
                // adapterPosition is read when the tap happens, so it gives the row's current
                // position rather than the one it had at bind time.
                onItemClick(adapterPosition, swipeCardBean)
            }
            // For card numbers longer than 4 characters, the name shows everything from index 4
            // on: "12345678" gives "5678". Shorter numbers get an empty string, so substring is
            // never called on them.
            if (swipeCardBean.cardNo.length > 4) {
                binding.tvCardName.text =
                    binding.tvCardName.resources.getString(
                        R.string.charge_card,
                        swipeCardBean.cardNo.substring(4, swipeCardBean.cardNo.length)
                    )
            } else {
                binding.tvCardName.text = binding.tvCardName.resources.getString(R.string.charge_card, "")
            }
            binding.tvCardNumber.text = swipeCardBean.cardNo
        }

    }
}
