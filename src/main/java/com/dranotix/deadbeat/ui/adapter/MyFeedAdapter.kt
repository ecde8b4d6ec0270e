/*
 * Binds the user's own feed entries to rows with a profile picture, a name, age with address, one
 * icon per available social link, and edit and delete controls. Each social icon opens its entry's
 * link through CommonUtils.openSocialProfile. Edit and delete report the tapped view, the bound
 * position and the entry id as a string to two separate listeners supplied by the caller.
 */
package com.dranotix.deadbeat.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.deadbeat.databinding.ItemMyFeedBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.setImageUserPlaceHolder

class MyFeedAdapter(private val mContext: Context, private val mFeedList: ArrayList<FeedData>, private val mEditClickListener: OnItemMenuClickListener, private val mDeleteClickListener: OnItemMenuClickListener) : RecyclerView.Adapter<MyFeedAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMyFeedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMyFeedBinding.inflate(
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
     * All four icons get a visibility on both branches, so a recycled row keeps none from its
     * previous entry.
     */
    override fun onBindViewHolder(holder: MyFeedAdapter.ViewHolder, position: Int) {
        with(holder) {
            with(binding) {

                    setImageUserPlaceHolder(mContext, ivDeadbeatProfile, mFeedList[position].profile_pic)
                tvDeadbeatName.text = mFeedList[position].name
                // Age and address share one line, so age 34 and address "X" give "34 years, X".
                tvDeadbeatDetails.text = mFeedList[position].age.toString() + " years, " + mFeedList[position].address

                /** Social Media link availability **/
                if (!TextUtils.isEmpty(mFeedList[position].facebook_url))
                    // Unlike the dashboard feed, each icon here depends only on its own link.
                    // TextUtils.isEmpty counts null and "" as missing, and a missing link hides
                    // the icon with GONE, so two set links show two icons.
                    imgFacebook.visibility = View.VISIBLE
                else
                    imgFacebook.visibility = View.GONE

                if (!TextUtils.isEmpty(mFeedList[position].instagram_url))
                    imgInstagram.visibility = View.VISIBLE
                else
                    imgInstagram.visibility = View.GONE

                if (!TextUtils.isEmpty(mFeedList[position].twitter_url))
                    imgTwitter.visibility = View.VISIBLE
                else
                    imgTwitter.visibility = View.GONE

                if (!TextUtils.isEmpty(mFeedList[position].linkedin_url))
                    imgLinkedin.visibility = View.VISIBLE
                else
                    imgLinkedin.visibility = View.GONE

                /** Social Media Links **/
                imgFacebook.setOnClickListener {
                    // Every icon passes its entry's link, converted with toString, and the
                    // adapter's context to CommonUtils.openSocialProfile.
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

                imgEdit.setOnClickListener {
                    mEditClickListener.onItemViewClick(it, position, mFeedList[position].id.toString())
                }
                // Delete is attached to the rlDelete container rather than to an icon, so the view
                // passed to the delete listener is that container.
                rlDelete.setOnClickListener {
                    mDeleteClickListener.onItemViewClick(it, position, mFeedList[position].id.toString())
                }
            }
        }
    }

}
