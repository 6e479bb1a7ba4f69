package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.BR;

/**
 * Group row binding: a tap on the row (source 1) expands or collapses the group, a tap on the
 * check (source 2) checks or unchecks its zones.
 */
public class ListItemGroupOfZoneBindingImpl extends ListItemGroupOfZoneBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ListItemGroupOfZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemGroupOfZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.countTextView.setTag(null);
        this.groupIndicatorView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 2);
        mCallback1 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.listener == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Integer) variable);
        }
        else if (BR.unitCount == variableId) {
            setUnitCount((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.quasanor.prometheus.core_feature_zone.domain.entity.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Read at click time only, so no view is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable java.lang.Integer IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setUnitCount(@Nullable java.lang.Integer UnitCount) {
        this.mUnitCount = UnitCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.unitCount);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus.core_feature_zone.domain.entity.Group ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer isSelected = mIsSelected;
        java.lang.Integer unitCount = mUnitCount;
        java.lang.String stringValueOfUnitCount = null;
        net.quasanor.prometheus.core_feature_zone.domain.entity.Group viewModel = mViewModel;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x14L) != 0) {

                // read String.valueOf(unitCount)
                stringValueOfUnitCount = java.lang.String.valueOf(unitCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTextView, stringValueOfUnitCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperti(this.groupIndicatorView, isSelected);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.groupIndicatorView.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked listener = mListener;
        // viewModel
        net.quasanor.prometheus.core_feature_zone.domain.entity.Group viewModel = mViewModel;
        // listener != null && viewModel != null
        boolean listenerJavaLangObjectNull = ((viewModel) != (null)) && ((listener) != (null));
        switch(sourceId) {
            case 1: {
                if (listenerJavaLangObjectNull) {


                    // viewModel.groupId
                    listener.onGroupClicked(callbackArg_0, viewModel.getGroupId());
                }
                break;
            }
            case 2: {
                if (listenerJavaLangObjectNull) {


                    // viewModel.groupId
                    listener.onGroupChecked(callbackArg_0, viewModel.getGroupId());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): unitCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
