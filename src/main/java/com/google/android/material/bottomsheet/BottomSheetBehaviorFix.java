package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The unit info sheet's behaviour, declared on fragmentContainer in activity_main: a
 * BottomSheetBehavior that MainActivity looks up with from(view) and whose dragging it turns on
 * and off through the draggable property.
 */
public class BottomSheetBehaviorFix<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getDraggable() {
        return isDraggable();
    }

    /** The behaviour of a view whose layout_behavior is this class. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorFix<V> from(V view) {
        return (BottomSheetBehaviorFix<V>) BottomSheetBehavior.from(view);
    }
}
