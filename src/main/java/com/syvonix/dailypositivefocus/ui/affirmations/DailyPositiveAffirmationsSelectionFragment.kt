/*
 * Builds a one-column list of options for the current selection mode, each carrying a count, and
 * sends a tap on a row to the next screen. onCreateView reads the mode from the activity-scoped
 * SelectionViewModel and fills a list of SelectionItem rows that all share one HeaderItem. It
 * hands that list to an AffirmationListAdapter, with the fragment itself as the click listener.
 * Each row's index comes from PermissionRequester, which reads the view model's type back through
 * selectionViewModel. onItemClick either saves the row's index and level with
 * setRandomQuestionsCount and opens the time picker, or opens the item picker. onDestroyView
 * detaches the adapter so the next onCreateView can build a fresh one.
 */
package com.syvonix.dailypositivefocus.ui.affirmations

import androidx.lifecycle.ViewModelProvider
import eu.davidea.flexibleadapter.FlexibleAdapter
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.affirmations.items.HeaderItem
import app.affirmations.items.HiltBaseFragment
import app.affirmations.items.SelectionItem
import app.util2.ApplicationSettingsKt
import app.model.SelectionViewModel
import util2.setRandomQuestionsCount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.AffirmationListAdapter
import com.syvonix.dailypositiveaffirmations.R
import items.ListItem
import databinding.DailyPositiveAffirmationsSelectionBinding

/**
 * The fragment is its own AffirmationListAdapter.ItemClickListener, so row taps come back into
 * onItemClick; onDestroyView removes it from the adapter again.
 */
