/*
 * Holds direct references to the views of the gallery layout, so callers reach the premium and
 * developer-content switches and the eight challenge buttons as fields instead of looking each one
 * up by id. An instance gets every view already resolved through its constructor and keeps them in
 * final fields, doing no inflation or lookup itself. getRoot hands back the outer
 * ConstraintLayout, which the host attaches as its content.
 */
package util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of fragment_gallery (the developer screen).
 */
public final class FragmentGalleryBinding implements ViewBinding {
    /**
     * The layout's outermost view, and the one getRoot returns to meet the ViewBinding contract.
     */
    public final ConstraintLayout root;
    public final SwitchMaterial isPremiumSwitch;
    public final MaterialButton runChallenges;
    public final MaterialButton runChallenges2;
    public final MaterialButton runChallenges3;
    public final MaterialButton runChallenges4;
    public final MaterialButton runChallenges5;
    public final MaterialButton runChallenges6;
    public final MaterialButton runChallenges7;
    public final MaterialButton runChallenges8;
    public final SwitchMaterial showDevelopContentSwitch;

    /**
     * Stores each view exactly as given, in layout order; nothing is checked for null, so a caller
     * passing a missing view only fails later when that field is used.
     */
    public FragmentGalleryBinding(ConstraintLayout root, SwitchMaterial isPremiumSwitch, MaterialButton runChallenges, MaterialButton runChallenges2, MaterialButton runChallenges3, MaterialButton runChallenges4, MaterialButton runChallenges5, MaterialButton runChallenges6, MaterialButton runChallenges7, MaterialButton runChallenges8, SwitchMaterial showDevelopContentSwitch) {
        this.root = root;
        this.isPremiumSwitch = isPremiumSwitch;
        this.runChallenges = runChallenges;
        this.runChallenges2 = runChallenges2;
        this.runChallenges3 = runChallenges3;
        this.runChallenges4 = runChallenges4;
        this.runChallenges5 = runChallenges5;
        this.runChallenges6 = runChallenges6;
        this.runChallenges7 = runChallenges7;
        this.runChallenges8 = runChallenges8;
        this.showDevelopContentSwitch = showDevelopContentSwitch;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
