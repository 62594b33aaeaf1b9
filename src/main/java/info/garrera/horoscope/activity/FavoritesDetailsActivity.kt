/*
 * Shows the favorites saved for one time interval: a single matching entry opens directly in a
 * detail view, and several matching entries fill a selectable list. The interval comes from the
 * launching intent, or from calendar taps that build a new interval key and reload. Flags
 * (`singleFavoriteMode`, `singleEntityLoaded`, `listLoaded`, `selectionActive`) record which view
 * is showing, and `onBackPressed` checks them in a fixed order to decide what to close. Deletion
 * goes through a confirmation dialog, then `FavoritesStorage`, and posts a bus event when it
 * completes. A note widget in the detail view takes over the toolbar while a note is being edited.
 */
package info.garrera.horoscope.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.balysv.materialmenu.MaterialMenuDrawable
import com.balysv.materialmenu.MaterialMenuView
import com.beldadex.android.ui.element.FavCalendarTapListener
import com.beldadex.android.util.AnimationHelper
import com.beldadex.android.util.streaming.StringUtils
import com.beldadex.extensions.view.*
import info.garrera.horoscope.AppConfig
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.databinding.BlScrollableContentBinding
import info.garrera.horoscope.databinding.FavoritesListAndContentBinding
import info.garrera.horoscope.eventbus.FavoriteReadBusEvent
import info.garrera.horoscope.eventbus.FavoritesDeletedEventBusEvent
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.horoinfo.ZodiacSignData
import info.garrera.horoscope.listener.OnCompleteListener
import info.garrera.horoscope.listener.OnFavoriteSelectedListener
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.ui.FavoritesHelpDialog
import info.garrera.horoscope.ui.element.notes.NoteWidget
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Vector

