/*
 * Binds dashboard feed entries to rows showing a profile picture, a name, age with address, an
 * optional message with its sender's picture, social icons and a share button. Each bind reads the
 * entry at its position from the list passed in. The social icons and the share button call
 * CommonUtils.openSocialProfile and the share listener with values from that same entry.
 */
package com.dranotix.deadbeat.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.deadbeat.databinding.ItemDashboardFeedBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.setImageUserPlaceHolder

class DeadbeatFeedAdapter(private val mContext: Context, private val mFeedList: ArrayList<FeedData>, private val mShareClickListener: OnItemMenuClickListener) : RecyclerView.Adapter<DeadbeatFeedAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDashboardFeedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDashboardFeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mFeedList.size
    }

    /**
     * Every visibility is set on both branches, so a reused row carries no icon or message
     * visibility from the entry it showed before.
     */
    override fun onBindViewHolder(holder: DeadbeatFeedAdapter.ViewHolder, position: Int) {
        with(holder) {
            with(binding) {

                // The profile picture field is passed to setImageUserPlaceHolder as given, and it
                // may be null.
                setImageUserPlaceHolder(
                    mContext,
                    ivDeadbeatProfile,
                    mFeedList[position].profile_pic
                )
                tvDeadbeatName.text = mFeedList[position].name
                // Age and address form one line, so age 34 and address "X" give "34 years, X".
                tvDeadbeatDetails.text =
                    mFeedList[position].age.toString() + " years, " + mFeedList[position].address
                // A null message hides both the message text and the sender picture, while an
                // empty but non-null message still shows both.
                if (mFeedList[position].message == null)
                {
                    tvMesasge.visibility = View.GONE
                    ivUserProfile.visibility = View.GONE
                }
                else{
                    tvMesasge.visibility = View.VISIBLE
                    ivUserProfile.visibility = View.VISIBLE
                    tvMesasge.text = mFeedList[position].message
                    // Without sender details or their picture, the placeholder is shown, so a
                    // reused row keeps no earlier sender's picture.
                    setImageUserPlaceHolder(
                            mContext,
                            ivUserProfile,
                            mFeedList[position].getuserdetails?.profile_pic
                    )
                }


                // Facebook uses INVISIBLE, which keeps its space, while the other icons use GONE.
                // Each of the three checks below also sets the Facebook icon to GONE, so it stays
                // visible only when its link is set and the Instagram, Twitter and LinkedIn links
                // are all empty.
                if (!TextUtils.isEmpty(mFeedList[position].facebook_url))
                    imgFacebook.visibility = View.VISIBLE
                else
                    imgFacebook.visibility = View.INVISIBLE

                if (!TextUtils.isEmpty(mFeedList[position].instagram_url)) {
                    imgInstagram.visibility = View.VISIBLE
                    // For example, when both the Facebook and Instagram links are set, the row
                    // ends with only Instagram shown.
                    imgFacebook.visibility = View.GONE
                } else
                    imgInstagram.visibility = View.GONE

                if (!TextUtils.isEmpty(mFeedList[position].twitter_url)) {
                    imgTwitter.visibility = View.VISIBLE
                    imgFacebook.visibility = View.GONE
                } else
                    imgTwitter.visibility = View.GONE

                if (!TextUtils.isEmpty(mFeedList[position].linkedin_url)) {
                    imgFacebook.visibility = View.GONE
                    imgLinkedin.visibility = View.VISIBLE
                } else
                    imgLinkedin.visibility = View.GONE

                /** Social Media Links **/
                imgFacebook.setOnClickListener {
                    // Each icon passes the bound entry's link, converted with toString, to
                    // CommonUtils.openSocialProfile along with the adapter's context.
                    CommonUtils.openSocialProfile(
                        mContext,
                        mFeedList[position].facebook_url.toString()
                    )
                }
                imgLinkedin.setOnClickListener {
                    CommonUtils.openSocialProfile(
                        mContext,
                        mFeedList[position].linkedin_url.toString()
                    )
                }
                imgInstagram.setOnClickListener {
                    CommonUtils.openSocialProfile(
                        mContext,
                        mFeedList[position].instagram_url.toString()
                    )
                }
                imgTwitter.setOnClickListener {
                    CommonUtils.openSocialProfile(
                        mContext,
                        mFeedList[position].twitter_url.toString()
                    )
                }

                /** Share Click **/
                imgShare.setOnClickListener {
                    // Share passes the clicked view, the position captured at bind time and the
                    // feed id as a string.
                    mShareClickListener.onItemViewClick(it, position, mFeedList[position].id.toString())
                }
            }
        }
    }

}
