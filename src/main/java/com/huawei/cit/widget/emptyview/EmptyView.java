package com.huawei.cit.widget.emptyview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.util.HashMap;
import java.util.Map;

/**
 * You can easily add in any view, add the contents as a child of the view.
 * <pre class="prettyprint">
 * &lt;com.huawei.cit.widget.emptyview.EmptyView
 * &lt;xx:view...
 * &lt;/com.huawei.cit.widget.emptyview.EmptyView
 * </pre>
 * Bind views by EmptyView.bindView(activity or fragment or view).
 * <pre class="prettyprint">
 * EmptyView emptyView=EmptyView.bindView(this);
 * </pre>
 * Listen to the click event of the EmptyView reload button through {@link EmptyView#setOnReloadingListener(EmptyView.OnReloadingListener)}.
 * <pre class="prettyprint">
 * emptyView.setOnReloadingListener(new EmptyView.OnReloadingListener() {
 * public void onReloading() {
 * }
 * });
 * </pre>
 * To switch to a shows the data is empty, you need to call emptyView emptyMsg(emptyMsg).showEmpty();
 * <pre class="prettyprint">
 * emptyView.setEmptyMsg(emptyMsg).showEmpty();
 * emptyView.showEmpty();
 * </pre>
 * To switch to a shows the data is error, you need to call emptyView errorMsg(errorMsg).showError();
 * <pre class="prettyprint">
 * emptyView.setErrorMsg(errorMsg).showError();
 * emptyView.showError();
 * </pre>
 * To switch to a shows the data is loading, you need to call emptyView loadingMsg(loadingMsg).loading();
 * <pre class="prettyprint">
 * emptyView.setLoadingMsg(loadingMsg).loading();
 * emptyView.loading();
 * </pre>
 * To dismiss empty or error or loading, you need to call emptyView.dismiss();
 * <pre class="prettyprint">
 * emptyView.dismiss();
 * </pre>
 */
public class EmptyView extends LinearLayout implements View.OnClickListener {
  /**
   * TAG
   */
  private static final String TAG = "phx:widget:EmptyView";
  /**
   * NO_ID
   */
  private static final int NO_ID = -1;
  /**
   * VIEWBYID_NULL_TAG
   */
  private static final String VIEWBYID_NULL_TAG = "viewById can not be null";

  /**
   * LayoutParamsType
   */
  public enum LayoutParamsType {EMPTYLAYOUTPARAMS, ERRORLAYOUTPARAMS, LOADINGLAYOUTPARAMS}

  /**
   * mLoadingCustomView
   */
  private View mLoadingCustomView;
  /**
   * mEmptyCustomView
   */
  private View mEmptyCustomView;
  /**
   * mErrorCustomView
   */
  private View mErrorCustomView;
  /**
   * mEmptyForViewLayoutParams
   */
  private LinearLayout.LayoutParams mEmptyForViewLayoutParams;
  /**
   * mErrorForViewLayoutParams
   */
  private LinearLayout.LayoutParams mErrorForViewLayoutParams;
  /**
   * mLoadingForViewLayoutParams
   */
  private LinearLayout.LayoutParams mLoadingForViewLayoutParams;

