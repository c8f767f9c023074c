/*
 * Draws three dots that first spread out from the centre and then circle round each other
 * endlessly, on top of whatever the image view itself draws. startAnimator runs animSet, an expand
 * phase that fades the first and third dots in while sliding them one distance left and right; its
 * end listener then starts animatorSet, whose six endlessly repeating animators move each dot
 * between -1, 0 and +1 distance and vary its radius between minRadius and maxRadius. The animators
 * write positions and radii into the three Dot holders and alpha into the three paints, and onDraw
 * reads these back, drawing smaller circles first so larger ones cover them. Radii are fixed into
 * keyframes when the sets are built, so the radius setters rebuild both sets.
 */
package com.huawei.cit.widget.refresh.layout.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.huawei.cit.widget.R;
import com.huawei.cit.widget.refresh.layout.util.DensityUtil;

/**
 * 三个点动画
 *
 */
public class ThreeDotView extends AppCompatImageView {

    /**
     * ObjectAnimator resolves this name to Dot.setRadius, so Dot must keep a public setter with
     * that name.
     */
    private static final String PROPERTY_NAME = "radius";

    /**
     * -1 marks a dot with no color of its own; such a dot takes defaultColor in init and
     * setDefaultColor.
     */
    private int oneDotColor = -1;
    private int twoDotColor = -1;
    private int threeDotColor = -1;
    private int defaultColor;
    /**
     * Drawing reads color and alpha only from these paints, and the alpha animators change them in
     * place.
     */
    private Paint mOnePaint = new Paint();
    private Paint mTwoPaint = new Paint();
    private Paint mThreePaint = new Paint();
    /**
     * Set in onMeasure and onSizeChanged and read by the animator listeners on every frame.
     */
    private float mCentenX, mCentenY;  // 圆心

    private float maxRadius = DensityUtil.dp2px(6);  // 最大半径
    private float minRadius = DensityUtil.dp2px(3);  // 最小半径
    private int distance = DensityUtil.dp2px(18);  // 圆圈间的距离
    /**
     * duration is used by the one-shot expand set, duration2 for one cycle of the looping set.
     */
    private long duration = 640;  // 动画时间
    private long duration2 = 1400;  // 动画时间

    private Dot oneDot;
    private Dot twoDot;
    private Dot threeDot;
    /**
     * animSet is the expand phase, played once; animatorSet is the endless loop started when
     * animSet ends.
     */
    private AnimatorSet animSet = new AnimatorSet();
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Fallback size used by onMeasure when a dimension is not given exactly.
     */
    private int deviseWidth = DensityUtil.dp2px(85);
    private int deviseHeight = DensityUtil.dp2px(55);

    public ThreeDotView(Context context) {
        super(context);
        init(context);
    }

