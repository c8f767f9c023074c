/*
 * A floating page widget shows a folded tab docked at the left or right screen edge, expands it
 * into a panel on tap, and lets the folded tab be dragged anywhere. dispatchTouchEvent tracks
 * drags only while folded. Past a threshold it swaps to the drag layout and moves the window, and
 * on release autoView snaps it to the nearer edge and reports the new zone. Taps on a folded tab
 * call the inherited unfold, and taps on an open panel run the fold animation and then notify the
 * next-page listener. Widths are measured once in the constructor and feed the fold, unfold and
 * drag sizes.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.PxSuspendPageBinding;
import com.huawei.cit.widget.R;

public class PxPageSuspendView extends PxBaseUnfoldableSuspendView implements View.OnClickListener {
    private static final String TAG = "phx:widget:PxPageSuspendView";

    private PxSuspendPageBinding mDataBinding;

    /**
     * True from the move that passes the drag threshold until the matching ACTION_UP; it decides
     * whether moves reposition the window and whether release snaps to an edge.
     */
    private boolean isScroll;

    /**
     * Touch position inside this view at ACTION_DOWN; subtracting it from the raw screen position
     * keeps the grabbed point under the finger while dragging.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Only filled by setWindowManager; until then width and density are zero, which affects the
     * edge choice and the y offset.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private OnNextPageListener onNextPageListener;
    private OnPositionChangeListener onPositionChangeListener;

    /**
     * Measured width of the drag layout, applied to the zone when a drag starts.
     */
    protected int dragingWidth;

    public PxPageSuspendView(Context context) {
        this(context, null);
    }

    public PxPageSuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxPageSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.px_suspend_page, this, true);

        // Must follow the inflate because it reads the children's measured widths; the open panel
        // and the drag layout then start hidden so only a folded tab shows.
        measureViews();
        mDataBinding.unfoldRightCl.setVisibility(GONE);
        mDataBinding.dragCl.setVisibility(GONE);
        mDataBinding.foldRightCl.setOnClickListener(this);
        mDataBinding.foldLeftCl.setOnClickListener(this);
        mDataBinding.unfoldRightCl.setOnClickListener(this);
        mDataBinding.unfoldLeftCl.setOnClickListener(this);
    }

    /**
     * Snaps after a drag, with x being the view's left edge on screen. Example: on a 1080 px wide
     * screen with a 200 px view the threshold is (1080-200)>>1 = 440, so x=300 docks left and
     * x=500 docks right. The sign of translateX follows the side, the width goes back to foldWidth
     * and the margin resets to the edge.
     */
    private void autoView(float x, float y) {
        mDataBinding.dragCl.setVisibility(GONE);
        if (x < (displayMetrics.widthPixels - getWidth()) >> 1) {
            suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
            mDataBinding.foldLeftCl.setVisibility(VISIBLE);
            translateX = -Math.abs(translateX);
        } else {
            suspendZone.setGravity(Gravity.RIGHT | Gravity.TOP);
            mDataBinding.foldRightCl.setVisibility(VISIBLE);
            translateX = Math.abs(translateX);
        }
        suspendZone.setWidth(foldWidth);
        suspendZone.setMarginX(0);
        suspendZone.setTopY(getRelativeY((int) y));
        updateWindowLayout();

        // Called after the window layout update, with the same zone object the view uses.
        if (null != onPositionChangeListener) {
            onPositionChangeListener.onPositionChanged(suspendZone);
        }
    }

    /**
     * Lifts the top by 20 dp in pixels; at density 3.0 that is 60 px, so 500 becomes 440.
     */
    private int getRelativeY(int topY) {
        int suspendViewOffset = (int) (20 * displayMetrics.density);
        return topY - suspendViewOffset;
    }

    private boolean isInRight() {
        // Masks out vertical gravity so TOP or other flags do not affect the side test.
        return Gravity.RIGHT == (suspendZone.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    private void measureViews() {
        // UNSPECIFIED lets each child report its natural size, independent of any parent.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        unfoldWidth = mDataBinding.unfoldRightCl.getMeasuredWidth();
        foldWidth = mDataBinding.foldRightCl.getMeasuredWidth();
        dragingWidth = mDataBinding.dragCl.getMeasuredWidth();

        // Fraction of the open width that the folded state hides; e.g. open 300 px and folded 60
        // px give 240/300 = 0.8, and autoView later sets its sign by side.
        translateX = 1.0f * (unfoldWidth - foldWidth) / unfoldWidth;
    }

    /**
     * Hides both folded tabs and shows the drag layout; autoView reverses this by hiding the drag
     * layout and showing one tab.
     */
    private void onDrag() {
        mDataBinding.foldLeftCl.setVisibility(GONE);
        mDataBinding.foldRightCl.setVisibility(GONE);
        mDataBinding.dragCl.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the panel is open, touches go straight to the children so its clicks work and no
        // drag can start.
        if (isUnfold) {
            return super.dispatchTouchEvent(event);
        }

        float nowX = event.getRawX();
        float nowY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // During a drag the gravity is forced to left on every move, so the margin is the
                // distance from the left screen edge.
                if (isScroll) {
                    suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                    suspendZone.setMarginX((int) (nowX - touchDownX));
                    suspendZone.setTopY(getRelativeY((int) (nowY - touchDownY)));
                    updateWindowLayout();
                } else {
                    // Drag starts once the finger moves more than a third of the zone height on
                    // either axis, e.g. more than 50 px for a 150 px zone; smaller moves stay
                    // taps.
                    if (Math.abs(touchDownX - event.getX()) > suspendZone.getHeight() / 3.0F
                            || Math.abs(touchDownY - event.getY()) > suspendZone.getHeight() / 3.0F) {
                        onDrag();
                        suspendZone.setWidth(dragingWidth);
                        suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                        suspendZone.setMarginX((int) (nowX - touchDownX));
                        suspendZone.setTopY(getRelativeY((int) (nowY - touchDownY)));
                        isScroll = true;
                        updateWindowLayout();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isScroll) {
                    // The release is consumed and not passed to super, so children never receive
                    // it and a drag does not end in a click.
                    autoView(nowX - touchDownX, nowY - touchDownY);
                    isScroll = false;
                    return true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public View getFoldView() {
        // The side comes from the zone's current gravity, so these follow the last snap.
        return isInRight() ? mDataBinding.foldRightCl : mDataBinding.foldLeftCl;
    }

    @Override
    public View getUnfoldView() {
        return isInRight() ? mDataBinding.unfoldRightCl : mDataBinding.unfoldLeftCl;
    }

    /**
     * Tapping a folded tab opens the panel on that same side. Tapping an open panel folds it into
     * the tab for the current side, and onFoldAnimEnd and the next-page listener run only when the
     * animation ends. Any other id is ignored.
     */
    @Override
    public void onClick(final View view) {
        View unfoldView;
        final View foldView;
        int id = view.getId();

        if (R.id.fold_left_cl ==id) {
            unfoldView = mDataBinding.unfoldLeftCl;
            foldView = mDataBinding.foldLeftCl;
        } else if (R.id.fold_right_cl == id) {
            unfoldView = mDataBinding.unfoldRightCl;
            foldView = mDataBinding.foldRightCl;
        } else if (R.id.unfold_left_cl ==id || R.id.unfold_right_cl == id) {
            foldView = getFoldView();
            startFoldAnim(view, foldView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    PhX.log().i(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    PhX.log().i(TAG, "onAnimationEnd");
                    onFoldAnimEnd(view, foldView);
                    if (null != onNextPageListener) {
                        onNextPageListener.onNextPage(foldView);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    PhX.log().i(TAG, "onAnimationRepeat");
                }
            });
            return;
        } else {
            return;
        }
        unfold(unfoldView, foldView);
    }

    /**
     * Each of the three icon views gets its own BitmapDrawable wrapping the same bitmap.
     */
    public void setFoldIcon(Bitmap bitmap) {
        mDataBinding.foldIcon1.setBackground(new BitmapDrawable(getResources(), bitmap));
        mDataBinding.foldIcon2.setBackground(new BitmapDrawable(getResources(), bitmap));
        mDataBinding.foldIcon3.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * The listener goes into the binding, which hands it to the layout.
     */
    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mDataBinding.setCancelListener(listener);
    }

    public void setOnNextPageListener(OnNextPageListener onNextPageListener) {
        this.onNextPageListener = onNextPageListener;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        this.onPositionChangeListener = onPositionChangeListener;
    }

    @Override
    public void setSuspendZone(PxSuspendZone item) {
        super.setSuspendZone(item);
        // Left gravity swaps the visible tab to the left one; for any other gravity the
        // visibilities stay as they are.
        if (Gravity.LEFT == (item.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK)) {
            mDataBinding.foldRightCl.setVisibility(GONE);
            mDataBinding.foldLeftCl.setVisibility(VISIBLE);
        }
    }

    public void setTranslationName(String name) {
        mDataBinding.setTranslationName(name);
    }

    public void setUnfoldIcon(Bitmap bitmap) {
        mDataBinding.unfoldIcon1.setBackground(new BitmapDrawable(getResources(), bitmap));
        mDataBinding.unfoldIcon2.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setWindowManager(WindowManager windowManager) {
        super.setWindowManager(windowManager);
        // Fills the metrics that autoView and getRelativeY read.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }

    public interface OnNextPageListener {
        void onNextPage(View clickedView);
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(PxSuspendZone newZone);
    }
}