  /**
   * bindView
   *
   * @param target view
   * @param <T>    class
   * @return EmptyView
   */
  public static <T> EmptyView bindView(T target) {
    if (target == null) {
      throw new IllegalArgumentException("target can not be null");
    }
    View view = null;
    // For an Activity the wrapped view is the first child of android.R.id.content, so this must
    // run after setContentView.
    if (target instanceof Activity) {
      view = ((Activity) target).findViewById(android.R.id.content);
      if (view == null) {
        throw new IllegalArgumentException(VIEWBYID_NULL_TAG);
      }
      view = ((ViewGroup) view).getChildAt(0);
    }
    // For a Fragment, getView() is null until the view is created. In that case this throws.
    if (target instanceof Fragment) {
      view = ((Fragment) target).getView();
      if (view == null) {
        throw new IllegalArgumentException(VIEWBYID_NULL_TAG);
      }
      view = ((ViewGroup) view).getChildAt(0);
    }
    if (target instanceof androidx.fragment.app.Fragment) {
      view = ((androidx.fragment.app.Fragment) target).getView();
      if (view == null) {
        throw new IllegalArgumentException(VIEWBYID_NULL_TAG);
      }
      view = ((ViewGroup) view).getChildAt(0);
    }
    if (target instanceof View) {
      view = (View) target;
    }

    // A target that is not an Activity, a Fragment or a View leaves view null and ends here. A
    // View target must already have a ViewGroup parent.
    if (view == null) {
      throw new IllegalArgumentException("view can not be null");
    }
    // Capture the parent, the position and the layout params before removal. The EmptyView takes
    // the target's exact slot, and the target becomes its first child and the content view.
    ViewGroup contentParent = (ViewGroup) view.getParent();
    int index = contentParent.indexOfChild(view);
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

    contentParent.removeView(view);
    EmptyView emptyView = new EmptyView(view.getContext());
    contentParent.addView(emptyView, index, layoutParams);
    emptyView.addView(view);
    emptyView.setContentView(view);

    return emptyView;
  }

  /**
   * the listener of Button click
   */
  public interface OnReloadingListener {
    /**
     * reloading
     */
    void onReloading();
  }

  /**
   * viewMap
   */
  private Map<Integer, View> viewMap = new HashMap<>();
  /**
   * contentId
   */
  int contentId = NO_ID;
  /**
   * emptyResId
   */
  int emptyResId = NO_ID;
  /**
   * errorResId
   */
  int errorResId = NO_ID;
  /**
   * loadingResId
   */
  int loadingResId = NO_ID;

  /**
   * emptyMsg
   */
  private String emptyMsg;
  /**
   * errorMsg
   */
  private String errorMsg;
  /**
   * loadingMsg
   */
  private String loadingMsg;
  /**
   * emptyDrawable
   */
  private Drawable emptyIconDrawable;
  /**
   * errorDrawable
   */
  private Drawable phxErrorIconDrawable;
  /**
   * loadingIconDrawable
   */
  private Drawable loadingIconDrawable;
  /**
   * reloadText
   */
  private String reloadText;

  /**
   * drawableDefault
   */
  private Drawable drawableDefault = getResources().getDrawable(R.drawable.empty_view_default);
  /**
   * drawableLoading
   */
  private Drawable drawableLoading = null;
  /**
   * emptyMsgDefault
   */
  private String emptyMsgDefault = getResources().getString(R.string.emptyMsg);
  /**
   * errorMsgDefault
   */
  private String errorMsgDefault = getResources().getString(R.string.errorMsg);
  /**
   * loadingMsgDefault
   */
  private String loadingMsgDefault = getResources().getString(R.string.loadingMsg);
  /**
   * reloadTextDefault
   */
  private String reloadTextDefault = getResources().getString(R.string.reloadText);

  /**
   * isChange
   */
  private boolean isChange = false;

  /**
   * the mContext
   */
  private Context mContext;

  /**
   * OnReloadingListener
   */
  private OnReloadingListener reloadingListener;

  /**
   * the constructor
   *
   * @param context context
   */
  public EmptyView(Context context) {
    this(context, null);
    // Tracking runs only for the one-argument constructor. This is the path bindView uses, while
    // XML inflation goes through the two-argument constructor.
    PxActionTracker.getInstance().track("com.huawei.cit.widget.emptyview.EmptyView");
  }