class DailyPositiveAffirmationsSelectionFragment : HiltBaseFragment(),
    AffirmationListAdapter.ItemClickListener {


    /**
     * Assigned in onCreateView before any other use; reading it before the first onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DailyPositiveAffirmationsSelectionBinding
    /**
     * Null before the first onCreateView and after onDestroyView, so a click arriving then finds
     * no item and onItemClick returns false.
     */
    private var adapter: AffirmationListAdapter<ListItem<*>>? = null

    /**
     * Scoped to the activity, so every fragment of that activity sees the same SelectionViewModel
     * and its mode and type; lazy, so the first read must come after the fragment is attached or
     * requireActivity throws.
     */
    private val viewModel: SelectionViewModel by lazy { ViewModelProvider(requireActivity())[SelectionViewModel::class.java] }

    /**
     * Public read access to the private view model, used by PermissionRequester to fetch the row
     * index.
     */
    val selectionViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DailyPositiveAffirmationsSelectionBinding.inflate(layoutInflater)


        val context = requireContext()
        val list = arrayListOf<ListItem<*>>()

        // Declared without a value; each of the four branches below assigns it exactly once, which
        // is what lets a val compile here.
        val header: HeaderItem
        // Affirmations mode is checked first, so a view model that also reports another mode still
        // gets the affirmations list.
        if (selectionViewModel.isAffirmationsMode()) {

            header = HeaderItem(getString(R.string.select_random_or_selected_affirmations),
                                true)

            // The premium state is queried but does not change the offered items
            ApplicationSettingsKt.isPremium(context)
            // The option that shows a hand-picked set comes first and is built with false, which
            // sends a tap on it to the item picker in onItemClick; the rows after it pass true.
            list.add(SelectionItem(header,
                                   context.getString(R.string.show_select_affirmations),
                                   PermissionRequester.localize(context.getString(
                                       R.string.show_select_affirmations),
                                            "context.getString(R.stri\u2026show_select_affirmations)", this),
                                   false, 3))
            // In each random row the last argument matches the number in the string resource name,
            // e.g. show_4_random_affirmations gets 4 and show_5 gets 5.
            list.add(SelectionItem(header,
                                   context.getString(R.string.show_1_random_affirmation),
                                   PermissionRequester.localize(context.getString(R.string.show_1_random_affirmation),
                                            "context.getString(R.stri\u2026how_1_random_affirmation)", this),
                                   true, 1))
            list.add(SelectionItem(header,
                                   context.getString(R.string.show_2_random_affirmations),
                                   PermissionRequester.localize(context.getString(R.string.show_2_random_affirmations),
                                            "context.getString(R.stri\u2026ow_2_random_affirmations)", this),
                                   true, 2))
            list.add(SelectionItem(header,
                                   context.getString(R.string.show_3_random_affirmations),
                                   PermissionRequester.localize(context.getString(R.string.show_3_random_affirmations),
                                            "context.getString(R.stri\u2026ow_3_random_affirmations)", this),
                                   true, 3))
            list.add(SelectionItem(header,
                                   context.getString(R.string.show_4_random_affirmations),
                                   PermissionRequester.localize(context.getString(R.string.show_4_random_affirmations),
                                            "context.getString(R.stri\u2026ow_4_random_affirmations)", this),
                                   true, 4))
            list.add(SelectionItem(header,
                                   context.getString(R.string.show_5_random_affirmations),
                                   PermissionRequester.localize(context.getString(R.string.show_5_random_affirmations),
                                            "context.getString(R.stri\u2026ow_5_random_affirmations)", this),
                                   true, 5))

            ApplicationSettingsKt.isPremium(context)
        }
        else {
            // Know-myself is tested before weekly review, so a view model reporting both gets the
            // know-myself list.
            if (selectionViewModel.isKnowMyselfMode() || selectionViewModel.isWeeklyReviewMode()) {
                // Know-myself offers only random rows, five of them, and no hand-picked option.
                if (selectionViewModel.isKnowMyselfMode()) {
                    header = HeaderItem(getString(
                        R.string.select_random_know_myself_questions), true)

                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_1_random_question),
                                           PermissionRequester.localize(context.getString(R.string.show_1_random_question),
                                                    "context.getString(R.string.show_1_random_question)", this),
                                           true, 1))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_2_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_2_random_questions),
                                                    "context.getString(R.stri\u2026.show_2_random_questions)", this),
                                           true, 2))
                    // show_random_questions carries no number in its resource name; it gets 3 here
                    // and in the other two question lists, between the 2 and 4 rows.
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_random_questions),
                                                    "context.getString(R.string.show_random_questions)", this),
                                           true, 3))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_4_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_4_random_questions),
                                                    "context.getString(R.stri\u2026.show_4_random_questions)", this),
                                           true, 4))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_5_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_5_random_questions),
                                                    "context.getString(R.stri\u2026.show_5_random_questions)", this),
                                           true, 5))
                }
                else {
                    header = HeaderItem(getString(
                        R.string.weekly_review_select_random_or_selected_questions), true)

                    // The weekly review hand-picked row passes 1 as its last argument, while the
                    // other two lists pass 3 for their hand-picked row.
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_select_questions),
                                           PermissionRequester.localize(context.getString(
                                               R.string.show_select_questions),
                                                    "context.getString(R.string.show_select_questions)", this),
                                           false, 1))
                    // The weekly review random rows begin at 3 and run 3, 4, 5, 6, 8, 10, 12, 14,
                    // so this list has nine rows and, unlike the others, no 1 or 2.
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_random_questions),
                                                    "context.getString(R.string.show_random_questions)", this),
                                           true, 3))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_4_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_4_random_questions),
                                                    "context.getString(R.stri\u2026.show_4_random_questions)", this),
                                           true, 4))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_5_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_5_random_questions),
                                                    "context.getString(R.stri\u2026.show_5_random_questions)", this),
                                           true, 5))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_6_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_6_random_questions),
                                                    "context.getString(R.stri\u2026.show_6_random_questions)", this),
                                           true, 6))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_8_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_8_random_questions),
                                                    "context.getString(R.stri\u2026.show_8_random_questions)", this),
                                           true, 8))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_10_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_10_random_questions),
                                                    "context.getString(R.stri\u2026show_10_random_questions)", this),
                                           true, 10))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_12_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_12_random_questions),
                                                    "context.getString(R.stri\u2026show_12_random_questions)", this),
                                           true, 12))
                    list.add(SelectionItem(header,
                                           context.getString(R.string.show_14_random_questions),
                                           PermissionRequester.localize(context.getString(R.string.show_14_random_questions),
                                                    "context.getString(R.stri\u2026show_14_random_questions)", this),
                                           true, 14))
                }
            }
            else {
                // Any mode not matched above falls through to this list: one hand-picked row, then
                // random rows 1 to 5.
                header =
                    HeaderItem(getString(R.string.select_random_or_selected_questions),
                               true)

                list.add(SelectionItem(header,
                                       context.getString(R.string.show_select_questions),
                                       PermissionRequester.localize(context.getString(R.string.show_select_questions),
                                                "context.getString(R.string.show_select_questions)", this),
                                       false, 3))
                list.add(SelectionItem(header,
                                       context.getString(R.string.show_1_random_question),
                                       PermissionRequester.localize(context.getString(R.string.show_1_random_question),
                                                "context.getString(R.string.show_1_random_question)", this),
                                       true, 1))
                list.add(SelectionItem(header,
                                       context.getString(R.string.show_2_random_questions),
                                       PermissionRequester.localize(context.getString(R.string.show_2_random_questions),
                                                "context.getString(R.stri\u2026.show_2_random_questions)", this),
                                       true, 2))
                list.add(SelectionItem(header,
                                       context.getString(R.string.show_random_questions),
                                       PermissionRequester.localize(context.getString(R.string.show_random_questions),
                                                "context.getString(R.string.show_random_questions)", this),
                                       true, 3))
                list.add(SelectionItem(header,
                                       context.getString(R.string.show_4_random_questions),
                                       PermissionRequester.localize(context.getString(R.string.show_4_random_questions),
                                                "context.getString(R.stri\u2026.show_4_random_questions)", this),
                                       true, 4))
                list.add(SelectionItem(header,
                                       context.getString(R.string.show_5_random_questions),
                                       PermissionRequester.localize(context.getString(R.string.show_5_random_questions),
                                                "context.getString(R.stri\u2026.show_5_random_questions)", this),
                                       true, 5))
            }
        }

        // Sets the tag FlexibleAdapter uses in its log output.
        FlexibleAdapter.useTag("selectionAdapter")
        // The list is passed with the fragment as click listener; the third argument is not
        // explained by this code.
        adapter =
            AffirmationListAdapter(
                list,
                this,
                true
            )
        // RecyclerView throws if stable ids are switched on after an observer is registered, so
        // this has to run before the adapter is set on the list below.
        adapter?.setHasStableIds(true)
        adapter?.notifyDataSetChanged()

        // The manager is created with VERTICAL and no reversed layout, so rows run top to bottom
        // in list order with the header first.
        binding.selectionList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                orientation = RecyclerView.VERTICAL
            }

        binding.selectionList.adapter = adapter

        return binding.root
    }

    /**
     * Returns true for a tap on any SelectionItem, even when navigation fails, and false for any
     * other item, for a position the adapter has no item for, or when the adapter is null.
     */
    override fun onItemClick(position: Int): Boolean {
        val item = adapter?.getItem(position)
        if (item is SelectionItem) {
            try {
                // Rows built with true in onCreateView take this branch; the hand-picked rows go
                // to the else branch.
                if (item.selected) {
                    // The row's index and level are saved before navigating, so they are already
                    // stored when the time picker destination is shown.
                    setRandomQuestionsCount(requireActivity(),
                                            item.index,
                                            item.level)
                    // The NavHostFragment is looked up through the activity's fragment manager; if
                    // it is missing, the non-null cast throws, and the catch below swallows that
                    // exception.
                    val navHost = requireActivity()
                        .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    val navController = navHost.navController
                    // navigate throws if the current destination has no such action, for example
                    // after a second tap once the first one has already moved the user on; that
                    // exception is swallowed below as well.
                    navController.navigate(R.id.actionAffirmationSelectionToTimePicker,
                                           null)
                }
                else {
                    val navHost = requireActivity()
                        .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    val navController = navHost.navController
                    navController.navigate(R.id.actionAffirmationSelectionToSelectItems,
                                           null)
                }
            }
            catch (error: Exception) {
                // Navigation failures are ignored
            }
            // A tap on a SelectionItem counts as handled whether or not the navigation above
            // succeeded.
            return true
        }
        return false
    }


    /**
     * Teardown runs before super.onDestroyView while binding still points at the current views.
     */
    override fun onDestroyView() {
        // Removing the fragment as listener and clearing the items stops the adapter from calling
        // back into a fragment whose view is gone.
        adapter?.removeListener(this)
        adapter?.clear()
        adapter = null
        // Setting the manager and adapter to null releases them from the RecyclerView;
        // onCreateView creates new ones on every call.
        binding.selectionList.layoutManager = null
        binding.selectionList.adapter = null
        super.onDestroyView()
    }
}

/**
 * The rows' index is the type of the current selection (the count is stored per type). The
 * decompiled form wrote this read of the shared view model as this lookup.
 */
private object PermissionRequester {
    /**
     * Both string arguments are ignored; the result is only the view model's type, so every row
     * built in one onCreateView pass gets the same index while type stays unchanged, e.g. type 2
     * gives index 2 on each of the five affirmation random rows.
     */
    fun localize(text: String, expression: String, fragment: DailyPositiveAffirmationsSelectionFragment): Int =
        fragment.selectionViewModel.type
}
