/*
 * Renders every item of a RecyclerView's adapter off screen into one tall bitmap, and writes
 * bitmaps to PNG files. captureAdapterBitmap creates and binds a fresh holder for each position
 * and sizes it to the list's width. It keeps each item's drawing cache keyed by position, then
 * stacks those caches top to bottom on a white canvas. saveBitmapToFile takes any bitmap, such as
 * the one the capture returns.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.LruCache;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ProjectDetailAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.AbsProjectListHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.ListProductImgTopologyHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class BitmapUtils {
    public static final String TAG = "BitmapUtils";

    /**
     * 拼接整个 RecyclerView 的 adapter 所有 Item 生成整个 Bitmap
     *
     * @param recyclerView 列表滚动容器
     * @return 长图的bitmap
     */
    public static Bitmap captureAdapterBitmap(RecyclerView recyclerView, String uplinkType) {
        // The cast assumes the adapter's holders are AbsProjectListHolder instances, since each
        // created holder is cast to that type below; a null adapter yields null before anything is
        // allocated.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) recyclerView.getAdapter();
        Bitmap bitmap = null;
        if (adapter == null) {
            return null;
        }
        Paint paint = new Paint();
        int totalHeight = 0;
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        //maxMemory是可用内存的最大值，因此我们取得所有可用内存的1/8作为缓存的大小
        LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            AbsProjectListHolder holder;
            // Only for the FTTR_B uplink type do topology items take the
            // ListProductImgTopologyHolder path, which calls initSynchronizeTopo after binding and
            // before measuring; every other item is only bound.
            if (FTTRServiceType.FTTR_B.getServiceTypeStr().equals(uplinkType)
                    && adapter.getItemViewType(i) == ProjectDetailAdapter.VIEW_IMG_TOPOLOGY) {
                holder = (ListProductImgTopologyHolder) adapter.createViewHolder(recyclerView,
                        adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                ((ListProductImgTopologyHolder) holder).initSynchronizeTopo();
            } else {
                holder = (AbsProjectListHolder) adapter.createViewHolder(recyclerView,
                        adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
            }
            // 测量 item 布局大小
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED));
            // 把 item 布局大小赋给 itemView
            holder.itemView.layout(
                    0, 0,
                    holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight()
            );
            // 允许获取 item bitmap
            holder.itemView.setDrawingCacheEnabled(true);
            // The holder is never attached to the RecyclerView, so the measure and layout above
            // are what give the view a size. Width is fixed to the list's width and height is left
            // unspecified, so the item takes its full natural height before its drawing cache is
            // built.
            holder.itemView.buildDrawingCache();
            // 获取 item bitmap
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            if (drawingCache != null) {
                // Keys are adapter positions as strings, so the second loop fetches the bitmaps in
                // the same order.
                bitmapCache.put(String.valueOf(i), drawingCache);
            }
            // Example: items 100, 200 and 50 pixels tall give totalHeight 350, and the bitmap
            // below is 390 tall, with the last 40 rows left white.
            totalHeight += holder.itemView.getMeasuredHeight();
        }
        // 创建一个 bitmap
        bitmap = Bitmap.createBitmap(
                recyclerView.getMeasuredWidth(), totalHeight + 40,
                Bitmap.Config.ARGB_8888);
        // 创建一个 Canvas
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        // 遍历所有 item 绘制到 bitmap
        for (int i = 0; i < itemCount; i++) {
            Bitmap bmp = bitmapCache.get(String.valueOf(i));
            if (bmp != null) {
                // Each cached item is drawn at the running top offset, so the example's items land
                // at 0, 100 and 300; its bitmap is recycled once drawn and cannot be used again.
                canvas.drawBitmap(bmp, 0, (float) top, paint);
                top += bmp.getHeight();
                bmp.recycle();
            }
        }
        return bitmap;
    }

    /**
     * 把 Bitmap 保存为文件
     *
     * @param bitmap   图片的bitmap
     * @param fileName 文件存储路径
     * @return boolean
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName) {
        // Opening the stream with default options creates or truncates the file, so the existence
        // check below normally finds it, and a null bitmap returns false after the file has
        // already been emptied.
        try (OutputStream outputStream = Files.newOutputStream(Paths.get(fileName))) {
            File file = new File(fileName);
            if (!file.exists() && !file.createNewFile()) {
                SysLogger.get().error("saveBitmap2Dir.createNewfile fail");
                return false;
            }
            if (bitmap == null) {
                SysLogger.get().error("saveBitmap2Dir bitmap is null");
                return false;
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            SysLogger.get().error("saveBitmap2Dir.FileNotFoundException");
            return false;
        } catch (IOException e) {
            SysLogger.get().error("saveBitmap2Dir.IOException");
            return false;
        }
    }

    /**
     * Built once when the class is loaded, from the app's package name, giving the authority
     * string for a FileProvider.
     */
    public static final String fileProviderAuthority =
            FttrGlobalContext.getInstance().getPackageName() + ".fileprovider";
}
