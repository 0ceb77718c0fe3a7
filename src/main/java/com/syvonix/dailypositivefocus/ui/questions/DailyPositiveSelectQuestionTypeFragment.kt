/*
 * Builds a vertical list of selectable question or affirmation categories from the fragment's
 * "type" argument and the activity-wide SelectionViewModel, then sends each tap to an info dialog,
 * a premium upsell, a notification screen or a navigation action. onCreateView must run first
 * because it assigns the binding that onViewCreated, getBinding and onDestroyView read.
 * onViewCreated fixes the selected group in the view model and asks ReminderUtils for that group's
 * types. It hides types the database already holds an item for and hands the resulting items to an
 * AffirmationListAdapter. onItemClick reads the tapped item back from that adapter, and
 * onDestroyView detaches and drops it.
 */
package com.syvonix.dailypositivefocus.ui.questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.affirmations.items.HeaderItem
import app.data.PositiveDatabaseHelper
import app.model.SelectionViewModel
import question.GoProClickListener
import app.question.NoOpDialogClickListener
import app.question.OpenGoPremiumAction
import app.question.QuestionTypeListItem
import app.question.SelectQuestionTypeFragmentBase
import app.question.TypeSelectEighthHandler
import app.question.TypeSelectFifthHandler
import app.question.TypeSelectFirstHandler
import app.question.TypeSelectFourthHandler
import app.question.TypeSelectSecondHandler
import app.question.TypeSelectSeventhHandler
import app.question.TypeSelectSixthHandler
import app.question.TypeSelectThirdHandler
import app.reminders.ReminderUtils
import app.util.SomedayInfoActivityBinding
import app.util2.ApplicationSettingsKt.isPremium
import views.ViewUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity
import adapters.AffirmationListAdapter
import items.ListItem
import gopro.GoProItem

/**
 * Acts as its own item click listener: onViewCreated passes this to the AffirmationListAdapter
 * constructor and onDestroyView removes it again.
 */
class DailyPositiveSelectQuestionTypeFragment : SelectQuestionTypeFragmentBase(), AffirmationListAdapter.ItemClickListener {


    /**
     * Assigned only in onCreateView; being lateinit, reading it earlier throws instead of
     * returning null.
     */
    private lateinit var binding: SomedayInfoActivityBinding

    /**
     * Scoped to the activity, so the selected type and notify mode are shared with other fragments
     * of that activity and outlive this fragment's view. The JvmName keeps the generated getter
     * from clashing with the explicit getViewModel() below.
     */
    @get:JvmName("selectionViewModel") private val viewModel: SelectionViewModel by lazy { ViewModelProvider(requireActivity())[SelectionViewModel::class.java] }

