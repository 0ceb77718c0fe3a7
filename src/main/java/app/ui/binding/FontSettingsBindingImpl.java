/*
 * Ties a switch and two views to a TextShadowViewModel in both directions. Setting the model, or a
 * change to its field 18, marks dirty bits; executeBindings then reads the text shadow setting,
 * shows or hides the label and options layout, and sets the switch. Toggling the switch goes back
 * through switchListener into setTextShadow. The listener is attached only on a full refresh, bit
 * 0x4, which the constructor and invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.model.TextShadowViewModel;
import app.util2.ApplicationSettingsKt;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

public final class FontSettingsBindingImpl extends FontSettingsBinding {
  /**
   * Maps view ids to slots in the bindings array for views found by id; slots 0 to 3 are the root
   * and the three views that carry binding expressions.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_createalarm_recurring_options, 4);
    sViewsWithIds.put(R.id.backgroundLayout, 5);
    sViewsWithIds.put(R.id.reviewImage, 6);
    sViewsWithIds.put(R.id.previewTextView, 7);
    sViewsWithIds.put(R.id.fontFamilyDropdown, 8);
    sViewsWithIds.put(R.id.fontColorDropdown, 9);
    sViewsWithIds.put(R.id.fontSizeDropdown, 10);
    sViewsWithIds.put(R.id.fontShadowColorDropdown, 11);
  }

  public InverseBindingListener switchListener;

  /**
   * Bit 0x1 marks a new model, 0x2 a change of its field 18, 0x4 a full refresh that also attaches
   * switchListener; the -1 start is replaced by 0x4 at the end of construction.
   */
  public long mDirtyFlags = -1L;

  public FontSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the size of the bindings array, slots 0 to 11; the null means there are no included
    // layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FontSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RelativeLayout) bindings[5]
        , (AutoCompleteTextView) bindings[9]
        , (AutoCompleteTextView) bindings[8]
        , (AutoCompleteTextView) bindings[11]
        , (AutoCompleteTextView) bindings[10]
        , (MaterialTextView) bindings[7]
        , (ImageView) bindings[6]
        , (TextInputLayout) bindings[3]
        , (MaterialTextView) bindings[2]
        , (SwitchMaterial) bindings[1]
        );
    ((ScrollView) bindings[0]).setTag(null);
    // These tags were needed only by mapBindings to find the views, so they are cleared once the
    // views are mapped.
    this.recurringOptionsLayout.setTag(null);
    this.recurringLabel.setTag(null);
    this.recurringSwitch.setTag(null);
    setRootTag(root);
    // writes the switch state back to the bound model
    switchListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // A null model drops the change, so the switch can move with nothing recorded until a
        // model is set.
        boolean reviewIsTextShadowEnabledAndroidBoolean = recurringSwitch.isChecked();
        TextShadowViewModel review = mReview;

        if (review != null) {
          review.setTextShadow(reviewIsTextShadowEnabledAndroidBoolean);
        }
      }
    };
    synchronized(this) {
        // 0x4 requests the full refresh, so the first executeBindings sets visibility, the checked
        // state and the listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // 70 is the only variable id this binding accepts; any other id returns false.
    if (variableId == 70) {
      setReview((TextShadowViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setReview(@Nullable TextShadowViewModel Review) {
    // Registers the model as observed local field 0, so its property changes come back through
    // onFieldChange.
    this.updateRegistration(0, Review);
    this.mReview = Review;
    synchronized(this) {
      // Marks a new model; mask 0x7 in executeBindings then recomputes the views, but the listener
      // is not attached again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeReviewTextShadowEnabled((TextShadowViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeReviewTextShadowEnabled(TextShadowViewModel ReviewTextShadowEnabled, int fieldId) {
    // Field 0 means every property changed, and field 18 means only the shadow flag changed. Both
    // trigger the same refresh, because executeBindings tests them together with mask 0x7.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change that arrives while bindings run sets fresh
      // bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean reviewIsTextShadowEnabledAndroidBoolean = false;
    int recurringOptionsLayoutAndroidVisibilityViewVISIBLEViewGONE = 0;
    int recurringLabelAndroidVisibilityViewVISIBLEViewGONE = 0;

    TextShadowViewModel review = mReview;

    if ((dirtyFlags & 0x7L) != 0) {


        // The value comes from the app-wide setting through the application context, not from the
        // model, which only has to be non-null; with a null model both views end GONE and the
        // switch unchecked.
        if (review != null) {
          // read review.isTextShadowEnabled
          reviewIsTextShadowEnabledAndroidBoolean = ApplicationSettingsKt.isTextShadowEnabled(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
      if((dirtyFlags & 0x7L) != 0) {
        if(reviewIsTextShadowEnabledAndroidBoolean) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


        // read review.isTextShadowEnabled ? View.VISIBLE : View.GONE
        recurringOptionsLayoutAndroidVisibilityViewVISIBLEViewGONE = ((reviewIsTextShadowEnabledAndroidBoolean) ? (View.VISIBLE) : (View.GONE));
        // read review.isTextShadowEnabled ? View.VISIBLE : View.GONE
        recurringLabelAndroidVisibilityViewVISIBLEViewGONE = ((reviewIsTextShadowEnabledAndroidBoolean) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.recurringOptionsLayout.setVisibility(recurringOptionsLayoutAndroidVisibilityViewVISIBLEViewGONE);
      this.recurringLabel.setVisibility(recurringLabelAndroidVisibilityViewVISIBLEViewGONE);
      // If this flips the switch while switchListener is attached, onChange writes the same value
      // back into the model.
      CompoundButtonBindingAdapter.setChecked(this.recurringSwitch, reviewIsTextShadowEnabledAndroidBoolean);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Runs only when bit 0x4 is set, so the listener is attached once per full refresh and not
      // on every model change.
      CompoundButtonBindingAdapter.setListeners(this.recurringSwitch, null, switchListener);
    }
  }
}
