package com.huawei.anyoffice.sdk.doc.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.doc.util.UIHelper;
import com.huawei.anyoffice.sdk.ui.Utils;

/**
 * The document screens' title bar: a back button (art from assets), the title and a divider
 * line. An upward fling on it tells the {@link OnFlingListener}.
 */
public class SDKDocTitleBar extends RelativeLayout {
    /**
     * Told when the user flings the title bar upwards.
     */
    public interface OnFlingListener {
        void onUpFling();
    }

    private static String backDrawableName = "back.png";

    private final LinearLayout backLayout;
    private final TextView titleView;
    private final View divideView;
    private OnFlingListener onFlingListener;

    public SDKDocTitleBar(Context context) {
        super(context);
        // A bar of fixed height over the screen's own title colour: with wrap_content the bottom
        // divider's ALIGN_PARENT_BOTTOM rule made the bar take the whole screen.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UIHelper.dp2px(context, 48)));
        backLayout = new LinearLayout(context);
        backLayout.setId(View.generateViewId());
        backLayout.setGravity(Gravity.CENTER);
        ImageView back = new ImageView(context);
        back.setImageDrawable(Utils.getDrawable(context, backDrawableName));
        backLayout.addView(back, new LinearLayout.LayoutParams(UIHelper.dp2px(context, 24), UIHelper.dp2px(context, 24)));
        LayoutParams backParams = new LayoutParams(UIHelper.dp2px(context, 48), UIHelper.dp2px(context, 48));
        backParams.addRule(CENTER_VERTICAL);
        addView(backLayout, backParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        titleParams.addRule(RIGHT_OF, backLayout.getId());
        addView(titleView, titleParams);

        divideView = new View(context);
        divideView.setBackgroundColor(Color.parseColor("#DDDDDD"));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divideView, lineParams);

        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (velocityY < 0 && onFlingListener != null) {
                    onFlingListener.onUpFling();
                    return true;
                }
                return false;
            }
        });
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    /**
     * The back button art of title bars made from now on.
     */
    public static void setBackDrawbleName(String name) {
        backDrawableName = name;
    }

    public void setOnFlingListener(OnFlingListener listener) {
        onFlingListener = listener;
    }

    public LinearLayout findBackLayout() {
        return backLayout;
    }

    public TextView findTitleView() {
        return titleView;
    }

    public View findDivideView() {
        return divideView;
    }
}
