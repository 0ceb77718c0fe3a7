/*
 * Abstract base keeping the theme card view. The 0 passed to ViewDataBinding means no observable
 * fields are registered.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ThemeBaseBinding extends ViewDataBinding {
	public final MaterialCardView themeCard;

	public ThemeBaseBinding(Object _bindingComponent, View _root, MaterialCardView themeCard	) {
		super(_bindingComponent, _root, 0);
		this.themeCard = themeCard;
	}
}
