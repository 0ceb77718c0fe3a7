/*
 * Builds a screen where the user picks the quote font, font color, font size, shadow color and
 * whether text shadow is on, with a live preview over the current background. Each dropdown opens
 * showing the value read from preferences, and each choice is saved under a preference key. After
 * a save, ThemeBackgrounds.applyTextStyle restyles the preview. Size, shadow color and the shadow
 * switch hand their clicks to outside listener classes that get this fragment. Shadow changes come
 * back through the activity-scoped TextShadowViewModel, whose listener this fragment sets in
 * onCreateView and clears in onDestroyView.
 */
package com.syvonix.dailypositivefocus.ui.themes

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.MainActivity
import app.ui.binding.FontSettingsBinding
import themes.FontSizeClickListener
import themes.ShadowColorClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import app.listeners2.CheckChangeListener
import prefs.getBackgroundTheme
import prefs.getFontSize
import prefs.getOwnBackground
import prefs.getString2
import prefs.isTextShadowEnabled
import prefs.saveString
import app.theme.ThemeBackgrounds
import app.model.TextShadowViewModel

/**
 * As a ShadowListener it gets onShadowChanged calls from the shared view model and restyles the
 * preview then.
 */
class SetFontFragment : Fragment(), TextShadowViewModel.ShadowListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Public and lateinit: it is set only in onCreateView, so reading it before then throws, and
     * after onDestroyView it still points at the old view tree.
     */
    lateinit var binding: FontSettingsBinding

    /**
     * Fetched with the activity as owner, so it outlives this fragment's view and is the same
     * instance for every fragment in that activity.
     */
    private lateinit var model: TextShadowViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The fragment is the callback's lifecycle owner, so back is handled here only while this
        // fragment is started and the callback is removed when it is destroyed; enabled=true means
        // the default back behaviour never runs meanwhile.
        activity?.let { activity ->
            activity.onBackPressedDispatcher?.let { backPressedDispatcher ->
                backPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Two hosts are handled: under MainActivity the navigation graph goes up
                        // one step; under any other activity the themes list replaces this
                        // fragment in root_container directly, with no back-stack entry added.
                        if (this@SetFontFragment.activity is MainActivity) {
                            val navHostFragment = requireActivity().supportFragmentManager
                                .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                            navHostFragment.navController.navigateUp()
                        } else {
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(R.id.root_container, DailyPositiveThemesFragment()).commit()
                        }
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Must come before the binding is set up, because the layout's review variable is set to
        // this model two steps later.
        model = ViewModelProvider(requireActivity())[TextShadowViewModel::class.java]
        // From here on the model calls onShadowChanged on this fragment; onDestroyView sets this
        // back to null.
        model.listener = this

        // Inflated with the fragment's own layoutInflater and no parent, so the group and inflater
        // parameters are not used.
        binding = FontSettingsBinding.inflate(layoutInflater)
        binding.apply {
            review = model
        }

        (requireActivity() as? ThemesActivity)?.apply {
            // The title is set only under ThemesActivity; the safe cast yields null for any other
            // host, and the block is skipped.
            supportActionBar?.setTitle(getString(R.string.label_change_font))
        }

        //Font Spinner
        val fontList = mutableListOf(
            getString(R.string.label_font_pacifico),
            getString(R.string.label_font_bold_cursive),
            getString(R.string.label_font_italic),
            getString(R.string.label_font_bold_italic),
            getString(R.string.label_font_casual),
            getString(R.string.label_font_rye),
            getString(R.string.label_font_bold_condensed),
            getString(R.string.label_font_permanent_marker),
            getString(R.string.label_font_henny_penny),
            getString(R.string.label_font_titan_one),
            getString(R.string.label_font_regular_montserrat),
            getString(R.string.label_font_montserrat_black),
            getString(R.string.label_font_audiowide),
            getString(R.string.label_font_griffy),
            getString(R.string.label_font_orbitron),
            getString(R.string.label_font_rock_salt),
            getString(R.string.label_font_unna),
            getString(R.string.label_font_yellowtail)
        )

        // From API 26 (O) the app's own spinner_text_view row is used; older devices get the
        // platform dropdown row. The same layout serves all four dropdowns.
        val adapterLayoutId: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            R.layout.spinner_text_view
        } else {
            android.R.layout.simple_spinner_dropdown_item
        }
        val fontDropdownAdapter = ArrayAdapter(requireContext(), adapterLayoutId, fontList)
        binding.fontFamilyDropdown.apply {
            setAdapter(fontDropdownAdapter)
            // The stored value is an internal font key, not a display label; with nothing stored
            // it falls back to "Pacifico".
            val selectedFont = getString2(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Pacifico")
            // Maps the stored key to its label, e.g. "Niconne" shows label_font_bold_italic; any
            // unknown key shows the Pacifico label. The false argument sets the text without
            // filtering the dropdown list.
            setText(when (selectedFont) {
                "AudioWide" -> requireContext().getString(R.string.label_font_audiowide)
                "Italic" -> requireContext().getString(R.string.label_font_italic)
                "TitanOne" -> requireContext().getString(R.string.label_font_titan_one)
                "Cursive" -> requireContext().getString(R.string.label_font_bold_cursive)
                "PermanentMarker" -> requireContext().getString(R.string.label_font_permanent_marker)
                "Niconne" -> requireContext().getString(R.string.label_font_bold_italic)
                "RockSalt" -> requireContext().getString(R.string.label_font_rock_salt)
                "Rye" -> requireContext().getString(R.string.label_font_rye)
                "Unna" -> requireContext().getString(R.string.label_font_unna)
                "RegularMontserrat" -> requireContext().getString(R.string.label_font_regular_montserrat)
                "Condensed" -> requireContext().getString(R.string.label_font_bold_condensed)
                "Orbitron" -> requireContext().getString(R.string.label_font_orbitron)
                "MontserratBlack" -> requireContext().getString(R.string.label_font_montserrat_black)
                "YellowTail" -> requireContext().getString(R.string.label_font_yellowtail)
                "HennyPenny" -> requireContext().getString(R.string.label_font_henny_penny)
                "Casual" -> requireContext().getString(R.string.label_font_casual)
                "Griffy" -> requireContext().getString(R.string.label_font_griffy)
                else -> requireContext().getString(R.string.label_font_pacifico)
            }, false)
            freezesText = false
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Positions follow the order of fontList, not the order of the when above,
                    // e.g. position 3 is label_font_bold_italic and stores "Niconne". Adding a
                    // font means changing fontList, the label mapping and this mapping together; a
                    // position with no match saves nothing.
                    when (position) {
                        0 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Pacifico")
                        1 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Cursive")
                        2 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Italic")
                        3 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Niconne")
                        4 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Casual")
                        5 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Rye")
                        6 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Condensed")
                        7 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "PermanentMarker")
                        8 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "HennyPenny")
                        9 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "TitanOne")
                        10 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "RegularMontserrat")
                        11 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "MontserratBlack")
                        12 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "AudioWide")
                        13 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Griffy")
                        14 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Orbitron")
                        15 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "RockSalt")
                        16 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "Unna")
                        17 -> saveString(requireContext(), "PREFERENCES_USE_CURSIVE_FONT", "YellowTail")
                        else -> null
                    }

                    // Runs after the save, and the chosen font is not passed in; only the context
                    // and the preview view are.
                    ThemeBackgrounds.applyTextStyle(requireContext(), binding.previewTextView, false)
                }
            }
        }

