/*
 * Binds an AddUnitViewModel's name and imei MutableLiveData to two EditTexts in both directions.
 * From model to view, a LiveData change or setViewModel sets a dirty bit, and executeBindings
 * rewrites only the texts whose mask that bit falls in. From view to model, a text watcher calls
 * one of two InverseBindingListeners on each edit, and the listener writes the typed text back
 * with setValue. The spinner is only located, never bound.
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
import net.quasanor.prometheus_mobile.R;
import net.quasanor.prometheus_mobile.ui.add_unit.AddUnitViewModel;

public class ContentUnitParametrBindingImpl extends ContentUnitParametrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The spinner has an id but no expressions; it takes slot 3, after the root at 0, nameText
        // at 1 and imeiText at 2.
        sViewsWithIds.put(R.id.group_spinner, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener imeiTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.imei.getValue()
            //         is viewModel.imei.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(imeiText);
            // mViewModel is read at the moment of the edit, so this listener keeps working after
            // setViewModel swaps the model; with no model or no imei LiveData, the typed text goes
            // nowhere.
            AddUnitViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelImei = viewModel.getImei();
                if (viewModelImei != null) {
                    viewModelImei.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener nameTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameText);
            // Same path for nameText and viewModel.name.
            AddUnitViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };

    public ContentUnitParametrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentUnitParametrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 watches viewModel.name and 1 watches viewModel.imei.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.imeiText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 lies in both the 0xd and 0xe masks, so the first pass fills both texts
                // and also attaches the two text watchers, which no later pass does.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((net.quasanor.prometheus_mobile.ui.add_unit.AddUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.quasanor.prometheus_mobile.ui.add_unit.AddUnitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also falls in both masks, so a new view model re-reads and rewrites both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImei((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Only BR._all, a change of the whole value, marks the name dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImei(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImei, int fieldId) {
        // Same rule for imei, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a change during the update sets its
            // bit anew for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.quasanor.prometheus_mobile.ui.add_unit.AddUnitViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImei = null;
        java.lang.String viewModelImeiGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is name 0x1, viewModel 0x4 and the initial 0x8. For example, an imei change sets
            // only 0x2: 0x2 & 0xd is 0, so this block is skipped and nameText is left alone, while
            // 0x2 & 0xe is 2, so imei is re-read and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // Moves slot 0's observation to the current name LiveData, or drops it when
                    // there is none.
                    updateLiveDataRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imei
                        viewModelImei = viewModel.getImei();
                    }
                    updateLiveDataRegistration(1, viewModelImei);


                    if (viewModelImei != null) {
                        // read viewModel.imei.getValue()
                        viewModelImeiGetValue = viewModelImei.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.imeiText, viewModelImeiGetValue);
        }
        // Watchers are attached once; the listeners read mViewModel themselves, so a new view
        // model needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.imeiText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, imeiTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches. So
        // when an edit goes through the watcher to the LiveData and comes back here, it does not
        // reset the cursor or fire the watcher again.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.nameText, viewModelNameGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.imei
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
