/*
 * Shows a list of SideMenuItem entries as RecyclerView rows, each with a title and an icon. Row
 * taps are reported to the OnItemMenuClickListener passed in, together with the tapped view and
 * its position.
 */
package com.dranotix.deadbeat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.deadbeat.databinding.ItemSideNavBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.SideMenuItem

import java.util.ArrayList

class SideNavAdapter(
    private val mContext: Context,
    private val mSideMenuItem: ArrayList<SideMenuItem>,
    private val mItemViewClickListener: OnItemMenuClickListener
) :
    RecyclerView.Adapter<SideNavAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: ItemSideNavBinding = ItemSideNavBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemView)
    }


    override fun getItemCount(): Int {
        return mSideMenuItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvTitle.text = mSideMenuItem[position].title
        // images is passed to Context.getDrawable, so it must be a drawable resource id; an id
        // that matches no resource makes that call throw.
        holder.binding.ivImage.setImageDrawable(
            mContext.getDrawable(
                mSideMenuItem[position].images
            )
        )
        // Only the position identifies the tapped entry here, so the third argument is left blank.
        holder.binding.constraintRoot.setOnClickListener {
            mItemViewClickListener.onItemViewClick(it, position, "")
        }

    }

    class ViewHolder(val binding: ItemSideNavBinding) : RecyclerView.ViewHolder(binding.root)
}
