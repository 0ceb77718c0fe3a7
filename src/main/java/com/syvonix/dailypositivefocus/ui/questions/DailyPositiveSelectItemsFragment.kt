/*
 * Shows a selectable list of items built by the activity-scoped SelectionViewModel. Tapping an
 * item either toggles it or opens a dialog to add or edit the user's own question, and the "next"
 * menu action moves on to the next step. The view model's buildItems is called when the view is
 * created, again whenever a dialog is dismissed to refresh the adapter, and once more on "next" to
 * collect the selected question ids. Navigation happens only when at least one item is selected;
 * otherwise a toast is shown.
 */
package com.syvonix.dailypositivefocus.ui.questions

import adapters.AffirmationListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositiveaffirmations.databinding.DailyPositiveSelectItemsFragmentBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import items.ListItem
import java.util.Objects
import app.question.AddOwnQuestionAdapter
import app.question.AddOwnQuestionDialogFragment
import app.question.SelectItemsFragmentBase
import app.question.SelectableItem
import app.model.SelectionViewModel

class DailyPositiveSelectItemsFragment : SelectItemsFragmentBase(), AffirmationListAdapter.ItemClickListener,
  DialogInterface.OnDismissListener {

  private lateinit var binding: DailyPositiveSelectItemsFragmentBinding
  private var adapter: AffirmationListAdapter<ListItem<*>>? = null
  /**
   * Scoped to the activity, so other fragments of the same activity share this instance; lazy so
   * requireActivity is only called once the fragment is attached.
   */
  private val viewModel: Lazy<SelectionViewModel> = lazy { ViewModelProvider(requireActivity())[SelectionViewModel::class.java] }
  /**
   * Passed into every buildItems call; it is set to null in onDestroyView so later builds get no
   * action.
   */
  private var goPremiumAction: (() -> Unit)? = {
    startActivity(GoPremiumActivity.launcher.createIntent(requireContext()))
  }

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DailyPositiveSelectItemsFragmentBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_next) {
      // Selection is read from a fresh buildItems result, not from the adapter's current items;
      // without a context the list stays empty and the toast branch runs.
      val selectedItems = mutableListOf<Int>()

      if (context != null)
        viewModel.value.buildItems(requireContext(), goPremiumAction, null).forEach {
          if (it is SelectableItem && it.selected)
            selectedItems.add(it.questionId)
        }

      if (selectedItems.isNotEmpty()) {
        // Ids are stored before navigating so the next destination can read them; a failed lookup,
        // cast or navigate is swallowed and the user stays on this screen.
        try {
          // Store selection
          viewModel.value.ids = selectedItems

          // Next page
          (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .navController.navigate(R.id.actionQuestionsToSelectTime, null)
        } catch (e: Exception) {
          // Navigation failures are ignored
        }
      } else
        Toast.makeText(requireActivity().applicationContext, R.string.no_items_selected, Toast.LENGTH_LONG).show()

      // Consumes only the "next" action; any other menu item returns false so it can be handled
      // elsewhere.
      return true
    }

    return false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    FlexibleAdapter.useTag("questionsAdapter")

    // Build items
    val items = viewModel.value.buildItems(requireContext(), goPremiumAction, null)

    // Adapter
    adapter = AffirmationListAdapter(items, this, true)

    // Info text
    binding.infoView.setText(
      getString(
        if (viewModel.value.isAffirmationsMode())
          R.string.select_affirmations_info
        else if (viewModel.value.isWeeklyReviewMode())
          R.string.select_weekly_review_questions_info
        else
          R.string.select_positive_questions_info
      )
    )

    // Recycler view
    val selectItemsListLayoutManager = LinearLayoutManager(requireContext())
    selectItemsListLayoutManager.orientation = LinearLayoutManager.VERTICAL

    binding.selectItemsList.setNestedScrollingEnabled(false)
    binding.selectItemsList.setLayoutManager(selectItemsListLayoutManager)
    binding.selectItemsList.setAdapter(adapter)
  }

  override fun onItemClick(position: Int): Boolean {

    if (binding.selectItemsList.adapter is AffirmationListAdapter<*>) {
      val item = (binding.selectItemsList.adapter as AffirmationListAdapter<*>?)?.getItem(position)

      if (item is SelectableItem) {

        // Ids of 10000 or more count as the user's own questions: id 10003 opens the edit dialog
        // prefilled with its title, while id 42 just toggles its selection.
        if (item.questionId >= 10000) {
          // Own question
          viewModel.value.prepareQuestionDialog()
          val questionType = viewModel.value.questionType
          val question = item.title

          // Open dialog
          val dialog = AddOwnQuestionDialogFragment()
          val args = Bundle()
          if (question != null)
            args.putString("question", question)
          args.putInt("type", questionType)
          dialog.arguments = args
          dialog.show(childFragmentManager, "editQuestion")
        } else {
          // Normal question
          item.selected = !item.selected
          // Refreshes only the tapped row so it shows the new selected state.
          binding.selectItemsList.getAdapter()?.notifyItemChanged(position)
        }

        return true
      } else if (item is AddOwnQuestionAdapter) {
        // Add own question
        viewModel.value.prepareQuestionDialog()
        val questionType = viewModel.value.questionType

        // Open dialog
        val dialog = AddOwnQuestionDialogFragment()
        val args = Bundle()
        args.putInt("type", questionType)
        dialog.arguments = args
        dialog.show(childFragmentManager, "addQuestion")

        return true
      }
    }

    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Menu
    setHasOptionsMenu(true)
  }

  /**
   * Clears the action, listener, adapter and layout manager before super so the list no longer
   * holds references to this fragment.
   */
  override fun onDestroyView() {
    // Remove references
    goPremiumAction = null

    // Remove listeners and objects
    Objects.requireNonNull(getViewModel())
    adapter?.removeItemClickListener(this)
    adapter?.release()
    adapter = null
    binding.selectItemsList.setLayoutManager(null)
    binding.selectItemsList.setAdapter(null)

    super.onDestroyView()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    val item = menu.findItem(R.id.action_next)
    // Makes "next" visible every time the menu is prepared.
    item?.isVisible = true
  }

  /**
   * Rebuilding after a dialog closes lets added or edited questions appear in the list.
   */
  override fun onDismiss(dialog: DialogInterface) {
    // Update item list
    adapter?.updateItems(getViewModel().buildItems(requireContext(), goPremiumAction, null))
  }

  ////!\\\\\\\\
  // Properties
  ////!\\\\\\\\
  private fun getViewModel() = viewModel.value
}
