package info.garrera.horoscope.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.listener.OnFavoriteSelectedListener
import info.garrera.horoscope.ui.element.SignIconImage

/**
 * The favorites of one interval in FavoritesDetailsActivity, as [favorites] holds them (the
 * deleted ones left out). A tap opens one; with selection enabled, a long press selects it and,
 * while a selection is active, taps toggle rows in and out of it.
 */
class FavoritesListAdapter(
    private val context: Context,
    private val listener: OnFavoriteSelectedListener,
    favorites: LiveData<Array<FavoriteCacheEntity>>,
) : RecyclerView.Adapter<FavoritesListAdapter.FavoriteRow>() {

    private var items: Array<FavoriteCacheEntity> = emptyArray()
    private var selectionEnabled = false

    private val activeItems
        get() = items.filter { it.active }

    init {
        favorites.observe(context as LifecycleOwner) { update(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun update(favorites: Array<FavoriteCacheEntity>) {
        items = favorites
        notifyDataSetChanged()
    }

    fun enableSelection(enabled: Boolean) {
        selectionEnabled = enabled
    }

    class FavoriteRow(view: View) : RecyclerView.ViewHolder(view) {
        val sign: SignIconImage = view.findViewById(R.id.favorite_row_sign)
        val title: TextView = view.findViewById(R.id.favorite_row_title)
        val text: TextView = view.findViewById(R.id.favorite_row_text)
        val checkMark: View = view.findViewById(R.id.favorite_row_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoriteRow(LayoutInflater.from(context).inflate(R.layout.favorite_list_view, parent, false))

    override fun getItemCount(): Int = activeItems.size

    override fun onBindViewHolder(row: FavoriteRow, position: Int) {
        val favorite = activeItems[position]
        row.sign.setSignImage(favorite.sign)
        row.title.text = favorite.title.ifEmpty { StringUtils.capitalize(favorite.sign) }
        row.text.text = favorite.content
        row.checkMark.visibility = if (favorite.isSelected) View.VISIBLE else View.GONE
        row.itemView.setOnClickListener {
            if (selectionEnabled && (context as? FavoritesDetailsActivity)?.isSelectionActive() == true) {
                toggle(favorite, row)
            } else {
                (context as? FavoritesDetailsActivity)?.showContent(favorite)
            }
        }
        row.itemView.setOnLongClickListener {
            if (selectionEnabled) toggle(favorite, row)
            selectionEnabled
        }
    }

    private fun toggle(favorite: FavoriteCacheEntity, row: FavoriteRow) {
        favorite.isSelected = !favorite.isSelected
        row.checkMark.visibility = if (favorite.isSelected) View.VISIBLE else View.GONE
        listener.onFavoriteSelected(favorite)
    }
}
