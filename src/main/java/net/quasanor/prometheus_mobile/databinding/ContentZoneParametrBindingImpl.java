/*
 * Keeps a zone-parameter form in sync with a NewGeozoneViewModel in both directions. The name and
 * radius LiveData values are written into the two EditTexts, and typed text flows back through the
 * inverse listeners into the same LiveData. A click on centerButton calls actionAcceptCenter on
 * the view model. Every change only sets bits in mDirtyFlags under a lock and asks for a rebind;
 * executeBindings later takes and clears those bits and touches just the views whose bits are set.
 * The text watchers and the click listener hang on the full-invalidation bit, so they are attached
 * in the first pass after construction and again after any invalidateAll.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import net.quasanor.prometheus_mobile.BR;
import net.quasanor.prometheus_mobile.ui.add_geozone.NewGeozoneViewModel;

public class ContentZoneParametrBindingImpl extends ContentZoneParametrBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    // Inverse Binding Event Handlers
    private InverseBindingListener radiusTextandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each edit of radiusText: it reads the current text and stores it in
        // viewModel.radius. When no view model is set or getRadius returns null, the edit is not
        // recorded anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.radius.getValue()
            //         is viewModel.radius.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(radiusText);
            // Reads mViewModel once into a local so the null check and the call below use the same
            // object.
            NewGeozoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelRadius = viewModel.getRadius();
                if (viewModelRadius != null) {
                    viewModelRadius.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path as the radius listener, but for nameText and viewModel.name. LiveData.setValue
     * needs the main thread, which holds because text watchers run there.
     */
    private InverseBindingListener nameTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameText);
            NewGeozoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree into an array of 4 slots, and the private constructor
     * then hands those slots to the superclass.
     */
    public ContentZoneParametrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentZoneParametrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slots 1 to 3 are the two EditTexts and the button.
        // The 2 is the number of LiveData observer slots used with updateLiveDataRegistration: 0
        // for name and 1 for radius.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the tags that located these views during mapping; setRootTag then marks the root
        // so this binding can be found from it.
        this.centerButton.setTag(null);
        this.radiusText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        // Leaves only the full-invalidation bit set, so the first pass fills both texts and
        // installs the watchers and mCallback1, which wraps this with source id 1.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x8 alone is inside every mask executeBindings tests (0xd, 0xe and
     * 0x8), so no pending work is lost. Example: flags 0x1 become 0x8, and the next pass still
     * refreshes nameText.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any change notice or setViewModel until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. An object of
     * the wrong type for that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.add_geozone.NewGeozoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x4, so the next pass reads the new one. 0x4 is in both
     * 0xd and 0xe, so both fields are re-read and their observers moved. A null model is allowed:
     * the pass unregisters slots 0 and 1 and writes null text.
     */
    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.add_geozone.NewGeozoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when the LiveData in observer slot 0 or 1 reports a change. Returning true lets the
     * base class schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRadius((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notice whose fieldId equals BR._all sets bit 0x1; other ids are ignored. The radius
     * handler below follows the same rule with bit 0x2.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadius(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRadius, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so notices arriving during the pass set new
     * bits for another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.add_geozone.NewGeozoneViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRadius = null;
        java.lang.String viewModelRadiusGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is name (0x1) plus new model (0x4) plus full invalidation (0x8).
            // updateLiveDataRegistration(0, ...) moves the observer onto the current name
            // LiveData, or drops it when that is null, so later values reach onFieldChange.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // 0xe is radius (0x2) plus 0x4 plus 0x8, with the same steps for slot 1. Example:
            // typing in radiusText sets viewModel.radius, and the LiveData notice sets 0x2. The
            // next pass then runs only this block and the radiusText update, while 0x2 & 0xd is
            // zero.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radius
                        viewModelRadius = viewModel.getRadius();
                    }
                    updateLiveDataRegistration(1, viewModelRadius);


                    if (viewModelRadius != null) {
                        // read viewModel.radius.getValue()
                        viewModelRadiusGetValue = viewModelRadius.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.radiusText, viewModelRadiusGetValue);
        }
        // Runs only on full invalidation, so the watchers and the click callback are attached once
        // rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.radiusText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, radiusTextandroidTextAttrChanged);
            this.centerButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.nameText, viewModelNameGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        net.quasanor.prometheus_mobile.ui.add_geozone.NewGeozoneViewModel viewModel = mViewModel;
        // Clicks before a view model is set do nothing. sourceId is not checked because mCallback1
        // is the only callback.
        if ((viewModel) != (null)) {


            viewModel.actionAcceptCenter();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.radius
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