    public ThreeDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThreeDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化动画
     */
    private void configAnimation() {
        // With the default 6 dp and 3 dp radii this is 4.5 dp. The expand phase leaves the outer
        // dots at this radius and at ±1 distance, which are the first keyframes of the loop, so
        // the handover does not jump.
        float middleRadius = (maxRadius + minRadius) * 0.5f;
        // From init this runs before measuring, so mCentenX is still 0 here; the listeners re-read
        // mCentenX each frame, so positions follow the centre measured later.
        oneDot.setCenterX(mCentenX);
        twoDot.setCenterX(mCentenX);
        threeDot.setCenterX(mCentenX);
        //---------------------------------展开动画集合-------------------------------
        ValueAnimator anim_oneScale_AnimatorIn =
                ObjectAnimator.ofFloat(oneDot, PROPERTY_NAME, maxRadius, middleRadius);
        anim_oneScale_AnimatorIn.setRepeatCount(0);
        ValueAnimator anim_oneTranslationIn = creatOneTranslationAnim();
        ValueAnimator anim_oneAlphaIn = creatOneAlphaAnimator();
        ValueAnimator anim_threeScale_AnimatorIn1 =
                ObjectAnimator.ofFloat(threeDot, PROPERTY_NAME, maxRadius, middleRadius);
        anim_threeScale_AnimatorIn1.setRepeatCount(0);
        ValueAnimator anim_threeTranslationIn = creatThreeTranslationAnim();
        ValueAnimator anim_threeAlphaIn = creatThreeAlphaAnimator();

        // 最后一个动画结束后，开启乱序动画
        ThreeDotView.MyAnimatorListener myListener = new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.start();
            }
        };

        animSet.playTogether(anim_oneScale_AnimatorIn, anim_oneTranslationIn, anim_oneAlphaIn
                , anim_threeScale_AnimatorIn1, anim_threeTranslationIn, anim_threeAlphaIn);
        // An AnimatorSet duration overrides each child's own duration, so all six expand animators
        // run duration (640 ms unless setDuration changes it).
        animSet.setDuration(duration);
        // An AnimatorSet passes its interpolator to each child, so keyframes such as 0, 0.5, 1
        // advance evenly.
        animSet.setInterpolator(new LinearInterpolator());
        animSet.addListener(myListener);
        //---------------------------------乱序动画集合-------------------------------
        // 第一个点的变大变小
        ValueAnimator anim_oneScaleAnimator =
                ObjectAnimator.ofFloat(oneDot, PROPERTY_NAME, middleRadius, maxRadius, middleRadius, minRadius,
                        middleRadius);
        // -1 is ValueAnimator.INFINITE, so this child and the other loop children never end by
        // themselves.
        anim_oneScaleAnimator.setRepeatCount(-1);

        ValueAnimator anim_oneTranslationAnimator = creatOneTranslationAnimator();

        ValueAnimator anim_twoScaleAnimator =
                ObjectAnimator.ofFloat(twoDot, PROPERTY_NAME, maxRadius, middleRadius, minRadius, middleRadius,
                        maxRadius);
        anim_twoScaleAnimator.setRepeatCount(-1);

        ValueAnimator anim_twoTranslationAnimator = creatTwoTranslationAnimator();

        ValueAnimator anim_threeScaleAnimator1 =
                ObjectAnimator.ofFloat(threeDot, PROPERTY_NAME, middleRadius, minRadius, middleRadius, maxRadius,
                        middleRadius);
        anim_threeScaleAnimator1.setRepeatCount(-1);

        ValueAnimator anim_threeTranslationAnimator = creatThreeTranslationAnimator();

        // Each 1400 ms cycle is four 350 ms keyframe segments. At 0 ms dot two is at the centre at
        // maxRadius with the others at ±1 and middleRadius; at 350 ms dots one and three both
        // cross the centre, one at maxRadius and three at minRadius, while dot two sits at +1.
        animatorSet.playTogether(anim_oneTranslationAnimator, anim_oneScaleAnimator, anim_twoTranslationAnimator,
                anim_twoScaleAnimator, anim_threeTranslationAnimator, anim_threeScaleAnimator1);
        // The children set no duration of their own, so this value is the length of every child's
        // cycle.
        animatorSet.setDuration(duration2);
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    /**
     * 第一个点的透明度动画
     */
    private ValueAnimator creatOneAlphaAnimator() {
        // Fades the first dot in: 0, 0.5, 1 under a linear interpolator is a plain ramp from
        // transparent to opaque.
        ValueAnimator anim_oneAlphaAnimator = ValueAnimator.ofFloat(0, 0.5f, 1);
        anim_oneAlphaAnimator.setRepeatCount(0);
        anim_oneAlphaAnimator.setDuration(duration);
        anim_oneAlphaAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Maps 0..1 to paint alpha 0..255; halfway, 255 * 0.5 = 127.5 truncates to 127.
            int alpha = (int) (255 * value);
            mOnePaint.setAlpha(alpha);
        });
        return anim_oneAlphaAnimator;
    }

    /**
     * 第一个点向左展开
     */
    private ValueAnimator creatOneTranslationAnim() {
        // Moves the first dot from the centre to one distance left; e.g. with centre 127.5 px and
        // distance 54 px it ends at 127.5 - 54 = 73.5 px.
        ValueAnimator anim_oneTranslationAnimator = ValueAnimator.ofFloat(0, -0.5f, -1f);
        anim_oneTranslationAnimator.setRepeatCount(0);
        anim_oneTranslationAnimator.setDuration(duration);
        anim_oneTranslationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float centerX = mCentenX + value * distance;
            oneDot.setCenterX(centerX);
            // This is the only listener in the expand set that requests a redraw, so the other
            // five animators in that set rely on it to show their changes.
            postInvalidate();
        });
        return anim_oneTranslationAnimator;
    }

    /**
     * 乱序第一个点的动画
     */
    private ValueAnimator creatOneTranslationAnimator() {
        // Starts at -1, where the expand phase left the first dot, and sweeps right and back once
        // per cycle.
        ValueAnimator anim_oneTranslationAnimator = ValueAnimator.ofFloat(-1.0f, 0, 1.0f, 0.0f, -1.0f);
        anim_oneTranslationAnimator.setRepeatCount(-1);
        anim_oneTranslationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float centerX = mCentenX + value * distance;

            oneDot.setCenterX(centerX);
            // The only redraw request in the looping set; the second and third dots' listeners
            // rely on it.
            postInvalidate();
        });
        return anim_oneTranslationAnimator;
    }

    /**
     * 第三个点的透明度动画
     */
    private ValueAnimator creatThreeAlphaAnimator() {
        ValueAnimator anim_oneAlphaAnimator = ValueAnimator.ofFloat(0, 0.5f, 1);
        anim_oneAlphaAnimator.setRepeatCount(0);
        anim_oneAlphaAnimator.setDuration(duration);
        anim_oneAlphaAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int alpha = (int) (255 * value);
            mThreePaint.setAlpha(alpha);
        });
        return anim_oneAlphaAnimator;
    }

    /**
     * Mirror of the first dot's expand move, going right to +1 distance, and it requests no redraw
     * of its own.
     */
    private ValueAnimator creatThreeTranslationAnim() {
        ValueAnimator anim_threeTranslationAnimator = ValueAnimator.ofFloat(0, 0.5f, 1);
        anim_threeTranslationAnimator.setRepeatCount(0);
        anim_threeTranslationAnimator.setDuration(duration);
        anim_threeTranslationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float centerX = mCentenX + value * distance;

            threeDot.setCenterX(centerX);
        });
        return anim_threeTranslationAnimator;
    }

    private ValueAnimator creatThreeTranslationAnimator() {
        // Starts at +1, where the expand phase left the third dot, running opposite to the first
        // dot.
        ValueAnimator anim_threeTranslationAnimator = ValueAnimator.ofFloat(1.0f, 0f, -1.0f, 0, 1.0f);
        anim_threeTranslationAnimator.setRepeatCount(-1);
        anim_threeTranslationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float centerX = mCentenX + value * distance;
            threeDot.setCenterX(centerX);
        });
        return anim_threeTranslationAnimator;
    }

    private ValueAnimator creatTwoTranslationAnimator() {
        // Dot two starts at the centre, where the expand phase drew it, and swings right first.
        ValueAnimator anim_twoTranslationAnimator = ValueAnimator.ofFloat(0, 1.0f, 0f, -1.0f, 0f);
        anim_twoTranslationAnimator.setRepeatCount(-1);
        anim_twoTranslationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float centerX = mCentenX + value * distance;
            twoDot.setCenterX(centerX);
        });
        return anim_twoTranslationAnimator;
    }

    private void init(Context context) {
        // In the layout editor nothing is created, so onDraw draws the idle circles with the
        // field-initialised paints and rebuildAnimation returns early.
        if (isInEditMode()) {
            return;
        }
        defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
        oneDot = new Dot();
        twoDot = new Dot();
        threeDot = new Dot();
        // Replaces the paint created by the field initialiser with an antialiased one.
        mOnePaint = new Paint();
        mOnePaint.setAntiAlias(true);
        if (-1 != oneDotColor) {
            mOnePaint.setColor(oneDotColor);
            oneDot.setColor(oneDotColor);
        } else {
            oneDot.setColor(defaultColor);
            mOnePaint.setColor(defaultColor);
        }
        mTwoPaint = new Paint();
        mTwoPaint.setAntiAlias(true);
        if (-1 != twoDotColor) {
            mTwoPaint.setColor(twoDotColor);
            twoDot.setColor(twoDotColor);
        } else {
            twoDot.setColor(defaultColor);
            mTwoPaint.setColor(defaultColor);
        }
        mThreePaint = new Paint();
        mThreePaint.setAntiAlias(true);
        if (-1 != threeDotColor) {
            mThreePaint.setColor(threeDotColor);
            threeDot.setColor(threeDotColor);
        } else {
            threeDot.setColor(defaultColor);
            mThreePaint.setColor(defaultColor);
        }
        // Must come after the dots exist, since configAnimation binds animators to them.
        configAnimation();
    }

    /**
     * 乱序动画里的第一个点半径比two大的情况
     */
    private void radiusOneBigTwo(Canvas canvas) {
        // Called when one >= two; each branch draws in ascending radius so the largest circle
        // lands on top. E.g. one 6, two 3, three 4.5: three < one and two <= three, so the order
        // is two, three, one.
        if (threeDot.getRadius() >= oneDot.getRadius()) {
            canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
            canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
            canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(),
                    mThreePaint);
        } else if (twoDot.getRadius() <= threeDot.getRadius()) {
            canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
            canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(),
                    mThreePaint);
            canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
        } else {
            canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(),
                    mThreePaint);
            canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
            canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
        }
    }

    /**
     * 乱序动画里的第一个点半径比two小的情况
     */
    private void radiusOneLessTwo(Canvas canvas) {
        // Called when one < two, again drawing smallest first. E.g. one 3, two 6, three 4.5: three
        // < two and one <= three, so the order is one, three, two.
        if (threeDot.getRadius() >= twoDot.getRadius()) {
            canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
            canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
            canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(),
                    mThreePaint);
        } else if (oneDot.getRadius() <= threeDot.getRadius()) {
            canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
            canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(),
                    mThreePaint);
            canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
        } else {
            canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(),
                    mThreePaint);
            canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
            canvas.drawCircle(twoDot.getCenterX(), mCentenY, twoDot.getRadius(), mTwoPaint);
        }
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getOneDotColor() {
        return oneDotColor;
    }

    public int getThreeDotColor() {
        return threeDotColor;
    }

    public int getTwoDotColor() {
        return twoDotColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three states: expand running, loop running, or no animation at all.
        if (animSet.isRunning() || animatorSet.isRunning()) {
            if (animSet.isRunning()) {
                canvas.drawCircle(oneDot.getCenterX(), mCentenY, oneDot.getRadius(), mOnePaint);
                // In the expand phase dot two is not animated: it is drawn fixed at the centre at
                // maxRadius, and its paint alpha is not faded.
                canvas.drawCircle(mCentenX, mCentenY, maxRadius, mTwoPaint);
                canvas.drawCircle(threeDot.getCenterX(), mCentenY, threeDot.getRadius(), mThreePaint);
            } else if (animatorSet.isRunning()) {
                // Equal radii of one and two go to radiusOneBigTwo.
                if (oneDot.getRadius() >= twoDot.getRadius()) {
                    radiusOneBigTwo(canvas);
                } else {
                    radiusOneLessTwo(canvas);
                }
            }
        } else {
            // Idle: all three circles coincide at the centre, so the third paint, drawn last,
            // covers the others when it is opaque.
            canvas.drawCircle(mCentenX, mCentenY, maxRadius, mOnePaint);
            canvas.drawCircle(mCentenX, mCentenY, maxRadius, mTwoPaint);
            canvas.drawCircle(mCentenX, mCentenY, maxRadius, mThreePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthModel = View.MeasureSpec.getMode(widthMeasureSpec);
        // EXACTLY uses the given size; AT_MOST and UNSPECIFIED both fall back to the 85 x 55 dp
        // defaults.
        int devise_width = widthModel == View.MeasureSpec.EXACTLY ? widthSize : deviseWidth;
        int devise_height = heightModel == View.MeasureSpec.EXACTLY ? heightSize : deviseHeight;
        // Setting the centre here makes it available before onSizeChanged runs.
        mCentenX = (devise_width / 2f);
        mCentenY = (devise_height / 2f);
        setMeasuredDimension(devise_width, devise_height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCentenX = ((float) w / 2f);
        mCentenY = ((float) h / 2f);
    }

    /**
     * 设置圆点颜色
     *
     * @param color
     *            color
     */
    public void setColor(int color) {
        // Recolours all dots and paints but leaves the per-dot color fields as they are, so a
        // later setDefaultColor still repaints every dot whose field is -1.
        oneDot.setColor(color);
        twoDot.setColor(color);
        threeDot.setColor(color);
        mOnePaint.setColor(color);
        mTwoPaint.setColor(color);
        mThreePaint.setColor(color);
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        // The dots without a color of their own take the new default, as in init.
        if (-1 == oneDotColor) {
            mOnePaint.setColor(defaultColor);
        }
        if (-1 == twoDotColor) {
            mTwoPaint.setColor(defaultColor);
        }
        if (-1 == threeDotColor) {
            mThreePaint.setColor(defaultColor);
        }
    }

    /**
     * 设置三点间的距离
     *
     * @param distance
     *            distance
     */
    public void setDistance(int distance) {
        // The argument is in dp; the listeners read distance on every frame, so the change applies
        // without rebuilding.
        this.distance = DensityUtil.dp2px(distance);
    }

    /**
     * 设置动画的时长
     */
    public void setDuration(long duration) {
        // Only the expand set picks this up at once; the loop keeps duration2, and a later
        // rebuildAnimation also builds with the new value.
        this.duration = duration;
        animSet.setDuration(duration);
    }

    /**
     * 设置最大半径
     */
    public void setMaxRadius(float maxRadius) {
        // The radius keyframes are fixed when the sets are built, so a new radius needs fresh
        // sets.
        this.maxRadius = maxRadius;
        rebuildAnimation();
    }

    /**
     * 设置最小半径
     */
    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
        rebuildAnimation();
    }

    private void rebuildAnimation() {
        // oneDot is null only when init returned early in edit mode, and configAnimation would
        // dereference it.
        if (oneDot == null) {
            return;
        }
        boolean running = animSet.isRunning() || animatorSet.isRunning();
        // The old sets are stopped so they no longer drive the shared dots and paints.
        stopAnimator();
        // Fresh sets are needed because playTogether on the old ones would add the new animators
        // beside the old ones, and the old end listener would stay attached.
        animSet = new AnimatorSet();
        animatorSet = new AnimatorSet();
        configAnimation();
        if (running) {
            // A running animation restarts from the expand phase, not from where it stopped.
            startAnimator();
        }
    }

    /**
     * 设置某点的颜色
     */
    public void setOneDotColor(int oneDotColor) {
        // Drawing reads only the paint, and a value other than -1 also makes setDefaultColor leave
        // this dot alone.
        this.oneDotColor = oneDotColor;
        mOnePaint.setColor(oneDotColor);
    }

    public void setThreeDotColor(int threeDotColor) {
        this.threeDotColor = threeDotColor;
        mThreePaint.setColor(threeDotColor);
    }

    public void setTwoDotColor(int twoDotColor) {
        this.twoDotColor = twoDotColor;
        mTwoPaint.setColor(twoDotColor);
    }

    /**
     * 开启动画
     */
    public void startAnimator() {
        // Nothing starts while hidden; the caller must call again once the view is visible.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (animSet == null) {
            return;
        }
        // Ignores the call while either phase runs, so a repeat call does not restart the expand
        // phase.
        if (animSet.isRunning() || animatorSet.isRunning()) {
            return;
        }
        // Only the expand phase is started here; its end listener starts the loop.
        animSet.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimator() {
        // Order matters: ending animSet while it runs fires its end listener, which starts
        // animatorSet, and ending animatorSet next stops that loop too.
        if (animSet != null) {
            animSet.end();
        }
        if (animatorSet != null) {
            animatorSet.end();
        }
    }


    /**
     * Listener with empty bodies, so the anonymous subclass in configAnimation needs to override
     * only onAnimationEnd.
     */
    public static class MyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Per-dot state written by the animators: radius through ObjectAnimator's "radius" property,
     * centre X through the update listeners. onDraw reads centre and radius from here but takes
     * colors from the paints.
     */
    public static class Dot {

        private float centerX;

        private float radius;

        private int color;

        public float getCenterX() {
            return centerX;
        }

        public int getColor() {
            return color;
        }

        public float getRadius() {
            return radius;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }
}
