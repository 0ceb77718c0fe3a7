/*
 * Describes one cell of the challenges grid as a list item keyed by a challenge index. Binding
 * looks up the title, info text, icon and premium lock state for that index, and a click hands the
 * index back to the supplied callback. The inner view holder caches the cell's views once per
 * inflated layout.
 */
package app.challenges

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapters.AffirmationListAdapter
import com.syvonix.dailypositiveaffirmations.R
import items.ListItem
import app.reminders.ReminderUtils
import app.theme.ThemeBackgrounds
import viewholders.ItemViewHolder as ListViewHolder

class ChallengesGridAdapter(
    val position: Int,
    val onItemClick: (Int) -> Unit
) : ListItem<RecyclerView.ViewHolder>() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ChallengeGridViewHolder
        viewHolder.titleView.text = viewHolder.activity.getString(ReminderUtils.getChallengeTitle(position))
        viewHolder.messageView.text = viewHolder.activity.getString(ReminderUtils.getChallengeInfoText(position, false))
        viewHolder.imageView.setImageResource(ThemeBackgrounds.getIconResource(position))
        // The lock badge is set both ways because a recycled holder may still carry the visibility
        // from an earlier cell.
        if (ReminderUtils.shouldShowPremiumHint(position)) {
            viewHolder.lockedImageView.visibility = View.VISIBLE
        } else {
            viewHolder.lockedImageView.visibility = View.GONE
        }
        viewHolder.itemView.setOnClickListener { onItemClick(position) }
    }

    override fun getLayoutRes(): Int = R.layout.challenges_all_grid_item

    /**
     * Items with the same index are equal whatever their callbacks, and hashCode returns that
     * index so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is ChallengesGridAdapter && position == other.position

    override fun hashCode(): Int = position

    override fun createViewHolder(view: View, adapter: AffirmationListAdapter<*>): RecyclerView.ViewHolder =
        ChallengeGridViewHolder(view, adapter)

    inner class ChallengeGridViewHolder(view: View, adapter: AffirmationListAdapter<*>) :
        ListViewHolder(view, adapter, false) {
        val activity: AppCompatActivity
        val titleView: TextView
        val messageView: TextView
        val imageView: ImageView
        val lockedImageView: ImageView

        init {
            val context = view.context
            // The view's context must be an AppCompatActivity, or construction throws a
            // ClassCastException.
            activity = context as AppCompatActivity
            titleView = view.findViewById(R.id.title)
            messageView = view.findViewById(R.id.messageText)
            imageView = view.findViewById(R.id.imageView)
            lockedImageView = view.findViewById(R.id.lockedImageView)
        }
    }
}
