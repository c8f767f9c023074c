/*
 * Binds one product brochure card: a left image, the product name as title and the introduction
 * rendered from HTML in compact mode. The image comes either from a named resource or from Base64
 * PNG data held in the thumbnail string.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.view.ViewGroup;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.file.FileSecUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.PresaleIntroduction;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.CardLeftRightPopup;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

public class PresaleIntroductionHolder extends ExpBaseHolder<PresaleIntroduction> {
    public final BaseFuncActivity activity;

    @Override
    public void bindView(List<PresaleIntroduction> data, int position) {
        PresaleIntroduction info = data.get(position);
        CardLeftRightPopup cardLeftRightPopup = itemView.findViewById(R.id.card_product);
        // 产品彩页左侧的图片
        if (info.getThumbnail() != null && info.getThumbnail().startsWith("mipmap-")) {
            // A value such as mipmap-abc is split at dashes into type mipmap and name abc and
            // looked up in the app package. Only the first two parts are used.
            String[] splits = info.getThumbnail().split("-");
            cardLeftRightPopup
                .setLeftImageSrc(activity.getResources().getIdentifier(splits[1], splits[0], activity.getPackageName()));
        } else {
            Bitmap bitmap = null;
            String path = info.getThumbnail();
            if (!StringUtils.isNullOrEmpty(path)) {
                InputStream isBm = null;
                try {
                    // The data URI prefix is removed before decoding. Bad Base64 is logged and
                    // leaves the bitmap null, as does an empty path, so the card then receives a
                    // null bitmap.
                    String imgStr = path.replace("data:image/png;base64,", "");
                    final byte[] buffer = Base64.decode(imgStr, Base64.DEFAULT);
                    isBm = new ByteArrayInputStream(buffer);
                    bitmap = BitmapFactory.decodeStream(isBm); // 把流转化为Bitmap图片
                } catch (IllegalArgumentException iae) {
                    SysLogger.get().error("Illegal base64 character");
                } finally {
                    // Runs whether or not decoding threw.
                    FileSecUtils.close(isBm);
                }
            }
            cardLeftRightPopup.setLeftImageBitmap(bitmap);
        }
        // 产品彩页标题
        cardLeftRightPopup.setTopText(info.getName());
        // 产品彩页内容
        cardLeftRightPopup.setBottomText(Html.fromHtml(info.getIntroduction(), Html.FROM_HTML_MODE_COMPACT));
    }

    public PresaleIntroductionHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.product_introduction_item);
        this.activity = activity;
    }

}
