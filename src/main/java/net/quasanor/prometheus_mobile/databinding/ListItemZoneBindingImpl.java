/*
 * Fills a geozone row (name and selection indicator) from a GeozoneShort and reports taps on the
 * row and on the indicator to a ListItemExpClicked listener, along with the zone id. Setters mark
 * dirty bits and request a rebind. executeBindings takes the bits under the lock and rewrites the
 * name and indicator when the zone bit or the full-invalidation bit is set. The two click
 * callbacks are built in the constructor and attached on the first pass.
 */
package net.quasanor.prometheus_mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quasanor.prometheus_mobile.R;

public class ListItemZoneBindingImpl extends ListItemZoneBinding implements net.quasanor.prometheus_mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // childIconView is located by id at slot 3 rather than by tag, which is why its tag is not
        // cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.childIconView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback23 carries source id 1 and goes on the row root; mCallback24 carries id 2 and goes
     * on the indicator.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;

    public ListItemZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots; slot 3 comes from the id table and slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.childIndicatorView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 1);
        mCallback24 = new net.quasanor.prometheus_mobile.generated.callback.OnClickListener(this, 2);
        // Starts with only bit 0x4 set; every update block in executeBindings tests that bit, so
        // the first pass fills both views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (6 == variableId) {
            setListener((net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked) variable);
        }
        else if (16 == variableId) {
            setViewModel((net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort) variable);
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
            // The listener bit triggers no view update, because clicks read mListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
        net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked listener = mListener;
        boolean viewModelSelected = false;
        net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort viewModel = mViewModel;
        java.lang.String viewModelName = null;

        // Mask 0x6 covers viewModel (0x2) and full invalidation (0x4); a null viewModel leaves
        // selected false and the name null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // Listeners are attached only on full invalidation, before the view updates below.
        if ((dirtyFlags & 0x4L) != 0) {

            this.childIndicatorView.setOnClickListener(mCallback24);
            this.mboundView0.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the selected flag to ObjectsListBinding.setRecyclerViewProperti for the
            // indicator, the same call the object row binding makes.
            net.quasanor.prometheus_mobile.ui.bindings.ObjectsListBinding.setRecyclerViewProperti(this.childIndicatorView, viewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        net.quasanor.prometheus_mobile.ui.adapters.ListItemExpClicked listener = mListener;
        // viewModel
        net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneShort viewModel = mViewModel;
        // listener != null && viewModel != null
        boolean listenerJavaLangObjectNull = false;



        // Id 1 (the row) calls onUnitClicked and id 2 (the indicator) calls onUnitChecked, each
        // with the zone id; nothing happens while the listener or the GeozoneShort is null, and
        // any other id is ignored.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = ((viewModel) != (null)) && ((listener) != (null));
                if (listenerJavaLangObjectNull) {


                    // viewModel.zoneId
                    listener.onUnitClicked(callbackArg_0, viewModel.getZoneId());
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = ((viewModel) != (null)) && ((listener) != (null));
                if (listenerJavaLangObjectNull) {


                    // viewModel.zoneId
                    listener.onUnitChecked(callbackArg_0, viewModel.getZoneId());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