//Font Color Dropdown
        val colorList = mutableListOf(
            getString(R.string.label_font_color_white),
            getString(R.string.label_font_color_black),
            getString(R.string.label_font_color_green),
            getString(R.string.label_font_color_blue),
            getString(R.string.label_font_color_red),
            getString(R.string.label_font_color_yellow),
            getString(R.string.label_font_color_cyan),
            getString(R.string.label_font_color_magenta),
            getString(R.string.label_font_color_gray)
        )

        // This adapter also backs the shadow color dropdown further down, so both share
        // colorList's positions.
        val colorDropAdapter = ArrayAdapter(requireContext(), adapterLayoutId, colorList)
        binding.fontColorDropdown.apply {
            setAdapter(colorDropAdapter)
            // Despite its name, this holds a color name such as "white", not an index; with
            // nothing stored it is "white".
            val colorIndex = getString2(requireContext(), "PREFERENCES_FONT_COLOR", "white")
            setText(
                when (colorIndex) {
                    "white" -> requireContext().getString(R.string.label_font_color_white)
                    "black" -> requireContext().getString(R.string.label_font_color_black)
                    "green" -> requireContext().getString(R.string.label_font_color_green)
                    "blue" -> requireContext().getString(R.string.label_font_color_blue)
                    "red" -> requireContext().getString(R.string.label_font_color_red)
                    "yellow" -> requireContext().getString(R.string.label_font_color_yellow)
                    "cyan" -> requireContext().getString(R.string.label_font_color_cyan)
                    "magenta" -> requireContext().getString(R.string.label_font_color_magenta)
                    "gray" -> requireContext().getString(R.string.label_font_color_gray)
                    else -> requireContext().getString(R.string.label_font_color_white)
                }, false
            )
            freezesText = false
            setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Positions follow colorList, e.g. position 4 is label_font_color_red and
                    // stores "red"; the stored names are the same strings the label mapping above
                    // checks.
                    when (position) {
                        0 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "white")
                        1 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "black")
                        2 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "green")
                        3 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "blue")
                        4 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "red")
                        5 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "yellow")
                        6 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "cyan")
                        7 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "magenta")
                        8 -> saveString(requireContext(), "PREFERENCES_FONT_COLOR", "gray")
                        else -> null
                    }
                    // As with the font, the preview is restyled only after the new color has been
                    // saved.
                    ThemeBackgrounds.applyTextStyle(requireContext(), binding.previewTextView, false)
                }
            })
        }

        //Font Size Spinner
        val sizeList = mutableListOf(
            getString(R.string.label_font_size_small),
            getString(R.string.label_font_size_normal),
            getString(R.string.label_font_size_large),
            getString(R.string.label_font_size_xlarge)
        )

        val sizeDropAdapter = ArrayAdapter(requireContext(), adapterLayoutId, sizeList)
        binding.fontSizeDropdown.apply {
            setAdapter(sizeDropAdapter)
            // Size is stored as an int, not a string. Values 0 to 3 map to small through xlarge;
            // anything else, e.g. 7, shows the normal label.
            val selectedSize = getFontSize(requireContext())
            setText(
                when (selectedSize) {
                    0 -> requireContext().getString(R.string.label_font_size_small)
                    1 -> requireContext().getString(R.string.label_font_size_normal)
                    2 -> requireContext().getString(R.string.label_font_size_large)
                    3 -> requireContext().getString(R.string.label_font_size_xlarge)
                    else -> requireContext().getString(R.string.label_font_size_normal)
                }, false
            )
            freezesText = false
            // Size clicks are handled by FontSizeClickListener, which gets this fragment rather
            // than a saved value.
            onItemClickListener = FontSizeClickListener(this@SetFontFragment)

        }

