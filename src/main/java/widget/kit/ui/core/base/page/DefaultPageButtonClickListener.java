package widget.kit.ui.core.base.page;

import android.view.View;

import com.huawei.cbg.wp.ui.page.CbgDefaultPage;

/**
 * The default page's button listener: hands the tap to the page's own listener, when one is set.
 */
public class DefaultPageButtonClickListener implements View.OnClickListener {
    private final CbgDefaultPage page;

    public DefaultPageButtonClickListener(CbgDefaultPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (page.buttonClickListener != null) {
            page.buttonClickListener.onButtonClick(view);
        }
    }
}
