/*
 * Lists the entries of a ZIP or RAR archive as a browsable folder tree and opens a chosen entry
 * read-only. onCreate builds the title bar and list, picks ZipUtil or RarUtil from the path
 * suffix, and starts InitTask. On a worker thread, InitTask decrypts a sandbox-encrypted archive
 * into a cache file when needed and reads the flat entry list into data; onPostExecute then builds
 * curDataList for the root folder. Folder clicks push or pop historyPath and rebuild curDataList
 * by prefix filtering, while file clicks extract the entry into byteStream, write it to a sandbox
 * temp file and hand that file to a callback or SecReader. Encrypted archives go through a
 * password dialog that stores strCurPasswd and retries the listing or extraction, and onDestroy
 * deletes the temp files.
 */
package com.huawei.anyoffice.sdk.doc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.IRarItemOpenCallback;
import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.doc.DocUtil;
import com.huawei.anyoffice.sdk.doc.SecReader;
import com.huawei.anyoffice.sdk.doc.util.CompressObject;
import com.huawei.anyoffice.sdk.doc.util.CompressProcessor;
import com.huawei.anyoffice.sdk.doc.util.PublicUtil;
import com.huawei.anyoffice.sdk.doc.util.RarUtil;
import com.huawei.anyoffice.sdk.doc.util.StringUtil;
import com.huawei.anyoffice.sdk.doc.util.ZipUtil;
import com.huawei.anyoffice.sdk.doc.widget.SDKDocTitleBar;
import com.huawei.anyoffice.sdk.exception.NoRecommendedAppException;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileTool;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.sandbox.FileSecurity;
import com.huawei.anyoffice.sdk.threads.MDMThreadExecutor;
import com.huawei.anyoffice.sdk.ui.AlertDialog;
import com.huawei.anyoffice.sdk.ui.CustomAlertDialog;
import com.huawei.anyoffice.sdk.ui.SDKBaseActivity;
import com.huawei.anyoffice.sdk.ui.SDKStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class RarViewer extends SDKBaseActivity implements AdapterView.OnItemClickListener
{
    private static final String TAG = RarViewer.class.getSimpleName();

    /**
     * Flat list of every archive entry returned by getFileList, named by full path with "/"
     * separators; folder entries are recognised by a trailing "/". readFileForeach reassigns it
     * and it can become null when listing fails, which onPostExecute checks before anything else.
     */
    List<CompressObject> data = new ArrayList<CompressObject>();

    Context context;

    ListView view;

    MyAdapter adapter;

    LinearLayout rootLayout;

    /**
     * Rows for the folder now shown, built from data by loadItem. It is null until the first
     * successful listing creates it in onPostExecute, is cleared and refilled on every folder
     * click, and is the same list object the adapter reads.
     */
    List<CompressObject> curDataList;

    /**
     * Public static so a caller can change them before the activity starts; the isHuaweiIT flag
     * chooses which colour set onCreate, initViews and createTitleBar apply.
     */
    public static int titleTextColor_cloud = Color.parseColor("#333333");

    public static int titleBackgroundColor = Color.BLACK;

    public static boolean isHuaweiIT = true;

    private static int titleTextColor = Color.WHITE;

    private static String immerseColor = "#343745";

    private static String immerseColor_cloud = "#F9F9F9";

    private static String backDrawbleName = "back.png";

    private SDKDocTitleBar titleBar;

    private LinearLayout titleLayout;

    /**
     * Archive path taken from the launching intent's data URI; it stays "" when the intent carries
     * no data.
     */
    String filePath = "";

    String fileType = "rar";

    /**
     * Bytes of the most recently extracted entry; null means the extraction failed or has not run.
     * verifyParamerEmpty and saveDataToTempFile both read it.
     */
    byte[] byteStream = null;

    /**
     * Becomes true once listing returns null on the first open and then stays true, so
     * onPostExecute asks for a password instead of reporting an empty archive.
     */
    boolean rarneedPasswordTmp = false;

    /**
     * Stack of folder paths the user has entered, each a full prefix such as "a/b/". Its size is
     * the current depth, which loadItem uses as the index into each split entry name.
     */
    Stack<String> historyPath = new Stack<String>();

    /**
     * Path of the last extracted temp file; it is removed before the next extraction and in
     * onDestroy.
     */
    String openFileString = null;

    /**
     * Separates the first password prompt from retries, so onPostExecute can pick the plain prompt
     * or the wrong-password message.
     */
    private boolean isFirstOpen = true;

    /**
     * Last password entered; "" means none. It is reset to "" after a rejected password so the
     * next encrypted-entry click prompts again.
     */
    private String strCurPasswd = "";

    private CompressProcessor compressProcessor = null;//解压处理类

    /**
     * For an archive that is not encrypted, readFileForeach sets this equal to filePath, which is
     * why every delete step compares it with filePath first.
     */
    private String strTmpFilePath = "";//加密文件的解密后的路径

    /**
     * Builds the title bar with its text colour chosen by isHuaweiIT and a hidden divider; tapping
     * the back area finishes the activity. It reads context, so it must run after onCreate assigns
     * it.
     */
    private SDKDocTitleBar createTitleBar()
    {
        SDKDocTitleBar bar = new SDKDocTitleBar(context);
        if (isHuaweiIT)
        {
            bar.findTitleView().setTextColor(titleTextColor);
        }
        else
        {
            bar.findTitleView().setTextColor(titleTextColor_cloud);
        }
        bar.findDivideView().setVisibility(View.INVISIBLE);
        bar.findBackLayout().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                RarViewer.this.finish();
            }
        });
        return bar;
    }

    /**
     * 解密MDM加密文件到临时目录
     *
     * @param srcPath 源文件
     * @param destPath 临时文件路径
     */
    private void decryptFileToTmp(String srcPath, String destPath)
    {
        Log.i(TAG, "begin decrypt zip file to tmp");
        // 删除已存在的临时文件
        FileSecurity fileSecurity = new FileSecurity();
        // The equality guard keeps the user's own archive from being removed when both paths
        // match; a stale temp file from an earlier run is cleared so it cannot be read as the
        // current archive.
        if (!filePath.equals(destPath) && fileSecurity.isExist(destPath))
        {
            fileSecurity.fsRemove(destPath);
            Log.i(TAG, "delete file " + destPath);
        }
        // For a file that is not encrypted the method returns without writing, so destPath is left
        // absent after the removal above.
        if (!SvnFileTool.isEncFile(srcPath))
        {
            Log.i(TAG, srcPath + " is not EncFile");
            return;
        }
        // SvnFileInputStream yields plaintext as it is read, and it is copied in 5 KB chunks.
        // Try-with-resources closes the input first and then the output, even on error.
        try (FileOutputStream out = new FileOutputStream(destPath))
        {
            try (SvnFileInputStream in = new SvnFileInputStream(srcPath))
            {
                byte[] buffer = new byte[5 * 1024];
                int readBytes;
                Log.i(TAG, "begin to decrypt file:" + srcPath + " to: " + destPath);
                while ((readBytes = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, readBytes);
                }
                out.flush();
                Log.i(TAG, "decrypt zip file:" + srcPath + " to: " + destPath + " OK");
            }
        }
        catch (IOException e)
        {
            // The error is only logged; any partly written temp file stays until onDestroy removes
            // strTmpFilePath.
            Log.e(TAG, "decrypt file:" + srcPath + " to: " + destPath + " error");
        }
    }

    /**
     * Picks the unit by powers of 1024 and formats with "#.0", which gives one decimal and no
     * leading zero below 1. For example, 1536 becomes 1536/1024 = 1.5, shown as "1.5KB", and 512
     * becomes "512.0B". Zero is special-cased to "0B" because the pattern would print ".0". A
     * negative size falls into the bytes branch.
     */
    private static String formatFileSize(long fileS)
    {//转换文件大小 
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString = "";
        if (fileS == 0)
        {
            fileSizeString = "0B";
        }
        else if (fileS < 1024)
        {
            fileSizeString = df.format((double) fileS) + "B";
        }
        else if (fileS < 1048576)
        {//1024*1024 
            fileSizeString = df.format(((double) fileS) / 1024) + "KB";
        }
        else if (fileS < 1073741824)
        {//1024*1024*1024 
            fileSizeString = df.format(((double) fileS) / 1048576) + "MB";
        }
        else
        {
            fileSizeString = df.format(((double) fileS) / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Title text: the last segment of the trimmed archive path, or "" when no path was given.
     */
    private String getFilName()
    {
        if (StringUtil.isEmpty(filePath))
        {
            return "";
        }
        File file = new File(filePath.trim());
        return file.getName();
    }

    /**
     * Returns the last "/" segment. String.split drops trailing empty strings, so "a/b/" gives
     * "b". "/" alone splits into an empty array, and the guard then returns the input unchanged.
     */
    private String getFileName(String fileName)
    {
        String[] str = fileName.split("/");
        if (str.length < 1)
        {
            return fileName;
        }
        return str[str.length - 1];
    }

    /**
     * Linear scan of the rows already built. It matches only path + "/", so each subfolder gets a
     * single row however many entries lie beneath it.
     */
    private boolean hasRepeatFolder(String path)
    {
        // 判断当前文件夹是否已经存在
        Iterator<CompressObject> iterator = curDataList.iterator();
        while (iterator.hasNext())
        {
            if (iterator.next().getFileName().equals(path + "/"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the title bar in a vertical layout whose background follows isHuaweiIT; onCreate adds
     * titleLayout above the list.
     */
    private void initViews()
    {
        titleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        titleLayout.setLayoutParams(params);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleBar = createTitleBar();
        titleLayout.addView(titleBar);
        if (isHuaweiIT)
        {
            titleLayout.setBackgroundColor(Color.parseColor(immerseColor));
        }
        else
        {
            titleLayout.setBackgroundColor(Color.parseColor(immerseColor_cloud));
        }
    }

    /**
     * 判断解压后的文件是否超出支持的大小
     * @return [boolean: false支持,true不支持]
     */
    private boolean isUnSupportSize(int position)
    {
        // 300 * 1024 * 1024 = 314,572,800, which still fits in int, so neither product overflows
        // before widening to long.
        long sizeP = 100 * 1024 * 1024;

        if (PublicUtil.isRAMGreatThan8GB(context))
        {
            sizeP = 300 * 1024 * 1024;
        }

        if (compressProcessor.getSize(strTmpFilePath, null, curDataList.get(position).getFileName(),
                curDataList.get(position).getIndex()) < sizeP)
        {
            return false;
        }
        return true;
    }

    /**
     * 判断后缀名称是否支持
     * @return [boolean: false支持,true不支持]
     */
    private boolean isUnSupportType(String fileName)
    {
        if (Boolean.logicalOr(fileName.endsWith(".rar"), fileName.endsWith(".zip")))
        {
            return true;
        }
        return false;
    }

    /**
     * Appends the direct children of folder prefix path to curDataList, which the caller must have
     * created and emptied. The depth comes from historyPath.size(), and a ".." row is added at the
     * top when below the root.
     */
    private void loadItem(String path)
    {
        int step = historyPath.size();

        if (step > 0)
        {
            CompressObject rarObject = new CompressObject();
            rarObject.setFileName("..");
            curDataList.add(0, rarObject);
        }

        Iterator<CompressObject> iterator = data.iterator();
        while (iterator.hasNext())
        {
            CompressObject compressObj = iterator.next();
            // The root prefix "" matches every entry. Entries outside the current folder are
            // skipped.
            if (!compressObj.getFileName().startsWith(path))
            {
                continue;
            }
            // Worked example with path "a/" and step 1: "a/x.txt" splits to [a, x.txt]; index 1 is
            // the last part, so the entry itself is added. "a/b/c.doc" splits to [a, b, c.doc], so
            // a folder row "a/b/" is added. "a/" splits to [a] and is skipped, so a folder never
            // lists itself.
            String[] str = compressObj.getFileName().split("/");
            if (step < str.length)
            {
                // add item
                String itemPath = path + str[step];
                // "a/b/" splits to [a, b] and would be added as a direct child, but it is skipped
                // if a folder row "a/b/" was already made from a deeper entry. The reverse order
                // is caught the same way, so archive order does not create duplicates.
                if (hasRepeatFolder(itemPath))
                {
                    continue;
                }
                if ((str.length - 1) != step)
                {
                    CompressObject rarChildFolderObject = new CompressObject();
                    rarChildFolderObject.setFileName(itemPath + "/");
                    curDataList.add(rarChildFolderObject);
                }
                else
                {
                    curDataList.add(compressObj);
                }
            }
        }

        // Collections.sort is stable, so entries the comparator ranks equal keep their archive
        // order.
        Collections.sort(curDataList, comparator);
    }

    /**
     * Checks the size limit and then the type before any extraction, and then takes one of three
     * paths. An unencrypted entry is extracted with a null password. An encrypted entry with a
     * stored password is extracted and re-prompted on failure. An encrypted entry with no stored
     * password opens the dialog, whose OK handler extracts and saves.
     */
    private void openFile(int position)
    {
        Log.i(TAG, "openFile start");
        if (isUnSupportSize(position))
        {
            showMessage(SDKStrings.getInstance().getAnyofficeSdkRaropen());
            return;
        }
        if (isUnSupportType(curDataList.get(position).getFileName()))
        {
            showMessage(SDKStrings.getInstance().getAnyofficeDocSupplyInfo());
            return;
        }

        if (curDataList.get(position).isEncrypt())
        {
            Log.i(TAG, "openRARFile is Encrypt");
            if ("".equals(strCurPasswd))
            {
                Log.i(TAG, "openRARFile is Encrypt  need input psw.");
                // Clears bytes left from a previously opened entry before prompting.
                byteStream = null;
                showDialogsWhileEncrypt(position, SDKStrings.getInstance().getAnyofficeCompressPassword());
                if (byteStream == null)
                {
                    return;
                }
                else
                {
                    //保存到临时文件
                    saveDataToTempFile(position);
                    return;
                }
            }
            else
            {
                // Reuses the password that unlocked the listing or an earlier entry, so the user
                // is not asked again per entry.
                byteStream = compressProcessor.extrace(strTmpFilePath, strCurPasswd, curDataList.get(position).getFileName(),
                        curDataList.get(position).getIndex());
                if (byteStream != null)
                {//保存到临时文件
                    saveDataToTempFile(position);
                    return;
                }
                else
                {
                    // The stored password is left as is here; the dialog's OK handler replaces it
                    // with the newly typed one.
                    showDialogsWhileEncrypt(position, SDKStrings.getInstance().getAnyofficeCompressPassworderror());
                }
            }
        }
        else
        {
            byteStream = compressProcessor.extrace(strTmpFilePath, null, curDataList.get(position).getFileName(),
                    curDataList.get(position).getIndex());
            //保存到临时文件
            saveDataToTempFile(position);
        }
    }

    /**
     * Keeps at most one extracted entry on disk by deleting the previous one first. It then writes
     * byteStream to <sandbox>/<package>/files/tmp/<base name> and opens that path read-only,
     * through the configured IRarItemOpenCallback if one is set and through SecReader otherwise.
     */
    private void saveDataToTempFile(int position)
    {
        if (openFileString != null)
        {
            FileSecurity fileSecurity = new FileSecurity();
            fileSecurity.fsRemove(openFileString);
        }
        //save file
        String dirPath = SDKContext.getInstance().getTrueSandBoxPath() + "/" + getPackageName() + "/files/tmp/";
        FileSecurity fileSecurity = new FileSecurity();
        fileSecurity.fsCreateDir(dirPath);

        String fileName = curDataList.get(position).getFileName();
        // lastIndexOf returns -1 for a root entry, so +1 keeps the whole name. For "docs/a.pdf"
        // the result is the directory plus "a.pdf", so entries with equal base names in different
        // folders share one path.
        openFileString = dirPath + fileName.substring(fileName.lastIndexOf("/") + 1);
        writeBytesToFile(byteStream, openFileString);

        try
        {
            IRarItemOpenCallback callback = SDKContext.getInstance().getOption().rarItemOpenCallback;
            if (callback != null)
            {
                callback.openDoc(this, openFileString, "ReadOnly");

            }
            else
            {
                new SecReader().openDocWithSDK(SDKContext.getInstance().getOption().getContext(), openFileString, getPackageName(),
                        "ReadOnly");
            }
        }
        catch (NoRecommendedAppException e)
        {
            // When no app can open the file, the exception is only logged; the temp file stays
            // until the next extraction or onDestroy.
            Log.i(TAG, "saveDataToTempFile " + e.getMessage());
        }
    }

    /**
     * Position null means the password is for the listing (from onPostExecute); otherwise it is
     * the row to extract, which is why Integer is used instead of int. Cancel finishes the whole
     * activity.
     */
    private void showDialogsWhileEncrypt(final Integer position, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final EditText edit = new EditText(context);
        edit.setSingleLine();
        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        builder.appendEditText(edit);
        builder.setMessage(message);
        builder.setNegativeButton(SDKStrings.getInstance().getAnyoffieDialogNomalCancel(), new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        builder.setPositiveButton(SDKStrings.getInstance().getAnyoffieDialogNomalOk(), new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String psw = edit.getText().toString();
                // An empty entry re-shows the dialog with the error message and clears the stored
                // password.
                if ("".equals(psw))
                {
                    Log.i(TAG, "getfile or getfileList with psw:psw empty!");
                    showDialogsWhileEncrypt(position, SDKStrings.getInstance().getAnyofficeCompressPassworderror());
                    strCurPasswd = "";
                    return;
                }
                strCurPasswd = psw;
                if (position == null)
                {
                    Log.i(TAG, "rar getfileList with psw");
                    byteStream = null;
                    // A fresh InitTask is required because an AsyncTask instance can execute only
                    // once. It re-reads the listing with the new strCurPasswd.
                    new InitTask().executeOnExecutor(MDMThreadExecutor.newSingleThreadScheduledExecutor());
                    return;
                }
                else
                {
                    Log.i(TAG, "rar getfile with psw");
                    // position is non-null here and auto-unboxes for the list lookups;
                    // verifyParamerEmpty then decides between re-prompting and saving.
                    byteStream =
                            compressProcessor.extrace(strTmpFilePath, psw, curDataList.get(position).getFileName(),
                                    curDataList.get(position).getIndex());
                    verifyParamerEmpty(position);
                }

            }
        });
        builder.show();
    }

    /**
     * Unlike DismissClickListener, the OK button only dismisses the dialog and the activity stays
     * open.
     */
    private void showMessage(String message)
    {
        // 显示自定义提示弹框
        final CustomAlertDialog cad = new CustomAlertDialog(this, this);
        cad.setMessage(message);
        cad.setPositiveButton(SDKStrings.getInstance().getAnyoffieDialogNomalOk(), new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                cad.dismiss();
            }
        });
        cad.show();
    }

    /**
     * First condition: extraction produced nothing while a password is set, or the listing is null
     * with no password. Either case re-prompts and clears the password. Otherwise a non-null
     * byteStream is saved and opened, and a non-empty listing restarts InitTask.
     */
    private void verifyParamerEmpty(int position)
    {
        if ((byteStream == null && !strCurPasswd.isEmpty()) || (data == null && strCurPasswd.isEmpty()))
        {
            Log.i(TAG, "getfile or getfileList with psw:psw error!");
            showDialogsWhileEncrypt(position, SDKStrings.getInstance().getAnyofficeCompressPassworderror());
            strCurPasswd = "";
        }
        else
        {
            if (byteStream != null)
            {
                Log.i(TAG, "getfile success with psw.");
                saveDataToTempFile(position);
            }
            else if (data.size() > 0)
            {
                Log.i(TAG, "getfileList success with psw.");
                new InitTask().executeOnExecutor(MDMThreadExecutor.newSingleThreadScheduledExecutor());

            }
        }
    }

    /**
     * Writes through the sandbox FileSecurity API: open in "w" mode, write, close. On failure it
     * returns silently, and the file is closed only when the open succeeded.
     */
    private void writeBytesToFile(byte[] mSrc, String destDicPath)
    {
        FileSecurity fileSecurity = new FileSecurity();
        if (!fileSecurity.fsOpenFile(destDicPath, "w"))
        {
            return;
        }
        if (!fileSecurity.fsWriteFile(mSrc))
        {
            fileSecurity.fsCloseFile();
            return;
        }
        fileSecurity.fsCloseFile();
    }

    /**
     * Reads the list it is given directly, so rows reflect curDataList; a null or empty list
     * leaves its own empty list in place.
     */
    public class MyAdapter extends BaseAdapter
    {
        private List<CompressObject> myAdapterList = new ArrayList<CompressObject>();

        private LayoutInflater inflater;

        public MyAdapter(Context context, List<CompressObject> list)
        {
            if (list != null && list.size() > 0)
            {
                myAdapterList = list;
            }
            setInflater(LayoutInflater.from(context));
        }

        @Override
        public int getCount()
        {
            if (myAdapterList == null)
                return 0;

            return myAdapterList.size();
        }

        public String getFileType(String strFileName)
        {
            String strFileType = "";
            String strRealName = filePath + strFileName;
            File tmpFile = new File(strRealName);
            if (strFileName.equals(".") || strFileName.equals(".."))
            {
                strFileType = "*/*";
                return strFileType;
            }
            int lastIndex = strFileName.lastIndexOf(".");
            if (lastIndex == -1)
            {
                if (tmpFile.isFile())
                {
                    strFileType = "*/*";
                }
                else
                {
                    strFileType = "";
                }
                return strFileType;
            }
            strFileType = strFileName.substring(lastIndex + 1, strFileName.length()).toLowerCase(Locale.US);
            try
            {
                strFileType.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                strFileType = "";
            }
            return strFileType;
        }

        @Override
        public Object getItem(int position)
        {
            return myAdapterList.get(position);
        }

        @Override
        public long getItemId(int arg0)
        {
            return arg0;
        }

        public LayoutInflater getInflater()
        {
            return inflater;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup arg2)
        {
            int pos = position;
            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = new LinearLayout(RarViewer.this);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            CompressObject object = myAdapterList.get(pos);

            setFileImageView(holder, object);

            createTitleView(holder, object);

            createTimeView(holder, object);

            createSizeView(holder, object);

            // The date/size row is removed for a "." name or a negative year, which marks an entry
            // without a date.
            if (getFileName(object.getFileName()).equals(".") || object.getYear() < 0)
            {
                holder.right_second_layout.setVisibility(View.GONE);
            }
            else
            {
                holder.right_second_layout.setVisibility(View.VISIBLE);
            }

            holder.rootItemLayout.setFocusable(false);

            //处理背景色显示(按住item显示灰色背景色)
            StateListDrawable stateDrawable = new StateListDrawable();

            // A new StateListDrawable is created per row, with only the pressed state coloured, so
            // an unpressed row stays transparent.
            ColorDrawable drawab = new ColorDrawable(Color.parseColor("#eeeeee"));
            stateDrawable.addState(new int[] { android.R.attr.state_pressed }, drawab);

            holder.rootItemLayout.setBackground(stateDrawable);

            return convertView;
        }

        /**
         * Size text is hidden with INVISIBLE rather than GONE for folder names ending in "/", so
         * the space it takes stays reserved.
         */
        private void createSizeView(ViewHolder holder, CompressObject object)
        {
            holder.size.setFocusable(false);
            holder.size.setText(formatFileSize(object.getSize()));
            holder.size.setTextSize(14);
            holder.size.setTextColor(Color.GRAY);
            LinearLayout.LayoutParams sizeParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.size.setLayoutParams(sizeParams);
            if (object.getFileName().endsWith("/"))
            {
                holder.size.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.size.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows year/month/day with no zero padding. Weight 1 lets the date fill the row and push
         * the size to the right end; a negative year hides it.
         */
        private void createTimeView(ViewHolder holder, CompressObject object)
        {
            holder.time.setFocusable(false);
            holder.time.setText(object.getYear() + "/" + object.getMonth() + "/" + object.getDay());
            holder.time.setTextSize(14);
            holder.time.setTextColor(Color.GRAY);
            LinearLayout.LayoutParams timeParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holder.time.setLayoutParams(timeParams);
            if (object.getYear() < 0)
            {
                holder.time.setVisibility(View.GONE);
            }
            else
            {
                holder.time.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only the last path segment is shown, on one line and cut off with an ellipsis at the
         * end.
         */
        private void createTitleView(ViewHolder holder, CompressObject object)
        {
            holder.fileName.setFocusable(false);
            holder.fileName.setText(getFileName(object.getFileName()));
            holder.fileName.setTextSize(16);
            holder.fileName.setTextColor(Color.BLACK);
            holder.fileName.setGravity(Gravity.CENTER_VERTICAL);
            holder.fileName.setMaxLines(1);
            holder.fileName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            LinearLayout.LayoutParams fileNameParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.fileName.setLayoutParams(fileNameParams);
        }

        /**
         * Icon is 32x40 dp with 10 dp margins. Folders get a fixed asset, and other entries get
         * one chosen by extension.
         */
        private void setFileImageView(ViewHolder holder, CompressObject object)
        {
            holder.imgView.setFocusable(false);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(PublicUtil.dip2px(getApplicationContext(), 32),
                            PublicUtil.dip2px(getApplicationContext(), 40));
            params.setMargins(PublicUtil.dip2px(getApplicationContext(), 10), PublicUtil.dip2px(getApplicationContext(), 10),
                    PublicUtil.dip2px(getApplicationContext(), 10), PublicUtil.dip2px(getApplicationContext(), 10));
            holder.imgView.setLayoutParams(params);
            //根据不同格式的文件，显示不同的图片 ，文件夹图片显示不一样
            if (object.getFileName().endsWith("/"))
            {//文件夹显示不一样 
                setImageViewPhoto(RarViewer.this, holder.imgView, "sdk_document_new.png");
            }
            else
            {
                setFileTypeImage(object, holder.imgView);
            }
        }

        /**
         * DocUtil maps the extension to an asset file name under assets/drawable.
         */
        private void setFileTypeImage(CompressObject object, ImageView imageView)
        {
            //获取文件的后缀名 
            String strFileType = getFileType(object.getFileName());
            //图片的名称
            String strImageName = DocUtil.getIconByType(strFileType);
            setImageViewPhoto(RarViewer.this, imageView, strImageName);
        }

        /**
         * Decodes the bitmap from assets "drawable/<name>". If the asset is missing, the error is
         * logged and the ImageView is left unchanged.
         */
        public void setImageViewPhoto(Context context, final ImageView imageView, String strImageName)
        {
            try (InputStream in = context.getResources().getAssets().open("drawable/" + strImageName))
            {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            }
            catch (IOException e)
            {
                Log.e("Utils", "setImageViewPhoto IOException");
            }
        }

        /**
         * Draws a 1 dp rule 10 dp below the text, standing in for the list divider that onCreate
         * turns off.
         */
        private void setLineView(LinearLayout parentLayout)
        {
            View goneView = new View(RarViewer.this);
            LinearLayout.LayoutParams goneViewParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PublicUtil.dip2px(getApplicationContext(), 1));
            goneViewParams.setMargins(0, PublicUtil.dip2px(getApplicationContext(), 10), 0, 0);
            goneView.setLayoutParams(goneViewParams);
            goneView.setBackgroundColor(Color.parseColor("#dddddd"));
            parentLayout.addView(goneView);// 加     
        }

        public void setInflater(LayoutInflater inflater)
        {
            this.inflater = inflater;
        }

        /**
         * Builds one row in code: a 65 dp horizontal layout holding the icon and a vertical
         * column. The column holds the date/size row, then the name, then the divider line.
         */
        public class ViewHolder
        {

            private ImageView imgView;

            private TextView fileName;

            private TextView time;

            private TextView size;

            private LinearLayout rootItemLayout;

            private LinearLayout rightlayout;

            private LinearLayout right_second_layout;

            public ViewHolder(View convertView)
            {
                createView(convertView);
            }

            private void createView(View convertView)
            {
                rootItemLayout = new LinearLayout(RarViewer.this);
                rootItemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        PublicUtil.dip2px(getApplicationContext(), 65)));
                rootItemLayout.setGravity(Gravity.CENTER_VERTICAL);
                ((LinearLayout) convertView).addView(rootItemLayout);
                // Padding is in raw pixels, unlike the dp-converted sizes around it.
                rootItemLayout.setPadding(0, 8, 0, 8);

                rightlayout = new LinearLayout(RarViewer.this);
                rightlayout.setOrientation(LinearLayout.VERTICAL);
                rightlayout.setGravity(Gravity.CENTER);
                rightlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        PublicUtil.dip2px(getApplicationContext(), 65)));

                right_second_layout = new LinearLayout(RarViewer.this);
                right_second_layout.setPadding(0, 0, PublicUtil.dip2px(getApplicationContext(), 15), 0);
                right_second_layout.setOrientation(LinearLayout.HORIZONTAL);
                right_second_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                // Added before fileName, so the date/size row sits above the name in the column.
                rightlayout.addView(right_second_layout);

                imgView = new ImageView(RarViewer.this);
                rootItemLayout.addView(imgView);

                fileName = new TextView(RarViewer.this);

                rightlayout.addView(fileName);
                time = new TextView(RarViewer.this);

                right_second_layout.addView(time);
                size = new TextView(RarViewer.this);

                right_second_layout.addView(size);

                rootItemLayout.addView(rightlayout);

                setLineView(rightlayout);
            }
        }
    }

    /**
     * requestWindowFeature has to run before setContentView, and here it runs even before
     * super.onCreate. The status bar is coloured to match the isHuaweiIT theme, and the non-IT
     * theme also asks for dark status-bar icons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isHuaweiIT)
        {
            setImmerseStatusBarColor(true, immerseColor);
        }
        else
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            setImmerseStatusBarColor(true, immerseColor_cloud);//状态栏背景颜色
        }
        super.onCreate(savedInstanceState);
        context = this;
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        if (isHuaweiIT)
        {
            // The back icon name is set statically before initViews creates the title bar.
            SDKDocTitleBar.setBackDrawbleName("back.png");
            rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            SDKDocTitleBar.setBackDrawbleName("back_cloud.png");
            rootLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        initViews();
        view = new ListView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setDivider(null);
        rootLayout.addView(titleLayout);
        rootLayout.addView(view);
        view.setCacheColorHint(Color.parseColor("#000000"));
        view.setSelector(new ColorDrawable(0));
        view.setOnItemClickListener(this);
        if (!isHuaweiIT)
        {
            //设置listview背景色为白色
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        setContentView(rootLayout);

        Intent intent = this.getIntent();
        if (intent != null)
        {
            if (intent.getData() != null)
            {
                filePath = intent.getData().getPath();
            }
            if (intent.getType() != null)
            {
                fileType = this.getIntent().getType();
            }
        }
        // The processor is chosen by a case-sensitive ".zip" suffix, so any other path, including
        // ".ZIP", is handled as RAR. The decrypted copy goes to a fixed name in the app cache.
        if (filePath.endsWith(".zip"))
        {
            compressProcessor = new ZipUtil();
            strTmpFilePath = getCacheDir().getAbsolutePath() + "/MDM_USER_TMP_FILE.zip";
        }
        else
        {
            compressProcessor = new RarUtil();
            strTmpFilePath = getCacheDir().getAbsolutePath() + "/MDM_USER_TMP_FILE.rar";
        }
        // Listing runs on a worker thread; the title is set synchronously because initViews has
        // already created titleBar.
        new InitTask().executeOnExecutor(MDMThreadExecutor.newSingleThreadScheduledExecutor());

        titleBar.findTitleView().setText(getFilName());
    }

    /**
     * Removes the extracted entry and then the decrypted archive copy. The filePath comparison
     * keeps an unencrypted archive, for which both paths are the same, from being deleted.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (openFileString != null)
        {
            FileSecurity fileSecurity = new FileSecurity();
            fileSecurity.fsRemove(openFileString);
        }

        //删除临时解密文件
        FileSecurity fileSecurity = new FileSecurity();
        if (!filePath.equals(strTmpFilePath) && fileSecurity.isExist(strTmpFilePath))
        {
            fileSecurity.fsRemove(strTmpFilePath);
            Log.i(TAG, "delete file " + strTmpFilePath);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // A size of -1 marks a folder row, including ".."; every other row is treated as a file.
        if (curDataList.get(position).getSize() != -1)
        { // file click
            openFile(position);
        }
        else
        {
            //directory click
            if (curDataList.get(position).getFileName().equals(".."))
            {
                // 返回上一级目录
                historyPath.pop();
                curDataList.clear();
            }
            else
            {
                // 进入下一级目录
                historyPath.push(curDataList.get(position).getFileName());
                curDataList.clear();
            }
            String path = "";
            if (historyPath.size() == 0)
                path = "";
            else
                path = historyPath.lastElement();
            // curDataList was cleared above because loadItem only appends; a new adapter is then
            // bound to the rebuilt list.
            loadItem(path);
            adapter = new MyAdapter(RarViewer.this, curDataList);
            this.view.setAdapter(adapter);
        }
    }

    /**
     * doInBackground runs readFileForeach off the UI thread. onPostExecute runs on the UI thread
     * and decides between asking for a password, reporting an empty archive, and showing the root
     * folder.
     */
    public class InitTask extends AsyncTask<Void, Integer, Boolean>
    {
        @Override
        public Boolean doInBackground(Void... params)
        {
            Log.i(TAG, "filePath:" + filePath);
            readFileForeach();
            return true;
        }

        /**
         * Used for the empty-archive dialog: confirming closes the dialog and finishes the
         * activity.
         */
        public class DismissClickListener implements android.view.View.OnClickListener
        {

            CustomAlertDialog dialog;

            public DismissClickListener(CustomAlertDialog dialog)
            {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                    finish();
                }
            }
        }

        @Override
        public void onPostExecute(Boolean result)
        {
            String strMsg = SDKStrings.getInstance().getAnyofficeCompressPassword();
            // Example for an encrypted archive: the first listing with "" returns null while
            // isFirstOpen is true, so the flag is set and the plain prompt appears. A wrong
            // password returns null again; isFirstOpen is now false, so the error message is shown
            // instead.
            if (rarneedPasswordTmp && (data == null || data.size() <= 0))
            { //文件首次获取解压列表||解压文件获取文件内容失败,回到第一状态
                if (!isFirstOpen)
                {
                    strMsg = SDKStrings.getInstance().getAnyofficeCompressPassworderror();
                }
                isFirstOpen = false;
                showDialogsWhileEncrypt(null, strMsg);
                return;
            }
            // An archive that needs no password but yields no entries is reported, and confirming
            // closes the viewer.
            if (data == null || data.size() <= 0)
            {
                CustomAlertDialog dlg = new CustomAlertDialog(context, RarViewer.this);
                dlg.setMessage(SDKStrings.getInstance().getAnyofficeDocNullInfo());
                dlg.setSignalButton(SDKStrings.getInstance().getAnyofficeCommonConfirm(), new DismissClickListener(dlg));
                dlg.show();
                return;
            }
            // read data, create list dynamic
            curDataList = new ArrayList<CompressObject>();
            loadItem("");
            adapter = new MyAdapter(RarViewer.this, curDataList);
            view.setAdapter(adapter);
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Integer... values)
        {
        }
    }

    /**
     * Runs on the InitTask worker thread. An encrypted archive is decrypted again on every run,
     * which removes and rewrites the cache copy; otherwise the archive is read in place. The
     * listing uses the current password, which is "" before any prompt.
     */
    public void readFileForeach()
    {
        if (SvnFileTool.isEncFile(filePath))
        {
            decryptFileToTmp(filePath, strTmpFilePath);//解密到临时文件
        }
        else
        {
            strTmpFilePath = filePath;
        }
        data = compressProcessor.getFileList(strTmpFilePath, strCurPasswd, 0);
        // The flag is raised only when listing fails on the first open or while already in
        // password mode.
        if (data == null && Boolean.logicalOr(isFirstOpen, rarneedPasswordTmp))
        {
            rarneedPasswordTmp = true;
        }
    }

    /**
     * ".." always sorts first, then folders (names ending in "/") before files. For a folder
     * against a file, ret2 - ret1 = -1 - 1 = -2, so the folder comes first. Two folders or two
     * files compare as 0, and the stable sort keeps their archive order.
     */
    private Comparator<CompressObject> comparator = new Comparator<CompressObject>()
    {
        public int compare(CompressObject file1, CompressObject file2)
        {
            // 父目录永远在前面
            if (file1.getFileName().equals(".."))
            {
                return -1;
            }
            if (file2.getFileName().equals(".."))
            {
                return 1;
            }
            // 目录排在前面
            int ret1 = 0;
            int ret2 = 0;
            if (file1.getFileName().endsWith("/"))
            {
                ret1 = 1;
            }
            else
            {
                ret1 = -1;
            }
            if (file2.getFileName().endsWith("/"))
            {
                ret2 = 1;
            }
            else
            {
                ret2 = -1;
            }
            return ret2 - ret1;
        }
    };

}