// Font Shadow Color Dropdown
        binding.fontShadowColorDropdown.apply {
            // Same adapter and labels as the font color dropdown. With nothing stored the value is
            // "black" and shows the black label; a stored name outside the nine shows the white
            // label.
            setAdapter(colorDropAdapter)
            val colorIndex = getString2(requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "black")
            setText(
                when (colorIndex) {
                    "white" -> requireContext().getString(R.string.label_font_color_white)
                    "black" -> requireContext().getString(R.string.label_font_color_black)
                    "green" -> requireContext().getString(R.string.label_font_color_green)
                    "blue" -> requireContext().getString(R.string.label_font_color_blue)
                    "red" -> requireContext().getString(R.string.label_font_color_red)
                    "yellow" -> requireContext().getString(R.string.label_font_color_yellow)
                    "cyan" -> requireContext().getString(R.string.label_font_color_cyan)
                    "magenta" -> requireContext().getString(R.string.label_font_color_magenta)
                    "gray" -> requireContext().getString(R.string.label_font_color_gray)
                    else -> requireContext().getString(R.string.label_font_color_white)
                }, false
            )
            freezesText = false
            // Shadow color clicks go to ShadowColorClickListener with this fragment; the preview
            // is refreshed through onShadowChanged.
            onItemClickListener = ShadowColorClickListener(this@SetFontFragment)

        }

        // Text Shadow switch
        val recurringEnabled = isTextShadowEnabled(requireContext())
        // On open, the shadow options and their label are shown only if shadow is enabled; this
        // block sets their visibility once from the stored flag.
        binding.recurringSwitch.apply {
            isChecked = recurringEnabled
            binding.recurringOptionsLayout.apply {
                visibility = if (recurringEnabled) View.VISIBLE else View.GONE
            }
            binding.recurringLabel.apply {
                visibility = if (recurringEnabled) View.VISIBLE else View.GONE
            }

            // Later toggles are passed to CheckChangeListener with this fragment and the argument
            // 1; this block does nothing further on a toggle.
            setOnCheckedChangeListener(CheckChangeListener(this@SetFontFragment, 1))
        }

        // Custom file path from preferences; a File is built from it even if no such file exists,
        // and exists() decides below.
        val customBackgroundPath = getOwnBackground(requireContext())
        val customFile = File(customBackgroundPath)
        // The custom image is used only when the file exists and the background theme id is 1001.
        // If the id is 1001 but the file is gone, it is neither 1001-with-file nor 0, so it drops
        // to the last branch and getBackgroundDrawable receives 1001.
        if (customFile.exists() && getBackgroundTheme(requireContext()) == 1001) {
            // Glide is tied to this fragment's lifecycle. The disk cache is skipped, so a new
            // image saved to the same path is read again rather than served from cache. CenterCrop
            // runs before RoundedCorners(16) so the corners are cut on the cropped image.
            Glide.with(this)
                .load(customFile)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.reviewImage)
        } else if (getBackgroundTheme(requireContext()) == 0) {
            //one item has no background use a drawable instead
            try {
                // Theme 0 has no image, so a drawable is set as the layout background instead, and
                // reviewImage is not loaded.
                binding.backgroundLayout.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.background_theme_item_background)
            } catch (e: Exception) {
                // If loading the first drawable throws, the older drawable is used as the
                // background instead.
                binding.backgroundLayout.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.background_theme_item_background_old)
            }
        } else {
            // All other theme ids load whatever ThemeBackgrounds.getBackgroundDrawable returns for
            // the stored id, with the same crop, rounding and no-disk-cache options as the custom
            // file.
            Glide.with(this)
                .load(
                    ThemeBackgrounds.getBackgroundDrawable(
                        requireContext(),
                        getBackgroundTheme(requireContext())
                    )
                )
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.reviewImage)
        }

        // Styles the preview once at creation, before any dropdown choice is made.
        ThemeBackgrounds.applyTextStyle(requireContext(), binding.previewTextView, false)

        // The view inflated above is returned as the fragment's root, since it was inflated with
        // no parent to attach to.
        return binding.root

    }

    /**
     * The model lives as long as the activity, so clearing its listener stops it calling
     * onShadowChanged on a fragment with no view. Clearing review drops the layout's reference to
     * the model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        model.listener = null
        binding.review = null
    }

    /**
     * Called by the model while this fragment is its listener, i.e. between onCreateView and
     * onDestroyView, so binding and the context are set then.
     */
    override fun onShadowChanged() {
        ThemeBackgrounds.applyTextStyle(requireContext(), binding.previewTextView, false)
    }
}
