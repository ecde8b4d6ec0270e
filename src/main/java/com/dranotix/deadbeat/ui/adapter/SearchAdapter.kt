/*
 * Binds a list of FeedData search results to ItemSearchBinding rows in a RecyclerView. Each row
 * shows a profile picture, a name, an age-and-address line, an optional message with a second
 * picture, and social-network icons. Tapping an icon opens its link through
 * CommonUtils.openSocialProfile. Share taps go to the OnItemMenuClickListener given at
 * construction, along with the row position and the item id.
 */
package com.dranotix.deadbeat.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.deadbeat.databinding.ItemSearchBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.setImageUserPlaceHolder

import java.util.ArrayList

/**
 * Holds the caller's list by reference and only reads it, so the caller must notify the adapter
 * after changing that list.
 */
class SearchAdapter(
    private val mContext: Context,
    private val mFeedList: ArrayList<FeedData>,
    private val mShareClickListener: OnItemMenuClickListener
) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the row view to its parent
        // itself.
        val itemView: ItemSearchBinding = ItemSearchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemView)
    }


    override fun getItemCount(): Int {
        return mFeedList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null picture shows the placeholder, so a reused row keeps no earlier picture.
        setImageUserPlaceHolder(
            mContext,
            holder.binding.ivDeadbeatProfile,
            mFeedList[position].profile_pic
        )
        holder.binding.tvDeadbeatName.text = mFeedList[position].name
        // Age and address are joined into one text; age 42 and address "Leeds" give "42 years,
        // Leeds".
        holder.binding.tvDeadbeatDetails.text =
            mFeedList[position].age.toString() + " years, " + mFeedList[position].address
        // With no message, both the message text and the second picture are GONE and take no
        // space. The else branch must set VISIBLE again because rows are reused.
        if (mFeedList[position].message == null) {
            holder.binding.tvMesasge.visibility = View.GONE
            holder.binding.ivProfile.visibility = View.GONE
        } else {
            holder.binding.tvMesasge.visibility = View.VISIBLE
            holder.binding.ivProfile.visibility = View.VISIBLE
            holder.binding.tvMesasge.text = mFeedList[position].message
            setImageUserPlaceHolder(
                mContext,
                holder.binding.ivProfile,
                mFeedList[position].getuserdetails?.profile_pic
            )
        }
        // The four icon checks run in this order, and each later non-empty link hides the Facebook
        // icon. So Facebook shows only when its link is the sole one present: with both Facebook
        // and Twitter links set, only the Twitter icon is visible. An empty Facebook link leaves
        // its space INVISIBLE unless a later link makes it GONE.
        if (!TextUtils.isEmpty(mFeedList[position].facebook_url)) {
            holder.binding.imgFacebook.visibility = View.VISIBLE
        } else {
            holder.binding.imgFacebook.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(mFeedList[position].instagram_url)) {
            holder.binding.imgInstagram.visibility = View.VISIBLE
            holder.binding.imgFacebook.visibility = View.GONE
        } else {
            holder.binding.imgInstagram.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mFeedList[position].twitter_url)) {
            holder.binding.imgTwitter.visibility = View.VISIBLE
            holder.binding.imgFacebook.visibility = View.GONE
        } else {
            holder.binding.imgTwitter.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mFeedList[position].linkedin_url)) {
            holder.binding.imgFacebook.visibility = View.GONE
            holder.binding.imgLinkedin.visibility = View.VISIBLE
        } else {
            holder.binding.imgLinkedin.visibility = View.GONE
        }
        // Listeners are set again on each bind, so a reused row acts on the item it now shows.
        holder.binding.imgFacebook.setOnClickListener { view: View? ->
            CommonUtils.openSocialProfile(
                mContext,
                mFeedList[position].facebook_url.toString()
            )
        }
        holder.binding.imgLinkedin.setOnClickListener { view: View? ->
            CommonUtils.openSocialProfile(
                mContext,
                mFeedList[position].linkedin_url.toString()
            )
        }
        holder.binding.imgInstagram.setOnClickListener { view: View? ->
            CommonUtils.openSocialProfile(
                mContext,
                mFeedList[position].instagram_url.toString()
            )
        }
        holder.binding.imgTwitter.setOnClickListener { view: View? ->
            CommonUtils.openSocialProfile(
                mContext,
                mFeedList[position].twitter_url.toString()
            )
        }
        // The id is sent as a string along with the position, so the listener can tell which item
        // was tapped.
        holder.binding.imgShare.setOnClickListener { view ->
            mShareClickListener.onItemViewClick(
                view,
                position,
                mFeedList[position].id.toString()
            )
        }
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views directly.
     */
    class ViewHolder(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)
}