  /**
   * the constructor
   *
   * @param context context
   * @param attrs   attrs
   */
  public EmptyView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * the constructor
   *
   * @param context  context
   * @param attrs    attrs
   * @param defStyle defStyle
   */
  public EmptyView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.mContext = context;
    initData(attrs);
  }

  /**
   * The params are applied to the default block once and the field is then cleared. The block
   * keeps them afterwards, since nothing resets them.
   */
  private void setCustomViewParams(LinearLayout lyParent, LinearLayout.LayoutParams params, LayoutParamsType flag) {
    if (params == null) {
      return;
    }
    lyParent.setLayoutParams(params);
    if (flag.equals(LayoutParamsType.EMPTYLAYOUTPARAMS)) {
      mEmptyForViewLayoutParams = null;
    }
    if (flag.equals(LayoutParamsType.ERRORLAYOUTPARAMS)) {
      mErrorForViewLayoutParams = null;
    }
    if (flag.equals(LayoutParamsType.LOADINGLAYOUTPARAMS)) {
      mLoadingForViewLayoutParams = null;
    }
  }

  /**
   * lyContent holds the default layout at index 0 and at most one custom view at index 1. Any
   * earlier custom view is dropped first so the count never exceeds 2.
   */
  private void setCustomViewParams(LinearLayout lyContent, LinearLayout lyParent, View view, LayoutParamsType flag) {
    if (lyContent.getChildCount() == 2) {
      lyContent.removeViewAt(1);
    }
    // A custom view replaces the default block for one pass: its field is cleared. The next
    // rebuild of this state removes it and shows the default again, unless a new one has been
    // added.
    if (view != null) {
      lyParent.setVisibility(View.GONE);
      lyContent.addView(view, 1);
      if (flag.equals(LayoutParamsType.EMPTYLAYOUTPARAMS)) {
        mEmptyCustomView = null;
      }
      if (flag.equals(LayoutParamsType.ERRORLAYOUTPARAMS)) {
        mErrorCustomView = null;
      }
      if (flag.equals(LayoutParamsType.LOADINGLAYOUTPARAMS)) {
        mLoadingCustomView = null;
      }
    } else {
      lyParent.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Separate ifs run the init for every state whose id equals layoutId. An id that matches none,
   * such as the content id, changes nothing.
   */
  private void changeShow(int layoutId, View layout) {
    if (layoutId == emptyResId) {
      initEmptyView(layout);
    }
    if (layoutId == errorResId) {
      initErrorView(layout);
    }
    if (layoutId == loadingResId) {
      initLoadingView(layout);
    }
  }

  private void initData(AttributeSet attributeSet) {
    loadingIconDrawable = new CitEmptyLoadingView(getContext()).getDrawable();
    drawableLoading = loadingIconDrawable;

    TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.EmptyView);
    // If reading fails, the error is only logged. Fields read so far are kept, and the rest fall
    // back to the defaults below.
    try {
      emptyMsg = typedArray.getString(R.styleable.EmptyView_emptyMsg);
      errorMsg = typedArray.getString(R.styleable.EmptyView_errorMsg);
      emptyIconDrawable = typedArray.getDrawable(R.styleable.EmptyView_phxEmptyIconDrawable);
      phxErrorIconDrawable = typedArray.getDrawable(R.styleable.EmptyView_phxErrorIconDrawable);
      loadingIconDrawable = typedArray.getDrawable(R.styleable.EmptyView_loadingIconDrawable);
      reloadText = typedArray.getString(R.styleable.EmptyView_reloadText);

      emptyResId = typedArray.getResourceId(R.styleable.EmptyView_emptyResId, R.layout.empty_view_empty);
      errorResId = typedArray.getResourceId(R.styleable.EmptyView_errorResId, R.layout.empty_view_error);
      loadingResId = typedArray.getResourceId(R.styleable.EmptyView_loadingResId, R.layout.empty_view_loading);

    } catch (Exception e) {
      PhX.log().e(TAG, e.getMessage());
    } finally {
      // Recycled in finally so the TypedArray is released even after an exception.
      typedArray.recycle();
    }
    // An icon missing from XML falls back to the shared default drawable.
    emptyIconDrawable = emptyIconDrawable == null ? drawableDefault : emptyIconDrawable;
    phxErrorIconDrawable = phxErrorIconDrawable == null ? drawableDefault : phxErrorIconDrawable;
    loadingIconDrawable = loadingIconDrawable == null ? drawableLoading : loadingIconDrawable;
  }

  /**
   * The empty and error layouts must contain msg, reload, icon, lly_content and lly_default. The
   * null checks keep whatever text or icon the layout already has.
   */
  private void initEmptyView(View emptyView) {
    TextView msgTv = emptyView.findViewById(R.id.msg);
    Button reloadingBt = emptyView.findViewById(R.id.reload);
    ImageView iconIv = emptyView.findViewById(R.id.icon);
    LinearLayout lyContent = emptyView.findViewById(R.id.lly_content);
    LinearLayout lyDefault = emptyView.findViewById(R.id.lly_default);
    if (emptyMsg != null) {
      msgTv.setText(emptyMsg);
    }
    if (emptyIconDrawable != null) {
      iconIv.setImageDrawable(emptyIconDrawable);
    }
    if (reloadText != null) {
      reloadingBt.setText(reloadText);
    }
    // The custom view is placed before the params are applied, so the params land on the default
    // block even when it is hidden.
    setCustomViewParams(lyContent, lyDefault, mEmptyCustomView, LayoutParamsType.EMPTYLAYOUTPARAMS);
    setCustomViewParams(lyDefault, mEmptyForViewLayoutParams, LayoutParamsType.EMPTYLAYOUTPARAMS);
    reloadingBt.setOnClickListener(this);
    // Starts any AnimationDrawable icon, or animation layers inside it, whenever this state is
    // rebuilt.
    startLoading(iconIv.getDrawable());
  }

  private void initErrorView(View errorView) {
    TextView msgTv = errorView.findViewById(R.id.msg);
    Button reloadingBt = errorView.findViewById(R.id.reload);
    ImageView iconIv = errorView.findViewById(R.id.icon);
    LinearLayout lyContent = errorView.findViewById(R.id.lly_content);
    LinearLayout lyDefault = errorView.findViewById(R.id.lly_default);
    if (errorMsg != null) {
      msgTv.setText(errorMsg);
    }
    if (phxErrorIconDrawable != null) {
      iconIv.setImageDrawable(phxErrorIconDrawable);
    }
    if (reloadText != null) {
      reloadingBt.setText(reloadText);
    }
    setCustomViewParams(lyContent, lyDefault, mErrorCustomView, LayoutParamsType.ERRORLAYOUTPARAMS);
    setCustomViewParams(lyDefault, mErrorForViewLayoutParams, LayoutParamsType.ERRORLAYOUTPARAMS);
    reloadingBt.setOnClickListener(this);
    startLoading(iconIv.getDrawable());
  }

  /**
   * The loading layout's icon must be a CitEmptyLoadingView. Its animator is restarted on every
   * rebuild.
   */
  private void initLoadingView(View loadingView) {

    TextView msgTv = loadingView.findViewById(R.id.msg);
    CitEmptyLoadingView loadingIv = loadingView.findViewById(R.id.icon);
    LinearLayout lyContent = loadingView.findViewById(R.id.lly_content);
    LinearLayout lyDefault = loadingView.findViewById(R.id.lly_default);
    if (loadingMsg != null) {
      msgTv.setText(loadingMsg);
    }
    if (loadingIconDrawable != null) {
      loadingIv.setImageDrawable(loadingIconDrawable);
    }

    setCustomViewParams(lyContent, lyDefault, mLoadingCustomView, LayoutParamsType.LOADINGLAYOUTPARAMS);
    setCustomViewParams(lyDefault, mLoadingForViewLayoutParams, LayoutParamsType.LOADINGLAYOUTPARAMS);

    loadingIv.startAnimator();
  }

  /**
   * inflater
   */
  LayoutInflater inflater;

  /**
   * Each layout id is inflated only once, added hidden and cached in viewMap. A cached hit sets
   * isChange and a fresh inflation clears it, so every later show() rebuilds that state from
   * the current settings.
   */
  private View layout(int layoutId) {
    if (viewMap.containsKey(layoutId)) {
      isChange = true;
      return viewMap.get(layoutId);
    }
    isChange = false;
    inflater = inflater == null ? LayoutInflater.from(mContext) : inflater;
    View layout = inflater.inflate(layoutId, this, false);
    layout.setVisibility(View.GONE);

    addView(layout);
    viewMap.put(layoutId, layout);
    changeShow(layoutId, layout);
    return layout;
  }

  /**
   * The content view is keyed by its own view id in the same map as the layout ids, so dismiss()
   * can show it through show().
   */
  private void setContentView(View view) {
    contentId = view.getId();
    viewMap.put(contentId, view);
  }

  private void show(int layoutId) {
    // Hide every registered view, including the content view, before choosing one. This is done
    // first because layout() may add a newly inflated view, which starts hidden.
    for (View layout : viewMap.values()) {
      layout.setVisibility(View.GONE);
    }
    View layout = layout(layoutId);
    // Rebuilding on later shows is what lets setters called after the first show take effect. The
    // first show is already configured inside layout().
    if (isChange) {
      changeShow(layoutId, layout);
    }
    layout.setVisibility(View.VISIBLE);
  }


  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // From XML only the first child is kept as content. Any extra children are removed.
    if (getChildCount() == 0) {
      PhX.log().e(TAG, "getChildCount() is zero");
      return;
    }
    if (getChildCount() > 1) {
      removeViews(1, getChildCount() - 1);
    }
    setContentView(getChildAt(0));
  }

  /**
   * show empty view
   */
  public void showEmpty() {
    show(emptyResId);
  }

  /**
   * show error view
   */
  public void showError() {
    show(errorResId);
  }

  /**
   * show loading view
   */
  public void loading() {
    show(loadingResId);
  }

  /**
   * dismiss all view
   */
  public void dismiss() {
    // Relies on a content view registered by bindView or onFinishInflate. Without one, contentId
    // stays NO_ID.
    show(contentId);
  }

  /**
   * set empty icon drawable
   *
   * @param drawableResId drawableResId
   * @return EmptyView
   */
  public EmptyView setEmptyDrawable(int drawableResId) {
    // Setters only store values, which are applied on the next show of that state. NO_ID restores
    // the default drawable.
    this.emptyIconDrawable = drawableResId == NO_ID ? drawableDefault : getResources().getDrawable(drawableResId);
    return this;
  }

  /**
   * set error icon drawable
   *
   * @param drawableResId drawableResId
   * @return EmptyView
   */
  public EmptyView setErrorDrawable(int drawableResId) {
    this.phxErrorIconDrawable = drawableResId == NO_ID ? drawableDefault : getResources().getDrawable(drawableResId);
    return this;
  }

  /**
   * set loading icon resource
   *
   * @param drawableResId drawableResId
   * @return EmptyView
   */
  public EmptyView setLoadingDrawable(int drawableResId) {
    // NO_ID restores the drawable taken from CitEmptyLoadingView at construction.
    this.loadingIconDrawable = drawableResId == NO_ID ? drawableLoading : getResources().getDrawable(drawableResId);
    return this;
  }

  /**
   * set empty message
   *
   * @param emptyMsg emptyMsg
   * @return EmptyView
   */
  public EmptyView setEmptyMsg(String emptyMsg) {
    // Passing null restores the default string instead of clearing the message.
    this.emptyMsg = emptyMsg == null ? emptyMsgDefault : emptyMsg;
    return this;
  }

  /**
   * set error message
   *
   * @param errorMsg errorMsg
   * @return EmptyView
   */
  public EmptyView setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg == null ? errorMsgDefault : errorMsg;
    return this;
  }

  /**
   * set loading message
   *
   * @param loadingMsg loadingMsg
   * @return EmptyView
   */
  public EmptyView setLoadingMsg(String loadingMsg) {
    this.loadingMsg = loadingMsg == null ? loadingMsgDefault : loadingMsg;
    return this;
  }

  /**
   * set reload text
   *
   * @param reloadText reloadText
   * @return EmptyView
   */
  public EmptyView setReloadText(String reloadText) {
    this.reloadText = reloadText == null ? reloadTextDefault : reloadText;
    return this;
  }

  /**
   * set empty icon resource
   *
   * @param drawableResId drawableResId
   * @return EmptyView
   */
  public EmptyView setEmptyResource(int drawableResId) {
    this.emptyIconDrawable = drawableResId == NO_ID ? drawableDefault : getResources().getDrawable(drawableResId);
    return this;
  }

  /**
   * set error icon resource
   *
   * @param drawableResId drawableResId
   * @return EmptyView
   */
  public EmptyView setErrorResource(int drawableResId) {
    this.phxErrorIconDrawable = drawableResId == NO_ID ? drawableDefault : getResources().getDrawable(drawableResId);
    return this;
  }

  /**
   * set loading icon resource
   *
   * @param drawableResId drawableResId
   * @return EmptyView
   */
  public EmptyView setLoadingResource(int drawableResId) {
    this.loadingIconDrawable = drawableResId == NO_ID ? drawableLoading : getResources().getDrawable(drawableResId);
    return this;
  }

  /**
   * start animation
   *
   * @param iconDrawable iconDrawable
   */
  private void startAnimation(Drawable iconDrawable) {
    // start animation
    if (iconDrawable instanceof AnimationDrawable) {
      ((AnimationDrawable) iconDrawable).start();
    }
  }

  /**
   * start loading
   *
   * @param iconDrawable iconDrawable
   */
  private void startLoading(Drawable iconDrawable) {
    startAnimation(iconDrawable);
    // Only one level of a LayerDrawable is searched, and only AnimationDrawable layers are
    // started.
    if (iconDrawable instanceof LayerDrawable) {
      LayerDrawable layerDrawable = (LayerDrawable) iconDrawable;
      int numberOfLayers = layerDrawable.getNumberOfLayers();
      if (numberOfLayers > 0) {
        for (int i = 0; i < numberOfLayers; i++) {
          startAnimation(layerDrawable.getDrawable(i));
        }
      }
    }
  }

  /**
   * UI custom ,which will appear quickly and is suitable for use with UI lists.
   *
   * @param customView customView
   * @return EmptyView
   */
  public EmptyView addEmptyCustomView(View customView) {
    // Used on the next rebuild of the empty state, then cleared. Add it again before each show
    // that should use it.
    mEmptyCustomView = customView;
    return this;
  }

  /**
   * UI custom ,which will appear quickly and is suitable for use with UI lists.
   *
   * @param customView customView
   * @return EmptyView
   */
  public EmptyView addErrorCustomView(View customView) {
    mErrorCustomView = customView;
    return this;
  }

  /**
   * UI custom ,which will appear quickly and is suitable for use with UI lists.
   *
   * @param customView customView
   * @return EmptyView
   */
  public EmptyView addLoadingCustomView(View customView) {
    mLoadingCustomView = customView;
    return this;
  }

  /**
   * set look your custom view's layout params
   *
   * @param params params
   * @return EmptyView
   */
  public EmptyView addEmptyLayoutParamsForView(LinearLayout.LayoutParams params) {
    // Applied on the next rebuild of the empty state and then cleared. The default block keeps
    // them afterwards.
    mEmptyForViewLayoutParams = params;
    return this;
  }

  /**
   * set look your custom view's layout params
   *
   * @param params params
   * @return EmptyView
   */
  public EmptyView addErrorLayoutParamsForView(LinearLayout.LayoutParams params) {
    mErrorForViewLayoutParams = params;
    return this;
  }

  /**
   * set look your custom view's layout params
   *
   * @param params params
   * @return EmptyView
   */
  public EmptyView addLoadingLayoutParamsForView(LinearLayout.LayoutParams params) {
    mLoadingForViewLayoutParams = params;
    return this;
  }

  public void setOnReloadingListener(OnReloadingListener reloadingListener) {
    this.reloadingListener = reloadingListener;
  }

  @Override
  public void onClick(View v) {
    // The empty and error reload buttons share this handler. With no listener set, a click does
    // nothing.
    if (reloadingListener != null) {
      reloadingListener.onReloading();
    }
  }

}