    /**
     * Null before onViewCreated and after onDestroyView; onItemClick reads it with a safe call, so
     * a click in those windows returns false.
     */
    private var adapter: AffirmationListAdapter<ListItem<*>>? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds the three required views by hand: each lookup first records its id in missingId,
        // so the exception names the first view that is absent. For example, if empty_view exists
        // but infoViewLayout does not, missingId is infoViewLayout when the loop falls through.
        val view = layoutInflater.inflate(R.layout.daily_positive_select_quetion_type_fragment, null, false)
        // id of the view that is checked next, reported if it is missing
        var missingId = R.id.empty_view
        val emptyView = view.findViewById<View>(R.id.empty_view) as MaterialTextView?
        if (emptyView != null) {
            missingId = R.id.infoViewLayout
            val infoViewLayout = view.findViewById<View>(R.id.infoViewLayout) as MaterialCardView?
            if (infoViewLayout != null) {
                missingId = R.id.typeList
                val typeList = view.findViewById<View>(R.id.typeList) as RecyclerView?
                if (typeList != null) {
                    // The layout root is cast to RelativeLayout, so a root of any other type fails
                    // here with a ClassCastException rather than the missing-view exception.
                    binding = SomedayInfoActivityBinding((view as RelativeLayout), emptyView, infoViewLayout, typeList)
                    return getBinding().root
                }
            }
        }
        // Reached only when one of the three lookups returned null; missingId then holds that
        // view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments the view model is left as is, so the list is built from whatever type
        // an earlier screen selected.
        var bundle = getArguments()
        bundle?.let { bundle ->
            when (bundle.getInt("type")) {
                1 -> {
                    getViewModel().clearSelection()
                    getViewModel().setSelectedType(10000)
                }
                2 -> {
                    getViewModel().clearSelection()
                    getViewModel().setSelectedType(10001)
                }
                3 -> {
                    val isNotifyMode = getViewModel().getIsNotifyMode()
                    getViewModel().clearSelection()
                    getViewModel().setIsNotifyMode(isNotifyMode)
                    getViewModel().setSelectedType(10001)
                }
            }
        }
        val listItemList: MutableList<ListItem<*>> = ArrayList<ListItem<*>>()
        val context: Context = requireContext()
        // Only group 10001 counts as affirmation mode; every other selected type, 10000 included,
        // builds the question list.
        val affirmationMode: Boolean =
            getViewModel().getSelectedType() == 10001
        val affirmationHeaderItem = HeaderItem(
            getString(R.string.affirmations_choose_category_info),
            true
        )
        val questionHeaderItem =
            HeaderItem(getString(R.string.positive_questions_choose_category_info), true)
        // Three cases follow: affirmations outside notify mode and all questions use the group's
        // types from ReminderUtils, while affirmations in notify mode use the fixed list in the
        // else branch.
        if (!affirmationMode || !getViewModel().getIsNotifyMode()) {
            val selectedTypes: MutableList<Int> =
                ReminderUtils.getTypesForGroup(getViewModel().getSelectedType()).toMutableList()
            if (affirmationMode) {
                val affirmationTypes: MutableList<Int> = selectedTypes
                for (type in affirmationTypes) {
                    val type = type
                    // Creates the shared database helper on first need, using the application
                    // context so it does not hold this fragment's activity.
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(
                            DailyPositiveFocusApplication.contextHelper.applicationContext()
                        )
                    }
                    // Only types without a stored item are offered. When every type of the group
                    // is already in use the list stays empty, which selects the empty-view text
                    // below.
                    if (ReminderUtils.database!!.getItemByType(type) == null) {
                        val title: String = ReminderUtils.getTypeLabel(requireContext(), type)
                        listItemList.add(
                            QuestionTypeListItem(
                                affirmationHeaderItem,
                                requireContext(),
                                TypeSelectSecondHandler(this),
                                type,
                                title
                            )
                        )
                    }
                }
            } else {
                val questionTypes: MutableList<Int> = selectedTypes
                for (type in questionTypes) {
                    val type = type
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(
                            DailyPositiveFocusApplication.contextHelper.applicationContext()
                        )
                    }
                    if (ReminderUtils.database!!.getItemByType(type) == null) {
                        val title: String = ReminderUtils.getTypeLabel(requireContext(), type)
                        // 12 and 13 get a short title, an info text and the pro lock
                        val questionItem: QuestionTypeListItem =
                            if (type == 12) QuestionTypeListItem(
                                questionHeaderItem,
                                requireContext(),
                                TypeSelectThirdHandler(this),
                                type,
                                getString(R.string.know_me_more_questions_short),
                                getString(R.string.know_yourself_choose_category_info),
                                isProLocked()
                            ) else if (type == 13) QuestionTypeListItem(
                                questionHeaderItem,
                                requireContext(),
                                TypeSelectFourthHandler(this),
                                type,
                                getString(R.string.weekly_review_notify_questions_short),
                                getString(R.string.weekly_review_choose_category_info),
                                isProLocked()
                            ) else QuestionTypeListItem(
                                questionHeaderItem,
                                requireContext(),
                                TypeSelectFifthHandler(this),
                                type,
                                title
                            )
                        listItemList.add(questionItem)
                    }
                }
            }
        } else {
            // Fixed order of fourteen types shown when picking affirmations in notify mode; list
            // order here is display order.
            val affirmationTypes: MutableList<Int> = mutableListOf<Int>();
            affirmationTypes.add(104);
            affirmationTypes.add(119);
            affirmationTypes.add(107);
            affirmationTypes.add(108);
            affirmationTypes.add(109);
            affirmationTypes.add(117);
            affirmationTypes.add(118);
            affirmationTypes.add(110);
            affirmationTypes.add(111);
            affirmationTypes.add(116);
            affirmationTypes.add(112);
            affirmationTypes.add(113);
            affirmationTypes.add(115);
            affirmationTypes.add(114);

            val headerItem = HeaderItem(
                getString(R.string.see_affirmations_choose_category_info)
                , true
            )
            for (type in affirmationTypes) {
                val type = type
                // Only type 104 depends on the database, and it is skipped when getAffirmations
                // returns nothing. The other thirteen types are always listed, with no per-type
                // item check.
                if (type == 104) {
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(
                            DailyPositiveFocusApplication.contextHelper.applicationContext()
                        )
                    }
                    if (ReminderUtils.database!!.getAffirmations().isEmpty()) {
                        continue
                    }
                }
                val title: String = ReminderUtils.getTypeLabel(requireContext(), type)
                listItemList.add(
                    QuestionTypeListItem(
                        headerItem,
                        requireContext(),
                        TypeSelectFirstHandler(this),
                        type,
                        title
                    )
                )
            }
        }
        // The "all in use" text is set only in affirmation mode; an empty question list keeps the
        // layout's own text. The premium check chooses between the plain label and the go-premium
        // label.
        if (listItemList.isEmpty() && affirmationMode) {
            getBinding().emptyView.text = getString(
                if (isPremium(context)) R.string.label_all_affirmations_in_use
                else R.string.label_all_affirmations_in_use_go_premium
            )
        }
        // Visibility is decided before the read-more item is appended, so the empty view can show
        // even though the adapter never receives an empty list.
        getBinding().emptyView.visibility = if (listItemList.isEmpty()) View.VISIBLE else View.GONE
        // Every list ends with a read-more item: type 120 in affirmation mode, 10 otherwise, which
        // onItemClick maps to the info dialog. In notify mode it has no header.
        listItemList.add(
            QuestionTypeListItem(
                if (affirmationMode) (if (getViewModel().getIsNotifyMode()) null else affirmationHeaderItem) else questionHeaderItem,
                requireContext(), if (affirmationMode) TypeSelectSixthHandler(this) else TypeSelectSeventhHandler(
                    this
                ),
                if (affirmationMode) 120 else 10,
                getString(if (affirmationMode) R.string.affirmations_read_more else R.string.questions_read_more)
            )
        )
        // Only non-premium users picking affirmations outside notify mode see the upsell: one
        // GoProItem followed by each premium type of the selected group as a locked item with an
        // empty info text.
        if (affirmationMode && !getViewModel().getIsNotifyMode() &&
            !isPremium(DailyPositiveFocusApplication.contextHelper.applicationContext())
        ) {
            listItemList.add(
                GoProItem(
                    context.getString(R.string.label_more_affirmation_categories),
                    OpenGoPremiumAction(this),
                    context.getString(R.string.label_more_affirmation_categories_info)
                )
            )
            val premiumTypes = ReminderUtils.getPremiumTypes(
                getViewModel().getSelectedType()
            )
            for (type in premiumTypes) {
                val type = type
                val title: String = ReminderUtils.getTypeLabel(requireContext(), type)
                listItemList.add(
                    QuestionTypeListItem(
                        null,
                        requireContext(), TypeSelectEighthHandler(this), type, title, "", true
                    )
                )
            }
        }
        FlexibleAdapter.useTag("questionTypeAdapter")
        // This fragment is passed as the click listener, so taps arrive in onItemClick with an
        // adapter position.
        val listAdapter = AffirmationListAdapter(listItemList, this, true)
        // Stable ids are enabled before the adapter is attached to the RecyclerView.
        listAdapter.setStableIds(true)
        listAdapter.refresh()
        adapter = listAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.typeList.layoutManager = linearLayoutManager
        binding.typeList.adapter = adapter
    }


    override fun onItemClick(position: Int): Boolean {
        // Headers and the GoProItem are not QuestionTypeListItems, so taps on them fall through to
        // return false.
        val item: ListItem<*>? = adapter?.getItem(position)
        if (item is QuestionTypeListItem) {
            // Read-more items show the info dialog of their group (120 for 10001, 10 for 10000)
            // instead of selecting a type.
            if (item.getType() == 120) {
                ViewUtils.showInfo(requireActivity(), 10001)
                return true
            } else if (item.getType() == 10) {
                ViewUtils.showInfo(requireActivity(), 10000)
                return true
            } else if (!getViewModel().getIsNotifyMode() && ReminderUtils.isAffirmationType(
                    item.getType()
                )
            ) {
                if (ReminderUtils.getPremiumTypes(10001)
                        .contains(item.getType())
                ) {
                    val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                    alertDialogBuilder.setTitle(
                        getString(R.string.label_unlock_affirmation_categories)
                    ).setNegativeButton(getString(R.string.label_cancel), NoOpDialogClickListener.selectTypeListener)
                        .setPositiveButton(
                            getString(R.string.label_go_pro_without_link),
                            GoProClickListener(this, 1)
                        ).show()
                    return true
                }
            }
            // Types 12 and 13 go straight to the premium screen while locked, matching the lock
            // flag their list items were built with.
            if (isProLocked() && (item.getType() == 12 || item.getType() == 13)) {
                requireActivity().startActivity(
                    Intent(requireActivity(), GoPremiumActivity::class.java)
                )
                return true
            }

            // The selection is stored before navigating so the destination can read it from the
            // shared view model.
            getViewModel().selectType(item.getType())
            // use NavGraph to know what to show, questions or affirmations
            (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                .let {
                    if (ReminderUtils.isAffirmationType(item.getType())) {
                        // In notify mode an affirmation type opens NotificationActivity with the
                        // type as an extra, and no navigation action is taken.
                        if (getViewModel().getIsNotifyMode()) {
                            val intent = Intent(
                                context,
                                NotificationActivity::class.java
                            )
                            intent.putExtra("INTENT_EXTRA_TYPE", item.getType())
                            startActivity(intent)
                        } else {
                            try {
                                it.navController
                                    .navigate(
                                        R.id.actionAffirmationsToSelection,
                                        null
                                    )
                            } catch (e: Exception) {

                            }
                        }
                    } else {
                        // Every non-affirmation type, including 12 and 13 once unlocked, leads to
                        // the same question selection destination.
                        try {
                            it.navController
                                .navigate(
                                    R.id.actionQuestionsToSelectNewItem,
                                    null
                                )
                        } catch (e: Exception) {

                        }
                    }
                }
            // Any QuestionTypeListItem tap counts as handled, whichever branch ran.
            return true
        }
        return false
    }


    /**
     * Throws if called before onCreateView has assigned the binding.
     */
    @NonNull
    fun getBinding(): SomedayInfoActivityBinding {
        return binding
    }

    /**
     * Explicit accessor for the lazy view model; the first call creates or fetches it from the
     * activity's ViewModelProvider.
     */
    @NonNull
    fun getViewModel(): SelectionViewModel {
        return viewModel
    }

    /**
     * True when the user has no premium (no pro-access source is served).
     */
    fun isProLocked(): Boolean {
        // requireContext() throws when the fragment is not attached, so this is only called while
        // it is.
        return !isPremium(requireContext())
    }

    fun openPurchaseScreen(type: Int) {
        // Passes the type straight to ViewUtils.showInfo, the same call onItemClick uses for the
        // read-more items.
        ViewUtils.showInfo(requireActivity(), type)
    }


    override fun onDestroyView() {

        // Removes the listener and releases the adapter before dropping it, so a click arriving
        // after this returns false. The RecyclerView's adapter and layout manager are cleared
        // before super, and onViewCreated builds a new adapter when the view is recreated.
        adapter?.removeItemClickListener(this)
        adapter?.release()
        adapter = null
        binding.typeList.layoutManager = null
        binding.typeList.adapter = null
        super.onDestroyView()
    }

}
