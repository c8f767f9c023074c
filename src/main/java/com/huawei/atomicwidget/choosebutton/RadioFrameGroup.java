package com.huawei.atomicwidget.choosebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.huawei.atomicwidget.R;

/**
 * This class is used to create a multiple-exclusion scope for a set of radio
 * buttons. Checking one radio button that belongs to a radio group unchecks any
 * previously checked radio button within the same group.
 *
 */
public class RadioFrameGroup extends LinearLayout {
    /**
     * -1 (View.NO_ID) means no button is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private PassThroughHierarchyChangeListener passThroughListener;
    private RadioFrameButton.OnCheckedChangeListener checkedStateTracker;

    public RadioFrameGroup(Context context) {
        super(context);
        // Vertical by default, matching the XML default.
        setOrientation(VERTICAL);
        initListeners();
    }

    public RadioFrameGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.RadioFrameGroup);

        // Only stored here. The button is checked in onFinishInflate, once the children exist.
        int value = attributes.getResourceId(R.styleable.RadioFrameGroup_checkedButtonView,
                -1);
        if (value != -1) {
            checkedId = value;
        }

        final int index = attributes.getInt(R.styleable.RadioFrameGroup_orientation,
                VERTICAL);
        setOrientation(index);
        Log.i("ContentValues", "attrs");

        attributes.recycle();
        initListeners();
    }

    /**
     * Installed through super because this class's setOnHierarchyChangeListener only sets the
     * delegate. It must be in place before children are added so each button gets the tracker.
     */
    private void initListeners() {
        Log.i("ContentValues", "init():setOnHierarchyChangeListener");
        passThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(passThroughListener);
        checkedStateTracker = new CheckedStateTracker();
    }

    /**
     * Notifies the group listener on every call, even when the id is unchanged.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, this.checkedId);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        // NO_ID is skipped because findViewById cannot match it.
        if (id == NO_ID) {
            return;
        }
        // Searches the whole subtree. Ids that belong to views other than RadioFrameButton are
        // ignored.
        View checkedView = findViewById(id);
        if (checkedView instanceof RadioFrameButton) {
            ((RadioFrameButton) checkedView).setChecked(checked);
        }
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        protectFromCheckedChange = true;
        setButtonChecked(checkedId, true);
        protectFromCheckedChange = false;

        if (checkedId != -1) {
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the tracker is not yet attached to this child. A child
        // that arrives already checked becomes the group's selection and unchecks the previous
        // one.
        if (child instanceof RadioFrameButton) {
            Log.i("RadioFrameGroup", "addView success");
            final RadioFrameButton buttonChild = (RadioFrameButton) child;
            if (buttonChild.isChecked()) {
                protectFromCheckedChange = true;
                setButtonChecked(checkedId, false);
                protectFromCheckedChange = false;
                setCheckedId(buttonChild.getId());
            }
        } else {
            Log.i("ContentValues", "addView failed");
        }
        super.addView(child, index, params);
    }

    /**
     * Checks the radio button with the given id and unchecks the previous one.
     *
     * @param id
     *            id of the radio button to check
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        // Order matters: uncheck the old button, check the new one, then report. Each button
        // change also reaches the tracker because nothing here sets the protect flag.
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }

        setCheckedId(id);
    }

    public void clearCheck() {
        // Unchecks the current button, sets the selection to -1 and reports -1 to the listener.
        protectFromCheckedChange = true;
        setButtonChecked(checkedId, false);
        protectFromCheckedChange = false;
        setCheckedId(-1);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type fail this check, and the ViewGroup regenerates them before
        // adding the child.
        return p instanceof LayoutParams;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name instead of LinearLayout.
        event.setClassName(RadioFrameGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioFrameGroup.class.getName());
    }

    /**
     * Register a callback
     *
     * when the checked radio button of this group has changed.
     *
     * @param listener
     *            the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public final void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        Log.i("ContentValues", "setOnHierarchyChangeListener : true");
        // The caller's listener becomes the delegate, so the internal listener that wires up the
        // buttons stays installed.
        passThroughListener.setDelegate(listener);
    }

    /**
     * <p>
     * This set of layout parameters defaults the width and the height of the
     * children to {@link #WRAP_CONTENT} when they are not specified in the XML
     * file. Otherwise, this class uses the value read from the XML file.
     * </p>
     * A {@code LayoutParams} used by {@link LinearLayout}.
     *
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * Creates a new set of layout parameters. The values are extracted from
         * the supplied attributes set and context.
         *
         * @param c
         *            the application environment
         * @param attrs
         *            the set of attributes from which to extract the layout
         *            parameters values
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Creates a new set of layout parameters with the specified width and
         * height.
         *
         * @param width
         *            the width, either {@link #WRAP_CONTENT},
         *            {@link #FILL_PARENT}, or a fixed size in pixels
         * @param height
         *            the height, either {@link #WRAP_CONTENT},
         *            {@link #FILL_PARENT}, or a fixed size in pixels
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Creates a new set of layout parameters with the specified width,
         * height and weight.
         *
         * @param width
         *            the width, either {@link #WRAP_CONTENT},
         *            {@link #FILL_PARENT}, or a fixed size in pixels
         * @param height
         *            the height, either {@link #WRAP_CONTENT},
         *            {@link #FILL_PARENT}, or a fixed size in pixels
         * @param weight
         *            the weight
         */
        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * Reads width and height, defaulting to WRAP_CONTENT when missing.
         *
         * @param a
         *            the styled attributes
         * @param widthAttr
         *            index of the width attribute
         * @param heightAttr
         *            index of the height attribute
         */
        @Override
        public void setBaseAttributes(TypedArray a,
                                      int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height becomes WRAP_CONTENT instead of failing the
            // required-dimension lookup.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * A pass-through listener acts upon the events and dispatches them to
     * another listener. This allows the group to set its own internal
     * hierarchy change listener without preventing the user to set up one.
     */
    public class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        public void setDelegate(ViewGroup.OnHierarchyChangeListener listener) {
            delegate = listener;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct RadioFrameButton children are wired. Buttons without an id get a
            // generated one so they can be found and reported by id.
            if (parent == RadioFrameGroup.this && child instanceof RadioFrameButton) {
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((RadioFrameButton) child)
                        .setOnCheckedChangeWidgetListener(checkedStateTracker);
            }

            // The caller's delegate runs after the group's own wiring.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches the tracker so a removed button no longer updates this group.
            if (parent == RadioFrameGroup.this && child instanceof RadioFrameButton) {
                ((RadioFrameButton) child).setOnCheckedChangeWidgetListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the checked radio
     * button changed in this group.
     * </p>
     *
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>
         * Called when the checked radio button has changed. When the selection
         * is cleared, checkedId is -1.
         * </p>
         *
         * @param group
         *            the group in which the checked radio button has changed
         * @param checkedId
         *            the unique identifier of the newly checked radio button
         */
        void onCheckedChanged(RadioFrameGroup group, int checkedId);
    }

    /**
     * Unchecks the previously checked button when a child button changes state.
     */
    public class CheckedStateTracker implements RadioFrameButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(View buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (protectFromCheckedChange) {
                return;
            }

            // An unchecked button only clears the selection when it was the selected one.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }

            protectFromCheckedChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            protectFromCheckedChange = false;
            // The group records the id of whichever button reported the change.
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }
}