class FavoritesDetailsActivity :
    AdBannerActivity(),
    FavCalendarTapListener,
    OnFavoriteSelectedListener {
    /**
     * Set to true once the list adapter is installed; after that, a plain back press finishes the
     * activity.
     */
    private var listLoaded = false

    /**
     * Set by `showContent` and cleared after a single-entry delete completes; `onDeleteConfirmed`
     * returns early while it is null.
     */
    private var currentEntity: FavoriteCacheEntity? = null
    /**
     * True only when the interval matched exactly one entry, so back from the detail view finishes
     * the activity instead of returning to a list.
     */
    private var singleEntityLoaded = false
    private var selectionActive = false
    /**
     * True while the detail view is showing; the back handling and the delete dialog wording both
     * depend on it.
     */
    private var singleFavoriteMode = false

    /**
     * Assigned in `setupToolbar`, which `onCreate` calls, so it exists before any selection
     * callback can arrive.
     */
    private lateinit var selectedEntities: Vector<FavoriteCacheEntity>

    /**
     * Points to the same view as `favSpecificDayList`; kept nullable so fade calls can skip it
     * safely.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * `showHiddenViews` makes each view in this list visible and then empties the list.
     */
    private val hiddenViews = mutableListOf<View>()

    private var requestInterval: String? = null

    private lateinit var blScrollableContentBinding: BlScrollableContentBinding
    private lateinit var favoritesListAndContentBinding: FavoritesListAndContentBinding

    /**
     * Held so `onStop` can cancel the delayed read-tracking post started by `showContent`.
     */
    private var meaningfulUsageTrackingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attached to the base layout's main container right away, because the third argument is
        // true.
        blScrollableContentBinding =
            BlScrollableContentBinding.inflate(
                layoutInflater,
                baseBinding.mainContainer,
                true,
            )

        // The favorites layout is inflated with the scrollable container as its parent, so the
        // list and the detail view scroll together.
        favoritesListAndContentBinding =
            FavoritesListAndContentBinding.inflate(
                layoutInflater,
                blScrollableContentBinding.scrollableContentContainer,
            )

        recyclerView = favoritesListAndContentBinding.favSpecificDayList

        // The back arrow reuses the same back logic as the system back key.
        toolbarView.setTitle(loadFavoritesLabel())
        toolbarView.navigationButton.setIconState(MaterialMenuDrawable.IconState.ARROW)
        toolbarView.navigationButton.contentDescription = getString(R.string.cont_descr_navigation)
        toolbarView.navigationButton.setOnClickListener { v -> onNavigationClicked(v) }

        setupToolbar()

        // Loading starts only when the extra is present; without it the screen stays empty until a
        // calendar tap.
        intent.getStringExtra("request_interval")?.let {
            requestInterval = it
            CoroutineScope(Dispatchers.Main).launch {
                loadFavoritesContent(it)
            }
        }

        // Runs after the bindings exist, because the note widget and the toolbar buttons are read
        // from them.
        setupNoteWidget()
    }

    /**
     * Sets the delete click handler and creates the empty selection vector; it must run before any
     * row selection.
     */
    private fun setupToolbar() {
        toolbarView.beldadexToolbarBinding.deleteBtn.setOnClickListener { onDeleteClicked(it) }

        selectedEntities = Vector()
    }

    /**
     * Restores the normal title and hides every selection control, including the close-selection
     * menu item.
     */
    private fun showDefaultToolbar() {
        toolbarView.beldadexToolbarBinding.toolbarTitle.visibility = View.VISIBLE
        toolbarView.beldadexToolbarBinding.deleteBtn.visibility = View.GONE
        toolbarView.beldadexToolbarBinding.selectionCountLabel.visibility = View.GONE
        toolbarView.contextPopupMenu.menu.findItem(R.id.action_close_selection).isVisible = false
        selectionActive = false
    }

    /**
     * Swaps the title for a count label and the delete button; for example, 3 gives "3 selected".
     */
    private fun showSelectionToolbar(selected: Int) {
        toolbarView.beldadexToolbarBinding.toolbarTitle.visibility = View.GONE
        toolbarView.beldadexToolbarBinding.deleteBtn.visibility = View.VISIBLE
        toolbarView.beldadexToolbarBinding.selectionCountLabel.visibility = View.VISIBLE
        toolbarView.contextPopupMenu.menu.findItem(R.id.action_close_selection).isVisible = true
        toolbarView.beldadexToolbarBinding.selectionCountLabel.text = String.format("%d selected", selected)
        selectionActive = true
    }

    /**
     * Checks are ordered: an active selection is cleared first, then an open note edit is
     * finished, then the detail view is closed, and only then does the activity finish. In single
     * mode, a detail reached from a list returns to that list, while a detail opened directly
     * finishes.
     */
    override fun onBackPressed() {

        if (selectionActive) {
            clearSelection()
        } else if (isNoteEditing()) {
            favoritesListAndContentBinding.simpleContentView.noteWidget.finishEditing()
        } else if (singleFavoriteMode) {
            if (singleEntityLoaded) {
                onDetailContentClosed()
                finish()
            } else {
                showFavoritesListFromDetail()
            }
        } else if (listLoaded) {
            finish()
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Saves the note before it leaves the detail view and resets the detail flags. The recycler
     * view is the same view as `favSpecificDayList`, so it appears in both arrays given to the
     * cross-fade.
     */
    private fun showFavoritesListView() {

        val views =
            listOfNotNull<View>(
                favoritesListAndContentBinding.favoriteContent,
                favoritesListAndContentBinding.favSpecificDayList,
            ).toTypedArray()

        AnimationHelper.instance.crossFadeViews(
            views,
            recyclerView?.let { arrayOf<View>(it) } ?: arrayOf(),
        )

        toolbarView.beldadexToolbarBinding.listModeButton.visibility = View.VISIBLE
        toolbarView.beldadexToolbarBinding.deleteBtn.visibility = View.GONE

        favoritesListAndContentBinding.simpleContentView.noteWidget.saveNote()

        onDetailContentClosed()
        singleFavoriteMode = false
    }

    /**
     * Same exit path as `showFavoritesListView`, but it only fades out the content view and also
     * restores any hidden views.
     */
    private fun showFavoritesListFromDetail() {

        val views =
            listOfNotNull<View>(
                favoritesListAndContentBinding.favoriteContent,
            ).toTypedArray()

        AnimationHelper.instance.crossFadeViews(views, arrayOf<View>(favoritesListAndContentBinding.favSpecificDayList))

        toolbarView.beldadexToolbarBinding.listModeButton.visibility = View.VISIBLE
        toolbarView.beldadexToolbarBinding.deleteBtn.visibility = View.GONE

        showHiddenViews()

        favoritesListAndContentBinding.simpleContentView.noteWidget.saveNote()

        onDetailContentClosed()
        singleFavoriteMode = false
    }

    /**
     * The adapter observes the LiveData and receives this activity as its selection listener.
     * Selection is enabled before the adapter is attached.
     */
    @UiThread
    private fun showFavoritesAdapter(items: LiveData<Array<FavoriteCacheEntity>>) {
        val favoritesRecyclerViewAdapter =
            FavoritesListAdapter(
                this,
                this,
                items,
            )

        favoritesRecyclerViewAdapter.enableSelection(true)

        favoritesListAndContentBinding.favSpecificDayList.layoutManager = LinearLayoutManager(this)
        favoritesListAndContentBinding.favSpecificDayList.adapter = favoritesRecyclerViewAdapter

        AnimationHelper.instance.crossFadeViews(
            recyclerView?.let { arrayOf<View>(it) },
            arrayOf<View>(favoritesListAndContentBinding.favSpecificDayList),
        )
        // Marks the list as shown, so a later back press finishes the activity.
        listLoaded = true
    }

    @UiThread
    private fun fadeOutRecyclerView() {
        recyclerView?.fadeOutViews()
    }

    /**
     * Counts the matches first to choose a layout. For example, a count of 1 loads that one entity
     * and opens the detail view; a count of 3 subscribes to all three and shows the list. A count
     * of 0 does nothing and leaves every flag unchanged.
     */
    private suspend fun loadFavoritesContent(requestInterval: String) {
        val matchingEntriesCount =
            HoroscopeApplication
                .cacheDatabase
                .favoriteCacheEntityDao()
                .countByInterval(requestInterval)

        // Exactly one match skips the list entirely.
        if (matchingEntriesCount == 1) {
            singleEntityLoaded = true

            val cacheEntity =
                HoroscopeApplication
                    .cacheDatabase
                    .favoriteCacheEntityDao()
                    .findByInterval(requestInterval)

            showContent(cacheEntity)
        } else if (matchingEntriesCount > 0) {
            singleEntityLoaded = false
            val cacheEntities =
                HoroscopeApplication
                    .cacheDatabase
                    .favoriteCacheEntityDao()
                    .observeByInterval(requestInterval)

            showFavoritesAdapter(cacheEntities)
        }
    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    private fun onDeleteClicked(view: View) {
        showDeletionConfirmation()
    }

    private fun isNoteEditing() = favoritesListAndContentBinding.simpleContentView.noteWidget.isEditing

    /**
     * Each entity's `isSelected` flag is reset before the vector is emptied, so the full redraw
     * shows the rows unselected. If the adapter has no items left, the view falls back to the list
     * layout.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun clearSelection() {
        for (entity in selectedEntities) {
            entity.isSelected = false
        }
        selectedEntities.removeAllElements()
        selectionActive = false

        favoritesListAndContentBinding.favSpecificDayList.adapter?.notifyDataSetChanged()

        if (favoritesListAndContentBinding.favSpecificDayList.adapter?.itemCount == 0) {
            showFavoritesListView()
        }

        toolbarView.contextPopupMenu.menu.findItem(R.id.action_close_selection).isVisible = false
        showDefaultToolbar()
    }

    /**
     * Sends every selected entity to storage in one call. When storage reports completion, the
     * selection is reset, the deletion event is posted and the toolbar is restored on the main
     * thread. The activity finishes if the list has become empty.
     */
    private fun deleteSelectedEntities() {
        val currentUserID = FirAuth.getCurrentUid()

        FavoritesStorage
            .deleteFavorites(
                currentUserID,
                selectedEntities,
                object : OnCompleteListener {
                    override fun onComplete() {
                        Timber.d("Favs -> delete completed")
                        selectedEntities.removeAllElements()
                        selectionActive = false
                        recyclerView?.adapter?.notifyDataSetChanged()
                        CoroutineScope(Dispatchers.Main).launch {
                            KBus.post(FavoritesDeletedEventBusEvent())
                            showDefaultToolbar()
                        }

                        if (recyclerView?.adapter?.itemCount == 0) {
                            finish()
                        }
                    }
                },
            )
    }

    /**
     * Posts the scroll on the scroll view itself, so it runs on the UI thread after `delay`
     * milliseconds; the defaults scroll at once, 400 pixels short of the height.
     */
    private fun scrollContentDelayed(
        delay: Long = 0L,
        offset: Int = 400,
    ) {
        with(blScrollableContentBinding.contentScrollView) {
            postDelayed(
                { scrollContentToBottom(this, offset) },
                delay,
            )
        }
    }

    /**
     * The target is the scroll view's own height minus the offset. For example, a height of 1200
     * and an offset of 400 scroll to y = 800.
     */
    private fun scrollContentToBottom(
        scrollView: NestedScrollView,
        offset: Int,
    ) {
        with(scrollView) {
            smoothScrollTo(0, height - offset)
        }
    }

    // region Note Widget

    private fun setupNoteWidget() {
        // Wires the toolbar's cancel and save buttons to the note widget. Four callbacks let the
        // widget switch the toolbar between normal mode and note-editing mode.
        with(favoritesListAndContentBinding.simpleContentView) {
            val noteWidget: NoteWidget = this.noteWidget

            with(toolbarView) {
                val cancelNoteEditButton = beldadexToolbarBinding.cancelEditingBtn
                val saveNoteEditButton = beldadexToolbarBinding.saveEditingBtn

                val navigationButton: MaterialMenuView = beldadexToolbarBinding.navigationButton
                val deleteButton = beldadexToolbarBinding.deleteBtn

                cancelNoteEditButton.setOnClickListener { v: View ->
                    onNoteCancelClicked(noteWidget, v)
                }
                saveNoteEditButton.setOnClickListener { v: View ->
                    onNoteSaveClicked(noteWidget, v)
                }

                // While editing, navigation and delete are hidden so the only exits are cancel or
                // save. The 800 ms delay gives the layout time to settle before scrolling the note
                // into view.
                noteWidget.startNoteEditingCompletion = {
                    setTitleRes(R.string.delete_notes)
                    navigationButton.visibility = View.GONE
                    deleteButton.visibility = View.GONE

                    cancelNoteEditButton.visibility = View.VISIBLE
                    saveNoteEditButton.visibility = View.VISIBLE

                    scrollContentDelayed(800)
                }

                // The save button tracks the widget's reported edit state, so saving is possible
                // only when the widget allows it.
                noteWidget.noteEditingChangeCompletion = {
                    saveNoteEditButton.isEnabled = it
                }

                noteWidget.noteHeightChangedCompletion = {
                    scrollContentDelayed()
                }

                // Restores the favorites title and the navigation and delete buttons. Delete is
                // made visible whichever view is active.
                noteWidget.endNoteEditingCompletion = {
                    setTitle(loadFavoritesLabel())

                    navigationButton.visibility = View.VISIBLE
                    deleteButton.visibility = View.VISIBLE

                    cancelNoteEditButton.visibility = View.GONE
                    saveNoteEditButton.visibility = View.GONE
                }
            }
            // Keyboard changes are routed to `onKeyboardVisibilityChanged`, which scrolls only
            // during note editing.
            KeyboardVisibilityEvent.setEventListener(
                this@FavoritesDetailsActivity,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) = onKeyboardVisibilityChanged(isOpen)
                },
            )
        }
    }

    private fun onNoteCancelClicked(
        noteWidget: NoteWidget,
        view: View?,
    ) {
        noteWidget.finishEditing()
    }

    private fun onNoteSaveClicked(
        noteWidget: NoteWidget,
        view: View?,
    ) {
        noteWidget.commitEditing()
    }

    /**
     * Opening the keyboard can cover the note, so the content is scrolled again; keyboard changes
     * outside editing are ignored.
     */
    private fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (isOpen && isNoteEditing()) {
            scrollContentDelayed()
        }
    }

    // endregion Note Widget

    override fun onMonthHeaderTapped(
        selectedMonth: Int,
        selectedYear: Int,
    ) {
        Timber.d(
            "Fav calendar -> Selected month %d year %d",
            selectedMonth,
            selectedYear,
        )

        // Builds the month key as year, "m", and the month padded to two digits; for example, year
        // 123 and month 4 give "123m04".
        val requestIntervalForDB =
            String.format(
                "%dm%02d",
                selectedYear,
                selectedMonth,
            )

        CoroutineScope(Dispatchers.Main).launch {
            loadFavoritesContent(requestIntervalForDB)
        }
    }

    override fun onWeekTapped(
        selectedWeek: Int,
        selectedYear: Int,
    ) {
        Timber.d(
            "Fav calendar -> Selected week %d year %d",
            selectedWeek,
            selectedYear,
        )
        // Builds the week key in the same shape with "w"; week 9 of year 123 gives "123w09". Weeks
        // of 100 or more would not be truncated by the padding.
        val requestIntervalForDB =
            String.format(
                "%dw%02d",
                selectedYear,
                selectedWeek,
            )

        CoroutineScope(Dispatchers.Main).launch {
            loadFavoritesContent(requestIntervalForDB)
        }
    }

    override fun onDayTapped(selectedDate: DateTime) {
        Timber.d("Fav calendar -> Selected date %s", selectedDate.toString())

        // Day keys use the daily request's cache formatter, so they match what the cache stores
        // for daily entries.
        val requestIntervalForDB =
            selectedDate.toString(HoroscopeRequest.Daily.cacheDateFormatter())

        CoroutineScope(Dispatchers.Main).launch {
            loadFavoritesContent(requestIntervalForDB)
        }
    }

    /**
     * The item's `isSelected` flag has already been set by the caller, and this method mirrors it
     * into the vector. A size above zero switches to the selection toolbar showing the new count.
     */
    override fun onFavoriteSelected(item: FavoriteCacheEntity) {
        if (item.isSelected) {
            selectedEntities.add(item)
        } else {
            selectedEntities.remove(item)
        }

        if (selectedEntities.size > 0) {
            showSelectionToolbar(selectedEntities.size)
            selectionActive = true
        } else {
            showDefaultToolbar()
            selectionActive = false
        }
    }

    private fun loadFavoritesLabel() = getString(R.string.favorites)

    /**
     * Starts two coroutines. One waits the configured delay on a background dispatcher and posts a
     * read event only if the activity is still in the foreground. The other updates the UI on the
     * main thread: it hides the list, fills the sign header, title and body, and loads the note
     * for the entity's id.
     */
    fun showContent(item: FavoriteCacheEntity) {
        meaningfulUsageTrackingJob =
            CoroutineScope(Dispatchers.Default).launch {
                delay(AppConfig.instance.meaningfulUsageDelay)
                if (isInForeground()) {
                    KBus.post(FavoriteReadBusEvent())
                }
            }

        CoroutineScope(Dispatchers.Main).launch {
            // The entity is stored before the note widget is initialized, because the widget's id
            // comes from `currentEntity`.
            currentEntity = item
            singleFavoriteMode = true

            fadeOutRecyclerView()
            onDetailContentShown()

            with(favoritesListAndContentBinding.simpleContentView.rootContainer) {
                fadeInViews()
            }

            with(toolbarView) {
                with(beldadexToolbarBinding) {
                    listModeButton.visibility = View.GONE
                    deleteBtn.visibility = View.VISIBLE
                }
            }

            AnimationHelper.instance.crossFadeViews(
                arrayOf<View>(favoritesListAndContentBinding.favSpecificDayList),
                arrayOf<View>(favoritesListAndContentBinding.favoriteContent),
            )

            with(favoritesListAndContentBinding.signHeader.signImage) {
                setSign(item.sign)
            }

            with(favoritesListAndContentBinding.signHeader.signDetails.signName) {
                text = StringUtils.capitalize(item.sign)
            }

            // The header text combines the sign's date range and alias on two lines.
            val signDetail = ZodiacSignData.findSignInfo(item.sign)
            val signAlias = signDetail.alias
            val signDateStart = signDetail.startDate
            val signDateEnd = signDetail.endDate

            with(favoritesListAndContentBinding.signHeader.signDetails.signDates) {
                text = "$signDateStart to $signDateEnd\nAlias: $signAlias"
            }

            with(favoritesListAndContentBinding.simpleContentView) {
                titleLabel.text = item.title
                bodyText.text = item.content
            }

            currentEntity?.let {
                with(favoritesListAndContentBinding.simpleContentView) {
                    this.noteWidget.initialize(it.id)
                }
            }
        }
    }

    /**
     * Used when returning from the detail view to the list.
     */
    private fun showHiddenViews() {
        for (view in hiddenViews) {
            view.visibility = View.VISIBLE
            Timber.d("Test -> show $view")
        }
        hiddenViews.clear()
    }

    /**
     * The wording follows the current mode: "this favorite" in the detail view, "1 favorite" for
     * one selected row, and, for example, "4 favorites" for four.
     */
    private fun showDeletionConfirmation() {
        val entryWord =
            if (singleFavoriteMode) {
                "this favorite"
            } else {
                if (selectedEntities.size == 1) {
                    "1 favorite"
                } else {
                    "${selectedEntities.size} favorites"
                }
            }

        // The dialog is not cancelable, so the user must pick one of the two buttons.
        AlertDialog
            .Builder(this)
            .setTitle("ATTENTION")
            .setCancelable(false)
            .setMessage(
                String.format(
                    "You are about to delete %s.\n\nThis operation is permanent and not reversible. Are you sure?",
                    entryWord,
                ),
            ).setPositiveButton(R.string.delete) { dialog, which ->
                onDeleteConfirmed(
                    dialog,
                    which,
                )
            }.setNegativeButton(R.string.cancel) { dialog, which ->
                onDeleteCancelled(
                    dialog,
                    which,
                )
            }.create()
            .show()
    }

    /**
     * Nothing to undo; the dialog closes itself and the selection stays as it was.
     */
    private fun onDeleteCancelled(
        dialog: DialogInterface,
        which: Int,
    ) {
    }

    /**
     * In the detail view, the shown entity is removed by id. On completion it is cleared, and the
     * main thread posts the deletion event and reuses the back logic to leave the detail view. In
     * list mode, every selected entity is deleted.
     */
    private fun onDeleteConfirmed(
        dialog: DialogInterface,
        which: Int,
    ) {
        if (singleFavoriteMode) {
            val entity = currentEntity ?: return

            val currentUserID = FirAuth.getCurrentUid()

            FavoritesStorage
                .remove(
                    currentUserID,
                    entity.id,
                    object : OnCompleteListener {
                        override fun onComplete() {
                            currentEntity = null

                            CoroutineScope(Dispatchers.Main).launch {
                                KBus.post(FavoritesDeletedEventBusEvent())
                                onBackPressed()
                            }
                        }
                    },
                )
        } else {
            deleteSelectedEntities()
        }
    }

    /**
     * Exposes the selection flag to code outside this activity.
     */
    fun isSelectionActive() = selectionActive

    /**
     * Acts only on a finger-up while an EditText has focus and the touch is outside the toolbar. A
     * tap outside the note editor commits the edit. The event is always passed to `super`, so the
     * tap still reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val action = event.action
            val isTapEvent = action == MotionEvent.ACTION_UP
            val focusIsEditText = currentFocus is EditText

            // Touches in the toolbar are excluded so the toolbar's own save and cancel buttons
            // handle those taps.
            val isTouchInToolbar: Boolean =
                with(toolbarView) { containsScreenPoint(x, y) }

            // Commit note editing when the user taps outside the editor.
            if (isTapEvent && focusIsEditText && !isTouchInToolbar) {
                val noteWidget = favoritesListAndContentBinding.simpleContentView.noteWidget
                if (!noteWidget.isTouchInEditor(x, y)) {
                    noteWidget.commitEditing()
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Cancelling here stops a pending read event from being posted after the activity leaves the
     * screen.
     */
    override fun onStop() {
        meaningfulUsageTrackingJob?.cancel()

        super.onStop()
    }

    /**
     * Saves a draft of the note whenever the activity is paused, so unsaved text survives leaving
     * the screen.
     */
    override fun onPause() {
        super.onPause()
        favoritesListAndContentBinding.simpleContentView.noteWidget.saveDraft()
    }

    /**
     * Both menus are inflated into the same menu through the toolbar popup's inflater. Help is
     * always shown; close-selection stays hidden until the selection toolbar reveals it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        with(toolbarView.contextPopupMenu.menuInflater) {
            inflate(R.menu.submit_menu, menu)
            menu.findItem(R.id.action_show_help).isVisible = true

            inflate(R.menu.selection_mode_menu, menu)
            menu.findItem(R.id.action_close_selection).isVisible = false
        }
        return true
    }

    /**
     * Help opens the favorites help dialog, and close-selection clears the selection the same way
     * the back key does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_show_help -> {
                FavoritesHelpDialog(this).show()
                true
            }
            R.id.action_close_selection -> {
                clearSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
